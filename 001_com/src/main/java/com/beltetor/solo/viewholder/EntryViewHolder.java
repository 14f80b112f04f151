/*
 * Binds an ExpandSettingItemView.Config to a settings row. The constructor gives the row full
 * width and a fixed height taken from a host dimension resource. bindData copies margins, texts,
 * text colors and sizes, optional arrow and icon resources, and the click listener from the config
 * onto the view.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.ExpandSettingItemView;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

/**
 * 两端无穿透
 */
@TuoViewHolderWithView(view = ExpandSettingItemView.class)
public class EntryViewHolder extends WaterfallRecyclerViewHolder {

    private ExpandSettingItemView expandSettingItemView;

    public EntryViewHolder(View itemView) {
        super(itemView, false);
        expandSettingItemView = (ExpandSettingItemView) itemView;
        expandSettingItemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_50)));
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // The item must be an ExpandSettingItemView.Config; any other type fails at this cast.
        ExpandSettingItemView.Config config = (ExpandSettingItemView.Config) data;
        expandSettingItemView.setRightMargin(config.rightMargin);
        expandSettingItemView.setLeftMargin(config.leftMargin);

        expandSettingItemView.setLeftContent(config.leftContent);
        expandSettingItemView.setRightContent(config.rightContent);

        // Arrow, icon and line are changed only when their flag asks for it. With a flag off, the
        // view keeps its current arrow or icon. A line hidden here is not shown again by this
        // method.
        if (config.isShowArrow) {
            expandSettingItemView.setArrowRes(config.arrowRes);
        }
        if (config.isShowIcon) {
            expandSettingItemView.setLeftIconRes(config.leftIconRes);
        }
        if (!config.isShowLine) {
            expandSettingItemView.hideLine();
        }
        expandSettingItemView.setRightTextColor(config.rightTextColor);
        expandSettingItemView.setRightTextSize(config.rightTextSize);

        expandSettingItemView.setLeftTextColor(config.leftTextColor);
        expandSettingItemView.setLeftTextSize(config.leftTextSize);
        // The config's listener replaces whatever listener the row had from an earlier bind.
        expandSettingItemView.setOnClickListener(config.onClickListener);
    }
}
