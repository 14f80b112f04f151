/*
 * Fills the fragment's four control fields from the inflated layout when bound, and clears them on
 * unbind. Each lookup is required, so a missing id or a view of the wrong type fails at bind time
 * instead of leaving a field null.
 */
package com.beltetor.partner.live.whiteboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.partner.R;

public class WhiteBoardFragment_ViewBinding implements Unbinder {
  private WhiteBoardFragment target;

  @UiThread
  public WhiteBoardFragment_ViewBinding(WhiteBoardFragment target, View source) {
    this.target = target;

    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_wb_finish, "field 'ivFinish'", ImageView.class);
    target.vFinish = Utils.findRequiredView(source, R.id.ll_wb_scribble, "field 'vFinish'");
    target.ivUndo = Utils.findRequiredViewAsType(source, R.id.iv_wb_undo, "field 'ivUndo'", ImageView.class);
    target.ivRedo = Utils.findRequiredViewAsType(source, R.id.iv_wb_redo, "field 'ivRedo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhiteBoardFragment target = this.target;
    // Unbinding is allowed only once: the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFinish = null;
    target.vFinish = null;
    target.ivUndo = null;
    target.ivRedo = null;
  }
}
