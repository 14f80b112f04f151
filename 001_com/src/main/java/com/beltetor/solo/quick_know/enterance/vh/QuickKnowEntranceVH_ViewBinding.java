package com.beltetor.solo.quick_know.enterance.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class QuickKnowEntranceVH_ViewBinding implements Unbinder {
  private QuickKnowEntranceVH target;

  @UiThread
  public QuickKnowEntranceVH_ViewBinding(QuickKnowEntranceVH target, View source) {
    this.target = target;

    target.sdvCover = Utils.findRequiredViewAsType(source, 2131494278, "field 'sdvCover'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131495131, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, 2131494945, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickKnowEntranceVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvCover = null;
    target.tvTitle = null;
    target.tvNum = null;
  }
}
