/*
 * Fills the horizontal loading-more slot. bindData sets nothing, so only the inflated layout is
 * shown.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = 2131690093)
public class HorizontalLoadingMoreViewHolder extends WaterfallRecyclerViewHolder {

    public HorizontalLoadingMoreViewHolder(View itemView) {
        super(itemView, false);
    }

    @Override
    public void bindData(int position, Object data, Context context) {

    }

}
