/*
 * Renders one row of a booking result list as date, start time and lesson type text. Each value is
 * read from the BookResultItemProvider passed as bound data. The row is fixed at 56dp high in the
 * constructor. Two provider implementations in this document adapt lesson plans and failure
 * responses to that interface, so the holder never touches either response type directly.
 */
package com.beltetor.solo.plugin.partner.timetable.student.book.result.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.library.utils.DimenUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.timetable.dto.LessonPlanResponse;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_book_result_item)
public class VHBookResultItem extends WaterfallRecyclerViewHolder {
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_book_type)
    TextView tvBookType;


    /**
     * Replaces the inflated layout params with full-width params 56dp high, overriding any height
     * set in the layout file.
     */
    public VHBookResultItem(View itemView) {
        super(itemView);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
            DimenUtils.dp2px(56.0F));
        itemView.setLayoutParams(layoutParams);

    }

    @Override
    public void bindData(int position, Object data,Context context) {
        if (data != null) {
            // Data that is not a BookResultItemProvider throws ClassCastException here. Null data
            // leaves the previous row texts in place.
            BookResultItemProvider provider = (BookResultItemProvider) data;
            tvDate.setText(provider.getDate2());
            tvTime.setText(provider.getTime());
            tvBookType.setText(provider.getType());
        }
    }


    /**
     * Returns the plan's start date as "date(weekday) " with a trailing space, or an empty string
     * when no start date is set. bindData does not call it; it reads getDate2 from the provider
     * instead.
     */
    public String getDate(LessonPlanResponse date) {
        return date.getPlanningStartDate()!=null? String.format("%s(%s) ",DateUtils.formatDate(date.getPlanningStartDate()),DateUtils.formatDayOfWeek(date.getPlanningStartDate())):"";
    }

    /**
     * Supplies the three display strings for one result row. Both providers in this document
     * return getDate2 already formatted with the weekday suffix.
     */
    public interface BookResultItemProvider {
        String getDate2();

        String getTime();

        String getType();



    }
}
