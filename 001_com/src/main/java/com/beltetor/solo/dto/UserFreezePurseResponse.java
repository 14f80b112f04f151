package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.Date;

public class UserFreezePurseResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Money amountModified;
    private String bizName;
    private String freezeReason;
    private Date gmtCreate;
    private Date planningUnfreezeTime;
    private String subTypeTitle;

    public Money getAmountModified() {
        return amountModified;
    }

    public void setAmountModified(Money amountModified) {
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

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Date getPlanningUnfreezeTime() {
        return planningUnfreezeTime;
    }

    public void setPlanningUnfreezeTime(Date planningUnfreezeTime) {
        this.planningUnfreezeTime = planningUnfreezeTime;
    }

    public String getSubTypeTitle() {
        return subTypeTitle;
    }

    public void setSubTypeTitle(String subTypeTitle) {
        this.subTypeTitle = subTypeTitle;
    }
}
