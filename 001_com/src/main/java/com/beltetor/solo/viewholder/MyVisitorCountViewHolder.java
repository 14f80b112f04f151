/*
 * Shows the total visitor count and today's visitor count in two text views, colouring part of
 * each string with redBtnColor through SpanUtil. The row height is fixed in the constructor from
 * the screen width.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.library.AppHolder;
import com.beltetor.solo.dto.VisitorCountResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.SelfAdaptTextView;
import com.beltetor.solo.utils.SpanConfig;
import com.beltetor.solo.utils.SpanUtil;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

@TuoViewHolder(layoutId = R.layout.vh_my_visitor_count)
public class MyVisitorCountViewHolder extends WaterfallRecyclerViewHolder {
    private SelfAdaptTextView tv_totalCount;
    private SelfAdaptTextView tv_todayCount;

    public MyVisitorCountViewHolder(View itemView) {
        super(itemView);
        tv_totalCount = (SelfAdaptTextView) itemView.findViewById(R.id.tv_total_count);
        tv_todayCount = (SelfAdaptTextView) itemView.findViewById(R.id.tv_today_count);
        // The height is two fifteenths of the screen width, with the integer division done first:
        // a 1080px screen gives 1080 / 15 = 72, times 2 = 144px.
        int lyWidth = DisplayUtilDoNotUseEverAgin.getScreenWidth(context);
        itemView.getLayoutParams().height = lyWidth / 15 * 2;
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Null data leaves the previous text in place.
        if (data != null) {
            VisitorCountResponse response = (VisitorCountResponse) data;
            String totalCountString = AppHolder.getApplication().getString(R.string.visitorTotalCount, response.getVisitorCount()).toString();
            // The span starts at index 1 and its end is the digit count plus 1, so 128 visitors
            // give the range 1 to 4.
            SpanConfig totalSpanConfig = new SpanConfig(context, 1, ("" + response.getVisitorCount()).length() + 1,
                    R.color.redBtnColor);
            SpanUtil.setSpan(tv_totalCount, totalCountString, totalSpanConfig);
            String todayCountString = AppHolder.getApplication().getString(R.string.visitorTodayCount, response.getRecentVisitorsCount()).toString();
            // Today's span runs from index 4 to the end of the formatted string, so it colours
            // everything after the first four characters.
            SpanConfig todaySpanConfig = new SpanConfig(context, 4, todayCountString.length(),
                    R.color.redBtnColor);
            SpanUtil.setSpan(tv_todayCount, todayCountString, todaySpanConfig);
        }
    }
}
