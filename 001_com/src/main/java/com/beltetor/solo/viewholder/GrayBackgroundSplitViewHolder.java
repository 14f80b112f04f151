/*
 * A gray split row whose whole item view is a TextView; it shows the bound data as text, with null
 * turned into empty text.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.s_v_6dp_gray_split, addToViewGroup = true)
public class GrayBackgroundSplitViewHolder extends WaterfallRecyclerViewHolder {
    private TextView tv_content;

    public GrayBackgroundSplitViewHolder(View itemView) {
        super(itemView, false);
        // The item view itself is cast, so the layout's root view must be a TextView.
        this.tv_content = (TextView) itemView;
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        tv_content.setText(StringUtils.nullToEmpty(data));
    }
}
