package com.beltetor.solo.view.base.fragment.waterfall;

import android.view.View;

/**
 * Row base used by the partner screens. It is a WaterfallRecyclerViewHolder, so TuoViewHolderFactory
 * creates it from its TuoViewHolder annotation and the adapter binds it the same way.
 */
public abstract class BaseWaterfallViewHolder extends WaterfallRecyclerViewHolder {

    public BaseWaterfallViewHolder(View itemView) {
        super(itemView);
    }
}
