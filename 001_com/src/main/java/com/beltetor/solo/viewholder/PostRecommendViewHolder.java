/*
 * Binds the header of a post-recommendation block in a waterfall list, so that tapping the header
 * opens a screen listing more recommended posts. Each bind sets a new click listener that captures
 * the bound response. A recycled holder therefore opens the list for the item it currently shows.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(addToViewGroup = true, layoutId = R.layout.vh_post_recommend)
public class PostRecommendViewHolder extends WaterfallRecyclerViewHolder {
    private RelativeLayout rlPostRecommendHead;

    public PostRecommendViewHolder(View itemView) {
        super(itemView);
        rlPostRecommendHead = (RelativeLayout)itemView.findViewById(R.id.rl_post_recommend_head);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        final PostWaterfallResponse postWaterfallResponse =(PostWaterfallResponse) data;
        rlPostRecommendHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recommendation list is read from the captured response when the tap happens,
                // not at bind time.
                context.startActivity(IntentUtils.redirectToMorePostRecommendViewHolder(context,postWaterfallResponse.getRecommendResponseList()));
            }
        });
    }
}
