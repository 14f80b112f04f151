package com.beltetor.solo.dto;

import java.io.Serializable;

public class AccountInfoDO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String accountNo;
    private UserAccountType accountType;
    private String userNick;
    private boolean loginAccount;

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public UserAccountType getAccountType() {
        return accountType;
    }

    public void setAccountType(UserAccountType accountType) {
        this.accountType = accountType;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public boolean isLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(boolean loginAccount) {
        this.loginAccount = loginAccount;
    }
}
