/*
 * Footer row for the waterfall list. The item view itself is a TextView, sized to full width and
 * 40 dp tall, and bindData fills it from a Config holding the text and an optional click listener.
 * Null data, or data of any other type, leaves the row unchanged.
 */
package com.beltetor.solo.view.category.viewholder;

import android.content.Context;
import android.support.annotation.Dimension;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

/**
 * 瀑布流的下方显示
 */
@TuoViewHolderWithView(view = TextView.class)
public class ItemBottomViewHolder extends WaterfallRecyclerViewHolder {


    private TextView textView;


    /**
     * Plain holder for the footer's text and click action; either field may be null.
     */
    public static class Config {

        public Config(String text, View.OnClickListener onClickListener) {
            this.text = text;
            this.onClickListener = onClickListener;
        }

        public String text;

        public View.OnClickListener onClickListener;

    }

    public ItemBottomViewHolder(View itemView, Context context) {
        super(itemView, context);
        textView = (TextView) itemView;
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(40));
        itemView.setLayoutParams(layoutParams);

    }


    @Override
    public void bindData(int position, Object data, Context context) {
        if (data != null && data instanceof Config) {
            Config config = (Config) data;
            // Null or empty text is shown as an empty string.
            textView.setText(StringUtils.isEmpty(config.text) ? "" : config.text);
            // Styling is applied on every bind rather than in the constructor, so each bound
            // footer gets the same look.
            textView.setTextSize(Dimension.SP, 14);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setPadding(0, DisplayUtil.dp2px(2), 0, 0);
            textView.setTextColor(DisplayUtil.getHostColor(R.color.color_12));
            if (config.onClickListener != null) {
                itemView.setOnClickListener(config.onClickListener);

            }
        }
    }
}
