package com.beltetor.solo.dto;

import java.io.Serializable;

public class InAppBuyPurseTemplateResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Money amount;

    public Money getAmount() {
        return amount;
    }

    public void setAmount(Money amount) {
        this.amount = amount;
    }
}
