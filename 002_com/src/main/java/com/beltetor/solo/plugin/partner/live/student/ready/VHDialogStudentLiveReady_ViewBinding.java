/*
 * Fills the six annotated view fields of VHDialogStudentLiveReady by looking up each id in the row
 * view. findRequiredViewAsType fails if an id is missing or has the wrong type. unbind clears the
 * fields again.
 */
package com.beltetor.solo.plugin.partner.live.student.ready;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.view.DashVerticalLine;

public class VHDialogStudentLiveReady_ViewBinding implements Unbinder {
  private VHDialogStudentLiveReady target;

  @UiThread
  public VHDialogStudentLiveReady_ViewBinding(VHDialogStudentLiveReady target, View source) {
    this.target = target;

    target.dvlTop = Utils.findRequiredViewAsType(source, R.id.dvl_top, "field 'dvlTop'", DashVerticalLine.class);
    target.dvlBottom = Utils.findRequiredViewAsType(source, R.id.dvl_bottom, "field 'dvlBottom'", DashVerticalLine.class);
    target.tvPos = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'tvPos'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VHDialogStudentLiveReady target = this.target;
    // A second unbind hits this guard, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the holder is released even though its view fields are nulled
    // afterwards.
    this.target = null;

    target.dvlTop = null;
    target.dvlBottom = null;
    target.tvPos = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvScore = null;
  }
}
