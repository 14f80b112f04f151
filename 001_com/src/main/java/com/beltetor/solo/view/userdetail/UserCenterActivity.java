/*
 * Shows the signed-in user's own profile page as a waterfall list with three rows: a header, a
 * counter block and an item block, all built from one UserProfile. The data provider asks
 * UserInfoManager for the profile. profileCallback stores the reply in the profile field and
 * pushes it into the fragment as a one-element list. EventBus handlers then edit counters on that
 * cached profile in place and feed it back through the same callback, so the page redraws without
 * a new request. Only IncPointEvent triggers a fresh fetch. beforeInitView assigns manager and
 * attaches the loadFinish listener, and both the provider and the IncPointEvent handler use
 * manager.
 */
package com.beltetor.solo.view.userdetail;

import android.view.View;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.User;
import com.beltetor.solo.dto.UserCounter;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.event.IncPointEvent;
import com.beltetor.solo.event.PostCounterEvent;
import com.beltetor.solo.event.UserFocusChangeEvent;
import com.beltetor.solo.event.UserProfileUpdateEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.UserCenterCountViewHolder;
import com.beltetor.solo.viewholder.UserCenterHeadViewHolder;
import com.beltetor.solo.viewholder.UserCenterItemsViewHolder;

import java.util.ArrayList;

@Description(name = "个人中心")
public class UserCenterActivity extends SingleFragmentWithRefreshAndActionbarActivity<UserProfile> {

    private UserInfoManager manager;
    /**
     * Last profile received. It is null until the first successful reply, and the counter event
     * handlers return early while it is null.
     */
    private UserProfile profile;
    private OkHttpRequestCallBack<UserProfile> profileCallback = new OkHttpRequestCallBack<UserProfile>(this) {
        @Override
        public void onBizSuccess(UserProfile data) {
            profile = data;
            if (profile != null) {
                // The two true flags mark this list as both the first and the last page, which is
                // the same argument order the training fragment uses, so the list is replaced
                // rather than appended.
                fragment.receiveData(ListUtils.asList(data), true, true);
                // 是否有新粉丝
                AnalyzeUtil.sendEvent(UserCenterActivity.this, EventDesc.e_user_005, "是否有新粉丝",
                        profile.getUser().getUserCounter().getNewFollowerCount() > 0 ? "是" : "否");
            }
        }

        @Override
        public void onBizFailure(TuoResult tuoResult) {
            super.onBizFailure(tuoResult);
        }

        @Override
        public void onSystemFailure(String requestUrl, String errorMsg) {
            super.onSystemFailure(requestUrl, errorMsg);

        }
    };

