/*
 * Binds LiveExitDialog's five fields to its views and connects three of them to its click
 * handlers, then undoes both in unbind. iv_close, tv_teacher_rule and tv_return_live are each
 * looked up once and used both as a typed field and as a click target. tv_can_exit and
 * tv_exit_hint are plain fields.
 */
package com.beltetor.solo.plugin.partner.live.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.partner.R;

public class LiveExitDialog_ViewBinding implements Unbinder {
  private LiveExitDialog target;

  private View view2131296565;

  private View view2131296564;

  private View view2131296563;

  /**
   * Searches from the window's decor view, so the layout must be set before binding.
   */
  @UiThread
  public LiveExitDialog_ViewBinding(LiveExitDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveExitDialog_ViewBinding(final LiveExitDialog target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click target, the lookup runs once and castView checks
    // its type. Binding fails if the view is missing or of another class.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'close'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    view2131296565 = view;
    // Debounced listener: a repeat click is dropped until the listener resets, so one double tap
    // does not run close twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teacher_rule, "field 'tv_teacher_rule' and method 'gotoTeacherRule'");
    target.tv_teacher_rule = Utils.castView(view, R.id.tv_teacher_rule, "field 'tv_teacher_rule'", TextView.class);
    view2131296564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoTeacherRule();
      }
    });
    target.tv_can_exit = Utils.findRequiredViewAsType(source, R.id.tv_can_exit, "field 'tv_can_exit'", TextView.class);
    target.tv_exit_hint = Utils.findRequiredViewAsType(source, R.id.tv_exit_hint, "field 'tv_exit_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_return_live, "field 'tv_return_live' and method 'returnLive'");
    target.tv_return_live = Utils.castView(view, R.id.tv_return_live, "field 'tv_return_live'", TextView.class);
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnLive();
      }
    });
  }

  /**
   * Single use: the target is nulled before anything else, so a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiveExitDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.tv_teacher_rule = null;
    target.tv_can_exit = null;
    target.tv_exit_hint = null;
    target.tv_return_live = null;

    // Detaching the listeners stops late clicks from reaching a dialog whose fields are now null.
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
    view2131296564.setOnClickListener(null);
    view2131296564 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
  }
}
