package com.beltetor.solo.plugin.pro.course_detail.learning_time.dto;

import java.io.Serializable;

/**
 * 同步一条课时学习时长的请求体
 */
public class VipUserStudyDurationSyncRequest implements Serializable {
    private long planId;
    private long chapterId;
    private int bizType;
    private long bizId;
    private long studyDuration;

    public VipUserStudyDurationSyncRequest(long planId, long chapterId, int bizType, long bizId, long studyDuration) {
        this.planId = planId;
        this.chapterId = chapterId;
        this.bizType = bizType;
        this.bizId = bizId;
        this.studyDuration = studyDuration;
    }

    public VipUserStudyDurationSyncRequest() {
    }

    public long getPlanId() {
        return planId;
    }

    public long getChapterId() {
        return chapterId;
    }

    public int getBizType() {
        return bizType;
    }

    public long getBizId() {
        return bizId;
    }

    public long getStudyDuration() {
        return studyDuration;
    }
}
