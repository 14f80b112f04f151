package com.beltetor.solo.live.models.http;

import java.io.Serializable;
import java.util.List;

public class PayOrderConfirmResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderNo;
    private String alipayRequestParam;
    private Long appId;
    private String nonceStr;
    private String packageValue;
    private Long partnerId;
    private String payWay;
    private Long prepayId;
    private String sign;
    private List status;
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

    public Long getAppId() {
        return appId;
    }

    public void setAppId(Long appId) {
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

    public Long getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(Long partnerId) {
        this.partnerId = partnerId;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public Long getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(Long prepayId) {
        this.prepayId = prepayId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public List getStatus() {
        return status;
    }

    public void setStatus(List status) {
        this.status = status;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
