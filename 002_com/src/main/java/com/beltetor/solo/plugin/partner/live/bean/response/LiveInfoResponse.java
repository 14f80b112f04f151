package com.beltetor.solo.plugin.partner.live.bean.response;

import com.beltetor.solo.plugin.partner.user.dto.UserResponse;

import java.io.Serializable;

/**
 * 直播间信息：房间、频道、推流地址与上课双方。
 */
public class LiveInfoResponse implements Serializable {
    private Long id;
    private Long lessonPlanId;
    private UserResponse studentInfo;
    private UserResponse teacherInfo;
    private Long chatRoomId;
    private String liveChannelId;
    private String pushUrl;
    /**
     * 距上课/下课的倒计时，毫秒
     */
    private long countdown;
    private int status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLessonPlanId() {
        return lessonPlanId;
    }

    public void setLessonPlanId(Long lessonPlanId) {
        this.lessonPlanId = lessonPlanId;
    }

    public UserResponse getStudentInfo() {
        return studentInfo;
    }

    public void setStudentInfo(UserResponse studentInfo) {
        this.studentInfo = studentInfo;
    }

    public UserResponse getTeacherInfo() {
        return teacherInfo;
    }

    public void setTeacherInfo(UserResponse teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    public Long getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(Long chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getLiveChannelId() {
        return liveChannelId;
    }

    public void setLiveChannelId(String liveChannelId) {
        this.liveChannelId = liveChannelId;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
