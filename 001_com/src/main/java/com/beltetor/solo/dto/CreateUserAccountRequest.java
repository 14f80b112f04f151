package com.beltetor.solo.dto;

import java.io.Serializable;

public class CreateUserAccountRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userNick;
    private Integer providerId;
    private Long userId;
    private String wechatUnionId;
    private String accountNo;
    private String password;
    private String uniqueSmsKey;

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public Integer getProviderId() {
        return providerId;
    }

    public void setProviderId(Integer providerId) {
        this.providerId = providerId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getWechatUnionId() {
        return wechatUnionId;
    }

    public void setWechatUnionId(String wechatUnionId) {
        this.wechatUnionId = wechatUnionId;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUniqueSmsKey() {
        return uniqueSmsKey;
    }

    public void setUniqueSmsKey(String uniqueSmsKey) {
        this.uniqueSmsKey = uniqueSmsKey;
    }
}
