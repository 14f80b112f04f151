/*
 * Binds a section header row: a text label with an optional right arrow and a divider under it.
 * bindData takes either a Config, whose fields restyle the label, or any other object, which only
 * sets the label to its String.valueOf text. Config uses -1 to mean "leave unchanged" for its
 * resource ids and height. For each padding side, -1 instead falls back to the dp_15 size read
 * once when the holder is created.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_section)
public class SectionViewHolder extends WaterfallRecyclerViewHolder {

    private TextView tv_section;
    private ImageView iv_arrow_right;
    private View divier;
    private View itemView;
    /**
     * Default padding for each side, in pixels, used wherever a Config padding entry is -1.
     */
    private int dp15 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15);

    public SectionViewHolder(View itemView) {
        super(itemView);
        tv_section = (TextView) itemView.findViewById(R.id.tv_section);
        iv_arrow_right = (ImageView) itemView.findViewById(R.id.iv_arrow_right);
        divier = itemView.findViewById(R.id.divider);
        this.itemView = itemView;
    }

    @Override
    public void bindData(final int position, Object data, final Context context) {
        if (data instanceof Config) {
            Config config = (Config) data;
            // A field left at -1 skips its setter, so a recycled view keeps whatever an earlier
            // Config set there.
            if (config.textColorResId > -1) {
                tv_section.setTextColor(DisplayUtil.getHostColor(config.textColorResId));
            }
            if (config.backgroundColorResId > -1) {
                tv_section.setBackgroundResource(config.backgroundColorResId);
            }
            if (config.height > -1) {
                tv_section.getLayoutParams().height = config.height;
            }
            tv_section.setOnClickListener(config.onClickListener);
            iv_arrow_right.setVisibility(config.showArrowRight ? View.VISIBLE : View.GONE);
            if (config.textSizeResId > -1) {
                tv_section.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.getHostDimensionPixelSize(config.textSizeResId));
            }
            divier.setVisibility(config.showDivider ? View.VISIBLE : View.GONE);
            // Padding order is left, top, right, bottom; for example {0, -1, -1, -1} gives left 0
            // and dp15 on the other three sides.
            tv_section.setPadding(config.padding[0] > -1 ? config.padding[0] : dp15, config.padding[1] > -1 ? config.padding[1] : dp15, config.padding[2] > -1 ? config.padding[2] : dp15, config.padding[3] > -1 ? config.padding[3] : dp15);
            tv_section.setText(config.text);
        } else {
            // Non-Config data only replaces the text; colours, padding, listener and visibilities
            // from any earlier Config binding stay.
            tv_section.setText(String.valueOf(data));
        }
    }

    public static class Config {
        public int textColorResId = -1;
        public int textSizeResId = -1;
        public int backgroundColorResId = -1;
        public String text;
        public View.OnClickListener onClickListener;
        public boolean showArrowRight;
        public int height = -1;
        public int[] padding = new int[]{-1, -1, -1, -1};
        public boolean showDivider = true;
    }
}
