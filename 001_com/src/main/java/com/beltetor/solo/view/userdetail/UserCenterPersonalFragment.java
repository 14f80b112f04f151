package com.beltetor.solo.view.userdetail;

import android.view.View;

import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.event.IncPointEvent;
import com.beltetor.solo.event.UserProfileUpdateEvent;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;

import java.util.ArrayList;

/**
 * 首页“我的”tab：与 UserCenterActivity 相同的个人中心列表（头部、计数、功能入口）
 */
@Description(name = "个人中心")
public class UserCenterPersonalFragment extends SingleFragmentWithRefreshFrg {

    private OkHttpRequestCallBack<UserProfile> profileCallback;

    @Override
    protected void initQuery() {
    }

    @Override
    protected DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                if (AccountManager.getInstance().isUserAuthLogined()) {
                    UserInfoManager.getInstance().getUserProfile(getActivity(), AccountManager.getInstance().getUserId(),
                            profileCallback, UserCenterPersonalFragment.this);
                } else {
                    // 未登录没有个人资料
                    fragment.receiveData(new ArrayList(), true, true);
                    loadFinish();
                }
            }

            @Override
            public void loadMoreDataProvider() {
            }
        };
    }

    @Override
    protected WaterfallListFragment createFragment() {
        UserCenterActivity.ProfileFragment profileFragment = new UserCenterActivity.ProfileFragment();
        profileFragment.setShowAllLoadedFooter(false);
        return profileFragment;
    }

    @Override
    protected void initView(View view) {
        EventBusUtil.register(this);
    }

    @Override
    public void initCallBack() {
        profileCallback = new OkHttpRequestCallBack<UserProfile>(getActivity()) {
            @Override
            public void onBizSuccess(UserProfile data) {
                if (data != null) {
                    fragment.receiveData(ListUtils.asList(data), true, true);
                }
            }
        };
        profileCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        });
        initData();
    }

    public void onEvent(UserProfileUpdateEvent event) {
        if (event.getUserProfile() != null && fragment != null) {
            fragment.receiveData(ListUtils.asList(event.getUserProfile()), true, true);
        }
    }

    /**
     * 积分变化后重新拉取资料
     */
    public void onEvent(IncPointEvent event) {
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unRegister(this);
    }
}
