/*
 * Loads one tab of paged orders filtered by orderStatus and shows them in a child
 * OrderStateChildeFragment inside a SwipeRefreshLayout. The child drives loading through a
 * DataProvider: an initial or pulled refresh resets baseQuery to page 1, and load-more reuses the
 * current page index. Both paths go through WaterfallManager with one shared callback that feeds
 * the child and advances the page. The first load is lazy and runs only once the tab is visible
 * and its activity is created. OrderOperateEvent notifications reload the tabs whose status an
 * operation affects.
 */
package com.beltetor.solo.view.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.TradeOrderDetailResponse;
import com.beltetor.solo.event.OrderOperateEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.WaterfallManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.base.fragment.waterfall.LoadingMoreFooterViewHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 订单列表的Fragment，请求对应状态的列表
 */
public class OrderStateFragment extends TuoFragment {

    /**
     * Shared paging state: pageIndex is the next page to fetch, and userId is filled in when the
     * view is created.
     */
    private BaseQuery baseQuery;
    private OkHttpRequestCallBack<PaginationResult<ArrayList<TradeOrderDetailResponse>>> contentCallBack;
    private DataProvider dataProvider;
    private OrderStateChildeFragment fragment;
    private SwipeRefreshLayout mPtrFrame;
    private WaterfallManager waterfallManager;
    private boolean isActivityCreated = false;
    /**
     * Stays true after a first-page success so that revisiting the tab does not reload it. A pull
     * refresh clears it, and a failed first load leaves it false so the next visibility change
     * retries.
     */
    private boolean isFirstLoadSuccess = false;
    /**
     * Set to -1 when the argument is missing, which is the all-orders tab; the value is passed to
     * getOrderStates with every request.
     */
    private int orderStatus;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Sticky registration makes EventBus also deliver the last sticky OrderOperateEvent right
        // away; the fragment unregisters in onDestroy.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseQuery = new BaseQuery();
        orderStatus = getArguments().getInt("orderStatus", -1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.order_state_frg, container, false);

        baseQuery.userId = AccountManager.getInstance().getUserId();
        waterfallManager = WaterfallManager.getInstance();

        mPtrFrame = (SwipeRefreshLayout) containerView.findViewById(R.id.ptr_container);

        initFragment();
        initCallBack();
        return containerView;
    }

    private void initFragment() {
        fragment = new OrderStateChildeFragment();
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragmentContainer, fragment);
        fragmentTransaction.commit();
    }

    private void initCallBack() {
        contentCallBack = new OkHttpRequestCallBack<PaginationResult<ArrayList<TradeOrderDetailResponse>>>(getActivity()) {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<TradeOrderDetailResponse>> data) {
                // Example with three pages: page 1 succeeds with more left, sets
                // isFirstLoadSuccess and moves pageIndex to 2. Page 2 moves it to 3. Page 3
                // reports no more pages, so the third argument is true and pageIndex stays at 3.
                if (baseQuery.pageIndex == 1) {
                    isFirstLoadSuccess = true;
                }
                boolean hasMore = data.getPagination().hasMorePages();
                fragment.receiveData(data.getPageData(), baseQuery.pageIndex == 1, hasMore ? false : true);
                if (hasMore) {
                    baseQuery.pageIndex++;
                }
            }

        };
        // Runs after each response, success or failure, clearing the child's loading-more state so
        // it can ask again.
        contentCallBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                fragment.setLoadingMore(false);
            }
        });
        dataProvider = new DataProvider() {
            @Override
            public void initDataProvider(boolean isPullToRefresh) {
                // Reset before the request so a refresh always restarts at page 1, even after
                // load-more has advanced the index.
                baseQuery.pageIndex = 1;
                waterfallManager.getOrderStates(getActivity(), contentCallBack, baseQuery, orderStatus);
                mPtrFrame.setRefreshing(false);
                mPtrFrame.setRefreshing(false);
            }

            @Override
            public void loadMoreDataProvider() {
                // Shows the loading footer before the next page is requested; the previous success
                // has already advanced pageIndex.
                fragment.changeFooter(LoadingMoreFooterViewHolder.class);
                waterfallManager.getOrderStates(getActivity(), contentCallBack, baseQuery, orderStatus);
            }
        };

        fragment.setDataProvider(dataProvider);
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fragment.initData();
                // Clearing the flag lets a later visibility change reload the list if this refresh
                // fails.
                isFirstLoadSuccess = false;
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setUserVisibleHint can run before the view exists; this flag keeps loadData and the
        // spinner idle until mPtrFrame and the child are built.
        isActivityCreated = true;
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser && isActivityCreated) {
            mPtrFrame.setRefreshing(false);
        }
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending work is cancelled through OkHttpUtils with this fragment as the key, both on
        // pause and again on destroy.
        OkHttpUtils.getInstance().cancel(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancel(this);
        EventBus.getDefault().unregister(this);
    }

    private void loadData() {
        // All three conditions must hold, so whichever of onActivityCreated and setUserVisibleHint
        // comes last starts the first load.
        if (getUserVisibleHint() && isActivityCreated && !isFirstLoadSuccess) {
            mPtrFrame.setRefreshing(true);
            fragment.initData();
        }
    }

    /**
     * 操作事件 通知列表刷新
     */
    public void onEvent(OrderOperateEvent orderOperateEvent) {
        // Operation codes map to tabs: 1 reloads status -1 and 0, 2 reloads -1 and 2, and 3
        // reloads -1, 0 and 1. Any other code does nothing.
        switch (orderOperateEvent.operate) {
            case 1:
                if (orderStatus == -1 || orderStatus == 0) {
                    fragment.initData();
                }
                break;
            case 2:
                if (orderStatus == -1 || orderStatus == 2) {
                    fragment.initData();
                }
                break;
            case 3:
                if (orderStatus == -1 || orderStatus == 0 || orderStatus == 1) {
                    fragment.initData();
                }
                break;
        }
    }
}
