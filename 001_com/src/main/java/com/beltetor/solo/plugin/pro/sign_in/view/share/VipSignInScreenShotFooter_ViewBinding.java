/*
 * Connects the footer widget's six child views to its fields by id and clears them again. The
 * one-argument constructor uses the footer as its own search root. unbind may run once; a second
 * call throws IllegalStateException. No listeners are set, so unbind only nulls fields.
 */
package com.beltetor.solo.plugin.pro.sign_in.view.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.pro.R;

public class VipSignInScreenShotFooter_ViewBinding implements Unbinder {
    private VipSignInScreenShotFooter target;

    @UiThread
    public VipSignInScreenShotFooter_ViewBinding(VipSignInScreenShotFooter target) {
        // The footer serves as both target and root because its layout is inflated into itself.
        this(target, target);
    }

    @UiThread
    public VipSignInScreenShotFooter_ViewBinding(VipSignInScreenShotFooter target, View source) {
        this.target = target;

        // A missing id or a wrong view class throws an exception naming the field in its message.
        target.sdvAvatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'sdvAvatar'", SimpleDraweeView.class);
        target.tvLearnDayDesc = Utils.findRequiredViewAsType(source, R.id.tv_learn_day_desc, "field 'tvLearnDayDesc'", TextView.class);
        target.tvSignInDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_day, "field 'tvSignInDay'", TextView.class);
        target.sdvQrCode = Utils.findRequiredViewAsType(source, R.id.sdv_foot_qr_code, "field 'sdvQrCode'", SimpleDraweeView.class);
        target.tvScanTip = Utils.findRequiredViewAsType(source, R.id.tv_scan_tip, "field 'tvScanTip'", TextView.class);
        target.tvLearnDayCategory = Utils.findRequiredViewAsType(source, R.id.tv_learn_day_category, "field 'tvLearnDayCategory'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipSignInScreenShotFooter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdvAvatar = null;
        target.tvLearnDayDesc = null;
        target.tvSignInDay = null;
        target.sdvQrCode = null;
        target.tvScanTip = null;
        target.tvLearnDayCategory = null;
    }
}
