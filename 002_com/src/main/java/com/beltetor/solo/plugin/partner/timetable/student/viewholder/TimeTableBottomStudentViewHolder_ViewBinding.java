/*
 * Assigns the footer holder's book button by id from the source view, and clears that reference on
 * unbind.
 */
package com.beltetor.solo.plugin.partner.timetable.student.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.partner.R;

public class TimeTableBottomStudentViewHolder_ViewBinding implements Unbinder {
    private TimeTableBottomStudentViewHolder target;

    @UiThread
    public TimeTableBottomStudentViewHolder_ViewBinding(TimeTableBottomStudentViewHolder target, View source) {
        this.target = target;

        // Throws if tv_book is absent from the layout or is not a TextView.
        target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TimeTableBottomStudentViewHolder target = this.target;
        // A repeated unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBook = null;
    }
}
