/*
 * Connects a UserStatusDialog to its layout. Each annotated field is looked up in the source view
 * and assigned, and five views get click listeners that forward to the dialog's dismiss and urge
 * methods. Those five views are kept in fields so unbind can detach their listeners. unbind nulls
 * every bound field and listener, after which the binding cannot be used again.
 */
package com.beltetor.solo.plugin.partner.live.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.solo.plugin.partner.R;

public class UserStatusDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a binding that has already been
   * cleared.
   */
  private UserStatusDialog target;

  private View view2131296574;

  private View view2131296575;

  private View view2131296567;

  private View view2131296568;

  private View view2131296465;

  @UiThread
  public UserStatusDialog_ViewBinding(UserStatusDialog target) {
    // With no source view given, the dialog window's decor view is searched, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserStatusDialog_ViewBinding(final UserStatusDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout mismatch shows up at bind time.
    target.sdv_user_icon = Utils.findRequiredViewAsType(source, R.id.sdv_user_icon, "field 'sdv_user_icon'", SimpleDraweeView.class);
    target.etv_user_name = Utils.findRequiredViewAsType(source, R.id.etv_user_name, "field 'etv_user_name'", EmojiconTextView.class);
    target.tv_user_identity = Utils.findRequiredViewAsType(source, R.id.tv_user_identity, "field 'tv_user_identity'", TextView.class);
    target.tv_lesson_status = Utils.findRequiredViewAsType(source, R.id.tv_lesson_status, "field 'tv_lesson_status'", TextView.class);
    target.tv_lesson_time = Utils.findRequiredViewAsType(source, R.id.tv_lesson_time, "field 'tv_lesson_time'", TextView.class);
    target.rl_teacher_wait_student = Utils.findRequiredViewAsType(source, R.id.rl_teacher_wait_student, "field 'rl_teacher_wait_student'", RelativeLayout.class);
    target.tv_student_wait_teacher = Utils.findRequiredViewAsType(source, R.id.tv_student_wait_teacher, "field 'tv_student_wait_teacher'", TextView.class);
    // A view that is both a field and a click target is found once and cast for the field. It then
    // gets a DebouncingOnClickListener, which ignores repeat clicks in quick succession before
    // calling the dialog.
    view = Utils.findRequiredView(source, R.id.tv_prompt_student, "field 'tv_prompt_student' and method 'promptStudent'");
    target.tv_prompt_student = Utils.castView(view, R.id.tv_prompt_student, "field 'tv_prompt_student'", TextView.class);
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.promptStudent();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hide_dialog, "field 'tv_hide_dialog' and method 'hideDialog'");
    target.tv_hide_dialog = Utils.castView(view, R.id.tv_hide_dialog, "field 'tv_hide_dialog'", TextView.class);
    view2131296574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_left, "field 'vLeft' and method 'hideDialogLeft'");
    target.vLeft = view;
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideDialogLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_right, "field 'vRight' and method 'hideDialogRight'");
    target.vRight = view;
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideDialogRight();
      }
    });
    // rl_container has no field; the view is stored only so its listener can be removed on unbind.
    view = Utils.findRequiredView(source, R.id.rl_container, "method 'hideDialogontainer'");
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideDialogontainer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserStatusDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdv_user_icon = null;
    target.etv_user_name = null;
    target.tv_user_identity = null;
    target.tv_lesson_status = null;
    target.tv_lesson_time = null;
    target.rl_teacher_wait_student = null;
    target.tv_student_wait_teacher = null;
    target.tv_prompt_student = null;
    target.tv_hide_dialog = null;
    target.vLeft = null;
    target.vRight = null;

    // The listeners are removed so these views no longer hold references back to the dialog
    // through the anonymous listener classes.
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
  }
}
