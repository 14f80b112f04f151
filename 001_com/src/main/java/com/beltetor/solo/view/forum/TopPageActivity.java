/*
 * Backs the hot-posts screen: it hosts a TopPageInnerFragment and feeds it pages fetched through
 * WaterfallManager using one PostInfoQuery. beforeInitView must run before any data call, because
 * it creates the manager, the query and both response callbacks that the DataProvider methods use.
 * A refresh resets baseQuery.cursor and requests the whole top page. A load-more requests further
 * posts. Both callbacks advance the cursor by the number of items received and hand the data to
 * the fragment, and each then calls loadFinish through a shared listener.
 */
package com.beltetor.solo.view.forum;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.NewWaterfallBaseLayout;
import com.beltetor.solo.dto.TopPageResponse;
import com.beltetor.solo.manager.WaterfallManager;
import com.beltetor.solo.query.PostInfoQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.LoadingMoreFooterViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import java.util.List;

@Route(path = "/forum/post_hot_tab")
public class TopPageActivity extends SingleFragmentWithRefreshAndActionbarActivity {

    /**
     * Request parameters for both the top-page and the load-more calls; getBaseQuery exposes this
     * instance to the superclass.
     */
    private PostInfoQuery query;

    private WaterfallManager waterfallManager;

    @Override
    public WaterfallListFragment createFragment() {
        return new TopPageInnerFragment();
    }

    @Override
    public DataProvider getDataProvider() {
        return new DataProvider() {

            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                baseQuery.cursor = 0;
                // Passes this activity twice: as the context-like first argument and as the last
                // argument, which is also the object later given to OkHttpUtils.cancel in
                // onDestroy.
                waterfallManager.getTopPage(TopPageActivity.this, query, topPageResponseCallBack, TopPageActivity.this);

            }

            @Override
            public void loadMoreDataProvider() {
                // The footer is switched to the loading state before the request starts, so the
                // spinner shows while getTopPosts is in flight.
                fragment.changeFooter(LoadingMoreFooterViewHolder.class);
                waterfallManager.getTopPosts(TopPageActivity.this, query, postsCallback, TopPageActivity.this);
            }
        };
    }

    @Override
    public BaseQuery getBaseQuery() {
        return query;
    }

    @Override
    public void beforeInitView() {
        waterfallManager = WaterfallManager.getInstance();
        query = new PostInfoQuery();
        setCenterText("热门");
        // One listener is attached to both callbacks, so loadFinish runs after either a refresh or
        // a load-more response has been handled.
        OkHttpRequestCallBackBase.AfterCallbackListener afterCallbackListener = new OkHttpRequestCallBackBase.AfterCallbackListener() {

            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        };

        topPageResponseCallBack = new OkHttpRequestCallBack<TopPageResponse>(this) {
            @Override
            public void onBizSuccess(TopPageResponse data) {
                // A page counts as full only when it has at least pageSize items; a null response
                // or an empty list means nothing more to load. For example, with pageSize 20 a
                // reply of 20 items sets hasMoreData, while 15 items does not.
                boolean hasMoreData =
                        (data != null &&
                                ListUtils.isNotEmpty(data.getBaseLayoutResponseList()) &&
                                data.getBaseLayoutResponseList().size()
                                        >= baseQuery.pageSize);
                if (hasMoreData) {
                    // The cursor advances only when the page was full. In the 20-item example it
                    // moves from 0 to 20; with 15 items it stays at 0 and the list is marked
                    // finished.
                    baseQuery.cursor = baseQuery.cursor +
                            data.getBaseLayoutResponseList().size();
                }
                // The second argument is true here and false in the load-more callback. The third
                // argument tells the fragment that no more pages follow.
                fragment.receiveData(data, true, !hasMoreData);
                fragment.scrollToPosition(0);
            }
        };
        topPageResponseCallBack.addAfterCallbackListener(afterCallbackListener);

        postsCallback = new OkHttpRequestCallBack<TopPageResponse>(this) {

            @Override
            public void onBizSuccess(TopPageResponse topPageResponse) {
                // A null response becomes a null list, which the checks below treat as empty.
                List<NewWaterfallBaseLayout> data = topPageResponse == null ? null : topPageResponse.getBaseLayoutResponseList();
                // The list is finished when the page is empty or shorter than pageSize. For
                // example, 12 items with pageSize 20 ends paging.
                fragment.receiveData(data, false, ListUtils.isEmpty(data) || data.size() < baseQuery.pageSize);
                // The cursor moves by whatever arrived, even on a short page; an empty or null
                // page adds 0.
                baseQuery.cursor += (ListUtils.isEmpty(data) ? 0 : data.size());
            }
        };

        postsCallback.addAfterCallbackListener(afterCallbackListener);
    }


    private OkHttpRequestCallBack<TopPageResponse> topPageResponseCallBack;

    private OkHttpRequestCallBack<TopPageResponse> postsCallback;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels through OkHttpUtils with this activity, the same object passed as the last
        // argument of both WaterfallManager requests.
        OkHttpUtils.getInstance().cancel(this);
    }
}
