/*
 * Shows a user's counter strip: points, purse balance, visitors, following and followers, taken
 * from the UserCounter inside a UserProfile. bindData also marks the visitor and follower items
 * with a dot when there are unread visits or new followers, and stores the new-follower count as
 * the followers item's tag. onClick opens the page for the tapped item, passing that stored count
 * to the followers list, and then sends an analytics event naming the module.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.solo.dto.UserCounter;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.ItemCountView;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.NumberParseUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_user_center_count)
public class UserCenterCountViewHolder extends WaterfallRecyclerViewHolder implements View.OnClickListener {

    /**
     * Replaced on each bind; onClick does not read it and takes the follower count from the view
     * tag instead.
     */
    private UserCounter counter;

    private ItemCountView pointCount;
    private ItemCountView moneyCount;
    private ItemCountView visitorCount;
    private ItemCountView subCount;
    private ItemCountView fansCount;

    public UserCenterCountViewHolder(View itemView) {
        super(itemView);
        pointCount = (ItemCountView) itemView.findViewById(R.id.point_count);
        moneyCount = (ItemCountView) itemView.findViewById(R.id.esi_moneyCount);
        visitorCount = (ItemCountView) itemView.findViewById(R.id.visitor_count);
        subCount = (ItemCountView) itemView.findViewById(R.id.sub_count);
        fansCount = (ItemCountView) itemView.findViewById(R.id.fans_count);
        pointCount.setOnClickListener(this);
        moneyCount.setOnClickListener(this);
        visitorCount.setOnClickListener(this);
        subCount.setOnClickListener(this);
        fansCount.setOnClickListener(this);

    }

    @Override
    public void bindData(int position, Object data, Context context) {
        UserProfile userCounter = (UserProfile) data;

        this.counter = userCounter.getUser().getUserCounter();

        pointCount.setCount(counter.getPointCount());
        // A null purse amount shows "0.0"; otherwise the price string from the amount is used.
        moneyCount.setCount(counter.getPurseAmount() == null ? "0.0" : counter.getPurseAmount().getPrice());
        visitorCount.setCount(counter.getVisitorCount());
        subCount.setCount(counter.getFollowingCount());
        fansCount.setCount(NumberParseUtil.parse2TenMean(counter.getFollowerCount()));

        Long newFollower = counter.getNewFollowerCount();
        // The tag carries the new-follower count to onClick; it may be null.
        fansCount.setTag(newFollower);
        // Null counts are treated as none, and the explicit false branches clear a dot left over
        // from an earlier bind of this reused holder.
        if (counter.getUnReadVisitCount() != null && counter.getUnReadVisitCount() > 0) {
            visitorCount.setShowDot(true);
        } else {
            visitorCount.setShowDot(false);
        }
        if (counter.getNewFollowerCount() != null && counter.getNewFollowerCount() > 0) {
            //有新的关注的人
            fansCount.setShowDot(true);
        } else {
            fansCount.setShowDot(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == pointCount) {
            context.startActivity(IntentUtils.redirectToIncPoint(context));

            sendUmenAnalyse("积分");
        } else if (v == moneyCount) {
            context.startActivity(IntentUtils.redirectToPurse(context));

            sendUmenAnalyse("零钱包");
        } else if (v == visitorCount) {
            context.startActivity(IntentUtils.redirectToMyVisitorList(context));

            sendUmenAnalyse("来访量");
        } else if (v == subCount) {
            context.startActivity(IntentUtils.redirectToFollowing(context, AccountManager.getInstance().getUserId()));

            sendUmenAnalyse("关注量");
        } else if (v == fansCount) {
            // A missing or non-Long tag, including null, falls back to 0.
            Long newFanCount = 0L;
            if (v.getTag() instanceof Long) {
                newFanCount = ((Long) v.getTag());
            }
            context.startActivity(IntentUtils.redirectToFollowersList(context, AccountManager.getInstance().getUserId(), newFanCount));

            sendUmenAnalyse("粉丝量");
        }
    }

    /**
     * Logs event e_user_006 with the clicked module's label under one fixed key; each branch calls
     * it after starting its activity.
     */
    private void sendUmenAnalyse(String clickModule) {
        AnalyzeUtil.sendEvent(context, EventDesc.e_user_006,"点击模块", clickModule);
    }

}
