package com.beltetor.solo.plugin.live;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.event.FilterEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

/**
 * 课程筛选行: data为FilterEvent. 综合/口碑/最新换排序, "筛选"打开宿主的筛选抽屉(CoursePlazaDrawer),
 * 最后一项切换列表/宫格
 */
@TuoViewHolderWithView(view = LinearLayout.class)
public class CoursePlazaFilterViewHolder extends WaterfallRecyclerViewHolder {
    private static final String[] SORTS = {"综合", "口碑", "最新"};

    private LinearLayout container;

    public CoursePlazaFilterViewHolder(View itemView) {
        super(itemView);
        container = (LinearLayout) itemView;
        container.setOrientation(LinearLayout.HORIZONTAL);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        FilterEvent filterEvent = (FilterEvent) data;
        container.removeAllViews();
        for (final String sort : SORTS) {
            TextView tvSort = addCell(context, sort);
            FilterEvent sortEvent = new FilterEvent();
            sortEvent.setEventByComposite(sort);
            final int event = sortEvent.getEvent();
            tvSort.setTextColor(DisplayUtil.getHostColor(event == filterEvent.getEvent() ? R.color.colorRed : R.color.c1));
            tvSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBusUtil.post(new FilterEvent(event));
                }
            });
        }
        TextView tvFilter = addCell(context, "筛选");
        tvFilter.setTextColor(DisplayUtil.getHostColor(filterEvent.isHasFilter() ? R.color.colorRed : R.color.c1));
        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtil.post(new FilterEvent(FilterEvent.ACTION_DRAWER_OPEN));
            }
        });
        TextView tvStyle = addCell(context, filterEvent.isGridStyle() ? "列表" : "宫格");
        tvStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtil.post(new FilterEvent(FilterEvent.ACTION_CHANGE_LIST_STYLE));
            }
        });
    }

    private TextView addCell(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        int padding = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10);
        textView.setPadding(padding, padding, padding, padding);
        container.addView(textView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return textView;
    }
}
