/*
 * Shows one post category as a refreshable list that loads lazily. The first page arrives only
 * once the page is visible and its view exists. The first request fetches a recommended top page,
 * which holds an optional banner plus posts. Later pages come from a per-category paged request
 * that shares one query object, whose pageIndex both callbacks advance. Flags keep a
 * pager-preloaded page from issuing its first request early and stop overlapping first requests.
 * PostsExtendInnerFragment expands the top-page response into a banner, a split line and post
 * rows, and turns each later post into its own row.
 */
package com.beltetor.solo.view.discover;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.AppHolder;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.PostRecommendedResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.query.PostsExtendQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorkerWithServerIndex;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;
import com.beltetor.solo.viewholder.BannerViewHolder;
import com.beltetor.solo.viewholder.PostsExtendDetailViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

import java.util.ArrayList;

/**
 * 专题详情展示的fragment
 */
public class PostsExtendFragment extends SingleFragmentWithRefreshFrg {

    /**
     * Shared by both requests. pageIndex is the page the next load-more will ask for.
     */
    private PostsExtendQuery postsExtendQuery;
    private PostManager postManager;
    private OkHttpRequestCallBack<PostRecommendedResponse> initLoadCallback;
    private OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> loadMoreCallback;

    /*
    * 防止预加载导致只创建了视图，但是没有数据也没有加载
    * */
    private boolean isVisibleToUser; //是否可见
    /**
     * The first load runs only when all of these hold: the page is visible, the view is created,
     * no first-page request is pending, and no first load has succeeded yet. A failed first load
     * leaves isFirstLoadSuccess false, so it
     * is retried the next time the page becomes visible.
     */
    private boolean isFirstLoadSuccess;//是否已经初次加载成功过
    private boolean isFragmentCreated;//是否已经创建了Fragment的View
    /**
     * Set when a first-page request starts and cleared by its after-callback listener, so two
     * first loads never overlap.
     */
    private boolean isFirstLoading;//首页请求是否进行中

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Set only after the base view exists, so both load checks below wait for it.
        isFragmentCreated = true;
        return view;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // Covers the case where the page became visible before its view was created.
        if (isVisibleToUser && !isFirstLoadSuccess && isFragmentCreated && !isFirstLoading) {
            initData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // This can fire before onCreateView. The isFragmentCreated check defers loading to
        // onViewCreated then.
        if (isVisibleToUser && !isFirstLoadSuccess && isFragmentCreated && !isFirstLoading) {
            initData();
        }
    }

    /**
     * Created in createFragment. Every callback here sends its results or error footer to this
     * list.
     */
    private WaterfallListFragment fragment;

    @Override
    public WaterfallListFragment createFragment() {
        fragment = new PostsExtendInnerFragment();
        // Requires the arguments bundle supplied by PostsExtendActivity.
        fragment.setDescription("【拓展】课外讲堂-" + getArguments().getString("categoryName"));
        return fragment;
    }

    @Override
    public DataProvider getDataProvider() {
        return new DataProvider() {

            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                // Every first load or refresh restarts paging at page 1.
                postsExtendQuery.pageIndex = 1;
                isFirstLoading = true;
                postManager.getPostRecommendedTopPage(getActivity(), postsExtendQuery, initLoadCallback);

            }

            @Override
            public void loadMoreDataProvider() {
                // Asks for the current pageIndex. After a full first page it is already 2.
                postManager.getPostRecommendedByPostsCategoryId(getActivity(), postsExtendQuery, loadMoreCallback);
            }

        };
    }

    @Override
    protected void initQuery() {
        postsExtendQuery = new PostsExtendQuery();
        // A missing id yields category 0.
        postsExtendQuery.postsCategoryId = getArguments().getLong("categoryId", 0);
    }

    @Override
    protected void initView(View view) {
        postManager = PostManager.getInstance();
    }

    @Override
    public void initCallBack() {
        loadMoreCallback = new OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>>(getActivity()) {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<PostWaterfallResponse>> data) {
                boolean isEnd;
                // The server's pagination decides the end of the list here, not the size of the
                // returned list.
                if (!data.getPagination().hasMorePages()) {
                    isEnd = true;
                } else {
                    isEnd = false;
                }
                ArrayList<PostWaterfallResponse> recieveData = data.getPageData();
                // The first-page flag is true only while pageIndex is still 1, meaning the first
                // load did not advance it.
                fragment.receiveData(postsExtendQuery, recieveData, postsExtendQuery.pageIndex == 1, isEnd);
                // Advances only after delivery, so the next load-more asks for the following page.
                postsExtendQuery.pageIndex++;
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
        loadMoreCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        });
        initLoadCallback = new OkHttpRequestCallBack<PostRecommendedResponse>() {
            @Override
            public void onBizSuccess(PostRecommendedResponse data) {
                boolean isEnd;
                // A short or empty first page ends the list. For example, with pageSize 10, seven
                // posts give isEnd true, while ten posts give false and pageIndex becomes 2.
                if (ListUtils.isEmpty(data.getPostsWaterfallResponseList()) || data.getPostsWaterfallResponseList().size() < postsExtendQuery.pageSize) {
                    isEnd = true;
                } else {
                    isEnd = false;
                }

                // pageIndex stays at 1 when nothing more is expected.
                if(!isEnd){
                    postsExtendQuery.pageIndex++;
                }

                fragment.receiveData(data, true, isEnd);
                isFirstLoadSuccess = true;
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
        initLoadCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                // Cleared whatever the outcome, so a failed first load can be retried the next
                // time the page becomes visible.
                isFirstLoading = false;
                loadFinish();
            }
        });
        initLoadCallback.setCacheResult(true);
    }


    /**
     * Turns each response into list rows through its assembly worker.
     */
    public static class PostsExtendInnerFragment extends WaterfallListFragment{
        @Override
        public DataAssemblyWorkerWithServerIndex setDataAssemblyWorker() {
            return new DataAssemblyWorkerWithServerIndex() {
                @Override
                public void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, int serverIndex, boolean isLast, boolean isFirst) {
                    // A first-load response expands into several rows. Any other input is a single
                    // post from load-more.
                    if (input instanceof PostRecommendedResponse) {
                        PostRecommendedResponse postRecommendedResponse = (PostRecommendedResponse) input;
                        // The banner row is added only when the response carries a banner list,
                        // though that list may be empty.
                        if (postRecommendedResponse.getBannerList() != null) {
                            WaterfallViewDataObject banner = new WaterfallViewDataObject(BannerViewHolder.class, ((PostRecommendedResponse) input).getBannerList());
                            banner.addParam("viewHeight", 0.32f);
                            banner.addParam("anaylyzeSourse",getDescription());
                            outputs.add(banner);
                        }

                        // The split line is always added for a first-load response, even with no
                        // banner and no posts.
                        outputs.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtilDoNotUseEverAgin.dp2px(AppHolder.getApplication(), 10.0f))));
                        if (ListUtils.isNotEmpty(postRecommendedResponse.getPostsWaterfallResponseList())) {
                            for (PostWaterfallResponse postWaterfallResponse : postRecommendedResponse.getPostsWaterfallResponseList()) {
                                outputs.add(new WaterfallViewDataObject(PostsExtendDetailViewHolder.class, postWaterfallResponse));
                            }
                        }
                    } else {
                        // Each load-more post becomes one detail row with no separator.
                        outputs.add(new WaterfallViewDataObject(PostsExtendDetailViewHolder.class, input));
                    }
                }
            };
        }

    }

}
