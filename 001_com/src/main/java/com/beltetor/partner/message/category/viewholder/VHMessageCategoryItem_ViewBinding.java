package com.beltetor.partner.message.category.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.partner.R;

public class VHMessageCategoryItem_ViewBinding implements Unbinder {

  private VHMessageCategoryItem target;

  @UiThread
  public VHMessageCategoryItem_ViewBinding(VHMessageCategoryItem target, View source) {
    this.target = target;

    target.sdvIcon = Utils.findRequiredViewAsType(source, com.beltetor.solo.plugin.R.id.sdv_icon, "field 'sdvIcon'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.beltetor.solo.plugin.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, com.beltetor.solo.plugin.R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvSubContent = Utils.findRequiredViewAsType(source, R.id.tv_sub_content, "field 'tvSubContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, com.beltetor.solo.plugin.R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, com.beltetor.solo.host.R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VHMessageCategoryItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvIcon = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvSubContent = null;
    target.tvTime = null;
    target.ivArrow = null;
  }
}
