/*
 * Fills a refreshable list with item categories followed by paged discovery channels. A refresh
 * resets the query and fetches the categories. When they arrive they go to the fragment, and the
 * first channel page is then chained through loadMoreDataProvider. Each channel page moves the
 * query's sequence, id and page index forward, so the next load continues after the last channel
 * received.
 */
package com.beltetor.solo.view.mall;

import com.beltetor.library.common.Description;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.ItemCategoryResponse;
import com.beltetor.solo.dto.ItemChannelResponse;
import com.beltetor.solo.manager.ItemManager;
import com.beltetor.solo.manager.WaterfallManager;
import com.beltetor.solo.query.ChannelQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import java.util.ArrayList;

/**
 * 【商品】商品类目页
 */
@Description(name = "【商品】商品类目页")
public class ItemCategoryActivity extends SingleFragmentWithRefreshAndActionbarActivity {
    /**
     * Paging state for channel requests; clearQuery resets it on refresh, and waterfallCallBack
     * advances it after each non-empty page.
     */
    ChannelQuery query = new ChannelQuery();
    OkHttpRequestCallBack<ArrayList<ItemCategoryResponse>> categoryCallBack;
    OkHttpRequestCallBack<PaginationResult<ArrayList<ItemChannelResponse>>> waterfallCallBack;

    @Override
    public WaterfallListFragment createFragment() {
        return new ItemCategoryFragment();
    }

    @Override
    public DataProvider getDataProvider() {
        // A new provider is built on each call but keeps no state; both methods work on the
        // activity's query, callbacks and fragment.
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean refresh) {
                clearQuery();
                ItemManager.getInstance().getItemCategories(ItemCategoryActivity.this, categoryCallBack);
                // The all-loaded footer stays hidden during the category step and is switched on
                // once channel paging starts.
                fragment.setShowAllLoadedFooter(false);
            }

            @Override
            public void loadMoreDataProvider() {
                fragment.setShowAllLoadedFooter(true);
                WaterfallManager.getInstance().getDiscoveryChannels(ItemCategoryActivity.this, waterfallCallBack, query);
            }
        };
    }

    @Override
    public BaseQuery getBaseQuery() {
        return query;
    }

    @Override
    public void beforeInitView() {
        supportReturn();
        setCenterSearch();
        initCallBack();
    }

    private void clearQuery() {
        query.pageIndex = 1;
        query.sequence = 0;
        query.id = 0L;
        query.userId = AccountManager.getInstance().getUserId();
    }

    private void initCallBack() {
        categoryCallBack = new OkHttpRequestCallBack<ArrayList<ItemCategoryResponse>>(this) {
            // Reused across replies and cleared first, so a refresh replaces the categories
            // instead of stacking them.
            ArrayList<WaterfallBaseResp> list = new ArrayList<>();

            @Override
            public void onBizSuccess(ArrayList<ItemCategoryResponse> data) {
                WaterfallBaseResp resp = new WaterfallBaseResp();
                list.clear();
                //先刷新类目列表
                list.addAll(data);
                resp.setDataList(list);
                // Categories are passed with both flags true, while channel pages pass false and
                // whether paging has ended.
                fragment.receiveData(resp, true, true);
                //再加载频道列表
                getDataProvider().loadMoreDataProvider();
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                fragment.showErrorFooter();
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                super.onSystemFailure(requestUrl, errorMsg);
                fragment.showErrorFooter();
            }
        };
        // loadFinish runs when the category request completes and again after the chained channel
        // request.
        categoryCallBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        });
        categoryCallBack.setCacheResult(true);

        waterfallCallBack = new OkHttpRequestCallBack<PaginationResult<ArrayList<ItemChannelResponse>>>(this) {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<ItemChannelResponse>> data) {
                boolean last = !data.getPagination().hasMorePages();
                ArrayList<ItemChannelResponse> recieveData = data.getPageData();
                fragment.receiveData(recieveData, false, last);
                fragment.setLoadingMore(false);
                // An empty or null page leaves the query unchanged. Example: a page ending with a
                // channel of sequence 30 and id 7 sends those values in the next request and moves
                // pageIndex from 1 to 2.
                if (recieveData != null && !recieveData.isEmpty()) {
                    query.sequence = recieveData.get(recieveData.size() - 1).getSequence();
                    query.id = recieveData.get(recieveData.size() - 1).getId();
                    query.pageIndex++;
                }
            }
        };
        waterfallCallBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        });
        waterfallCallBack.setCacheResult(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks OkHttpUtils to cancel requests for this activity once it is destroyed.
        OkHttpUtils.getInstance().cancel(this);
    }

    @Override
    protected int getFromPage() {
        return 5;
    }
}
