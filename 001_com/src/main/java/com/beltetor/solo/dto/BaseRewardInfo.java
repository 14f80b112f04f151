package com.beltetor.solo.dto;

import java.io.Serializable;

public class BaseRewardInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer rewardType;
    private long bizId;
    private Long userId;
    private Money totalAmount;

    public Integer getRewardType() {
        return rewardType;
    }

    public void setRewardType(Integer rewardType) {
        this.rewardType = rewardType;
    }

    public long getBizId() {
        return bizId;
    }

    public void setBizId(long bizId) {
        this.bizId = bizId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Money getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Money totalAmount) {
        this.totalAmount = totalAmount;
    }
}
