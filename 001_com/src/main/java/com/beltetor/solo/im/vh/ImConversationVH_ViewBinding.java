package com.beltetor.solo.im.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.partner.R;
import com.beltetor.solo.selfwidget.NotificationNumView;
import com.facebook.drawee.view.SimpleDraweeView;

public class ImConversationVH_ViewBinding implements Unbinder {
  private ImConversationVH target;

  @UiThread
  public ImConversationVH_ViewBinding(ImConversationVH target, View source) {
    this.target = target;

    target.sdvAvatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'sdvAvatar'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.vMessageNum = Utils.findRequiredViewAsType(source, R.id.vMessageNum, "field 'vMessageNum'", NotificationNumView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImConversationVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvMsg = null;
    target.vMessageNum = null;
  }
}
