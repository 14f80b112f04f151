package com.beltetor.solo.dto;

import java.io.Serializable;

public class PursePreWithdrawCashResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String withdrawMsg;

    public String getWithdrawMsg() {
        return withdrawMsg;
    }

    public void setWithdrawMsg(String withdrawMsg) {
        this.withdrawMsg = withdrawMsg;
    }
}
