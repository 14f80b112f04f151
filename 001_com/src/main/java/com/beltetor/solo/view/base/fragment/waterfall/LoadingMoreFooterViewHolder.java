/*
 * Load-more footer row whose content comes only from the layout named in its annotation; binding
 * does nothing.
 */
package com.beltetor.solo.view.base.fragment.waterfall;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = 2131690086)
public class LoadingMoreFooterViewHolder extends WaterfallRecyclerViewHolder {

    public LoadingMoreFooterViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
    }
}
