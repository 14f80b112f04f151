package com.beltetor.solo.plugin.pro.homework.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;

/**
 * Binds the audio view's title, time and play box, as ButterKnife generates it for the view's @BindView fields.
 */
public class VipHomeworkAudioView_ViewBinding implements Unbinder {

  private VipHomeworkAudioView target;

  @UiThread
  public VipHomeworkAudioView_ViewBinding(VipHomeworkAudioView target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rbPlay = Utils.findRequiredViewAsType(source, R.id.rb_play, "field 'rbPlay'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipHomeworkAudioView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.rbPlay = null;
  }
}
