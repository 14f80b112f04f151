package com.beltetor.solo.view.userdetail.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.host.R;

public class UserDetailLearningVH_ViewBinding implements Unbinder {
  private UserDetailLearningVH target;

  @UiThread
  public UserDetailLearningVH_ViewBinding(UserDetailLearningVH target, View source) {
    this.target = target;

    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvLearningTime = Utils.findRequiredViewAsType(source, R.id.tv_learning_time, "field 'tvLearningTime'", TextView.class);
    target.tvLearningDay = Utils.findRequiredViewAsType(source, R.id.tv_learning_day, "field 'tvLearningDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailLearningVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLevel = null;
    target.tvLearningTime = null;
    target.tvLearningDay = null;
  }
}
