package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;
import com.beltetor.solo.dto.RewardRequest;
import java.io.Serializable;

public class NewRewardRequest extends RewardRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private String comment;
    private Integer payWay;
    private Boolean purseOnly;
    private Boolean usePurse;
    private Long count;
    private Long giftId;
    private Money rewardAmount;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Integer getPayWay() {
        return payWay;
    }

    public void setPayWay(Integer payWay) {
        this.payWay = payWay;
    }

    public Boolean getPurseOnly() {
        return purseOnly;
    }

    public void setPurseOnly(Boolean purseOnly) {
        this.purseOnly = purseOnly;
    }

    public Boolean getUsePurse() {
        return usePurse;
    }

    public void setUsePurse(Boolean usePurse) {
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
