/*
 * Connects VHMusicScoreCurrent's four view fields to views in its row layout and clears them
 * again; Butter Knife's Unbinder contract makes unbind a one-time call.
 */
package com.beltetor.solo.plugin.partner.score.current;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.solo.plugin.partner.R;

public class VHMusicScoreCurrent_ViewBinding implements Unbinder {
  private VHMusicScoreCurrent target;

  @UiThread
  public VHMusicScoreCurrent_ViewBinding(VHMusicScoreCurrent target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when an id is missing or the view
    // has another type, so layout and fields must stay in step.
    target.sdvCover = Utils.findRequiredViewAsType(source, R.id.sdv_cover, "field 'sdvCover'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VHMusicScoreCurrent target = this.target;
    // A second unbind throws, since the first call nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvCover = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.ivArrow = null;
  }
}
