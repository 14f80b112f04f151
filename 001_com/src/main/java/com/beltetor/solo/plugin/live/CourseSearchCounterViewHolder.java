package com.beltetor.solo.plugin.live;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.event.FilterEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

/**
 * 搜索结果计数行: data为FilterEvent, 显示分类名和课程总数
 */
@TuoViewHolderWithView(view = TextView.class)
public class CourseSearchCounterViewHolder extends WaterfallRecyclerViewHolder {
    private TextView tvCounter;

    public CourseSearchCounterViewHolder(View itemView) {
        super(itemView);
        tvCounter = (TextView) itemView;
        int padding = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15);
        tvCounter.setPadding(padding, 0, padding, 0);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        FilterEvent filterEvent = (FilterEvent) data;
        String counter = String.format("共%d门课程", filterEvent.getTotalCount());
        tvCounter.setText(TextUtils.isEmpty(filterEvent.getCategoryName()) ? counter : filterEvent.getCategoryName() + " " + counter);
    }
}
