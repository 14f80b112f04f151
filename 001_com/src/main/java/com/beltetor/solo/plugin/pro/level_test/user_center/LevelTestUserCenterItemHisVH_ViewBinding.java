package com.beltetor.solo.plugin.pro.level_test.user_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

public class LevelTestUserCenterItemHisVH_ViewBinding implements Unbinder {
  private LevelTestUserCenterItemHisVH target;

  @UiThread
  public LevelTestUserCenterItemHisVH_ViewBinding(LevelTestUserCenterItemHisVH target, View source) {
    this.target = target;

    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelTestUserCenterItemHisVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategory = null;
    target.tvLevel = null;
  }
}
