package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;
import com.beltetor.solo.dto.RewardRequest;
import java.io.Serializable;

public class NewRewardRequest extends RewardRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private String comment;
    private String payWay;
    private String purseOnly;
    private String usePurse;
    private Long count;
    private Long giftId;
    private Money rewardAmount;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPurseOnly() {
        return purseOnly;
    }

    public void setPurseOnly(String purseOnly) {
        this.purseOnly = purseOnly;
    }

    public String getUsePurse() {
        return usePurse;
    }

    public void setUsePurse(String usePurse) {
        this.usePurse = usePurse;
    }

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public Long getGiftId() {
        return giftId;
    }

    public void setGiftId(Long giftId) {
        this.giftId = giftId;
    }

    public Money getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(Money rewardAmount) {
        this.rewardAmount = rewardAmount;
    }
}
