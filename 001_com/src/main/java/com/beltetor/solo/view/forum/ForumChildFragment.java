/*
 * Shows a paged waterfall of posts for one sub-forum, using the "forumInfo" argument supplied by
 * ForumChildActivity. Order type 2 uses a ForumPostsFragment, and when logged in it first fetches
 * one recommended user to place ahead of the posts. Other order types use a plain PostsFragment.
 * Both data providers reset or advance one shared query, and the post callback moves its page
 * index and timestamp cursor forward after each response. The first load waits until the activity
 * is created and the fragment is visible to the user, and it repeats on those triggers until a
 * first page succeeds. Pull-to-refresh forces a reload. A full-screen event records a list
 * position, which is restored when the device turns to landscape.
 */
package com.beltetor.solo.view.forum;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.event.FullScreenEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.WaterfallManager;
import com.beltetor.solo.query.PostInfoQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.base.fragment.PostsFragment;
import com.beltetor.solo.view.base.fragment.waterfall.LoadingMoreFooterViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ForumChildFragment extends TuoFragment {
    /**
     * The child list fragment that displays and requests data. Its concrete type is picked from
     * the forum's order type in onCreateView.
     */
    private WaterfallListFragment fragment;
    private DataProvider dataProvider;
    /**
     * Together with the flag below and the user-visible hint, gates loadData so the first request
     * starts only when every condition holds.
     */
    private boolean isActivityCreated;
    private boolean isFirstLoadSuccess;
    private SwipeRefreshLayout mPtrFrame;
    private WaterfallManager waterfallManager;
    /**
     * Shared mutable paging state. The providers reset it, and forumChildCallback advances
     * pageIndex and lastGmtModified.
     */
    private PostInfoQuery baseQuery = new PostInfoQuery();
    /**
     * -1 means no scroll position is waiting to be restored.
     */
    private int needScrollToPosition = -1;

    // 关注status请求
    private BaseQuery focusQuery;
    private OkHttpRequestCallBack<PaginationResult<List<UserOutlineResponse>>> recommendUserCallBack;
    private OkHttpRequestCallBack<PaginationResult<ArrayList<? extends WaterfallBaseResp>>> forumChildCallback;
    /**
     * Holds at most one recommended user, followed by the first page of posts, for the
     * order-type-2 list.
     */
    private ArrayList<WaterfallBaseResp> withRecommendContentList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.single_fragment_with_refresh, container, false);
        // Assumes the "forumInfo" argument exists. A fragment created without it fails here.
        ForumInfoResponse forumInfoResponse = (ForumInfoResponse) getArguments().getSerializable("forumInfo");
        baseQuery.subForumId = forumInfoResponse.getForumId();
        baseQuery.orderType = forumInfoResponse.getOrderType();

        // Order type 2 is the one labelled "关注" (following) below. Only this branch adds the
        // recommended-user step.
        if (baseQuery.orderType == 2L) {
            fragment = new ForumPostsFragment();

            focusQuery = new BaseQuery();
            dataProvider = new DataProvider() {
                @Override
                public void initDataProvider(boolean manuallyTrigger) {
                    // A page size of 1 asks for a single recommended user, which matches the
                    // callback keeping only the first entry.
                    focusQuery.type = 0;
                    focusQuery.pageSize = 1;
                    focusQuery.userId = AccountManager.getInstance().getUserId();
                    baseQuery.pageIndex = 1;
                    baseQuery.userId = AccountManager.getInstance().getUserId();
                    baseQuery.lastGmtModified = 0;
                    // Clears any earlier recommendation so a refresh cannot show a stale user
                    // ahead of new posts.
                    withRecommendContentList.clear();

                    // Logged-in users get the recommendation request, whose after-listener then
                    // requests posts. Guests skip straight to posts. Because pageIndex was just
                    // reset to 1, the "load more" call fetches the first page.
                    if (AccountManager.getInstance().isUserAuthLogined()) {
                        waterfallManager.getRecomendUsers(getActivity(), recommendUserCallBack, focusQuery);
                    }
                    else {
                        loadMoreDataProvider();
                    }
                }

                @Override
                public void loadMoreDataProvider() {
                    // The loading footer is shown before the request goes out.
                    fragment.changeFooter(LoadingMoreFooterViewHolder.class);
                    waterfallManager.getPostWaterfall(getActivity(), baseQuery, forumChildCallback, ForumChildFragment.this);
                }
            };
        }
        else {
            fragment = new PostsFragment();
            dataProvider = new DataProvider() {
                @Override
                public void initDataProvider(boolean manuallyTrigger) {
                    baseQuery.pageIndex = 1;
                    baseQuery.userId = AccountManager.getInstance().getUserId();
                    baseQuery.lastGmtModified = 0;

                    // Uses the same request as load-more. With pageIndex at 1, the callback treats
                    // the response as a first page and clears the list.
                    waterfallManager.getPostWaterfall(getActivity(), baseQuery, forumChildCallback, ForumChildFragment.this);
                }

                @Override
                public void loadMoreDataProvider() {
                    fragment.changeFooter(LoadingMoreFooterViewHolder.class);
                    waterfallManager.getPostWaterfall(getActivity(), baseQuery, forumChildCallback, ForumChildFragment.this);
                }
            };
        }

        fragment.setViewPagerContainerFragment(getViewPagerContainerFragment());
        // Order type 0 is labelled latest ("最新"), 1 popular ("热门"), and any other value following
        // ("关注").
        fragment.setDescription(baseQuery.orderType == 0 ? "最新" : (baseQuery.orderType == 1 ? "热门" : "关注"));
        getChildFragmentManager().beginTransaction().add(R.id.fragment_container_id, fragment).commit();
        // Runs the queued add immediately rather than later, so the child fragment is attached
        // before the calls below configure it.
        getChildFragmentManager().executePendingTransactions();
        waterfallManager = WaterfallManager.getInstance();
        fragment.customEmptyFooter(R.drawable.skin_empty_footer, "还没有数据哎", "你进来的太早了");
        baseQuery.userId = AccountManager.getInstance().getUserId();
        // Must run before any data request, because both providers read the callback fields only
        // when they are invoked.
        initCallback();

        fragment.setDataProvider(dataProvider);
        mPtrFrame = (SwipeRefreshLayout) containerView.findViewById(R.id.ptr_container);
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the flag means that if this refresh fails, a later visibility change
                // lets loadData try the first load again.
                isFirstLoadSuccess = false;
                fragment.initData();
            }
        });
        EventBusUtil.register(this);
        return containerView;
    }

    private void initCallback() {
        //滚轮加载更多
        OkHttpRequestCallBackBase.AfterCallbackListener afterCallbackListener = new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                // Runs after each post request to clear the load-more state and stop the
                // pull-to-refresh spinner.
                fragment.setLoadingMore(false);
                mPtrFrame.setRefreshing(false);
            }
        };

        recommendUserCallBack = new OkHttpRequestCallBack<PaginationResult<List<UserOutlineResponse>>>(getActivity()) {
            @Override
            public void onBizSuccess(PaginationResult<List<UserOutlineResponse>> data) {

                withRecommendContentList.clear();

                if (data != null && ListUtils.isNotEmpty(data.getPageData())) {
                    // Only the first user of the page is kept. An empty or null page leaves the
                    // list empty, and the posts are then delivered alone.
                    withRecommendContentList.add(data.getPageData().get(0));
                }
            }
        };
        recommendUserCallBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                // Posts are requested whenever the recommendation callback finishes, so the post
                // list does not depend on a recommendation being found.
                dataProvider.loadMoreDataProvider();
            }
        });
        recommendUserCallBack.setCacheResult(true);
        // Together with the next line, keeps failures of this optional request from surfacing
        // error messages.
        recommendUserCallBack.setDisableErrorInfo(true);
        recommendUserCallBack.setDisableSystemErrorInfo(true);
        forumChildCallback = new OkHttpRequestCallBack<PaginationResult<ArrayList<? extends WaterfallBaseResp>>>(getActivity()) {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<? extends WaterfallBaseResp>> data) {
                boolean isNeedClear = false;
                // Never changed, so the last argument passed at the plain delivery below equals
                // !hasMoreData.
                boolean isLastPage = true;
                // pageIndex is checked before it is incremented further down, so 1 here reliably
                // marks a first page, and that page replaces the list.
                if (baseQuery.pageIndex == 1) {
                    isNeedClear = true;
                    isFirstLoadSuccess = true;
                }
                ArrayList<? extends WaterfallBaseResp> pageData = data.getPageData();
                boolean hasMoreData = data.getPagination().hasMorePages();
                if (ListUtils.isNotEmpty(pageData)) {
                    // The cursor is taken from the last item: its creation time for order type 2,
                    // its modification time otherwise. For example, a last post modified at
                    // 1,000,000 ms sends 1,000,000 with the next page. Every item is cast to
                    // PostWaterfallResponse.
                    if (baseQuery.orderType == 2) {//关注界面使用时间戳
                        baseQuery.lastGmtModified = ((PostWaterfallResponse) pageData
                                .get(pageData.size() - 1)).getPostsInfoResponse().getGmtCreate().getTime();
                    }
                    else {
                        baseQuery.lastGmtModified = ((PostWaterfallResponse) pageData
                                .get(pageData.size() - 1)).getPostsInfoResponse().getGmtModified().getTime();
                    }
                }

                // On a first page, when a recommended user was found, the posts are appended after
                // that user and the combined list is delivered.
                if (isNeedClear && fragment instanceof ForumPostsFragment && ListUtils.isNotEmpty(withRecommendContentList)) {
                    withRecommendContentList.addAll(pageData);
                    fragment.receiveData(baseQuery, withRecommendContentList, isNeedClear, !hasMoreData);
                }
                else {
                    fragment.receiveData(baseQuery, pageData, isNeedClear, !hasMoreData ? isLastPage : false);
                }
                // The index advances only while the server reports more pages. For example, page 1
                // with more data moves it to 2, while a final page leaves it unchanged.
                if (hasMoreData) {
                    baseQuery.pageIndex++;
                }
                if (isNeedClear) {
                    // A fresh first page always starts at the top of the list.
                    fragment.scrollToPosition(0);
                }
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                // Both failure paths replace the footer with the error footer so the user can see
                // the load stopped.
                fragment.showErrorFooter();
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                fragment.showErrorFooter();
            }
        };

        forumChildCallback.addAfterCallbackListener(afterCallbackListener);

        forumChildCallback.setCacheResult(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cancels requests tagged with this fragment, which is the tag passed to getPostWaterfall.
        OkHttpUtils.getInstance().cancel(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isActivityCreated = true;
        // Together with setUserVisibleHint, this lets the first load start from whichever of the
        // two happens last.
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onCreateView. loadData then does nothing, because the activity
        // is not created and the child fragment is still null.
        loadData();
    }

    public void onEvent(FullScreenEvent fullScreenEvent) {
        // Records the position only when this activity is visible and this fragment is the one the
        // user sees, so hidden pager pages ignore the event.
        if (getActivity() != null && ((TuoActivity) getActivity()).isCurrentActivityVisible && getUserVisibleHint()) {
            needScrollToPosition = fullScreenEvent.viewHolderPosition;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // A one-shot restore. The position is reset to -1 so later rotations do not scroll
            // again.
            if (needScrollToPosition >= 0) {
                fragment.scrollToPosition(needScrollToPosition);
                needScrollToPosition = -1;
            }
        }
    }

    private void loadData() {
        // Skipped once a first page has succeeded, so repeated visibility changes do not reload
        // the list.
        if (getUserVisibleHint() && isActivityCreated && !isFirstLoadSuccess && fragment != null) {
            fragment.initData(500, false);
        }
    }

    /**
     * Used by ForumChildActivity's action-bar tap to reach the list view and scroll it to the top.
     */
    public WaterfallListFragment getFragment() {
        return fragment;
    }
}
