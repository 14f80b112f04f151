/*
 * Connects a UserStatusDialog to its layout. Eleven view fields are looked up in the given root
 * and assigned, and five views get click listeners that call promptStudent, hideDialog,
 * hideDialogLeft, hideDialogRight and hideDialogontainer. Each clickable view is also kept in its
 * own field so unbind can detach its listener. unbind then clears the dialog's view fields and can
 * run only once.
 */
package com.beltetor.partner.live.dialog;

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
import com.beltetor.partner.R;

public class UserStatusDialog_ViewBinding implements Unbinder {
    private UserStatusDialog target;

    private View view2131821576;

    private View view2131821575;

    private View view2131821568;

    private View view2131821569;

    private View view2131821007;

    @UiThread
    public UserStatusDialog_ViewBinding(UserStatusDialog target) {
        // Roots the lookup at the dialog window's decor view, so the content view must already be
        // set, as the dialog's constructor does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserStatusDialog_ViewBinding(final UserStatusDialog target, View source) {
        this.target = target;

        View view;
        // Every lookup here is required: if an id is absent from the set layout, binding throws
        // and the message names the field.
        target.sdv_user_icon = Utils.findRequiredViewAsType(source, R.id.sdv_user_icon, "field 'sdv_user_icon'", SimpleDraweeView.class);
        target.etv_user_name = Utils.findRequiredViewAsType(source, R.id.etv_user_name, "field 'etv_user_name'", EmojiconTextView.class);
        target.tv_user_identity = Utils.findRequiredViewAsType(source, R.id.tv_user_identity, "field 'tv_user_identity'", TextView.class);
        target.tv_lesson_status = Utils.findRequiredViewAsType(source, R.id.tv_lesson_status, "field 'tv_lesson_status'", TextView.class);
        target.tv_lesson_time = Utils.findRequiredViewAsType(source, R.id.tv_lesson_time, "field 'tv_lesson_time'", TextView.class);
        target.rl_teacher_wait_student = Utils.findRequiredViewAsType(source, R.id.rl_teacher_wait_student, "field 'rl_teacher_wait_student'", RelativeLayout.class);
        target.tv_student_wait_teacher = Utils.findRequiredViewAsType(source, R.id.tv_student_wait_teacher, "field 'tv_student_wait_teacher'", TextView.class);
        // Each clickable view is found, then cast, and then stored in a field so its listener can
        // be cleared in unbind.
        view = Utils.findRequiredView(source, R.id.tv_prompt_student, "field 'tv_prompt_student' and method 'promptStudent'");
        target.tv_prompt_student = Utils.castView(view, R.id.tv_prompt_student, "field 'tv_prompt_student'", TextView.class);
        view2131821576 = view;
        // The debouncing listener drops a second tap that lands before its posted re-enable runs,
        // so a quick double tap calls promptStudent once. It does not cover the longer ten-second
        // wait inside promptStudent.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.promptStudent();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hide_dialog, "field 'tv_hide_dialog' and method 'hideDialog'");
        target.tv_hide_dialog = Utils.castView(view, R.id.tv_hide_dialog, "field 'tv_hide_dialog'", TextView.class);
        view2131821575 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hideDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.v_left, "field 'vLeft' and method 'hideDialogLeft'");
        // vLeft and vRight are plain View fields, so no cast is needed.
        target.vLeft = view;
        view2131821568 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hideDialogLeft();
            }
        });
        view = Utils.findRequiredView(source, R.id.v_right, "field 'vRight' and method 'hideDialogRight'");
        target.vRight = view;
        view2131821569 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hideDialogRight();
            }
        });
        // rl_container comes from a different R class than the other ids and has no field on the
        // dialog; it is bound only for its click.
        view = Utils.findRequiredView(source, com.beltetor.solo.plugin.R.id.rl_container, "method 'hideDialogontainer'");
        view2131821007 = view;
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
        // Throws on a second call, because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // All eleven bound fields are nulled, so the dialog must not touch its views after unbind.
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

        // Each stored view has its listener removed, which breaks the link from the view back to
        // the dialog through the anonymous listener.
        view2131821576.setOnClickListener(null);
        view2131821576 = null;
        view2131821575.setOnClickListener(null);
        view2131821575 = null;
        view2131821568.setOnClickListener(null);
        view2131821568 = null;
        view2131821569.setOnClickListener(null);
        view2131821569 = null;
        view2131821007.setOnClickListener(null);
        view2131821007 = null;
    }
}
