/*
 * Shows one recent live schedule as a fixed-height row: a title, a basic description, and a line
 * combining the formatted planned start time with the sign-up count. Tapping the row starts the
 * teacher live entry activity for that schedule's id.
 */
package com.beltetor.solo.view.userdetail.vh;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseItemBaseContentSkuScheduleResponse;
import com.beltetor.solo.utils.DateParseUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.item_recent_live)
public class TeacherRecentLiveVH extends WaterfallRecyclerViewHolder {

    private TextView tvRecentLiveSkuName;
    private TextView tvRecentLiveDesc;
    private TextView tvRecentLiveRecentTitle;

    public TeacherRecentLiveVH(View itemView) {
        super(itemView);
        // Forces the row to 80dp. This needs the item view to already have layout params,
        // otherwise getLayoutParams() returns null and this line throws.
        itemView.getLayoutParams().height = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_80);
        tvRecentLiveSkuName = itemView.findViewById(R.id.tv_recent_live_sku_name);
        tvRecentLiveDesc = itemView.findViewById(R.id.tv_recent_live_desc);
        tvRecentLiveRecentTitle = itemView.findViewById(R.id.tv_recent_live_recent_title);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        // Data must be a CourseItemBaseContentSkuScheduleResponse, or the cast throws
        // ClassCastException.
        final CourseItemBaseContentSkuScheduleResponse infoData = (CourseItemBaseContentSkuScheduleResponse) data;

        tvRecentLiveRecentTitle.setText(infoData.getName());
        tvRecentLiveSkuName.setText(infoData.getBasicDesc());
        // Built as the month-day hour-minute start time, four spaces, the sold-out quantity, then
        // the Chinese sign-up suffix.
        String desc = DateParseUtil.dateFormatStringMdHm(infoData.getPlanningStartTime())
                + "    "
                + infoData.getSoldOutQuantity()
                + "人报名";
        tvRecentLiveDesc.setText(desc);

        // A new listener is set on every bind and captures this bind's infoData and context, so a
        // recycled row always opens the schedule it currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(IntentUtils.redirectToTeacherLiveEntryActivity(context, infoData.getScheduleId()));
            }
        });
    }
}
