/*
 * Looks up the label and value TextViews of VHAchievementStudyTimeAll by id in the item view. On
 * unbind it clears both references, after which this binder cannot be used again.
 */
package com.beltetor.solo.view.userdetail.achievement.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.host.R;

public class VHAchievementStudyTimeAll_ViewBinding implements Unbinder {

  private VHAchievementStudyTimeAll target;

  @UiThread
  public VHAchievementStudyTimeAll_ViewBinding(VHAchievementStudyTimeAll target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a TextView, so a layout without
    // either view fails as soon as the binder is constructed.
    target.tvStudyTimeAll = Utils.findRequiredViewAsType(source, R.id.tv_achievement_study_time_all, "field 'tvStudyTimeAll'", TextView.class);
    target.tvStudyTimeAllValue = Utils.findRequiredViewAsType(source, R.id.tv_achievement_study_time_all_value, "field 'tvStudyTimeAllValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VHAchievementStudyTimeAll target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.tvStudyTimeAll = null;
    target.tvStudyTimeAllValue = null;
  }
}
