/*
 * Static text row in the student timetable, fixed at full width and 38dp high. Its content comes
 * entirely from the layout, and bindData is empty, so no bound data is ever read.
 */
package com.beltetor.solo.plugin.partner.timetable.student.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetor.library.utils.DimenUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.time_table_menu_text_student_viewholder)
public class TimeTableMenuTextStudentViewHolder extends WaterfallRecyclerViewHolder {

    public TimeTableMenuTextStudentViewHolder(View itemView) {
        super(itemView);
        // Replaces the inflated params, so the height is always 38dp whatever the layout file
        // specifies.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
            DimenUtils.dp2px(38.0F));
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void bindData(int position, Object data,Context context) {

    }
}
