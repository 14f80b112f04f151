/*
 * Connects VipAudioTrainingActivity's vAudio field and the score button's click to openScore, and
 * undoes both in unbind.
 */
package com.beltetor.solo.plugin.pro.course_detail.training;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.course_detail.training.view.VipTrainingAudioView;

public class VipAudioTrainingActivity_ViewBinding implements Unbinder {
  private VipAudioTrainingActivity target;

  private View view2131493608;

  @UiThread
  public VipAudioTrainingActivity_ViewBinding(VipAudioTrainingActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipAudioTrainingActivity_ViewBinding(final VipAudioTrainingActivity target, View source) {
    this.target = target;

    View view;
    target.vAudio = Utils.findRequiredViewAsType(source, R.id.v_audio, "field 'vAudio'", VipTrainingAudioView.class);
    // A required lookup throws when the id is absent from the layout, so a layout change fails at
    // bind time.
    view = Utils.findRequiredView(source, R.id.iv_open_score, "method 'openScore'");
    view2131493608 = view;
    // The debouncing listener drops further clicks that arrive in quick succession, so one burst
    // of taps opens the score once.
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
    VipAudioTrainingActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vAudio = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131493608.setOnClickListener(null);
    view2131493608 = null;
  }
}
