package com.beltetor.solo.plugin.pro.course_detail.training;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

public class VipTextTrainingActivity_ViewBinding implements Unbinder {
  private VipTextTrainingActivity target;

  private View viewIvOpenScore;

  @UiThread
  public VipTextTrainingActivity_ViewBinding(VipTextTrainingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipTextTrainingActivity_ViewBinding(final VipTextTrainingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_open_score, "method 'openScore'");
    viewIvOpenScore = view;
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
    VipTextTrainingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDes = null;

    viewIvOpenScore.setOnClickListener(null);
    viewIvOpenScore = null;
  }
}
