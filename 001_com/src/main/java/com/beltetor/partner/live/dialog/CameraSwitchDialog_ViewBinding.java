/*
 * Connects CameraSwitchDialog to its layout. The constructor finds each required view by id,
 * stores it in the dialog's fields, and attaches to the three mode rows click listeners that call
 * the dialog's handlers. The row views are kept here so unbind can detach their listeners; unbind
 * also nulls the dialog's view fields and can run only once. The one-argument constructor searches
 * the dialog window's decor view, so the content view must already be set.
 */
package com.beltetor.partner.live.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltetor.partner.R;

public class CameraSwitchDialog_ViewBinding implements Unbinder {
  private CameraSwitchDialog target;

  /**
   * The mode row views, held so unbind can clear their click listeners.
   */
  private View view2131821512;

  private View view2131821516;

  private View view2131821520;

  @UiThread
  public CameraSwitchDialog_ViewBinding(CameraSwitchDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraSwitchDialog_ViewBinding(final CameraSwitchDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and puts
    // the quoted field name in the message. A broken layout therefore fails at bind time.
    target.iv_mode_voice = Utils.findRequiredViewAsType(source, R.id.iv_mode_voice, "field 'iv_mode_voice'", ImageView.class);
    target.iv_mode_observe_student = Utils.findRequiredViewAsType(source, R.id.iv_mode_observe_student, "field 'iv_mode_observe_student'", ImageView.class);
    target.iv_mode_face_to_face = Utils.findRequiredViewAsType(source, R.id.iv_mode_face_to_face, "field 'iv_mode_face_to_face'", ImageView.class);
    target.iv_mode_voice_selected = Utils.findRequiredViewAsType(source, R.id.iv_mode_voice_selected, "field 'iv_mode_voice_selected'", ImageView.class);
    target.iv_mode_observe_student_selected = Utils.findRequiredViewAsType(source, R.id.iv_mode_observe_student_selected, "field 'iv_mode_observe_student_selected'", ImageView.class);
    target.iv_mode_face_to_face_selected = Utils.findRequiredViewAsType(source, R.id.iv_mode_face_to_face_selected, "field 'iv_mode_face_to_face_selected'", ImageView.class);
    target.tv_mode_voice = Utils.findRequiredViewAsType(source, R.id.tv_mode_voice, "field 'tv_mode_voice'", TextView.class);
    target.tv_mode_observe_student = Utils.findRequiredViewAsType(source, R.id.tv_mode_observe_student, "field 'tv_mode_observe_student'", TextView.class);
    target.tv_mode_face_to_face = Utils.findRequiredViewAsType(source, R.id.tv_mode_face_to_face, "field 'tv_mode_face_to_face'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mode_voice, "method 'onVoiceModeClick'");
    view2131821512 = view;
    // DebouncingOnClickListener adds ButterKnife's own debounce in front of the dialog's
    // one-second isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoiceModeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mode_observe_student, "method 'onStudentModeClick'");
    view2131821516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStudentModeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mode_face_to_face, "method 'onFaceModeClick'");
    view2131821520 = view;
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
    // Clearing target first makes a second unbind throw IllegalStateException instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_mode_voice = null;
    target.iv_mode_observe_student = null;
    target.iv_mode_face_to_face = null;
    target.iv_mode_voice_selected = null;
    target.iv_mode_observe_student_selected = null;
    target.iv_mode_face_to_face_selected = null;
    target.tv_mode_voice = null;
    target.tv_mode_observe_student = null;
    target.tv_mode_face_to_face = null;

    // Each listener is removed before its row reference is dropped, so the rows stop holding
    // anonymous listeners that refer to the dialog.
    view2131821512.setOnClickListener(null);
    view2131821512 = null;
    view2131821516.setOnClickListener(null);
    view2131821516 = null;
    view2131821520.setOnClickListener(null);
    view2131821520 = null;
  }
}
