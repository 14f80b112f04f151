/*
 * A waterfall row with two rank entries whose taps each open the active talent screen through
 * IntentUtils, differing only in the number passed.
 */
package com.beltetor.solo.view.recommend_user.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * This layout id must stay in step with the name returned by RecommendUserRankVH_Info.
 */
@TuoViewHolder(layoutId = R.layout.vh_recommend_user_rank)
public class RecommendUserRankVH extends WaterfallRecyclerViewHolder implements View.OnClickListener {

    public RecommendUserRankVH(View itemView) {
        super(itemView);
        // Listeners are set once here rather than in bindData; onClick tells the two entries apart
        // by view id.
        itemView.findViewById(R.id.ll_active_rank_list).setOnClickListener(this);
        itemView.findViewById(R.id.ll_training_rank_list).setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context mContext) {
        if (data != null && data instanceof RecommendUserRankVH.IDataProvider) {
            RecommendUserRankVH.IDataProvider dataProvider = (RecommendUserRankVH.IDataProvider) data;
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


    @Override
    public void onClick(View v) {
        // The training list opens with 1 and the active list with 0; taps on any other view are
        // ignored.
        if (v.getId() == R.id.ll_training_rank_list) {
            context.startActivity(IntentUtils.redirectToActiveTalentActivity(context, 1));
        } else if (v.getId() == R.id.ll_active_rank_list) {
            context.startActivity(IntentUtils.redirectToActiveTalentActivity(context, 0));
        }
    }

    public interface IDataProvider {

    }
}
