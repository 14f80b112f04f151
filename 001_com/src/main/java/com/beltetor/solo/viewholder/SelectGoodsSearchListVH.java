/*
 * Reuses the goods-search list row but replaces its click handling. A tap posts a
 * FowardItemInfoEvent carrying the inherited info on the event bus, and the parent's onClick is
 * not called.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.event.FowardItemInfoEvent;
import com.beltetor.solo.host.R;

@TuoViewHolder(layoutId = R.layout.vh_goods_search_goods_list)
public class SelectGoodsSearchListVH extends GoodsSearchListVH {
    public SelectGoodsSearchListVH(View itemView, Context ctx) {
        super(itemView, ctx);
    }

    @Override
    public void onClick(View view) {
        EventBusUtil.post(new FowardItemInfoEvent(info));
    }
}
