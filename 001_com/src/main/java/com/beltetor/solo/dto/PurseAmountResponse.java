package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class PurseAmountResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<InAppBuyPurseTemplateResponse> inAppBuyPurseTemplateResponseList;
    private Money balance;
    private Money canWithdrawIncome;

    public List<InAppBuyPurseTemplateResponse> getInAppBuyPurseTemplateResponseList() {
        return inAppBuyPurseTemplateResponseList;
    }

    public void setInAppBuyPurseTemplateResponseList(List<InAppBuyPurseTemplateResponse> inAppBuyPurseTemplateResponseList) {
        this.inAppBuyPurseTemplateResponseList = inAppBuyPurseTemplateResponseList;
    }

    public Money getBalance() {
        return balance;
    }

    public void setBalance(Money balance) {
        this.balance = balance;
    }

    public Money getCanWithdrawIncome() {
        return canWithdrawIncome;
    }

    public void setCanWithdrawIncome(Money canWithdrawIncome) {
        this.canWithdrawIncome = canWithdrawIncome;
    }
}
