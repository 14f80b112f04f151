/*
 * Links a footer view's QR code image field to the view with id sdv_qr_code found under a source
 * view, and clears that link on unbind. The one-argument constructor searches the target itself as
 * the source.
 */
package com.beltetor.solo.vip.learning_data.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.R;
import com.beltetor.solo.plugin.pro.learning_data.view.VipLearningDataScreenShotFooter;

public class VipLearningDataScreenShotFooter_ViewBinding implements Unbinder {
    private VipLearningDataScreenShotFooter target;

    @UiThread
    public VipLearningDataScreenShotFooter_ViewBinding(VipLearningDataScreenShotFooter target) {
        this(target, target);
    }

    @UiThread
    public VipLearningDataScreenShotFooter_ViewBinding(VipLearningDataScreenShotFooter target, View source) {
        this.target = target;

        // Fails if the id is missing or has another type, and names the field in the error
        // message.
        target.sdvQrCode = Utils.findRequiredViewAsType(source, R.id.sdv_qr_code, "field 'sdvQrCode'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipLearningDataScreenShotFooter target = this.target;
        // A second unbind throws here, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdvQrCode = null;
    }
}
