/*
 * Carries an account number and a verification code as one serializable pair. The constructor sets
 * both, and the setters allow each to be replaced later.
 */
package com.beltetor.partner.user.dto;

import java.io.Serializable;

public class PhoneVerifyRequest implements Serializable {
    private String accountNo;
    private String verifyCode;

    public PhoneVerifyRequest(String accountNo, String verifyCode) {
        this.accountNo = accountNo;
        this.verifyCode = verifyCode;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
