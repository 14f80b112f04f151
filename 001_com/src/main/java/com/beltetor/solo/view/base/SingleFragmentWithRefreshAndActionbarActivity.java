/*
 * Base for a screen that hosts one waterfall list fragment inside a swipe-to-refresh container,
 * with an action bar that can be tapped. onCreate builds two network callbacks: one for responses
 * that carry pagination data and one for plain lists. Both pass each page to the fragment through
 * receiveData and then advance the shared BaseQuery so the next request asks for the following
 * page. Subclasses supply the query, the fragment and the data provider through abstract hooks.
 * The first time the window gains focus, the initial load starts, and pull-to-refresh reloads
 * through initData(0L, true). A listener attached to both callbacks calls loadFinish to stop the
 * spinners.
 */
package com.beltetor.solo.view.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import java.util.ArrayList;

/**
 * 描述：<p>单列表页面用，下拉刷新，上拉加载</p>
 */
public abstract class SingleFragmentWithRefreshAndActionbarActivity<T> extends CommonActionBar {
    /**
     * Created once in onCreate by createFragment. Both callbacks, the refresh listener and the
     * first focus event use it without a null check.
     */
    protected WaterfallListFragment fragment;
    /**
     * Obtained once from getBaseQuery in onCreate. The callbacks read and advance its pageIndex or
     * cursor after each successful page.
     */
    protected BaseQuery baseQuery;
    /**
     * Handles responses that carry pagination data. The getter exposes it so other code can send
     * requests through it.
     */
    protected OkHttpRequestCallBack<PaginationResult<ArrayList<T>>> callBack;
    /**
     * Handles plain list responses. It pages either by cursor offset or by page number.
     */
    protected OkHttpRequestCallBack<ArrayList<T>> simpleCallBack;
    private SwipeRefreshLayout ptrClassicFrameLayout;

    //第一个获得焦点时刷新
    private boolean hasFirstLoad;

    protected void disableWhenHorizontalMove() {
    }

    /**
     * Passing true turns off the swipe gesture entirely, and false turns it back on.
     */
    public void setDisablePullToRefreshAfterLoadSuccess(boolean disablePullToRefreshAfterLoadSuccess) {
        ptrClassicFrameLayout.setEnabled(!disablePullToRefreshAfterLoadSuccess);
    }

    public int getLayoutId() {
        return R.layout.single_fragment_with_refresh;
    }

    public OkHttpRequestCallBack<PaginationResult<ArrayList<T>>> getCallBack() {
        return callBack;
    }

    public OkHttpRequestCallBack<ArrayList<T>> getSimpleCallBack() {
        return simpleCallBack;
    }

    /**
     * Hook run at the end of the paginated success path, after the fragment has the page and
     * pageIndex has been advanced.
     */
    public void afterOnBizSuccess(PaginationResult<ArrayList<T>> data) {

    }

    /**
     * Hook run at the end of the plain-list success path, after cursor or pageIndex has been
     * advanced.
     */
    public void afterOnBizSuccess(ArrayList<T> data) {

    }

