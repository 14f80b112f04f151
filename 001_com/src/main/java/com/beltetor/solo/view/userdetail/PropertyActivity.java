package com.beltetor.solo.view.userdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.library.ActivityHolder;
import com.beltetor.library.AppHolder;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.protocol.pro.ProProviderService;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.UserCouponInfoResponse;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.selfwidget.SlidingTabLayout;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.point.IncPointFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;
import com.beltetor.solo.view.purse.MyPurseFragment;

import java.util.ArrayList;

/**
 * 我的资产：零钱、优惠券、积分三个 tab，propertyIndex 为初始选中的 tab
 */
public class PropertyActivity extends CommonActionBar {
    public static final int INDEX_PURSE = 0;
    public static final int INDEX_COUPON = 1;
    public static final int INDEX_POINT = 2;
    private static final String[] TAB_NAMES = {"零钱", "优惠券", "积分"};

    /**
     * 从当前页面打开我的资产，并选中 index 对应的 tab
     */
    public static void start(int index) {
        Activity top = ActivityHolder.getTopActivity();
        Context context = top != null ? top : AppHolder.getContext();
        Intent intent = new Intent(context, PropertyActivity.class);
        intent.putExtra("propertyIndex", index);
        if (top == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property);
        setCenterText("我的资产");
        int index = getIntent().getIntExtra("propertyIndex", INDEX_PURSE);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_property);
        SlidingTabLayout slidingTab = (SlidingTabLayout) findViewById(R.id.sliding_tab_property);
        viewPager.setOffscreenPageLimit(TAB_NAMES.length);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return TAB_NAMES[position];
            }

            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case INDEX_COUPON:
                        return new CouponListFragment();
                    case INDEX_POINT:
                        return IncPointFragment.create();
                    default:
                        return MyPurseFragment.create();
                }
            }

            @Override
            public int getCount() {
                return TAB_NAMES.length;
            }
        });
        slidingTab.setDistributeEvenly(true);
        slidingTab.setViewPager(viewPager);
        if (index >= 0 && index < TAB_NAMES.length) {
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * 当前用户未过期的优惠券，分页加载，卡片样式由 pro 插件提供
     */
    public static class CouponListFragment extends SingleFragmentWithRefreshFrg {
        private BaseQuery query;
        private OkHttpRequestCallBack<PaginationResult<ArrayList<UserCouponInfoResponse>>> callBack;

        @Override
        protected void initQuery() {
            query = new BaseQuery();
            query.userId = AccountManager.getInstance().getUserId();
            // isExpired = 0
            query.type = 0;
        }

        @Override
        protected DataProvider getDataProvider() {
            return new DataProvider() {
                @Override
                public void initDataProvider(boolean manuallyTrigger) {
                    query.pageIndex = 1;
                    UserInfoManager.getInstance().getCouponInfo(getActivity(), query, callBack);
                }

                @Override
                public void loadMoreDataProvider() {
                    UserInfoManager.getInstance().getCouponInfo(getActivity(), query, callBack);
                }
            };
        }

        @Override
        protected WaterfallListFragment createFragment() {
            return new CouponInnerFragment();
        }

        @Override
        protected void initView(View view) {
        }

        @Override
        public void initCallBack() {
            callBack = new OkHttpRequestCallBack<PaginationResult<ArrayList<UserCouponInfoResponse>>>(getActivity()) {
                @Override
                public void onBizSuccess(PaginationResult<ArrayList<UserCouponInfoResponse>> data) {
                    boolean isEnd = data.getPagination() == null || !data.getPagination().hasMorePages();
                    fragment.receiveData(query, data.getPageData(), query.pageIndex == 1, isEnd);
                    query.pageIndex += 1;
                }
            };
            callBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
                @Override
                public void execute(TuoResult responseResult) {
                    loadFinish();
                }
            });
            initData();
        }
    }

    public static class CouponInnerFragment extends WaterfallListFragment {
        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object data, ArrayList<WaterfallViewDataObject> outputList, boolean isTail, boolean isHead) {
                    ProProviderService proProviderService = ARouter.getInstance().navigation(ProProviderService.class);
                    if (proProviderService != null) {
                        outputList.add((WaterfallViewDataObject) proProviderService.getVipCouponVHObject(data));
                    }
                }
            };
        }
    }
}
