/*
 * Binds VipLearningDataScreenShotFooter's sdvQrCode to the sdv_foot_qr_code view and clears it on
 * unbind. The footer itself is the search root unless another source view is given.
 */
package com.beltetor.solo.plugin.pro.learning_data.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.pro.R;

public class VipLearningDataScreenShotFooter_ViewBinding implements Unbinder {
  private VipLearningDataScreenShotFooter target;

  @UiThread
  public VipLearningDataScreenShotFooter_ViewBinding(VipLearningDataScreenShotFooter target) {
    this(target, target);
  }

  @UiThread
  public VipLearningDataScreenShotFooter_ViewBinding(VipLearningDataScreenShotFooter target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or is not a SimpleDraweeView.
    target.sdvQrCode = Utils.findRequiredViewAsType(source, R.id.sdv_foot_qr_code, "field 'sdvQrCode'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipLearningDataScreenShotFooter target = this.target;
    // unbind works only once: a second call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvQrCode = null;
  }
}