    /**
     * Smoothly scrolls the list back to the first item. onCreate attaches this to taps on the
     * action bar's custom view.
     */
    public void onTapActionBar() {
        RecyclerViewWithContextMenu recyclerView = fragment.getRecyclerView();
        if (fragment != null && recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the refresh layout and fragment_container_id are looked up
        // below.
        setContentView(getLayoutId());

        // The tap listener is attached only when both the action bar and its custom view exist.
        // Otherwise tapping does nothing.
        if (getSupportActionBar() != null) {
            if (getSupportActionBar().getCustomView() != null) {
                getSupportActionBar().getCustomView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTapActionBar();
                    }
                });
            }
        }

        ptrClassicFrameLayout = (SwipeRefreshLayout) findViewById(R.id.ptr_container);
        // Runs after the refresh layout is found but before getBaseQuery, the callbacks and
        // createFragment.
        beforeInitView();
        baseQuery = getBaseQuery();
        // Shared by both callbacks, so either kind of response ends with loadFinish. loadFinish
        // clears the refresh spinner, the load-more state and any progress dialog.
        OkHttpRequestCallBackBase.AfterCallbackListener afterCallbackListener = new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        };

        callBack = new OkHttpRequestCallBack<PaginationResult<ArrayList<T>>>(this) {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<T>> data) {
                // The page is the last one only when the server's pagination reports no more
                // pages.
                boolean isEnd = false;
                if (!data.getPagination().hasMorePages()) {
                    isEnd = true;
                }
                // Unchecked cast: the page items are handed to the fragment as WaterfallBaseResp,
                // so T is expected to be such a type.
                ArrayList<? extends WaterfallBaseResp> recieveData = (ArrayList<? extends WaterfallBaseResp>) data.getPageData();
                // pageIndex 1 makes the fragment replace its list, and later pages append.
                // pageIndex is advanced only after a successful hand-off, so a failed request
                // leaves it on the same page.
                fragment.receiveData(baseQuery, recieveData, baseQuery.pageIndex == 1, isEnd);
                baseQuery.pageIndex += 1;

                afterOnBizSuccess(data);
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                // Only the error footer changes. The paging position stays where it was.
                fragment.showErrorFooter();
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                fragment.showErrorFooter();
            }

        };
        callBack.addAfterCallbackListener(afterCallbackListener);

        simpleCallBack = new OkHttpRequestCallBack<ArrayList<T>>(this) {
            @Override
            public void onBizSuccess(ArrayList<T> data) {
                // A non-negative cursor means offset paging and a negative cursor means
                // page-number paging. The list is cleared only on the first request of either
                // mode, when cursor is 0 or pageIndex is 1.
                boolean isNeedClear = false;
                if (baseQuery.cursor >= 0) {
                    isNeedClear = baseQuery.cursor == 0 ? true : false;
                } else {
                    // cursor小于0时按页码分页
                    isNeedClear = baseQuery.pageIndex == 1 ? true : false;
                }

                boolean isEnd = false;
                // A short page ends the list. With pageSize 20, receiving 12 items or none marks
                // the end, while exactly 20 items leaves load-more open.
                if (ListUtils.isEmpty(data) || data.size() < baseQuery.pageSize) {
                    isEnd = true;
                } else {
                    isEnd = false;
                }
                fragment.receiveData(baseQuery, data, isNeedClear, isEnd);
                // In cursor mode the cursor advances by the number of items received, so cursor 0
                // plus 20 items becomes 20. In page mode pageIndex just goes up by one.
                if (baseQuery.cursor >= 0) {
                    baseQuery.cursor += (ListUtils.isEmpty(data) ? 0 : data.size());
                } else {
                    baseQuery.pageIndex += 1;
                }

                afterOnBizSuccess(data);
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                fragment.showErrorFooter();
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                fragment.showErrorFooter();
            }

        };
        simpleCallBack.addAfterCallbackListener(afterCallbackListener);

        fragment = createFragment();
        // The data provider is given to the fragment right after the add transaction is committed.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container_id, fragment).commit();
        fragment.setDataProvider(getDataProvider());
        // Pull-to-refresh calls initData(0L, true). The first load in onWindowFocusChanged uses
        // the no-argument initData instead.
        ptrClassicFrameLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fragment.initData(0L, true);
            }
        });
    }

    /**
     * Runs in onCreate before getBaseQuery and createFragment are called.
     */
    public abstract void beforeInitView();

    /**
     * Called once in onCreate. The result is added to fragment_container_id.
     */
    public abstract WaterfallListFragment createFragment();

    public abstract DataProvider getDataProvider();

    /**
     * Called once in onCreate. The returned object is the paging state that both callbacks change.
     */
    public abstract BaseQuery getBaseQuery();

    public SwipeRefreshLayout getPtrClassicFrameLayout() {
        return ptrClassicFrameLayout;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // hasFirstLoad limits the initial load to the first time the window gains focus. Later
        // focus changes do not reload.
        if (hasFocus && !hasFirstLoad) {
            hasFirstLoad = true;
            fragment.initData();
        }
    }

    /**
     * Stops every loading indicator: the refresh spinner, the fragment's load-more state and the
     * dialogs from TuoActivity.
     */
    protected void loadFinish() {
        ptrClassicFrameLayout.setRefreshing(false);
        fragment.setLoadingMore(false);
        hideProgress();
    }

    protected void setBackgroundColor(int resId) {
        ptrClassicFrameLayout.setBackgroundResource(resId);
    }

    /**
     * 设置上内边距
     */
    protected void setPaddingTop(int px) {
        // Changes only the top padding and keeps the other three sides as they are.
        ptrClassicFrameLayout.setPadding(
            ptrClassicFrameLayout.getPaddingLeft(),
            px,
            ptrClassicFrameLayout.getPaddingRight(),
            ptrClassicFrameLayout.getPaddingBottom());
    }

    /**
     * 滚动到某个位置
     */
    public void scrollToPosition(int position) {
        fragment.getRecyclerView().smoothScrollToPosition(position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks OkHttpUtils to cancel requests for this activity, after the superclass teardown has
        // run.
        OkHttpUtils.instance.cancel(this);
    }
}
