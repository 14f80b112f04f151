package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;
import java.io.Serializable;
import java.util.Date;

public class UserCouponInfoResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private CouponInfoResponse couponInfo;
    private Date expireDate;
    private Money amount;
    private Long id;
    private Integer status;

    public CouponInfoResponse getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponInfoResponse couponInfo) {
        this.couponInfo = couponInfo;
    }

    public Date getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }

    public Money getAmount() {
        return amount;
    }

    public void setAmount(Money amount) {
        this.amount = amount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
