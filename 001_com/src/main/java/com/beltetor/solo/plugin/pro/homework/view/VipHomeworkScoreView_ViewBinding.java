package com.beltetor.solo.plugin.pro.homework.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.view.VipMusicScoreWidget;

import com.beltetor.solo.plugin.pro.R;

/**
 * Binds the score block's views, as ButterKnife generates it for the view's @BindView fields.
 */
public class VipHomeworkScoreView_ViewBinding implements Unbinder {

  private VipHomeworkScoreView target;

  @UiThread
  public VipHomeworkScoreView_ViewBinding(VipHomeworkScoreView target, View source) {
    this.target = target;

    target.vScore = Utils.findRequiredViewAsType(source, R.id.v_score, "field 'vScore'", VipMusicScoreWidget.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipHomeworkScoreView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vScore = null;
    target.tvTitle = null;
  }
}
