package com.beltetor.solo.live.models.http;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class TeacherVerifyRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long courseCategoryId;
    private List courseCategoryDes;
    private Map<String, String> extendInfo;
    private String realName;
    private String coverPath;
    private Long userId;
    private String videoPath;

    public Long getCourseCategoryId() {
        return courseCategoryId;
    }

    public void setCourseCategoryId(Long courseCategoryId) {
        this.courseCategoryId = courseCategoryId;
    }

    public List getCourseCategoryDes() {
        return courseCategoryDes;
    }

    public void setCourseCategoryDes(List courseCategoryDes) {
        this.courseCategoryDes = courseCategoryDes;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
