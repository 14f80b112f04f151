/*
 * Assigns the share view's two image fields from a root view and clears them again on unbind. The
 * single-argument constructor uses the view itself as the root, which is the form
 * ButterKnife.bind(view) uses.
 */
package com.beltetor.solo.plugin.pro.class_guide.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.pro.R;

public class VipClassGuideQrcodeShareView_ViewBinding implements Unbinder {
  private VipClassGuideQrcodeShareView target;

  @UiThread
  public VipClassGuideQrcodeShareView_ViewBinding(VipClassGuideQrcodeShareView target) {
    this(target, target);
  }

  @UiThread
  public VipClassGuideQrcodeShareView_ViewBinding(VipClassGuideQrcodeShareView target,
      View source) {
    this.target = target;

    // A missing or wrong-typed id throws at bind time, with the field name in the message.
    target.sdvShareQrCode = Utils.findRequiredViewAsType(source, R.id.sdv_share_qr_code, "field 'sdvShareQrCode'", SimpleDraweeView.class);
    target.sdvShareWechat = Utils.findRequiredViewAsType(source, R.id.sdv_share_wechat, "field 'sdvShareWechat'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipClassGuideQrcodeShareView target = this.target;
    // A second unbind throws. The share view nulls its Unbinder right after calling this, so each
    // binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvShareQrCode = null;
    target.sdvShareWechat = null;
  }
}
