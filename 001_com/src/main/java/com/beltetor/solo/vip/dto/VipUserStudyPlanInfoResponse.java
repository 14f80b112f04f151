package com.beltetor.solo.vip.dto;

import java.io.Serializable;

public class VipUserStudyPlanInfoResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String categoryName;
    private Long id;
    private Long dayRealStudyDuration;
    private Long categoryId;
    private VipStudyPlanModelInfoResponse vipStudyPlanModelInfoResponse;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDayRealStudyDuration() {
        return dayRealStudyDuration;
    }

    public void setDayRealStudyDuration(Long dayRealStudyDuration) {
        this.dayRealStudyDuration = dayRealStudyDuration;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public VipStudyPlanModelInfoResponse getVipStudyPlanModelInfoResponse() {
        return vipStudyPlanModelInfoResponse;
    }

    public void setVipStudyPlanModelInfoResponse(VipStudyPlanModelInfoResponse vipStudyPlanModelInfoResponse) {
        this.vipStudyPlanModelInfoResponse = vipStudyPlanModelInfoResponse;
    }
}
