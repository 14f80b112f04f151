/*
 * Shows the student timetable's fixed menu-text row, which is inflated from its layout and does
 * not change with data.
 */
package com.beltetor.partner.timetable.student.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.partner.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * 学生课程表按钮条目
 *
 */
@TuoViewHolder(layoutId = R.layout.time_table_menu_text_student_viewholder)
public class TimeTableMenuTextStudentViewHolder extends BaseWaterfallViewHolder {

    public TimeTableMenuTextStudentViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Left empty, so the position, the data and the context are ignored and the row keeps its
     * layout as inflated.
     */
    @Override
    public void bindData(int position, Object data, Context context) {

    }
}
