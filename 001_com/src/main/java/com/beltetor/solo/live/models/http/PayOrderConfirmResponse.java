package com.beltetor.solo.live.models.http;

import java.io.Serializable;
import java.util.List;

public class PayOrderConfirmResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderNo;
    private String alipayRequestParam;
    private String appId;
    private String nonceStr;
    private String packageValue;
    private String partnerId;
    private String payWay;
    private String prepayId;
    private String sign;
    private Integer status;
    private String timeStamp;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAlipayRequestParam() {
        return alipayRequestParam;
    }

    public void setAlipayRequestParam(String alipayRequestParam) {
        this.alipayRequestParam = alipayRequestParam;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
