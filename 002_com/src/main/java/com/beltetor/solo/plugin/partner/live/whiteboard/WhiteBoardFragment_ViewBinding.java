/*
 * ButterKnife binding for WhiteBoardFragment: the constructor looks up the finish, scribble, undo
 * and redo views in the inflated layout and assigns them to the fragment's fields, and unbind sets
 * those fields back to null. Each instance can be unbound once.
 */
package com.beltetor.solo.plugin.partner.live.whiteboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.partner.R;

public class WhiteBoardFragment_ViewBinding implements Unbinder {
  private WhiteBoardFragment target;

  @UiThread
  public WhiteBoardFragment_ViewBinding(WhiteBoardFragment target, View source) {
    this.target = target;

    // The required lookups throw if the layout lacks the id or the view has the wrong type, naming
    // the field in the message.
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_wb_finish, "field 'ivFinish'", ImageView.class);
    target.vFinish = Utils.findRequiredView(source, R.id.ll_wb_scribble, "field 'vFinish'");
    target.ivUndo = Utils.findRequiredViewAsType(source, R.id.iv_wb_undo, "field 'ivUndo'", ImageView.class);
    target.ivRedo = Utils.findRequiredViewAsType(source, R.id.iv_wb_redo, "field 'ivRedo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhiteBoardFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFinish = null;
    target.vFinish = null;
    target.ivUndo = null;
    target.ivRedo = null;
  }
}
