/*
 * Routes taps on the adjust-plan view to onAdjustLearningPlan and removes that listener on unbind.
 * No fragment fields are assigned, so the kept view is the only state besides the target.
 */
package com.beltetor.solo.plugin.pro.chapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

public class VipChapterUnlockEndFragment_ViewBinding implements Unbinder {
  private VipChapterUnlockEndFragment target;

  private View adjustPlanView;

  @UiThread
  public VipChapterUnlockEndFragment_ViewBinding(final VipChapterUnlockEndFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_adjust_learning_plan, "method 'onAdjustLearningPlan'");
    adjustPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdjustLearningPlan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbind works only once; a second call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the anonymous class that refers to the fragment.
    adjustPlanView.setOnClickListener(null);
    adjustPlanView = null;
  }
}
