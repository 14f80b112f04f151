package com.beltetor.solo.dto;

import java.io.Serializable;

public class UserOnOff implements Serializable {
    private static final long serialVersionUID = 1L;


    // 各开关在 value 中的位
    private static final long OPTIONS_PRIVATE = 1L;
    private static final long OPTIONS_FOLLOWING = 1L << 1;
    private static final long OPTIONS_REWARD = 1L << 2;
    private static final long OPTIONS_NOTIFYCOMMENT = 1L << 3;
    private static final long OPTIONS_NOTIFYAT = 1L << 4;
    private static final long OPTIONS_FOCUS = 1L << 5;
    private static final long OPTIONS_CREATE_COURSE_ITEM = 1L << 6;
    private static final long OPTIONS_CREATE_ENTERTAINMENT = 1L << 7;

    private long value;

    public UserOnOff() {
    }

    public UserOnOff(Long value) {
        this.value = value == null ? 0L : value;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    private boolean has(long bit) {
        return (value & bit) != 0;
    }

    private void switchBit(long bit) {
        value ^= bit;
    }

    public boolean isOptionsPrivate() {
        return has(OPTIONS_PRIVATE);
    }

    public boolean isOptionsFollowing() {
        return has(OPTIONS_FOLLOWING);
    }

    public boolean isOptionsReward() {
        return has(OPTIONS_REWARD);
    }

    public boolean isOptionsNotifycomment() {
        return has(OPTIONS_NOTIFYCOMMENT);
    }

    public boolean isOptionsNotifyat() {
        return has(OPTIONS_NOTIFYAT);
    }

    public boolean isOptionsFocus() {
        return has(OPTIONS_FOCUS);
    }

    public boolean isOptionsCreateCourseItem() {
        return has(OPTIONS_CREATE_COURSE_ITEM);
    }

    public boolean isOptionsCreateEntertainment() {
        return has(OPTIONS_CREATE_ENTERTAINMENT);
    }

    public void switchOptionsPrivate() {
        switchBit(OPTIONS_PRIVATE);
    }

    public void switchOptionsFollowing() {
        switchBit(OPTIONS_FOLLOWING);
    }

    public void switchOptionsReward() {
        switchBit(OPTIONS_REWARD);
    }

    public void switchOptionsNotifycomment() {
        switchBit(OPTIONS_NOTIFYCOMMENT);
    }

    public void switchOptionsNotifyat() {
        switchBit(OPTIONS_NOTIFYAT);
    }

    public void switchOptionsFocus() {
        switchBit(OPTIONS_FOCUS);
    }

    public void switchOptionsCreateCourseItem() {
        switchBit(OPTIONS_CREATE_COURSE_ITEM);
    }

    public void switchOptionsCreateEntertainment() {
        switchBit(OPTIONS_CREATE_ENTERTAINMENT);
    }
}
