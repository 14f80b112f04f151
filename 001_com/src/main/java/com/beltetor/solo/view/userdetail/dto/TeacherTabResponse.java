package com.beltetor.solo.view.userdetail.dto;

import com.beltetor.solo.live.models.http.TeacherLevelResponse;
import java.io.Serializable;

public class TeacherTabResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private TeacherLevelResponse teacherLevelResponse;
    private String categoryDesc;
    private Long userId;

    public TeacherLevelResponse getTeacherLevelResponse() {
        return teacherLevelResponse;
    }

    public void setTeacherLevelResponse(TeacherLevelResponse teacherLevelResponse) {
        this.teacherLevelResponse = teacherLevelResponse;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
