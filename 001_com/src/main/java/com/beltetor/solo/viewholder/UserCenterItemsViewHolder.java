/*
 * Shows the user's counters as badges on a set of entries, and reveals the address and order
 * entries only when server config enables them. Each tap goes to its own screen, and some taps
 * also send analytics events. The constructor looks up the entries, applies the config gates, then
 * styles the badges and wires the clicks. bindData must receive a UserProfile; it fills each badge
 * count and stores the UserCounter as the feedback entry's tag for onClick to read later. A
 * preference flag keeps a text badge and dot on the settings entry until that entry is first
 * tapped.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.dto.UserCounter;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.selfwidget.SettingItemView;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.PostPrefUtils;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = 2131690244)
public class UserCenterItemsViewHolder extends WaterfallRecyclerViewHolder implements View.OnClickListener {

    /**
     * Entries that always exist in the layout and are wired in the constructor.
     */
    private SettingItemView
            trainFeedback, opus, favoriteItems,
            favoriteTracks, sivPurchasedCourse, draftBox,
            siv_liveParticipate, siv_liveReplay, siv_coupons, setting, qrCode, cooperation;

    /**
     * Set only by ifHasConfig when their module is enabled; otherwise they stay null, so their
     * onClick branches never match.
     */
    private SettingItemView itemAddress, myOrder;

    public UserCenterItemsViewHolder(View itemView) {
        super(itemView);
        trainFeedback = (SettingItemView) itemView.findViewById(R.id.training_feedback);
        opus = (SettingItemView) itemView.findViewById(R.id.opus);
        favoriteItems = (SettingItemView) itemView.findViewById(R.id.favorite_items);
        favoriteTracks = (SettingItemView) itemView.findViewById(R.id.favorite_tracks);
        sivPurchasedCourse = (SettingItemView) itemView.findViewById(R.id.siv_purchased_course);
        draftBox = (SettingItemView) itemView.findViewById(R.id.draft_box);
        siv_liveParticipate = (SettingItemView) itemView.findViewById(R.id.siv_liveParticipate);
        siv_liveReplay = (SettingItemView) itemView.findViewById(R.id.siv_purchased_course);
        siv_coupons = (SettingItemView) itemView.findViewById(R.id.siv_coupons);
        setting = (SettingItemView) itemView.findViewById(R.id.setting);
        qrCode = (SettingItemView) itemView.findViewById(R.id.qr_code);
        cooperation = (SettingItemView) itemView.findViewById(R.id.cooperation);
            /*需求:添加模块配置，自定义隐藏/显示*/
        ifHasConfig(itemView);
        // Runs after the config gates. The settings entry gets the click listener but none of the
        // badge colours, and the two gated entries are wired inside ifHasConfig instead.
        setBackgroundColor(trainFeedback, opus, favoriteItems, favoriteTracks, draftBox, siv_liveParticipate, siv_liveReplay, siv_coupons, siv_coupons, qrCode, sivPurchasedCourse, cooperation);
        setTextColor(trainFeedback, opus, favoriteItems, favoriteTracks, draftBox, siv_liveParticipate, siv_liveReplay, siv_coupons, qrCode, sivPurchasedCourse, cooperation);
        setOnClickListener(trainFeedback, opus, favoriteItems, favoriteTracks, draftBox, siv_liveParticipate, siv_liveReplay, siv_coupons, setting, qrCode, sivPurchasedCourse,cooperation);

    }

    /**
     * Each gate opens only when the config value is exactly the string "1"; any other value leaves
     * the entry and its separator as the layout defines them.
     */
    private void ifHasConfig(View itemView) {
        if (ServiceConfig.getInstance().getModule_address_show().equals("1")) {
            itemAddress = (SettingItemView) itemView.findViewById(R.id.item_address);
            itemAddress.setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.view_top).setVisibility(View.VISIBLE);
            itemAddress.setOnClickListener(this);
        }

        if (ServiceConfig.getInstance().getModule_order_show().equals("1")) {
            myOrder = (SettingItemView) itemView.findViewById(R.id.my_order);
            myOrder.setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.view_bottom).setVisibility(View.VISIBLE);
            myOrder.setOnClickListener(this);
        }
    }

    /**
     * Paints the badge background of each given entry white.
     */
    private void setBackgroundColor(SettingItemView... tvs) {
        for (SettingItemView tv : tvs) {
            tv.getNotificationNumView().setBackgroundColor(DisplayUtil.getHostColor(R.color.white));
        }
    }

    /**
     * Sets the badge text colour of each given entry to secondaryTextColor.
     */
    private void setTextColor(SettingItemView... tvs) {
        for (SettingItemView tv : tvs) {
            tv.getNotificationNumView().setTextColor(DisplayUtil.getHostColor(R.color.secondaryTextColor));
        }
    }

    private void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        // Unchecked cast: callers must bind a UserProfile whose user carries a UserCounter.
        UserProfile userProfile = (UserProfile) data;
        UserCounter userCounter = userProfile.getUser().getUserCounter();
        trainFeedback.getNotificationNumView().setNumber(userCounter.getTotalFeedbackCount());
        // Kept as the view's tag so onClick can pass this counter's training totals to the
        // feedback screen.
        trainFeedback.setTag(userCounter);
        opus.getNotificationNumView().setNumber(userCounter.getOpusCount());
        favoriteTracks.getNotificationNumView().setNumber(getScoreNum(userCounter));
        favoriteItems.getNotificationNumView().setNumber(userCounter.getFavoriteItemCount());
        // The draft count comes from locally stored post drafts, not from the server counter.
        draftBox.getNotificationNumView().setNumber(PostPrefUtils.getPostDraftList().size());
        // The live-participation and purchased-course badges both show the sign-up course SKU
        // count.
        siv_liveParticipate.getNotificationNumView().setNumber(userCounter.getSignUpCourseItemSkuCount());
        sivPurchasedCourse.getNotificationNumView().setNumber(userCounter.getSignUpCourseItemSkuCount());
        siv_coupons.getNotificationNumView().setNumber(userCounter.getCouponCount());

        // Each badge is shown only for a positive count; a 0 leaves the number set but hidden.
        trainFeedback.setIsShowNotificationNum(userCounter.getTotalFeedbackCount() > 0);
        opus.setIsShowNotificationNum(userCounter.getOpusCount() > 0);
        favoriteTracks.setIsShowNotificationNum(getScoreNum(userCounter) > 0);
        favoriteItems.setIsShowNotificationNum(userCounter.getFavoriteItemCount() > 0);
        draftBox.setIsShowNotificationNum(PostPrefUtils.getPostDraftList().size() > 0);
        siv_liveParticipate.setIsShowNotificationNum(userCounter.getSignUpCourseItemSkuCount() > 0);
        sivPurchasedCourse.setIsShowNotificationNum(userCounter.getSignUpCourseItemSkuCount() > 0);
        siv_coupons.setIsShowNotificationNum(userCounter.getCouponCount() > 0);

        // The flag defaults to true, so the PC-posting text and dot stay on the settings entry
        // until it is tapped and the flag is saved as false.
        if(PrefUtils.getFromPrefs(AppHolder.getApplication(),"settingPcPost",true)){
            setting.setIsShowNotificationString(true,"电脑端发帖");
            setting.setIsShowNotificationDot(true);
        }
        // These three entries never show a number badge.
        qrCode.setIsShowNotificationNum(false);
        setting.setIsShowNotificationNum(false);
        cooperation.setIsShowNotificationNum(false);
    }

    /**
     * The music badge counts favourites plus uploads; e.g. 4 favourited and 3 uploaded tracks show
     * 7.
     */
    private long getScoreNum(UserCounter userCounter) {
        return userCounter.getFavoriteMusicCount() + userCounter.getUploadMusicCount();
    }

    @Override
    public void onClick(View v) {
        if (v == trainFeedback) {
            // Reads the counter that bindData stored in the tag and passes its total training time
            // and finish count to the feedback screen.
            UserCounter userCounter = (UserCounter) v.getTag();
            AnalyzeUtil.setAnalyseEntryData("个人中心");
            context.startActivity(IntentUtils.redirectToMyTrainingFeedBack(context, Long.valueOf(AccountManager.getInstance().getUserId()),
                    userCounter.getTrainingTotalTime(), userCounter.getTrainingFinishCount()));
            sendUmenAnalyse("训练记录");
            // Sends a second event, marking the target as self and the entry point as the user
            // centre, after the generic module click above.
            AnalyzeUtil.sendEvent(context, EventDesc.e_user_017, "对象", "自己", "入口", "个人中心");
        } else if (v == opus) {
            context.startActivity(IntentUtils.redirectToMyPostsList(context, AccountManager.getInstance().getUserId()));
            sendUmenAnalyse("发布的帖子");
        } else if (v == favoriteTracks) {
            context.startActivity(IntentUtils.redirectToCollectionTracksActivity(context, AccountManager.getInstance().getUserId()));
        } else if (v == favoriteItems) {
            context.startActivity(IntentUtils.redirectToMyFavouriteItem(context, AccountManager.getInstance().getUserId()));
            sendUmenAnalyse("喜欢的in货");
        } else if (v == draftBox) {
            context.startActivity(IntentUtils.rediectToPostDraftBox(context));
            sendUmenAnalyse("草稿箱");
        } else if (v == itemAddress) {
            context.startActivity(IntentUtils.redirectToShippingAddressManage(context));
            sendUmenAnalyse("收货地址");
        } else if (v == myOrder) {
            context.startActivity(IntentUtils.redirectToOrderStates(context));
            sendUmenAnalyse("订单列表");
        } else if (v == siv_liveParticipate) {
            context.startActivity(IntentUtils.redirectToCourseTableActivity(context, false));
        } else if (v == siv_coupons) {
            context.startActivity(IntentUtils.redirectToCouponActivity(context, 0));
        } else if (v == setting) {
            FRouter.navigation("/app/setting");
            // Saving false keeps the badge off on later binds, and the two calls below clear it
            // from the screen at once.
            PrefUtils.saveToPrefs("settingPcPost",false);
            setting.setIsShowNotificationDot(false);
            setting.setIsShowNotificationString(false,"");
        } else if (v == qrCode) {
            context.startActivity(IntentUtils.redirectToFingerTvScan(context));
        } else if (v == sivPurchasedCourse) {
            FRouter.build("/live/course_purchased").navigation();
        }else if (v == cooperation) {
            context.startActivity(IntentUtils.redirectToCooperationEnterListActivity(context));
        }
    }

    /**
     * Reports which module was tapped under event e_user_006, keyed by the click-module label.
     */
    private void sendUmenAnalyse(String clickModule) {
        AnalyzeUtil.sendEvent(context, EventDesc.e_user_006, "点击模块", clickModule);
    }
}
