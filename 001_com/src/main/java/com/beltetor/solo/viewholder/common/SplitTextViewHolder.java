/*
 * Draws a divider band that can carry centred 13sp text, set up for each row by an optional
 * Config. bindData sets the band's height, margins, background and text colour from the config.
 * When a field is zero or the config is null, it uses the dp_0_5 height, the splitLineColor
 * background and the color_1 text colour. A positive height field is applied last and replaces the
 * borderWidth height.
 */
package com.beltetor.solo.viewholder.common;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

@TuoViewHolderWithView(view = TextView.class)
public class SplitTextViewHolder extends WaterfallRecyclerViewHolder {
    private TextView splitLineText;

    public SplitTextViewHolder(View itemView) {
        super(itemView);
        splitLineText = (TextView) itemView;
        splitLineText.setGravity(Gravity.CENTER);
        splitLineText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        Config config = (Config) data;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) splitLineText.getLayoutParams();
        // For example, Config(5) gives a 5px band, while Config() or a borderWidth of 0 gives the
        // dp_0_5 height.
        if (config != null && config.borderWidth != 0) {
            layoutParams.height = config.borderWidth;
        } else {
            layoutParams.height = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_0_5);
        }
        if (config != null) {
            layoutParams.setMargins(config.paddingLeft, config.topMargin, config.paddingRight, 0);
        }
        if (config != null && config.colorResId != 0) {
            splitLineText.setBackgroundResource(config.colorResId);
        } else {
            splitLineText.setBackgroundResource(R.color.splitLineColor);
        }

        if (config != null && config.textColorResId != 0) {
            splitLineText.setTextColor(DisplayUtil.getHostColor(config.textColorResId));
        } else {
            splitLineText.setTextColor(DisplayUtil.getHostColor(R.color.color_1));
        }

        // A null config leaves the text from the previous bind, since setText is skipped.
        if (config != null) {
            splitLineText.setText(config.text);
        }

        // This runs after the borderWidth step and writes to the same params object.
        // Config("Today", 80) first gets the dp_0_5 height from its zero borderWidth and then ends
        // up at 80px.
        if (config != null && config.height > 0) {
            splitLineText.getLayoutParams().height = config.height;
        }
    }

    public static class Config {
        /**
         * Defaults to an empty string, so constructors that take no text show an empty band.
         */
        public String text = "";
        public int borderWidth;
        public int paddingLeft;
        public int paddingRight;
        public int colorResId;
        public int topMargin;
        /**
         * Colour resource for the text, resolved through getHostColor; 0 means color_1.
         */
        public int textColorResId;
        /**
         * Pixel height that overrides borderWidth when above zero.
         */
        public int height;

        public Config() {
        }

        public Config(int borderWidth) {
            this.borderWidth = borderWidth;
        }

        public Config(int borderWidth, @ColorRes int colorResId, String text) {
            this.borderWidth = borderWidth;
            this.colorResId = colorResId;
            this.text = text;
        }

        public Config(int paddingLeft, int paddingRight, int borderWidth, String text) {
            this.paddingLeft = paddingLeft;
            this.paddingRight = paddingRight;
            this.borderWidth = borderWidth;
            this.text = text;
        }

        public Config(int paddingLeft, int paddingRight, int borderWidth, @ColorRes int colorResId, String text) {
            this.paddingLeft = paddingLeft;
            this.paddingRight = paddingRight;
            this.borderWidth = borderWidth;
            this.colorResId = colorResId;
            this.text = text;
        }

        public Config(String text, int height) {
            this.text = text;
            this.height = height;
        }

        public Config(String text, int height, int colorResId, int textColorResId) {
            this.text = text;
            this.height = height;
            this.colorResId = colorResId;
            this.textColorResId = textColorResId;
        }
    }
}