    @Override
    public void beforeInitView() {
        initActionBar();
        EventBusUtil.register(this);
        manager = UserInfoManager.getInstance();
        // Ends the refresh state once a reply has been handled, both for the provider's request
        // and for the events that re-feed the callback.
        profileCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        });
        profileCallback.setCacheResult(true);
    }

    @Override
    public WaterfallListFragment createFragment() {
        // The page holds one fixed profile and never pages, so the all-loaded footer is turned
        // off.
        ProfileFragment fragment = new ProfileFragment();
        fragment.setShowAllLoadedFooter(false);
        return fragment;
    }

    @Override
    public DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {

                // manuallyTrigger is ignored, so every refresh, pulled or automatic, refetches the
                // current account's profile into profileCallback.
                manager.getUserProfile(UserCenterActivity.this, AccountManager.getInstance().getUserId(), profileCallback, UserCenterActivity.this);
            }

            // Left empty because the whole page comes from a single profile object.
            @Override
            public void loadMoreDataProvider() {

            }
        };
    }

    @Override
    public BaseQuery getBaseQuery() {
        // No paged query is needed, since the provider above does the loading.
        return null;
    }


    private void initActionBar() {
        setActionBarBackgroundColor(DisplayUtil.getHostColor(R.color.primaryColor));
        setRightTextColor(R.color.white);
        setCenterText("个人中心");
        setLeftImage(R.drawable.new_publish_return_white);
        // The right-hand action opens the payment record screen and logs the click.
        setRightText("交易记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentUtils.redirectToPayOrderLogActivity(UserCenterActivity.this));
                AnalyzeUtil.sendEvent(v.getContext(), EventDesc.e_live_034);
            }
        });
    }

    /**
     * Wraps the locally edited profile in a TuoResult and passes it to profileCallback.onSuccess,
     * so the change reaches the callback without any request.
     */
    private void updateProFile(UserProfile profile) {
        if (profileCallback != null) {
            TuoResult<UserProfile> userProfileTuoResult = new TuoResult<>();
            userProfileTuoResult.setRes(profile);
            profileCallback.onSuccess(userProfileTuoResult);
        }
    }

    /**
     * A whole replacement profile arrives here and also overwrites the cached field.
     */
    public void onEvent(UserProfileUpdateEvent event) {
        updateProFile(event.getUserProfile());
    }

    public void onEvent(UserFocusChangeEvent event) {
        if (profile == null) {
            return;
        }
        User user = profile.getUser();
        long followingCount = user.getUserCounter().getFollowingCount();
        // An operate value of 0 adds one to the following count and any other value subtracts one,
        // so 10 becomes 11 or 9.
        if (event.operate == 0) {//关注
            followingCount++;
            user.getUserCounter().setFollowingCount(followingCount);
        } else {
            followingCount--;
            user.getUserCounter().setFollowingCount(followingCount);
        }
        updateProFile(profile);
    }

    /**
     * 收藏推荐和取消收藏
     */
    public void onEvent(PostCounterEvent postCounterEvent) {
        if (profile == null) {
            return;
        }
        // Type 6 adds one favourite post and type 7 removes one. Any other type writes back the
        // unchanged count but still redraws the page.
        long currentCount = profile.getUser().getUserCounter().getFavoritePostsCount();
        long newCount = currentCount;
        if (postCounterEvent.type == 6) {
            newCount = currentCount + 1;
        } else if (postCounterEvent.type == 7) {
            newCount = currentCount - 1;
        }
        profile.getUser().getUserCounter().setFavoritePostsCount(newCount);
        updateProFile(profile);
    }


    /**
     * 默认刷新事件
     */
    public void onEvent(DefaultEvent defaultEvent) {
        if (profile == null) {
            return;
        }
        UserCounter counter = profile.getUser().getUserCounter();
        // getCount is added as a signed delta, so a count of -1 on an opus count of 5 leaves 4.
        // Both praise cases share one branch and rely only on the sign of the count. The two clear
        // cases reset their badge counts to zero. Any other type changes nothing, but the page is
        // still redrawn.
        switch (defaultEvent.getEventType()) {
            case deletePost:
                counter.setOpusCount(counter.getOpusCount() + defaultEvent.getCount());
                break;
            case addInPraise:
            case cancelInPraise:
                counter.setFavoriteItemCount(counter.getFavoriteItemCount() + defaultEvent.getCount());
                break;
            case clearNewFans:
                counter.setNewFollowerCount(0L);
                break;
            case clearNewVisitor:
                counter.setUnReadVisitCount(0L);
                break;
        }
        updateProFile(profile);
    }

    /**
     * 积分变更刷新profile
     */
    public void onEvent(IncPointEvent incPointEvent) {
        // Unlike the other handlers, this one does not touch the cached profile and requests it
        // again.
        manager.getUserProfile(this, AccountManager.getInstance().getUserId(), profileCallback, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests for this activity and unregisters from EventBus, so no reply or
        // event arrives after destruction.
        OkHttpUtils.getInstance().cancel(this);
        EventBusUtil.unRegister(this);
    }

    /**
     * Receives each delivered UserProfile and expands it into the header, counter and item rows,
     * in that order.
     */
    public static class ProfileFragment extends WaterfallListFragment {

        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object obj, ArrayList<WaterfallViewDataObject> result, boolean isEnd, boolean isFirst) {
                    UserProfile profile = (UserProfile) obj;

                    UserCenterHeadViewHolder.HeaderViewVO header = new UserCenterHeadViewHolder.HeaderViewVO();
                    header.userNick = profile.getUser().getUserNick();
                    header.userIconWidgetVO = profile.parseToUserIconWidgetVO();
                    UserCounter userCounter = profile.getUser().getUserCounter();
                    // The subtitle shows the praise count, so 12 becomes 被赞12次.
                    header.userDesc = String.format("被赞%d次", userCounter.getPraiseCount());
                    header.userCounter = userCounter;
                    result.add(new WaterfallViewDataObject(UserCenterHeadViewHolder.class, header));


                    result.add(new WaterfallViewDataObject(UserCenterCountViewHolder.class, profile));
                    result.add(new WaterfallViewDataObject(UserCenterItemsViewHolder.class, profile));

                }
            };
        }
    }
}
