package com.beltetor.solo.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.host.R;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.facebook.drawee.view.SimpleDraweeView;

public class PostC2CViewHolder_ViewBinding implements Unbinder {
  private PostC2CViewHolder target;

  @UiThread
  public PostC2CViewHolder_ViewBinding(PostC2CViewHolder target, View source) {
    this.target = target;

    target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
    target.tvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_courseType, "field 'tvCourseType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.uiw_userIcon, "field 'userIcon'", UserIconWidget.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'userName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tvButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostC2CViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvCover = null;
    target.tvCourseType = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.userIcon = null;
    target.userName = null;
    target.tvPrice = null;
    target.tvButton = null;
  }
}
