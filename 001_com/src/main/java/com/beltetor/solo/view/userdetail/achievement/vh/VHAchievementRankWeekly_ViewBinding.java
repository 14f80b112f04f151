/*
 * Connects the rank TextView of VHAchievementRankWeekly to its view by id, and releases it on
 * unbind.
 */
package com.beltetor.solo.view.userdetail.achievement.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.host.R;

public class VHAchievementRankWeekly_ViewBinding implements Unbinder {

  private VHAchievementRankWeekly target;

  @UiThread
  public VHAchievementRankWeekly_ViewBinding(VHAchievementRankWeekly target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView.
    target.tvWeeklyRank = Utils.findRequiredViewAsType(source, R.id.tv_achievement_rank_weekly, "field 'tvWeeklyRank'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VHAchievementRankWeekly target = this.target;
    // Because the first unbind clears target, a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeeklyRank = null;
  }
}
