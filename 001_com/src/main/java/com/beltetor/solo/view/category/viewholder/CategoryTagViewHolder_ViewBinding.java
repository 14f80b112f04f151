package com.beltetor.solo.view.category.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class CategoryTagViewHolder_ViewBinding implements Unbinder {
  private CategoryTagViewHolder target;

  @UiThread
  public CategoryTagViewHolder_ViewBinding(CategoryTagViewHolder target, View source) {
    this.target = target;

    target.rlTag = Utils.findRequiredViewAsType(source, com.beltetor.partner.R.id.rl_tag, "field 'rlTag'", RelativeLayout.class);
    target.sdvCover = Utils.findRequiredViewAsType(source, com.beltetor.partner.R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.beltetor.partner.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, com.beltetor.partner.R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryTagViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTag = null;
    target.sdvCover = null;
    target.tvTitle = null;
    target.tvDesc = null;
  }
}
