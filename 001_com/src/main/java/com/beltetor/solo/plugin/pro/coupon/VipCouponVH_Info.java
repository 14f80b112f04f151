package com.beltetor.solo.plugin.pro.coupon;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VipCouponVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vip_vh_coupon";
    }
}
