/*
 * Connects CameraSwitchDialog's annotated fields and click handlers to its views, and clears them
 * again on unbind. The constructor looks up nine views by id and attaches debounced listeners to
 * the three mode rows, each calling the matching handler on the dialog. unbind reverses all of
 * this, and only once. The three view fields keep the rows so that unbind can detach their
 * listeners.
 */
package com.beltetor.solo.plugin.partner.live.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.partner.R;

public class CameraSwitchDialog_ViewBinding implements Unbinder {
  private CameraSwitchDialog target;

  private View view2131296548;

  private View view2131296552;

  private View view2131296556;

  /**
   * Searches from the window's decor view, so the dialog's content must already be set when this
   * runs.
   */
  @UiThread
  public CameraSwitchDialog_ViewBinding(CameraSwitchDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraSwitchDialog_ViewBinding(final CameraSwitchDialog target, View source) {
    this.target = target;

    View view;
    target.iv_mode_voice = Utils.findRequiredViewAsType(source, R.id.iv_mode_voice, "field 'iv_mode_voice'", ImageView.class);
    target.iv_mode_observe_student = Utils.findRequiredViewAsType(source, R.id.iv_mode_observe_student, "field 'iv_mode_observe_student'", ImageView.class);
    target.iv_mode_face_to_face = Utils.findRequiredViewAsType(source, R.id.iv_mode_face_to_face, "field 'iv_mode_face_to_face'", ImageView.class);
    target.iv_mode_voice_selected = Utils.findRequiredViewAsType(source, R.id.iv_mode_voice_selected, "field 'iv_mode_voice_selected'", ImageView.class);
    target.iv_mode_observe_student_selected = Utils.findRequiredViewAsType(source, R.id.iv_mode_observe_student_selected, "field 'iv_mode_observe_student_selected'", ImageView.class);
    target.iv_mode_face_to_face_selected = Utils.findRequiredViewAsType(source, R.id.iv_mode_face_to_face_selected, "field 'iv_mode_face_to_face_selected'", ImageView.class);
    target.tv_mode_voice = Utils.findRequiredViewAsType(source, R.id.tv_mode_voice, "field 'tv_mode_voice'", TextView.class);
    target.tv_mode_observe_student = Utils.findRequiredViewAsType(source, R.id.tv_mode_observe_student, "field 'tv_mode_observe_student'", TextView.class);
    target.tv_mode_face_to_face = Utils.findRequiredViewAsType(source, R.id.tv_mode_face_to_face, "field 'tv_mode_face_to_face'", TextView.class);
    // One local variable is reused for each row, and each row is copied into its own field before
    // the variable is replaced.
    view = Utils.findRequiredView(source, R.id.rl_mode_voice, "method 'onVoiceModeClick'");
    view2131296548 = view;
    // DebouncingOnClickListener ignores further clicks until it resets on the main thread, so a
    // quick double tap normally reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoiceModeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mode_observe_student, "method 'onStudentModeClick'");
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStudentModeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mode_face_to_face, "method 'onFaceModeClick'");
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaceModeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraSwitchDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to its views.
    target.iv_mode_voice = null;
    target.iv_mode_observe_student = null;
    target.iv_mode_face_to_face = null;
    target.iv_mode_voice_selected = null;
    target.iv_mode_observe_student_selected = null;
    target.iv_mode_face_to_face_selected = null;
    target.tv_mode_voice = null;
    target.tv_mode_observe_student = null;
    target.tv_mode_face_to_face = null;

    // Each listener is removed before its row reference is dropped, so the rows no longer call
    // into the dialog.
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
  }
}
