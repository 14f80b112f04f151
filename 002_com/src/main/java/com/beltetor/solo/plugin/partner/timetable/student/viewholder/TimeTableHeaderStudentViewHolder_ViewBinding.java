/*
 * Assigns the header card holder's six view fields by id from the source view, and sets all of
 * them back to null on unbind. The header holder dereferences each of these fields in bindData,
 * rlContainer included, so they must be assigned before data is bound.
 */
package com.beltetor.solo.plugin.partner.timetable.student.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltetor.solo.plugin.partner.R;

public class TimeTableHeaderStudentViewHolder_ViewBinding implements Unbinder {
    private TimeTableHeaderStudentViewHolder target;

    @UiThread
    public TimeTableHeaderStudentViewHolder_ViewBinding(TimeTableHeaderStudentViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view's class differs from the requested
        // type, so the header layout must supply all six views.
        target.tvExprience = Utils.findRequiredViewAsType(source, R.id.tv_exprience, "field 'tvExprience'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
        target.tvEnterRoom = Utils.findRequiredViewAsType(source, R.id.tv_enter_room, "field 'tvEnterRoom'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TimeTableHeaderStudentViewHolder target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvExprience = null;
        target.tvDate = null;
        target.tvTime = null;
        target.tvScore = null;
        target.rlContainer = null;
        target.tvEnterRoom = null;
    }
}
