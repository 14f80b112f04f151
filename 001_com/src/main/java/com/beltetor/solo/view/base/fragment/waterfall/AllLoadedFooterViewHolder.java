/*
 * Footer view holder whose only bind behavior is to paint its background with a resource id passed
 * in as the bind data.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = 2131690084)
public class AllLoadedFooterViewHolder extends WaterfallRecyclerViewHolder {


    public AllLoadedFooterViewHolder(View itemView, Context ctx) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Null, zero or negative data leaves the background as it is; data that is not an Integer
        // throws ClassCastException.
        if (data != null && ((Integer) data) > 0) {
            itemView.setBackgroundResource((Integer) data);
        }
    }
}
