/*
 * Binds a LevelTestVideoDialog's views. It looks up the video player view and attaches debounced
 * click listeners to the container and the close icon, and both listeners call the dialog's
 * containerClick. unbind reverses this once, clearing the player reference and both listeners.
 */
package com.beltetor.solo.plugin.pro.level_test.choose_category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.plugin.pro.R;

/**
 * @Description Vip等级评测---视频播放Dialog <br/>
 */

public class LevelTestVideoDialog_ViewBinding implements Unbinder {
  private LevelTestVideoDialog target;

  /**
   * Container view, kept so that unbind can remove its listener.
   */
  private View view2131494159;

  private View view2131493528;

  @UiThread
  public LevelTestVideoDialog_ViewBinding(final LevelTestVideoDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so a layout without these ids
    // fails when the dialog is bound.
    target.vPlayer = Utils.findRequiredViewAsType(source, R.id.v_player, "field 'vPlayer'", TuoVideoView.class);
    view = Utils.findRequiredView(source, R.id.rl_container, "method 'containerClick'");
    view2131494159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.containerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'containerClick'");
    view2131493528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.containerClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelTestVideoDialog target = this.target;
    // A second call fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPlayer = null;

    view2131494159.setOnClickListener(null);
    view2131494159 = null;
    view2131493528.setOnClickListener(null);
    view2131493528 = null;
  }
}
