package com.beltetor.solo.plugin.pro.chapter.dto;

import java.io.Serializable;

/**
 * 学习计划当天的学习时长信息（毫秒）
 */
public class VipUserStudyPlanStudyInfoResponse implements Serializable {
    private Long dayRealStudyDuration;
    private Long targetStudyDuration;
    private Integer isFirstFinish;

    public Long getDayRealStudyDuration() {
        return dayRealStudyDuration;
    }

    public Long getTargetStudyDuration() {
        return targetStudyDuration;
    }

    public Integer getIsFirstFinish() {
        return isFirstFinish;
    }

    public void setDayRealStudyDuration(Long dayRealStudyDuration) {
        this.dayRealStudyDuration = dayRealStudyDuration;
    }

    public void setTargetStudyDuration(Long targetStudyDuration) {
        this.targetStudyDuration = targetStudyDuration;
    }

    public void setIsFirstFinish(Integer isFirstFinish) {
        this.isFirstFinish = isFirstFinish;
    }
}
