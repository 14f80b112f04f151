package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.Date;

public class RewardInfoResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private UserOutlineResponse userOutlineResponse;
    private RewardOrder rewardOrder;
    private Date gmtCreate;

    public UserOutlineResponse getUserOutlineResponse() {
        return userOutlineResponse;
    }

    public void setUserOutlineResponse(UserOutlineResponse userOutlineResponse) {
        this.userOutlineResponse = userOutlineResponse;
    }

    public RewardOrder getRewardOrder() {
        return rewardOrder;
    }

    public void setRewardOrder(RewardOrder rewardOrder) {
        this.rewardOrder = rewardOrder;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
