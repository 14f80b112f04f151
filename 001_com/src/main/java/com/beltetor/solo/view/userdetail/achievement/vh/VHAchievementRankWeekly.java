/*
 * Shows the user's weekly learning rank and, on tap, routes to the discover ranking screen with
 * fixed tab indices.
 */
package com.beltetor.solo.view.userdetail.achievement.vh;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * 周学习排名，并跳转排行榜
 */
@TuoViewHolder(layoutId = 2131690029)
public class VHAchievementRankWeekly extends WaterfallRecyclerViewHolder {

    @BindView(R.id.tv_achievement_rank_weekly)
    TextView tvWeeklyRank;

    public VHAchievementRankWeekly(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object o, Context context) {
        // Only Integer payloads update the text; any other value leaves the rank text as it was.
        if (o != null && o instanceof Integer){
            int rank =  (int) o;
            // String.valueOf is needed because TextView.setText(int) would treat the rank as a
            // string resource id.
            tvWeeklyRank.setText(String.valueOf(rank));
        }
        // The listener is set on every bind, replacing the one from the view's earlier use.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FRouter.build("/discover/main_rank")
                        .withInt("rankIndex", 0)
                        .withInt("learnRankIndex",1)
                        .navigation();
            }
        });
    }
}
