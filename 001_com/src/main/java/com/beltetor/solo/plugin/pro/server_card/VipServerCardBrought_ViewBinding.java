/*
 * Finds each of the card's child views by id in a source view and stores it in the matching field
 * of a VipServerCardBrought, so the card can use its fields directly. The one-argument constructor
 * searches the card itself. unbind sets those fields back to null and can succeed once per
 * instance. A second call throws.
 */
package com.beltetor.solo.plugin.pro.server_card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.pro.R;

public class VipServerCardBrought_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses null to mark that the bindings are already cleared.
   */
  private VipServerCardBrought target;

  @UiThread
  public VipServerCardBrought_ViewBinding(VipServerCardBrought target) {
    this(target, target);
  }

  @UiThread
  public VipServerCardBrought_ViewBinding(VipServerCardBrought target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type makes construction fail,
    // and the quoted field name appears in the error message.
    target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
    target.sdvTag = Utils.findRequiredViewAsType(source, R.id.sdv_tag, "field 'sdvTag'", SimpleDraweeView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRemainingTimeH = Utils.findRequiredViewAsType(source, R.id.tv_remaining_time_h, "field 'tvRemainingTimeH'", TextView.class);
    target.tvRemainingTimeT = Utils.findRequiredViewAsType(source, R.id.tv_remaining_time_t, "field 'tvRemainingTimeT'", TextView.class);
    target.tvRemainingTimeB = Utils.findRequiredViewAsType(source, R.id.tv_remaining_time_b, "field 'tvRemainingTimeB'", TextView.class);
    target.tvLeftContainer = Utils.findRequiredViewAsType(source, R.id.tv_left_container, "field 'tvLeftContainer'", RelativeLayout.class);
    target.tvTimeDes = Utils.findRequiredViewAsType(source, R.id.tv_time_des, "field 'tvTimeDes'", TextView.class);
    target.tvDayDes = Utils.findRequiredViewAsType(source, R.id.tv_day_des, "field 'tvDayDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and cleared before the views are released, so any later
    // unbind call fails the null check instead of clearing twice.
    VipServerCardBrought target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the card's view fields are null, so the card must not bind data again through
    // this instance.
    target.sdvCover = null;
    target.sdvTag = null;
    target.tvConfirm = null;
    target.tvActivity = null;
    target.tvTime = null;
    target.tvRemainingTimeH = null;
    target.tvRemainingTimeT = null;
    target.tvRemainingTimeB = null;
    target.tvLeftContainer = null;
    target.tvTimeDes = null;
    target.tvDayDes = null;
  }
}
