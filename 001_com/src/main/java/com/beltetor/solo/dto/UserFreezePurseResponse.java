package com.beltetor.solo.dto;

import java.io.Serializable;

public class UserFreezePurseResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String amountModified;
    private String bizName;
    private String freezeReason;
    private Long gmtCreate;
    private Long planningUnfreezeTime;
    private String subTypeTitle;

    public String getAmountModified() {
        return amountModified;
    }

    public void setAmountModified(String amountModified) {
        this.amountModified = amountModified;
    }

    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public String getFreezeReason() {
        return freezeReason;
    }

    public void setFreezeReason(String freezeReason) {
        this.freezeReason = freezeReason;
    }

    public Long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Long getPlanningUnfreezeTime() {
        return planningUnfreezeTime;
    }

    public void setPlanningUnfreezeTime(Long planningUnfreezeTime) {
        this.planningUnfreezeTime = planningUnfreezeTime;
    }

    public String getSubTypeTitle() {
        return subTypeTitle;
    }

    public void setSubTypeTitle(String subTypeTitle) {
        this.subTypeTitle = subTypeTitle;
    }
}
