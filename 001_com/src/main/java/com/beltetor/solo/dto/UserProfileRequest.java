package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class UserProfileRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private String iconPath;
    private String birthday;
    private String city;
    private String province;
    private Integer sex;
    private String userNick;
    private Long userId;
    private String userDesc;
    private List<IdNamePair> userTags;
    private Long onOff;

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public List<IdNamePair> getUserTags() {
        return userTags;
    }

    public void setUserTags(List<IdNamePair> userTags) {
        this.userTags = userTags;
    }

    public Long getOnOff() {
        return onOff;
    }

    public void setOnOff(Long onOff) {
        this.onOff = onOff;
    }
}
