/*
 * Binds the footer item at the bottom of a vertical waterfall list: a row of fixed height whose
 * only behaviour is the click listener carried in its Config.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

/**
 * 竖向滚动瀑布流底部的布局
 */
@TuoViewHolder(layoutId = 2131690060)
public class DiscoveryColumnBottomVH extends WaterfallRecyclerViewHolder {

    public DiscoveryColumnBottomVH(View itemView, Context context) {
        super(itemView, context);
        // Fixes the row at full width and at the dp_40 dimension in pixels, truncated to int.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dp_40)));
    }

    @Override
    public void bindData(int position, Object objBottom, Context context) {
        // Null data leaves any listener from an earlier bind in place.
        if (objBottom != null) {
            Config bottomConfig = (Config) objBottom;
            itemView.setOnClickListener(bottomConfig.getOnClickListener());
        }
    }

    /**
     * Carries the footer's click listener from the list data into bindData.
     */
    public static class Config {
        private View.OnClickListener onClickListener;

        public Config(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        public View.OnClickListener getOnClickListener() {
            return onClickListener;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

    }
}
