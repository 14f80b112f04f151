package com.beltetor.solo.plugin.pro.chapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

public class VipChapterFragment_ViewBinding implements Unbinder {
  private VipChapterFragment target;

  @UiThread
  public VipChapterFragment_ViewBinding(VipChapterFragment target, View source) {
    this.target = target;

    target.llCloseContainer = Utils.findRequiredViewAsType(source, R.id.ll_close_container, "field 'llCloseContainer'", LinearLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvSubDesc = Utils.findRequiredViewAsType(source, R.id.tv_sub_desc, "field 'tvSubDesc'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipChapterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCloseContainer = null;
    target.tvDesc = null;
    target.tvSubDesc = null;
    target.recyclerView = null;
  }
}
