/*
 * Drives the discovery feed held by a DiscoveryChildFragment. A refresh fetches the featured page,
 * and loading more fetches further pages of recommended posts for category 0. The query and both
 * callbacks are created by initQuery and initCallBack and shared by every request, so both must
 * run before the data provider is used. Results go to the child fragment's receiveData, and
 * loadFinish runs after every callback of either request.
 */
package com.beltetor.solo.view.discover;

import android.view.View;

import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.manager.WaterfallManager;
import com.beltetor.solo.query.PostsExtendQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.forum.NewForumChildFragment;
import com.beltetor.solo.view.main.dto.FeaturedPostsResponse;

import java.util.ArrayList;

public class DiscoveryFragment extends NewForumChildFragment {
    private OkHttpRequestCallBack<FeaturedPostsResponse> discoveryCallBack;
    private OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> postCallback;
    /**
     * Shared paging state: pageIndex is 1 after a refresh and goes up by one with each further
     * page requested.
     */
    private PostsExtendQuery query;


    @Override
    protected void initView(View view) {
        disableWhenHorizontalMove();
    }

    @Override
    public DataProvider getDataProvider(){
        return new DataProvider() {

            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                query.pageIndex = 1;
                WaterfallManager.getInstance().getNewFeaturedPage(getActivity(), query, discoveryCallBack);
            }

            @Override
            public void loadMoreDataProvider() {
                // The index is raised before the request and lowered again if the load fails.
                // A refresh resets it to 1.
                query.pageIndex = query.pageIndex + 1;
                PostManager.getInstance().getPostRecommendedByPostsCategoryId(getActivity(), query, postCallback);
            }
        };
    }

    @Override
    protected void initQuery() {
        query = new PostsExtendQuery();
        // Category 0 is used for both the featured request and the further post requests.
        query.postsCategoryId = 0l;
    }

    @Override
    protected WaterfallListFragment createFragment() {
        // The child's assembly worker is what turns the data passed to receiveData into rows.
        return new DiscoveryChildFragment();
    }

    @Override
    public void initCallBack() {
        discoveryCallBack = new OkHttpRequestCallBack<FeaturedPostsResponse>() {
            @Override
            public void onBizSuccess(FeaturedPostsResponse data) {
                // The first page is also the last when the post list is empty or shorter than one
                // page. Example: pageSize 20 with 12 posts gives true, and 20 posts gives false.
                fragment.receiveData(data, true, ListUtils.isEmpty(data.getPostsWaterfallResponseList()) || data.getPostsWaterfallResponseList().size() < query.pageSize);
                isFirstLoadSuccess = true;
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                // Only the error footer is shown; pageIndex stays at the 1 that the refresh set.
                fragment.showErrorFooter();
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                fragment.showErrorFooter();
            }
        };
        discoveryCallBack.setCacheResult(true);
        discoveryCallBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        });

        postCallback = new OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>>() {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<PostWaterfallResponse>> data) {
                // Later pages are passed with the first-page flag false, and the end flag comes
                // from the server's pagination.
                fragment.receiveData(data.getPageData(), false, data.getPagination().isEnd());
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                query.pageIndex = query.pageIndex - 1;
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                super.onSystemFailure(requestUrl, errorMsg);
                query.pageIndex = query.pageIndex - 1;
            }
        };
        postCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        });
    }


}
