/*
 * Closing row of the knowledge page, inflated from its own layout. The fragment appends this row
 * with null data, so nothing is bound to it. Unlike the other holders here, its constructor takes
 * no Context.
 */
package com.beltetor.solo.plugin.pro.course_detail.knowledge.vh;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vip_item_kn_card_bottom)
public class VipKnowledgeCardBottomVH extends WaterfallRecyclerViewHolder {

    public VipKnowledgeCardBottomVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data != null && data instanceof IDataProvider){
            IDataProvider provider = (IDataProvider) data;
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

    public interface IDataProvider{

    }
}
