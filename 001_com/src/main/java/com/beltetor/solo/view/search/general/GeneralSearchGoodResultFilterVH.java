/*
 * Binds the sort-and-layout bar shown with search results, backed by the OrderAndChangeLayoutBar
 * view named in the annotation. The model must be an OrderAndChangeLayoutBar.Config, whose
 * listener, order text and grid flag are copied onto the bar.
 */
package com.beltetor.solo.view.search.general;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.solo.selfwidget.OrderAndChangeLayoutBar;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

@TuoViewHolderWithView(view = OrderAndChangeLayoutBar.class)
public class GeneralSearchGoodResultFilterVH extends WaterfallRecyclerViewHolder {
    public GeneralSearchGoodResultFilterVH(View v) {
        super(v);
    }

    @Override
    public void bindData(int position, Object model, Context ctx) {
        final OrderAndChangeLayoutBar.Config config = (OrderAndChangeLayoutBar.Config) model;

        final OrderAndChangeLayoutBar orderAndChangeLayoutBar= (OrderAndChangeLayoutBar) itemView;
        orderAndChangeLayoutBar.setLayoutListener(config.changeLayoutListener);
        orderAndChangeLayoutBar.setForumNameText(config.orderType);
        orderAndChangeLayoutBar.changeGridStyleBtn(config.isGridStyle);
        // Set on every bind so the bar always spans the full row width, with its height fitting
        // its content.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(layoutParams);
    }
}
