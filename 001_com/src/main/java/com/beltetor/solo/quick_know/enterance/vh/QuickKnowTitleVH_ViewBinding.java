package com.beltetor.solo.quick_know.enterance.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class QuickKnowTitleVH_ViewBinding implements Unbinder {
  private QuickKnowTitleVH target;

  @UiThread
  public QuickKnowTitleVH_ViewBinding(QuickKnowTitleVH target, View source) {
    this.target = target;

    target.sdvTag = Utils.findRequiredViewAsType(source, 2131494339, "field 'sdvTag'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131495131, "field 'tvTitle'", TextView.class);
    target.rlRefresh = Utils.findRequiredViewAsType(source, 2131494175, "field 'rlRefresh'", RelativeLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, 2131493629, "field 'ivRefresh'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickKnowTitleVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvTag = null;
    target.tvTitle = null;
    target.rlRefresh = null;
    target.ivRefresh = null;
  }
}
