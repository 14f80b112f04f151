/*
 * Adapts a non-null UserCouponInfoResponse to the coupon row's provider interface. The text
 * getters return an empty string when the coupon info or field is missing, while status, colour,
 * icon and category may come back null, and the view holder checks the first three for null.
 */
package com.beltetor.solo.plugin.pro.coupon;

import com.beltetor.solo.live.models.http.UserCouponInfoResponse;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.NumberParseUtil;
import com.beltetor.solo.widgetlibrary.util.ListUtils;

public class VipCouponVHImpl implements VipCouponVH.IDataProvider {
    private UserCouponInfoResponse mData;

    public VipCouponVHImpl(UserCouponInfoResponse data) {
        // Failing here lets every getter dereference mData without a null check.
        if (data == null) {
            throw new RuntimeException("UserCouponInfoResponse can not be null !");
        }
        this.mData = data;
    }

    @Override
    public UserCouponInfoResponse getData() {
        return mData;
    }

    @Override
    public String getCouponDes() {
        String couponDes = "";
        if (mData.getCouponInfo() != null && mData.getCouponInfo().getDescription() != null) {
            couponDes = mData.getCouponInfo().getDescription();
        }
        return couponDes;
    }

    @Override
    public String getExpire() {
        String expire = "";
        if (mData.getExpireDate() != null) {
            expire = DateParseUtil.dateFormateYmdHm(mData.getExpireDate());
        }

        return expire;
    }

    @Override
    public String getCouponValue() {
        String couponValue = "";
        if (mData.getCouponInfo() != null) {
            // The "¥" becomes the first character, the one the view holder enlarges. Read as a
            // DecimalFormat pattern, ###0.## gives at most two decimals with no grouping, so 12.50
            // would show as "¥12.5".
            couponValue = "¥" + NumberParseUtil.parseFormat(mData.getCouponInfo().getAmount(), "###0.##");
        }

        return couponValue;
    }

    @Override
    public Integer getStatus() {

        return mData.getStatus();
    }

    @Override
    public String getColor() {
        return mData.getCouponInfo() == null ? null : mData.getCouponInfo().getColor();
    }

    @Override
    public String getBizIcon() {
        return mData.getCouponInfo() != null ? mData.getCouponInfo().getBizTypeIcon() : null;
    }

    @Override
    public Long getCategoryId() {
        // Only the first category id is returned; a missing coupon info or an empty list gives
        // null.
        return mData.getCouponInfo() != null && ListUtils.isNotEmpty(mData.getCouponInfo().getCategoryIds()) ? mData.getCouponInfo().getCategoryIds().get(0) : null;
    }
}
