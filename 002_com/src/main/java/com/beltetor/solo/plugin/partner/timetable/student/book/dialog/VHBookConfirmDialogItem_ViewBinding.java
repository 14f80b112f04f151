/*
 * Connects the four annotated view fields of VHBookConfirmDialogItem to views in the row layout,
 * and clears them again in unbind.
 */
package com.beltetor.solo.plugin.partner.timetable.student.book.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.partner.R;

public class VHBookConfirmDialogItem_ViewBinding implements Unbinder {
    private VHBookConfirmDialogItem target;

    @UiThread
    public VHBookConfirmDialogItem_ViewBinding(VHBookConfirmDialogItem target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or has the wrong view type, naming the field in
        // the message.
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvLessonType = Utils.findRequiredViewAsType(source, R.id.tv_lesson_type, "field 'tvLessonType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VHBookConfirmDialogItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a second unbind call hits the check above
        // and throws.
        this.target = null;

        target.ivCheck = null;
        target.tvDate = null;
        target.tvTime = null;
        target.tvLessonType = null;
    }
}
