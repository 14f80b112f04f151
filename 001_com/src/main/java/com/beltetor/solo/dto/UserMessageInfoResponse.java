package com.beltetor.solo.dto;

import java.io.Serializable;

public class UserMessageInfoResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String editorRecommendCounter;
    private String officialNoticeCounter;
    private String recommendCourseCounter;
    private String systemCounter;
    private long systemTotalCount;

    public String getEditorRecommendCounter() {
        return editorRecommendCounter;
    }

    public void setEditorRecommendCounter(String editorRecommendCounter) {
        this.editorRecommendCounter = editorRecommendCounter;
    }

    public String getOfficialNoticeCounter() {
        return officialNoticeCounter;
    }

    public void setOfficialNoticeCounter(String officialNoticeCounter) {
        this.officialNoticeCounter = officialNoticeCounter;
    }

    public String getRecommendCourseCounter() {
        return recommendCourseCounter;
    }

    public void setRecommendCourseCounter(String recommendCourseCounter) {
        this.recommendCourseCounter = recommendCourseCounter;
    }

    public String getSystemCounter() {
        return systemCounter;
    }

    public void setSystemCounter(String systemCounter) {
        this.systemCounter = systemCounter;
    }

    public long getSystemTotalCount() {
        return systemTotalCount;
    }

    public void setSystemTotalCount(long systemTotalCount) {
        this.systemTotalCount = systemTotalCount;
    }
}
