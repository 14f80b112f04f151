/*
 * Draws a horizontal divider whose thickness, side margins, top margin and colour come from an
 * optional Config. bindData edits the RecyclerView layout params in place. It falls back to a
 * half-dp height and the splitLineColor resource when no value is given. Config's constructors
 * fill different subsets of the fields, and a field left at zero or null counts as unset.
 */
package com.beltetor.solo.viewholder.common;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

@TuoViewHolderWithView(view = View.class)
public class SplitLineViewHolder extends WaterfallRecyclerViewHolder {
    private View splitLine;

    public SplitLineViewHolder(View itemView) {
        super(itemView);
        splitLine = itemView;
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        Config config = (Config) data;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) splitLine.getLayoutParams();
        // Zero counts as unset, so a borderWidth of 0 gives the dp_0_5 height rather than a hidden
        // line.
        if (config != null && config.borderWidth != 0) {
            layoutParams.height = config.borderWidth;
        } else {
            layoutParams.height = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_0_5);
        }
        // With a null config the margins are not touched and keep whatever an earlier bind set.
        if (config != null) {
            layoutParams.setMargins(config.paddingLeft, config.topMargin, config.paddingRight, 0);
        }
        if (config != null && config.colorResId != 0) {
            splitLine.setBackgroundResource(config.colorResId);
        } else {
            splitLine.setBackgroundResource(R.color.splitLineColor);
        }
        // This runs after the resource background, so a colour string wins over colorResId. A
        // leading 0x is dropped before # is added: 0xFF3300 becomes #FF3300, and FF3300 also
        // becomes #FF3300. A string that Color.parseColor cannot read throws
        // IllegalArgumentException.
        if (config != null && !StringUtils.isEmpty(config.color)) {
            splitLine.setBackgroundColor(Color.parseColor("#" + config.color.substring(config.color.contains("0x") ? 2 : 0)));
        }
    }

    public static class Config {
        public int borderWidth;
        /**
         * paddingLeft and paddingRight are applied as left and right margins, in pixels.
         */
        public int paddingLeft;
        public int paddingRight;
        public int colorResId;
        public String color;
        public int topMargin;

        public Config() {
        }

        public Config(int borderWidth) {
            this.borderWidth = borderWidth;
        }

        public Config(int borderWidth, @ColorRes int colorResId) {
            this.borderWidth = borderWidth;
            this.colorResId = colorResId;
        }

        public Config(int borderWidth, String color) {
            this.borderWidth = borderWidth;
            this.color = color;
        }

        public Config(int paddingLeft, int paddingRight, int borderWidth) {
            this.paddingLeft = paddingLeft;
            this.paddingRight = paddingRight;
            this.borderWidth = borderWidth;
        }

        public Config(int paddingLeft, int paddingRight, int borderWidth, @ColorRes int colorResId) {
            this.paddingLeft = paddingLeft;
            this.paddingRight = paddingRight;
            this.borderWidth = borderWidth;
            this.colorResId = colorResId;
        }
    }
}
