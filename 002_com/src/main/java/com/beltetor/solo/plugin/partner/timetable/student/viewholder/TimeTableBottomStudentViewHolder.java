/*
 * Footer row of the student timetable. Its book button opens the lesson booking route, and the
 * holder ignores whatever data is bound.
 */
package com.beltetor.solo.plugin.partner.timetable.student.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.time_table_bottom_student_viewholder)
public class TimeTableBottomStudentViewHolder extends WaterfallRecyclerViewHolder {
    @BindView(R.id.tv_book)
    TextView tvBook;


    public TimeTableBottomStudentViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data,Context context) {
        // The listener is reattached on every bind regardless of position or data, including when
        // data is null. Clicking only navigates and does not finish any activity.
        tvBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("/lesson/book").navigation();
            }
        });
    }
}
