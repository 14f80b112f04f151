/*
 * Connects VipServerCardSubscribe's nine view fields to their views in the inflated layout and
 * clears them on unbind. ButterKnife.bind in the card uses this class, and each instance serves
 * one card between bind and unbind.
 */
package com.beltetor.solo.plugin.pro.server_card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.pro.R;

public class VipServerCardSubscribe_ViewBinding implements Unbinder {
  private VipServerCardSubscribe target;

  /**
   * Searches the card itself for the views, since its layout is inflated directly into it.
   */
  @UiThread
  public VipServerCardSubscribe_ViewBinding(VipServerCardSubscribe target) {
    this(target, target);
  }

  /**
   * Resolves each id under source and casts it to the field's type. A missing view or a wrong type
   * throws, and the message names the field, for example 'sdvUserIcon3'.
   */
  @UiThread
  public VipServerCardSubscribe_ViewBinding(VipServerCardSubscribe target, View source) {
    this.target = target;

    target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
    target.tvDateDes = Utils.findRequiredViewAsType(source, R.id.tv_date_des, "field 'tvDateDes'", TextView.class);
    target.tvLevelDesc = Utils.findRequiredViewAsType(source, R.id.tv_level_desc, "field 'tvLevelDesc'", TextView.class);
    target.tvBegin = Utils.findRequiredViewAsType(source, R.id.tv_begin, "field 'tvBegin'", TextView.class);
    target.sdvUserIcon1 = Utils.findRequiredViewAsType(source, R.id.sdv_user_icon_1, "field 'sdvUserIcon1'", SimpleDraweeView.class);
    target.sdvUserIcon2 = Utils.findRequiredViewAsType(source, R.id.sdv_user_icon_2, "field 'sdvUserIcon2'", SimpleDraweeView.class);
    target.sdvUserIcon3 = Utils.findRequiredViewAsType(source, R.id.sdv_user_icon_3, "field 'sdvUserIcon3'", SimpleDraweeView.class);
    target.sdvUserIcon4 = Utils.findRequiredViewAsType(source, R.id.sdv_user_icon_4, "field 'sdvUserIcon4'", SimpleDraweeView.class);
    target.tvStudentNum = Utils.findRequiredViewAsType(source, R.id.tv_student_num, "field 'tvStudentNum'", TextView.class);
  }

  /**
   * Nulls target first, so a repeated call throws instead of clearing the fields twice. After this
   * call all nine of the card's view fields are null and must not be used.
   */
  @Override
  @CallSuper
  public void unbind() {
    VipServerCardSubscribe target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvCover = null;
    target.tvDateDes = null;
    target.tvLevelDesc = null;
    target.tvBegin = null;
    target.sdvUserIcon1 = null;
    target.sdvUserIcon2 = null;
    target.sdvUserIcon3 = null;
    target.sdvUserIcon4 = null;
    target.tvStudentNum = null;
  }
}
