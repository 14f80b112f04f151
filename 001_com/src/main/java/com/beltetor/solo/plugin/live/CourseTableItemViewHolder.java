package com.beltetor.solo.plugin.live;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.model.CourseTableListModel;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 课程表的一天: data为CourseTableListModel, 显示日期、当天课程数, 在售时标"可预约", 老师的排课标"我的排课"
 */
@TuoViewHolderWithView(view = TextView.class)
public class CourseTableItemViewHolder extends WaterfallRecyclerViewHolder {
    private TextView tvDay;

    public CourseTableItemViewHolder(View itemView) {
        super(itemView);
        tvDay = (TextView) itemView;
        int padding = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15);
        tvDay.setPadding(padding, padding, padding, padding);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        CourseTableListModel model = (CourseTableListModel) data;
        StringBuilder text = new StringBuilder();
        if (model.getScheduleDate() != null) {
            text.append(new SimpleDateFormat("MM月dd日", Locale.CHINA).format(model.getScheduleDate())).append(" ");
        }
        int count = ListUtils.isNotEmpty(model.getCourseItemBaseContentSkuScheduleResponseList())
                ? model.getCourseItemBaseContentSkuScheduleResponseList().size() : 0;
        text.append(count).append("节课");
        if (model.isOnSale()) {
            text.append(" 可预约");
        }
        if (model.isTeacher()) {
            text.append(" 我的排课");
        }
        tvDay.setText(text);
    }
}
