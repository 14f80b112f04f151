package com.beltetor.partner.evaluate.teacher.list.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.partner.R;

/**
 * 此类是tools自动生成,请不要随意改动里面的内容
 */
public class VHUnevaluateTips_ViewBinding implements Unbinder {
  private VHUnevaluateTips target;

  @UiThread
  public VHUnevaluateTips_ViewBinding(VHUnevaluateTips target, View source) {
    this.target = target;

    target.ivTipsClose = Utils.findRequiredViewAsType(source, R.id.iv_unsent_tips_close, "field 'ivTipsClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VHUnevaluateTips target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTipsClose = null;
  }
}
