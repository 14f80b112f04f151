/*
 * Binds the chart field of VHAchievementStudyTimeRecently to the BarChartView found by id, and
 * clears it on unbind.
 */
package com.beltetor.solo.view.userdetail.achievement.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lixs.charts.BarChartView;
import com.beltetor.solo.host.R;

public class VHAchievementStudyTimeRecently_ViewBinding implements Unbinder {
  private VHAchievementStudyTimeRecently target;

  @UiThread
  public VHAchievementStudyTimeRecently_ViewBinding(VHAchievementStudyTimeRecently target,
      View source) {
    this.target = target;

    // The lookup throws if the view is missing or is not a BarChartView.
    target.barChartView = Utils.findRequiredViewAsType(source, R.id.bv_achievement_view, "field 'barChartView'", BarChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VHAchievementStudyTimeRecently target = this.target;
    // Target is cleared before the field, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barChartView = null;
  }
}
