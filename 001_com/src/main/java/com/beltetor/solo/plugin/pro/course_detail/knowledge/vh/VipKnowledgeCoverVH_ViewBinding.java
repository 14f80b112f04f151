package com.beltetor.solo.plugin.pro.course_detail.knowledge.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import com.beltetor.solo.plugin.pro.R;

/**
 * Binds the tip's cover row (title and background), as ButterKnife generates it for the holder's @BindView fields.
 */
public class VipKnowledgeCoverVH_ViewBinding implements Unbinder {

  private VipKnowledgeCoverVH target;

  @UiThread
  public VipKnowledgeCoverVH_ViewBinding(VipKnowledgeCoverVH target, View source) {
    this.target = target;

    target.sdvBackground = Utils.findRequiredViewAsType(source, R.id.sdv_background, "field 'sdvBackground'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipKnowledgeCoverVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvBackground = null;
    target.tvTitle = null;
  }
}
