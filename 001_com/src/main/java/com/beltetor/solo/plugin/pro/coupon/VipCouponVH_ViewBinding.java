/*
 * Connects VipCouponVH's view fields to the row layout and later disconnects them. The constructor
 * looks each field up by id in the source view and assigns it directly, and unbind sets all seven
 * fields back to null.
 */
package com.beltetor.solo.plugin.pro.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.pro.R;

public class VipCouponVH_ViewBinding implements Unbinder {
    private VipCouponVH target;

    @UiThread
    public VipCouponVH_ViewBinding(VipCouponVH target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted field name goes into that error message.
        target.tvCouponDes = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc, "field 'tvCouponDes'", TextView.class);
        target.tvExpire = Utils.findRequiredViewAsType(source, R.id.tv_expire, "field 'tvExpire'", TextView.class);
        target.tvCouponValue = Utils.findRequiredViewAsType(source, R.id.tv_coupon_value, "field 'tvCouponValue'", TextView.class);
        target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", LinearLayout.class);
        target.rlRightPart = Utils.findRequiredViewAsType(source, R.id.rl_right_part, "field 'rlRightPart'", RelativeLayout.class);
        target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_part, "field 'llLeft'", LinearLayout.class);
        target.sdvBizIcon = Utils.findRequiredViewAsType(source, R.id.sdv_biz_icon, "field 'sdvBizIcon'", SimpleDraweeView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        VipCouponVH target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding drops its own reference first, so any later unbind hits the check above.
        this.target = null;

        target.tvCouponDes = null;
        target.tvExpire = null;
        target.tvCouponValue = null;
        target.rlBg = null;
        target.rlRightPart = null;
        target.llLeft = null;
        target.sdvBizIcon = null;
    }
}
