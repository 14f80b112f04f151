/*
 * Holds a blank spacer row from the vh_gap layout; it carries no data, so bindData is empty and
 * any model passed in is ignored.
 */
package com.beltetor.solo.view.search.general;

import android.content.Context;
import android.view.View;

import com.beltetor.library.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * desc:空白区间
 */
@TuoViewHolder(layoutId = R.layout.vh_gap)
public class GapVH extends WaterfallRecyclerViewHolder {

    public GapVH(View view) {
        super(view, false);
    }

    @Override
    public void bindData(int position, Object model, Context context) {

    }
}
