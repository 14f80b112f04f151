/*
 * Hosts a swipe-refresh layout and a child waterfall list fragment, and drives paged network
 * loading for that list. onViewCreated runs view setup, query setup, data provider creation, child
 * fragment attach and the first load, in that order. The data provider builds the URL, request
 * body and callback from the INetwork a subclass returns, and sends the request through
 * OkHttpUtils with this fragment as its tag. Callbacks hand results to the inner fragment's
 * receiveData, and the after-callback hook clears the loading indicators. mSimpleQuery is shared
 * state: the provider sets, advances and rolls back its pageIndex, and the URL and each paged
 * response read it.
 */
package com.beltetor.solo.view.base.fragment.simple;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.Pagination;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.base.fragment.simple.net.INetworkBase;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;

import java.util.ArrayList;
import java.util.Locale;

public abstract class SimpleFragment extends TuoFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mSimpleSwipeRefresh;
    private WaterfallListFragment mSimpleInnerFragment;
    private DataProvider mSimpleDataProvider;
    /**
     * Paging state, never null after onViewCreated; pageIndex is reset to 1 on a first load,
     * advanced on load-more, and written into both the URL and the Pagination of each paged
     * response.
     */
    private BaseQuery mSimpleQuery;

    /**
     * Forwards the inner fragment's row assembly, span size and decoration questions to this
     * class's overridable hooks, so subclasses shape the list by overriding those hooks.
     */
    private SimpleInnerFragment.IInnerFragmentWaterfallViewDataProvider iInnerFragmentWaterfallViewDataProvider = new SimpleInnerFragment.IInnerFragmentWaterfallViewDataProvider() {

        @Override
        public void assembly(Object response, ArrayList<WaterfallViewDataObject> mDataList, boolean isLast, boolean isFirst, String pageDescription) {
            SimpleFragment.this.assembly(response, mDataList, isLast, isFirst, pageDescription);
        }

        @Override
        public Integer getSpanSizeByItemViewType(Class itemViewType) {
            return SimpleFragment.this.getSpanSizeByItemViewType(itemViewType);
        }

        @Override
        public RecyclerView.ItemDecoration getItemOffsetsByItemViewType(Class itemViewType) {
            return SimpleFragment.this.getItemOffsetsByItemViewType(itemViewType);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout params on the XML root are not applied.
        return LayoutInflater.from(getActivity()).inflate(getContentViewId(), null);
    }

    /**
     * An overriding layout must still contain ptr_container for initView and fragment_container_id
     * for initFrg.
     */
    public int getContentViewId() {
        return R.layout.single_fragment_with_refresh;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The query must exist before initData, because the first request reads mSimpleQuery.
        initView(view);
        mSimpleQuery = initQuery();
        // Falls back to a default BaseQuery so the provider always has a pageIndex to write.
        if (mSimpleQuery == null) {
            mSimpleQuery = new BaseQuery();
        }
        initDataProvider();
        initFrg();
        initData();
    }

    /**
     * Overrides must call super, otherwise mSimpleSwipeRefresh stays null and no refresh listener
     * is set, yet loadFinish and disablePull use it.
     */
    @CallSuper
    protected void initView(View view) {
        mSimpleSwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.ptr_container);
        mSimpleSwipeRefresh.setOnRefreshListener(this);
    }

    /**
     * Override to send custom query fields; null means a default BaseQuery.
     */
    protected BaseQuery initQuery() {
        return null;
    }

    private void initDataProvider() {
        mSimpleDataProvider = new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                // Refresh and the first load restart at page 1, which also makes the paged
                // callback tell the inner fragment to clear its old rows.
                mSimpleQuery.pageIndex = 1;
                INetwork network = getFirstPageNetwork();
                if (network != null) {
                    OkHttpUtils.getInstance().sendAsync(network.getHttpMethod(), buildUrl(network), buildRequestBody(network), buildCallback(network), SimpleFragment.this, network.getTypeReference());
                }
            }

            @Override
            public void loadMoreDataProvider() {
                // The page is advanced before the request so buildUrl and the callback see the new
                // index; requestedPage and the one-element flag let the after-callback tell
                // whether this exact request succeeded.
                mSimpleQuery.pageIndex++;
                final int requestedPage = mSimpleQuery.pageIndex;
                final boolean[] pageLoaded = {false};
                // With no separate load-more network, the first-page network is reused with the
                // advanced page index.
                INetwork network = getMorePageNetwork() != null ? getMorePageNetwork() : getFirstPageNetwork();
                if (network != null) {
                    OkHttpRequestCallBack callBack = buildCallback(network);
                    callBack.addAfterSuccessListener(new OkHttpRequestCallBackBase.AfterSuccessListener() {
                        @Override
                        public void execute(Object data) {
                            // Set only when the success listener fires, so a failed request leaves
                            // it false.
                            pageLoaded[0] = true;
                        }
                    });
                    // A page that failed is asked for again by the next load-more.
                    callBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
                        @Override
                        public void execute(TuoResult resp) {
                            // Example: going from page 2, a request for page 3 fails and pageIndex
                            // drops back to 2; if a refresh reset pageIndex to 1 in the meantime,
                            // it no longer equals 3 and is left alone.
                            if (!pageLoaded[0] && mSimpleQuery.pageIndex == requestedPage) {
                                mSimpleQuery.pageIndex--;
                            }
                        }
                    });
                    OkHttpUtils.getInstance().sendAsync(network.getHttpMethod(), buildUrl(network), buildRequestBody(network), callBack, SimpleFragment.this, network.getTypeReference());
                }
            }
        };
    }

    private void initFrg() {
        // The provider is attached before initData runs, since initData calls into the inner
        // fragment.
        mSimpleInnerFragment = createFragment();
        mSimpleInnerFragment.setDataProvider(mSimpleDataProvider);
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container_id, mSimpleInnerFragment).commit();
    }

    /**
     * Does nothing until initFrg has created the inner fragment.
     */
    public void initData() {
        if (mSimpleInnerFragment != null) {
            mSimpleInnerFragment.initData();
        }
    }

    /**
     * Stops the load-more footer, the pull-to-refresh spinner and the progress view together;
     * reached after every network callback through afterNetworkCallBack.
     */
    public void loadFinish() {
        mSimpleInnerFragment.setLoadingMore(false);
        mSimpleSwipeRefresh.setRefreshing(false);
        hideProgress();
    }

    /**
     * Must run after initView, which sets mSimpleSwipeRefresh.
     */
    protected void disablePull() {
        mSimpleSwipeRefresh.setEnabled(false);
    }

    /**
     * The default inner fragment routes its hooks back into this class through the forwarding
     * adapter.
     */
    protected WaterfallListFragment createFragment() {
        return new SimpleInnerFragment(iInnerFragmentWaterfallViewDataProvider);
    }

    /**
     * Hook that turns one response into list rows; called from the inner fragment's assembly
     * worker after its built-in comment rows.
     */
    protected void assembly(Object response, ArrayList<WaterfallViewDataObject> mDataList, boolean isLast, boolean isFirst, String pageDescription) {

    }

    /**
     * Null keeps the full width of 6 spans; returning SimpleInnerFragment.COLUMN_2 (3) places two
     * such items per row.
     */
    protected Integer getSpanSizeByItemViewType(Class itemViewType) {
        return null;
    };
    /**
     * Null means no extra offsets for items of that class.
     */
    protected RecyclerView.ItemDecoration getItemOffsetsByItemViewType(Class itemViewType) {
        return null;
    }

    protected abstract INetwork getFirstPageNetwork();

    protected abstract INetwork getMorePageNetwork();

    /**
     * A callback that the network supplies is used as it is; otherwise a paged or a plain one is
     * built. Either way the before and after hooks are attached below, so a custom callback still
     * ends the loading state.
     */
    private OkHttpRequestCallBack buildCallback(INetwork network) {
        OkHttpRequestCallBack callBack = network.getCallBack();

        if (callBack == null) {
            if (network.pagenation()) {
                callBack = new OkHttpRequestCallBack<PaginationResult<ArrayList>>() {
                    @Override
                    public void onBizSuccess(PaginationResult<ArrayList> responseData) {

                        Pagination pagination = responseData.getPagination();
                        // Replaces the page index from the server with the requested one, so
                        // needClearData is judged against the local query: only page 1 clears old
                        // rows.
                        pagination.setPageIndex(mSimpleQuery.pageIndex);

                        boolean hasMorePages = pagination.hasMorePages();
                        //是否需要数据持有者清除数据
                        boolean needClearData = responseData.getPagination().getPageIndex() == 1;
                        // The last argument marks the final page: false while more pages remain,
                        // true otherwise.
                        if (hasMorePages) {
                            mSimpleInnerFragment.receiveData(responseData.getPageData(), needClearData, false);
                        } else {
                            mSimpleInnerFragment.receiveData(responseData.getPageData(), needClearData, true);
                        }

                        interceptNetworkResult(responseData);
                    }
                };
            } else {
                callBack = new OkHttpRequestCallBack() {
                    @Override
                    public void onBizSuccess(Object responseData) {
                        interceptNetworkResult(responseData);
                        // Unpaged results are passed with clear and last both true, so each
                        // response replaces the whole list.
                        mSimpleInnerFragment.receiveData(responseData, true, true);
                    }
                };
            }
        }

        callBack.addBeforeCallbackListener(new OkHttpRequestCallBackBase.BeforeCallbackListener() {
            @Override
            public void execute(TuoResult resp) {
                beforeNetworkCallBack(resp);
            }
        });

        callBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult resp) {
                afterNetworkCallBack(resp);
            }
        });

        return callBack;
    }

    protected void interceptNetworkResult(Object responseData) {

    }

    protected void beforeNetworkCallBack(TuoResult resp) {

    }

    /**
     * Overrides must call super or loadFinish themselves, or the refresh and load-more indicators
     * stay on.
     */
    protected void afterNetworkCallBack(TuoResult resp) {
        loadFinish();
    }

    /**
     * GET never sends a body, even if the network supplies one; other methods use the network's
     * body, or the shared query when it gives none.
     */
    private Object buildRequestBody(INetwork network) {

        Object requestBody = network.getRequestBody();
        if ("GET".equals(network.getHttpMethod())) {
            requestBody = null;
        } else if (requestBody == null) {
            requestBody = mSimpleQuery;
        }
        return requestBody;
    }

    /**
     * Relative paths get the server base URL in front; paged networks also get the page
     * parameters. Example: "/posts?type=1" at page 2 with size 20 becomes base +
     * "/posts?type=1&pageIndex=2&pageSize=20".
     */
    private String buildUrl(INetwork network) {

        StringBuilder url;
        // Any URL starting with "http", https included, is treated as absolute.
        if (network.getUrl().startsWith("http")) {
            url = new StringBuilder(network.getUrl());
        } else {
            url = new StringBuilder(EnvironmentUtils.getHttpServerUrl());
            url.append(network.getUrl());
        }
        if (network.pagenation()) {
            url.append(network.getUrl().contains("?") ? "&" : "?");
            // Locale.US keeps the digits ASCII whatever the device locale is.
            url.append(String.format(Locale.US, "pageIndex=%d&pageSize=%d", mSimpleQuery.pageIndex, mSimpleQuery.pageSize));
        }
        return url.toString();
    }


    //========Include innerFragment's getter=================


    public WaterfallListFragment getInnerFragment() {
        return mSimpleInnerFragment;
    }

    protected BaseQuery getSimpleQuery() {
        return mSimpleQuery;
    }

    public interface INetwork extends INetworkBase {
        /**
         * True selects the paged callback and appends pageIndex and pageSize to the URL.
         */
        boolean pagenation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests sent with this fragment as their tag.
        OkHttpUtils.getInstance().cancel(this);
        EventBusUtil.unRegister(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page 1.
        mSimpleDataProvider.initDataProvider(true);
    }


}
