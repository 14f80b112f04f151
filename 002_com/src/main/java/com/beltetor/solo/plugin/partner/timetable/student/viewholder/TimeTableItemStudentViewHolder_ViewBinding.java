/*
 * Assigns the timetable row holder's five view fields by id, and nulls them on unbind. The row
 * holder's constructor reads rlContainer, so that assignment must already have happened when the
 * constructor reaches it.
 */
package com.beltetor.solo.plugin.partner.timetable.student.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.partner.R;

public class TimeTableItemStudentViewHolder_ViewBinding implements Unbinder {
    private TimeTableItemStudentViewHolder target;

    @UiThread
    public TimeTableItemStudentViewHolder_ViewBinding(TimeTableItemStudentViewHolder target, View source) {
        this.target = target;

        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        // rl_container must be a RelativeLayout and tv_trial must be an ImageView. A missing id or
        // a view of another type throws.
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
        target.tvTrial = Utils.findRequiredViewAsType(source, R.id.tv_trial, "field 'tvTrial'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TimeTableItemStudentViewHolder target = this.target;
        // A second unbind throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.tvTime = null;
        target.tvScore = null;
        target.rlContainer = null;
        target.tvTrial = null;
    }
}
