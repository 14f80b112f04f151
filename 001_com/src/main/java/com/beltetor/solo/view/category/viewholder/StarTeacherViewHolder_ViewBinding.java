package com.beltetor.solo.view.category.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.partner.R;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.facebook.drawee.view.SimpleDraweeView;

public class StarTeacherViewHolder_ViewBinding implements Unbinder {
  private StarTeacherViewHolder target;

  @UiThread
  public StarTeacherViewHolder_ViewBinding(StarTeacherViewHolder target, View source) {
    this.target = target;

    target.sdvTag = Utils.findRequiredViewAsType(source, R.id.sdv_tag, "field 'sdvTag'", SimpleDraweeView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", UserIconWidget.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSpeciality = Utils.findRequiredViewAsType(source, R.id.tvSpeciality, "field 'tvSpeciality'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarTeacherViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvTag = null;
    target.userIcon = null;
    target.tvName = null;
    target.tvSpeciality = null;
    target.tvDesc = null;
  }
}
