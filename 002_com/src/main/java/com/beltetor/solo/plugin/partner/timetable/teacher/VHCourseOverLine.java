/*
 * Separator row between open and finished plans in the teacher list. All its content comes from
 * the layout, so bindData ignores the CourseOverLineDto it receives and binds nothing.
 */
package com.beltetor.solo.plugin.partner.timetable.teacher;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_timetable_course_overline)
public class VHCourseOverLine extends WaterfallRecyclerViewHolder {
    public VHCourseOverLine(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {

    }

}
