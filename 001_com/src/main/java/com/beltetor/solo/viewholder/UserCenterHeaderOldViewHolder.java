/*
 * Binds an older user-center header row from a HeaderViewVO item: nickname, avatar, description,
 * and following, follower and visitor counts with unread dots. The constructor only looks up the
 * child views. bindData fills them and attaches four click handlers, each sending an analytics
 * event and then opening the own profile, following, visitor or follower list. Unlike
 * UserCenterHeadViewHolder it has no VIP colouring, tag image or profile strip.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.solo.dto.UserCounter;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.NumberParseUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

@TuoViewHolder(layoutId = 2131690210)
public class UserCenterHeaderOldViewHolder extends WaterfallRecyclerViewHolder {
    protected UserIconWidget widgetUserIcon;
    protected EmojiconTextView tvUserNick;
    protected TextView tvDesc;
    protected TextView tvFollowingCount;
    protected TextView tvFollowerCount;
    protected TextView tvVisitorCount;
    protected RelativeLayout rlUserInfo;
    protected ImageView unReadFollower;//新粉丝未读提示
    protected ImageView unReadVisitor;//访客未读提示
    protected LinearLayout llFollowingContainer;
    protected LinearLayout llFollowerContainer;
    protected LinearLayout llVisitorContainer;

    public UserCenterHeaderOldViewHolder(View itemView) {
        super(itemView);
        widgetUserIcon = (UserIconWidget) itemView.findViewById(R.id.widget_user_icon);
        tvUserNick = (EmojiconTextView) itemView.findViewById(R.id.tv_user_nick);
        tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
        tvFollowingCount = (TextView) itemView.findViewById(R.id.tv_following_count);
        tvFollowerCount = (TextView) itemView.findViewById(R.id.tv_follower_count);
        tvVisitorCount = (TextView) itemView.findViewById(R.id.tv_visitor_count);
        rlUserInfo = (RelativeLayout) itemView.findViewById(R.id.rl_user_info);
        unReadFollower = (ImageView) itemView.findViewById(R.id.iv_unread_follower);
        unReadVisitor = (ImageView) itemView.findViewById(R.id.iv_unread_visitor);
        llFollowingContainer = (LinearLayout) itemView.findViewById(R.id.ll_following_container);
        llFollowerContainer = (LinearLayout) itemView.findViewById(R.id.ll_follower_container);
        llVisitorContainer = (LinearLayout) itemView.findViewById(R.id.ll_visitor_container);
    }

    /**
     * Item payload for this holder; bindData dereferences userCounter with no null check, so it
     * has to be set.
     */
    public static class HeaderViewVO {
        public UserCounter userCounter;
        public String userNick;
        public String userDesc;
        public UserIconWidgetVO userIconWidgetVO;
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        // Any other item type makes this cast throw ClassCastException.
        final HeaderViewVO headerViewVO = (HeaderViewVO) data;
        tvUserNick.setText(headerViewVO.userNick);
        // The VO goes straight to the widget; no VIP flag is set here.
        widgetUserIcon.showIcon(headerViewVO.userIconWidgetVO);
        tvDesc.setText(headerViewVO.userDesc);
        Long unReadFollowerCount = headerViewVO.userCounter.getNewFollowerCount();
        // The dot shows only for a positive count: 5 gives VISIBLE, while 0 or null gives GONE;
        // the visitor dot below follows the same rule.
        unReadFollower.setVisibility(unReadFollowerCount != null && unReadFollowerCount > 0 ? View.VISIBLE : View.GONE);
        Long unReadVisitCount = headerViewVO.userCounter.getUnReadVisitCount();
        unReadVisitor.setVisibility(unReadVisitCount != null && unReadVisitCount > 0 ? View.VISIBLE : View.GONE);
        tvFollowingCount.setText(NumberParseUtil.parse2TenMean(headerViewVO.userCounter.getFollowingCount()));
        // The follower text is prefixed with " / " so that separator sits before the formatted
        // number.
        tvFollowerCount.setText(" / " + NumberParseUtil.parse2TenMean(headerViewVO.userCounter.getFollowerCount()));
        tvVisitorCount.setText(NumberParseUtil.parse2TenMean(headerViewVO.userCounter.getVisitorCount()));

        // Handlers are reattached on each bind so they capture this item's headerViewVO and the
        // context passed in; setOnClickListener replaces the listener from the previous bind.
        rlUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the signed-in user's id from AccountManager, not a value from the item.
                Intent intent = IntentUtils.redirectToUserDetail(AccountManager.getInstance().getUserId(), context);
                AnalyzeUtil.sendEvent(context, EventDesc.e_user_006, "点击模块", "个人主页");
                context.startActivity(intent);
            }
        });

        llFollowingContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyzeUtil.sendEvent(context, EventDesc.e_user_006, "点击模块", "关注量");
                context.startActivity(IntentUtils.redirectToFollowing(context, AccountManager.getInstance().getUserId()));
            }
        });

        llVisitorContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyzeUtil.sendEvent(context, EventDesc.e_user_006, "点击模块", "来访量");
                context.startActivity(IntentUtils.redirectToMyVisitorList(context));
            }
        });

        llFollowerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyzeUtil.sendEvent(context, EventDesc.e_user_006, "点击模块", "粉丝量");
                // Read at click time from the captured item; null becomes 0L so the follower list
                // always receives a number.
                Long newFollowerCount = headerViewVO.userCounter.getNewFollowerCount();
                context.startActivity(IntentUtils.redirectToFollowersList(context, AccountManager.getInstance().getUserId(), newFollowerCount != null ? newFollowerCount : 0L));
            }
        });

    }
}
