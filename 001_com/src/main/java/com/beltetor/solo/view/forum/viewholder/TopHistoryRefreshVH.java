/*
 * Forwards taps on a whole row to its data item. When the bound object implements IDataProvider,
 * the row's click listener calls that provider's click(). Null or any other type leaves whatever
 * listener was set before in place.
 */
package com.beltetor.solo.view.forum.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_top_history_refresh)
public class TopHistoryRefreshVH extends WaterfallRecyclerViewHolder {

    /**
     * A bound data object must implement this for a tap on the row to do anything.
     */
    public interface IDataProvider {
        void click();
    }

    public TopHistoryRefreshVH(View itemView) {
        super(itemView, false);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data != null && data instanceof IDataProvider) {
            final IDataProvider provider = (IDataProvider) data;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    provider.click();
                }
            });
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
