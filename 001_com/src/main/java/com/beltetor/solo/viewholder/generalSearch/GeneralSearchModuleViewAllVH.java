/*
 * Binds a "view all" row. The bound data must be a View.OnClickListener, and it is attached to the
 * whole item view, so the caller decides what tapping the row does.
 */
package com.beltetor.solo.viewholder.generalSearch;

import android.content.Context;
import android.view.View;

import com.beltetor.partner.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_general_search_module_view_all)
public class GeneralSearchModuleViewAllVH extends WaterfallRecyclerViewHolder {

    public GeneralSearchModuleViewAllVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        View.OnClickListener onClickListener = (View.OnClickListener) data;

        itemView.setOnClickListener(onClickListener);
    }
}
