/*
 * Carries one chosen coupon, given at construction and replaceable through the setter; a null
 * coupon is stored as given.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.live.models.http.UserCouponInfoResponse;

public class CouponChooseEvent {
    private UserCouponInfoResponse coupon;

    public CouponChooseEvent(UserCouponInfoResponse coupon) {
        this.coupon = coupon;
    }

    public UserCouponInfoResponse getCoupon() {
        return coupon;
    }

    public void setCoupon(UserCouponInfoResponse coupon) {
        this.coupon = coupon;
    }
}
