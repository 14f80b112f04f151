/*
 * Shows a fixed-height row with a title text and a description text, filled from a Config on each
 * bind. The constructor forces full width and a dp_50 height, and bindData copies the two strings
 * into the bound TextViews.
 */
package com.beltetor.solo.viewholder.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = 2131690045)
public class VHCommonTitle extends WaterfallRecyclerViewHolder {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    public VHCommonTitle(View itemView) {
        super(itemView);
        // getDimension returns a float, which the cast truncates to whole pixels; the new params
        // replace any that came from the inflated layout.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dp_50)));
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        Config config = (Config) data;
        // An empty title or desc clears the text shown from an earlier bind.
        if (!TextUtils.isEmpty(config.getTitle())) {
            tvTitle.setText(config.getTitle());
        } else {
            tvTitle.setText("");
        }
        if (!TextUtils.isEmpty(config.getDesc())) {
            tvDesc.setText(config.getDesc());
        } else {
            tvDesc.setText("");
        }
    }

    /**
     * Mutable holder for the two strings; either may be null or empty, and then it shows as blank.
     */
    public static class Config {
        private String title;
        private String desc;

        public Config(String title, String desc) {
            this.title = title;
            this.desc = desc;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
