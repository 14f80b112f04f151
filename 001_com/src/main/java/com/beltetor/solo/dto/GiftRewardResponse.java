package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class GiftRewardResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<GiftInfoResponse> giftInfoResponseList;
    private Money purse;
    private Double confirmAmount;

    public List<GiftInfoResponse> getGiftInfoResponseList() {
        return giftInfoResponseList;
    }

    public void setGiftInfoResponseList(List<GiftInfoResponse> giftInfoResponseList) {
        this.giftInfoResponseList = giftInfoResponseList;
    }

    public Money getPurse() {
        return purse;
    }

    public void setPurse(Money purse) {
        this.purse = purse;
    }

    public Double getConfirmAmount() {
        return confirmAmount;
    }

    public void setConfirmAmount(Double confirmAmount) {
        this.confirmAmount = confirmAmount;
    }
}
