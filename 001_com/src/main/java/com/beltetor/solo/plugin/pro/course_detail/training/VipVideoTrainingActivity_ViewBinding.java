/*
 * Links the iv_open_score view of a VipVideoTrainingActivity to its openScore method and removes
 * that link on unbind. The one-argument constructor searches from the activity window's decor
 * view. unbind works once; a second call throws IllegalStateException.
 */
package com.beltetor.solo.plugin.pro.course_detail.training;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

public class VipVideoTrainingActivity_ViewBinding implements Unbinder {
  private VipVideoTrainingActivity target;

  private View view2131493608;

  @UiThread
  public VipVideoTrainingActivity_ViewBinding(VipVideoTrainingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipVideoTrainingActivity_ViewBinding(final VipVideoTrainingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks iv_open_score, and the label names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_open_score, "method 'openScore'");
    view2131493608 = view;
    // The debouncing listener drops rapid repeated taps, so a quick double tap calls openScore
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openScore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipVideoTrainingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener is removed so the view no longer refers back to the activity.
    view2131493608.setOnClickListener(null);
    view2131493608 = null;
  }
}
