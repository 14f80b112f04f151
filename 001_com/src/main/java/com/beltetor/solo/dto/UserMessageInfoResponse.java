package com.beltetor.solo.dto;

import com.beltetor.library.dto.WaterfallBaseResp;

import java.io.Serializable;

public class UserMessageInfoResponse extends WaterfallBaseResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private MessageCounter editorRecommendCounter;
    private MessageCounter officialNoticeCounter;
    private MessageCounter recommendCourseCounter;
    private MessageCounter systemCounter;
    private long systemTotalCount;

    public MessageCounter getEditorRecommendCounter() {
        return editorRecommendCounter;
    }

    public void setEditorRecommendCounter(MessageCounter editorRecommendCounter) {
        this.editorRecommendCounter = editorRecommendCounter;
    }

    public MessageCounter getOfficialNoticeCounter() {
        return officialNoticeCounter;
    }

    public void setOfficialNoticeCounter(MessageCounter officialNoticeCounter) {
        this.officialNoticeCounter = officialNoticeCounter;
    }

    public MessageCounter getRecommendCourseCounter() {
        return recommendCourseCounter;
    }

    public void setRecommendCourseCounter(MessageCounter recommendCourseCounter) {
        this.recommendCourseCounter = recommendCourseCounter;
    }

    public MessageCounter getSystemCounter() {
        return systemCounter;
    }

    public void setSystemCounter(MessageCounter systemCounter) {
        this.systemCounter = systemCounter;
    }

    public long getSystemTotalCount() {
        return systemTotalCount;
    }

    public void setSystemTotalCount(long systemTotalCount) {
        this.systemTotalCount = systemTotalCount;
    }
}
