package com.beltetor.solo.plugin.live;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.common.LiveHighOptionProvider;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

/**
 * 首页模板里的直播好课行: data为LiveHighOptionProvider, 显示所在模块名
 */
@TuoViewHolderWithView(view = TextView.class)
public class LiveHighOptionViewHolder extends WaterfallRecyclerViewHolder {
    private TextView tvCourse;

    public LiveHighOptionViewHolder(View itemView) {
        super(itemView);
        tvCourse = (TextView) itemView;
        int padding = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15);
        tvCourse.setPadding(padding, padding, padding, padding);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        LiveHighOptionProvider provider = (LiveHighOptionProvider) data;
        tvCourse.setText(TextUtils.isEmpty(provider.getModuleName()) ? "直播好课" : provider.getModuleName() + " · 直播好课");
    }
}
