package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class GiftRewardResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<GiftInfoResponse> giftInfoResponseList;
    private String purse;
    private Money confirmAmount;

    public List<GiftInfoResponse> getGiftInfoResponseList() {
        return giftInfoResponseList;
    }

    public void setGiftInfoResponseList(List<GiftInfoResponse> giftInfoResponseList) {
        this.giftInfoResponseList = giftInfoResponseList;
    }

    public String getPurse() {
        return purse;
    }

    public void setPurse(String purse) {
        this.purse = purse;
    }

    public Money getConfirmAmount() {
        return confirmAmount;
    }

    public void setConfirmAmount(Money confirmAmount) {
        this.confirmAmount = confirmAmount;
    }
}
