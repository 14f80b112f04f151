package com.beltetor.solo.dto;

import java.io.Serializable;

public class RewardInfoResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private UserOutlineResponse userOutlineResponse;
    private RewardOrder rewardOrder;
    private Long gmtCreate;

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

    public Long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
