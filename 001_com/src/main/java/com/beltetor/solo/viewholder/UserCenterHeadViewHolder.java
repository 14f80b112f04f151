/*
 * Binds the header row of a user-center waterfall list: nickname, avatar with VIP state, tag
 * image, description, and following, follower and visitor counts with unread dots. The constructor
 * looks up each child view once and attaches the teacher and organization entry clicks, which need
 * no bound data. bindData then casts the item to HeaderViewVO, fills the views and reattaches the
 * click handlers that read the bound counters. Whether the teacher/organization profile strip
 * shows depends on a holder parameter and the signed-in account's profile, not on the item data.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.LevelResponse;
import com.beltetor.solo.dto.UserCounter;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.NumberParseUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidget;
import com.beltetor.solo.widgetlibrary.usericon.UserIconWidgetVO;

@TuoViewHolder(layoutId = 2131690209)
public class UserCenterHeadViewHolder extends WaterfallRecyclerViewHolder {
    protected UserIconWidget widgetUserIcon;
    protected EmojiconTextView tvUserNick;
    protected TextView tvDesc;
    protected TextView tvFollowingCount;
    protected TextView tvFollowerCount;
    protected TextView tvVisitorCount;
    protected RelativeLayout rlUserInfo;
    protected ImageView unReadFollower;//新粉丝未读提示
    protected ImageView unReadVisitor;//访客未读提示
    /**
     * Shows the tag icon taken from the avatar VO; bindData passes a null path when there is no
     * VO.
     */
    private SimpleDraweeView sdvTag;
    protected LinearLayout llFollowingContainer;
    protected LinearLayout llFollowerContainer;
    protected LinearLayout llVisitorContainer;
    /**
     * Profile strip holding the teacher and organization entries; vProfileSplit separates them and
     * is made visible only when both entries are shown.
     */
    private LinearLayout llProfile;
    private LinearLayout llTeacher;
    private LinearLayout llOrganization;
    private View vProfileSplit;

    public UserCenterHeadViewHolder(View itemView) {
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
        sdvTag = (SimpleDraweeView) itemView.findViewById(R.id.sdv_tag);
        llFollowingContainer = (LinearLayout) itemView.findViewById(R.id.ll_following_container);
        llFollowerContainer = (LinearLayout) itemView.findViewById(R.id.ll_follower_container);
        llVisitorContainer = (LinearLayout) itemView.findViewById(R.id.ll_visitor_container);
        llProfile = (LinearLayout) itemView.findViewById(R.id.ll_profile);
        llTeacher = (LinearLayout) itemView.findViewById(R.id.ll_teacher_center);
        llOrganization = (LinearLayout) itemView.findViewById(R.id.ll_group_center);
        vProfileSplit = itemView.findViewById(R.id.v_spliteLine);
        // These two handlers are set once here because their targets depend only on the context,
        // not on any bound item.
        llOrganization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(IntentUtils.redirectToUserCenteOrganization(context));
            }
        });
        llTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(IntentUtils.redirectToUserCenteTeacher(context));
            }
        });
    }

    /**
     * Item payload that bindData expects; userCounter is dereferenced there with no null check, so
     * it has to be set.
     */
    public static class HeaderViewVO {
        public UserCounter userCounter;
        public String userNick;
        public String userDesc;
        public UserIconWidgetVO userIconWidgetVO;
        public LevelResponse levelResponse;
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        // Any other item type makes this cast throw ClassCastException.
        final HeaderViewVO headerViewVO = (HeaderViewVO) data;
        tvUserNick.setText(headerViewVO.userNick);
        UserIconWidgetVO userIconWidgetVO = headerViewVO.userIconWidgetVO;
        // VIP only when vipStatus is exactly 1; a null VO or a null status counts as non-VIP, and
        // a status of 2 also gives false.
        boolean isVip = userIconWidgetVO != null && userIconWidgetVO.getVipStatus() != null && userIconWidgetVO.getVipStatus() == 1;
        widgetUserIcon.setVip(isVip);
        widgetUserIcon.showIcon(userIconWidgetVO);
        // Nick colour is gold only for a VIP whose VO has a tag icon path; every other case is
        // white, and each path sets a colour so a recycled view does not keep the previous item's
        // colour.
        if (isVip) {
            if (userIconWidgetVO == null || userIconWidgetVO.getTagIconPath() == null) {
                tvUserNick.setTextColor(DisplayUtil.getColor(context, R.color.white));
            } else {
                tvUserNick.setTextColor(DisplayUtil.getColor(context, R.color.gold));
            }
        } else {
            tvUserNick.setTextColor(DisplayUtil.getColor(context, R.color.white));
        }
        // A missing VO yields a null path here instead of a NullPointerException.
        FrescoUtil.displayImageWidthWarpContent(sdvTag, userIconWidgetVO != null ? userIconWidgetVO.getTagIconPath() : null, 15);
        tvDesc.setText(headerViewVO.userDesc);

        Long unReadFollowerCount = headerViewVO.userCounter.getNewFollowerCount();
        // The unread dot shows only for a positive count: 3 gives VISIBLE, while 0 or null gives
        // GONE.
        unReadFollower.setVisibility(unReadFollowerCount != null && unReadFollowerCount > 0 ? View.VISIBLE : View.GONE);

        Long unReadVisitCount = headerViewVO.userCounter.getUnReadVisitCount();
        unReadVisitor.setVisibility(unReadVisitCount != null && unReadVisitCount > 0 ? View.VISIBLE : View.GONE);

        // Counts are formatted by NumberParseUtil.parse2TenMean; the follower text is prefixed
        // with " / " so that separator sits before its number.
        tvFollowingCount.setText(NumberParseUtil.parse2TenMean(headerViewVO.userCounter.getFollowingCount()));
        tvFollowerCount.setText(" / " + NumberParseUtil.parse2TenMean(headerViewVO.userCounter.getFollowerCount()));
        tvVisitorCount.setText(NumberParseUtil.parse2TenMean(headerViewVO.userCounter.getVisitorCount()));

        // Click handlers are reattached on each bind so they capture this item's headerViewVO and
        // the context passed in; setOnClickListener replaces the listener from the previous bind.
        rlUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the signed-in user's own detail page, using the AccountManager user id
                // rather than anything from the item.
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
                // Read at click time from the captured item; null is passed on as 0L so the
                // follower list always receives a number.
                Long newFollowerCount = headerViewVO.userCounter.getNewFollowerCount();
                context.startActivity(IntentUtils.redirectToFollowersList(context, AccountManager.getInstance().getUserId(), newFollowerCount != null ? newFollowerCount : 0L));
            }
        });
        // The strip shows only when the holder parameter is a Boolean true; a missing or
        // non-Boolean value falls through to hiding all four views.
        Object subObj = getParam("is_show_profiles");
        UserProfile userProfile = AccountManager.getInstance().getUserProfile();
        if (subObj != null && subObj instanceof Boolean && (Boolean) subObj) {
            // Four cases from the account profile; for a teacher-only account the strip and
            // teacher entry are VISIBLE while the separator and organization entry are GONE. Every
            // branch sets all four views, so a recycled row never keeps another item's strip
            // state.
            if (userProfile.isTeacher() && userProfile.isOrganization()) {
                llProfile.setVisibility(View.VISIBLE);
                llTeacher.setVisibility(View.VISIBLE);
                vProfileSplit.setVisibility(View.VISIBLE);
                llOrganization.setVisibility(View.VISIBLE);
            } else if (userProfile.isTeacher()) {
                llProfile.setVisibility(View.VISIBLE);
                llTeacher.setVisibility(View.VISIBLE);
                vProfileSplit.setVisibility(View.GONE);
                llOrganization.setVisibility(View.GONE);
            } else if (userProfile.isOrganization()) {
                llProfile.setVisibility(View.VISIBLE);
                llTeacher.setVisibility(View.GONE);
                vProfileSplit.setVisibility(View.GONE);
                llOrganization.setVisibility(View.VISIBLE);
            } else {
                llProfile.setVisibility(View.GONE);
                llTeacher.setVisibility(View.GONE);
                vProfileSplit.setVisibility(View.GONE);
                llOrganization.setVisibility(View.GONE);
            }
        } else {
            llProfile.setVisibility(View.GONE);
            llTeacher.setVisibility(View.GONE);
            vProfileSplit.setVisibility(View.GONE);
            llOrganization.setVisibility(View.GONE);
        }
    }
}
