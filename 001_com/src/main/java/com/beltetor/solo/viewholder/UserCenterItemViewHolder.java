/*
 * Builds one list row of fixed user-centre entries, sets their badges from local preferences,
 * server config, the bound map and bus events, and sends taps to other screens. The constructor
 * labels each entry with its badges off, and shows the certification entry only for accounts not
 * in role 1. bindData then registers the holder for sticky events and sets the badges. The event
 * handlers keep the drafts and help badges current until a detach unregisters the holder. The
 * drafts badge is shared state: bindData, the refresh event and the delete event overwrite it from
 * a count, while the upload event adds one to the number it currently shows.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.event.DeleteDraftEvent;
import com.beltetor.solo.event.DraftsPointRefreshEvent;
import com.beltetor.solo.event.UserCenterUploadPostEvent;
import com.beltetor.solo.event.UserUnReadNotifyNumEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.selfwidget.SettingItemView;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.LocalPostInfoDraftUtil;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.view.discover.Html5Activity;

import java.util.HashMap;

@TuoViewHolder(layoutId = 2131690245)
public class UserCenterItemViewHolder extends WaterfallRecyclerViewHolder implements View.OnClickListener {

    /**
     * Entry views are found once in the constructor; the drafts entry's badge number also serves
     * as the running draft count that the upload handler increments.
     */
    private SettingItemView
            mSignUpOrder, mDraftsItem // 草稿箱
            , mCollectItem, mMyLevelItem, mTrainingItem, mMyLiveItem
            , mPcItem, mScannerItem, mHelpItem, mSettingV;

    public UserCenterItemViewHolder(View itemView) {
        super(itemView);
        mSignUpOrder = (SettingItemView) itemView.findViewById(R.id.siv_signup_order);
        mSignUpOrder.setLabel("报名订单");
        mSignUpOrder.setIsShowNotificationNum(false);
        mSignUpOrder.setIsShowNotificationDot(false);

        mDraftsItem = (SettingItemView) itemView.findViewById(R.id.siv_drafts);
        mDraftsItem.setLabel("草稿箱");
        mDraftsItem.setIsShowNotificationNum(false);
        mDraftsItem.setIsShowNotificationDot(false);

        mCollectItem = (SettingItemView) itemView.findViewById(R.id.siv_collect);
        mCollectItem.setLabel("我的收藏");
        mCollectItem.setIsShowNotificationNum(false);
        mCollectItem.setIsShowNotificationDot(false);

        mMyLevelItem = (SettingItemView) itemView.findViewById(R.id.siv_my_level);
        mMyLevelItem.setLabel("我的等级");
        mMyLevelItem.setIsShowNotificationNum(false);
        mMyLevelItem.setIsShowNotificationDot(false);

        mTrainingItem = (SettingItemView) itemView.findViewById(R.id.siv_training);
        mTrainingItem.setLabel("训练记录");
        mTrainingItem.setIsShowNotificationNum(false);
        mTrainingItem.setIsShowNotificationDot(false);

        mMyLiveItem = (SettingItemView) itemView.findViewById(R.id.siv_my_live);
        mMyLiveItem.setLabel("我的 Finger LIVE");
        mMyLiveItem.setIsShowNotificationNum(false);
        mMyLiveItem.setIsShowNotificationDot(false);

        mPcItem = (SettingItemView) itemView.findViewById(R.id.siv_pc);
        mPcItem.setLabel("Finger电脑端");
        mPcItem.setIsShowNotificationNum(false);
        mPcItem.setIsShowNotificationDot(false);

        mScannerItem = (SettingItemView) itemView.findViewById(R.id.siv_scanner);
        mScannerItem.setLabel("Finger扫一扫");
        mScannerItem.setIsShowNotificationNum(false);
        mScannerItem.setIsShowNotificationDot(false);

        mHelpItem = (SettingItemView) itemView.findViewById(R.id.siv_help);
        mHelpItem.setLabel("帮助与反馈");
        mHelpItem.setIsShowNotificationNum(false);
        mHelpItem.setIsShowNotificationDot(false);

        mSettingV = (SettingItemView) itemView.findViewById(R.id.siv_v);
        // Accounts in role 1 get neither the certification entry nor its divider line; every other
        // account sees both, with the number badge off.
        if (!AccountManager.getInstance().isRole(1)) {
            mSettingV.setVisibility(View.VISIBLE);
            mSettingV.setLabel("达人认证");
            mSettingV.setIsShowNotificationNum(false);
            itemView.findViewById(R.id.line_siv_v).setVisibility(View.VISIBLE);
        } else {
            mSettingV.setVisibility(View.GONE);
            itemView.findViewById(R.id.line_siv_v).setVisibility(View.GONE);
        }

        // The help entry is left out of the two colour calls but still gets the click listener
        // below, so its badge keeps the widget's own colours.
        setBackgroundColor(mPcItem, mSettingV, mCollectItem, mDraftsItem, mScannerItem, mTrainingItem, mMyLevelItem, mMyLiveItem, mSignUpOrder);
        setTextColor(mPcItem, mSettingV, mCollectItem, mDraftsItem, mScannerItem, mTrainingItem, mMyLevelItem, mMyLiveItem, mSignUpOrder);
        setOnClickListener(mPcItem, mHelpItem, mSettingV, mCollectItem, mDraftsItem, mScannerItem, mTrainingItem, mMyLevelItem, mMyLiveItem, mSignUpOrder);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        // Registers on every bind so that sticky events, such as an unread count posted before
        // this row appeared, reach the handlers below; the detach callbacks undo this.
        EventBusUtil.registerSticky(this);
        // A local market update time older than the server's, e.g. 100 against 200, means
        // something changed since the user last looked, so the PC entry shows a dot and a text
        // badge.
        if (PrefUtils.getMarketLastUpdateTime() < ServiceConfig.getInstance().getMarket_last_update_time()) {
            mPcItem.setIsShowNotificationDot(true);
            mPcItem.setIsShowNotificationString(true, "电脑端发帖");
        } else {
            mPcItem.setIsShowNotificationDot(false);
        }
        // Only hides; nothing in this holder makes the live entry visible again.
        if (ServiceConfig.getInstance().hideLive()) {
            mMyLiveItem.setVisibility(View.GONE);
        }

        setDraftNum();

        // The bound data is optional: only a HashMap is read, and a missing or empty
        // waitPayOrderCount leaves the sign-up order badge untouched.
        if (data instanceof HashMap) {
            HashMap<String,String> notifyMap = (HashMap<String,String>)data;
            if(!TextUtils.isEmpty(notifyMap.get("waitPayOrderCount"))){
                mSignUpOrder.setIsShowNotificationStringWithColor(true,notifyMap.get("waitPayOrderCount"),R.color.color_4);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity; each entry opens its own screen, either through an Intent
        // started on the context or through an FRouter path.
        if (mPcItem == v) {// 电脑端
            context.startActivity(IntentUtils.redirectToHtml5(ResStringUtil.getFingerWebH5Url(), context));
        } else if (mHelpItem == v) {// 帮助与反馈
            FRouter.navigation("/user/mine_setting_faq");
        } else if (mSettingV == v) {// 达人认证
            Html5Activity.startH5(ResStringUtil.iconVApplyUrl());
        } else if (mScannerItem == v) {// finger扫一扫
            FRouter.build("/scan/main").navigation();
        } else if (mTrainingItem == v) {// 训练记录
            FRouter.navigation("/user/center_training");
        } else if (mCollectItem == v) {// 我的收藏
            context.startActivity(IntentUtils.redirectToUserCenterCollect(context));
        } else if (mDraftsItem == v) {// 草稿箱
            context.startActivity(IntentUtils.rediectToPostDraftBox(context));
        } else if (mMyLevelItem == v) {// 我的等级
            context.startActivity(IntentUtils.redirectToLevelSystemActivity(context));
        } else if (mMyLiveItem == v) {// 我的Live
            context.startActivity(IntentUtils.redirectToMyEnterLives(context));
        } else if (mSignUpOrder == v) {// 我的报名订单
            context.startActivity(IntentUtils.redirectToSignUpOrderActivity(context));
        }
    }

    /**
     * Paints the number badge background of each given entry white.
     */
    private void setBackgroundColor(SettingItemView... tvs) {
        for (SettingItemView tv : tvs) {
            tv.getNotificationNumView().setBackgroundColor(DisplayUtil.getHostColor(R.color.white));
        }
    }

    /**
     * Sets the badge text of each given entry to color_1.
     */
    private void setTextColor(SettingItemView... tvs) {
        for (SettingItemView tv : tvs) {
            tv.getNotificationNumView().setTextColor(DisplayUtil.getHostColor(R.color.color_1));
        }
    }

    private void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    /**
     * 监听Eventbus， 是否有未读消息的EVENT
     */
    public void onEventMainThread(UserUnReadNotifyNumEvent event) {
        // A count of 1 or more, e.g. 3, is written into the help badge and shown; 0 or a negative
        // count hides it.
        if (event.unReadUserFeedbackCount >= 1) {
            mHelpItem.setNotificationNumViewNum(event.unReadUserFeedbackCount);
            mHelpItem.setIsShowNotificationNum(true);
        } else {
            mHelpItem.setIsShowNotificationNum(false);
        }
    }

    /**
     * 监听草稿箱事件 设置草稿个数显示
     */
    public void onEvent(DeleteDraftEvent event) {
        // Overwrites the drafts badge with the remaining size: 2 shows "2", and 0 hides the badge.
        mDraftsItem.setIsShowNotificationString(event.getSize() != 0, "" + event.getSize());
    }

    /**
     * 监听新建一个草稿事件
     */
    public void onEvent(UserCenterUploadPostEvent event) {
        //监听保存草稿事件
        if (event.isToDraft())
            mDraftsItem.setIsShowNotificationString(true, "" + (mDraftsItem.getNotificationNumView().getNumber() + 1));
    }

    /**
     * Re-reads the count from local draft storage and replaces whatever the upload handler added;
     * e.g. a badge bumped from 1 to 2 goes back to the stored count.
     */
    public void onEventMainThread(DraftsPointRefreshEvent event) {
        setDraftNum();
    }

    /**
     * Shows the stored draft count and hides the badge when it is 0; for 4 drafts the badge reads
     * "4".
     */
    private void setDraftNum() {
        mDraftsItem.setIsShowNotificationString(LocalPostInfoDraftUtil.getPostDraftNum() != 0, LocalPostInfoDraftUtil.getPostDraftNum() + "");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onRecyclerViewDetachedFromWindow() {
        super.onRecyclerViewDetachedFromWindow();
        EventBusUtil.unregister(this);
    }
}
