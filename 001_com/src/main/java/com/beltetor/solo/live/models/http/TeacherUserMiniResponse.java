package com.beltetor.solo.live.models.http;

import java.io.Serializable;

/**
 * 课程老师的简要用户信息
 */
public class TeacherUserMiniResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long userId;
    private String userNick;
    private String iconPath;
    private TeacherLevelResponse teacherLevel;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public TeacherLevelResponse getTeacherLevel() {
        return teacherLevel;
    }

    public void setTeacherLevel(TeacherLevelResponse teacherLevel) {
        this.teacherLevel = teacherLevel;
    }
}
