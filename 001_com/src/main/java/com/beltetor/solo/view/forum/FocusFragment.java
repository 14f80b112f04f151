/*
 * Shows the followed-content feed with two tabs made from the layout's two text views: the post
 * tab loads through getNewPostWaterfall with feedWaterfallCallback, and the other tab through
 * getUserEventWaterfall with focusChildCallback. Both tabs share one PostInfoQuery, whose
 * pageIndex and creation-time cursor are advanced by the callbacks after each successful page and
 * reset on a pulled reload or a tab switch. requestData picks the endpoint only from which tab
 * view is selected, so the selection state routes every request. Results go to a
 * ForumPostsFragment through receiveData, and a first page clears the list.
 */
package com.beltetor.solo.view.forum;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.common.Description;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.Pagination;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.FeedWaterfallResponse;
import com.beltetor.solo.dto.FocusWaterfallResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.WaterfallManager;
import com.beltetor.solo.query.PostInfoQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import java.util.ArrayList;

@Description(name = "【交流】关注")
public class FocusFragment extends NewForumChildFragment implements View.OnClickListener {
    private TextView tv_post;
    private TextView tv_focus;
    private BaseQuery focusQuery;
    /**
     * Shared by both tabs, so switching tabs must reset its paging, which changePage does for
     * pageIndex.
     */
    private PostInfoQuery baseQuery;
    private RelativeLayout rlOrderContainer;
    private WaterfallManager waterfallManager;

    private OkHttpRequestCallBack<PaginationResult<ArrayList<? extends WaterfallBaseResp>>> forumChildCallback;
    private OkHttpRequestCallBack<PaginationResult<ArrayList<FeedWaterfallResponse>>> feedWaterfallCallback;

    //下面是关注全部的CallBack
    private OkHttpRequestCallBack<PaginationResult<ArrayList<FocusWaterfallResponse>>> focusChildCallback;
    private ArrayList<WaterfallBaseResp> withRecommendContentList = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.focus_frg;
    }

    @Override
    protected WaterfallListFragment createFragment() {
        ForumPostsFragment fragment = new ForumPostsFragment();
        fragment.setDescription("【交流】关注-帖子");
        return fragment;
    }

    @Override
    protected void initView(View view) {
        waterfallManager = WaterfallManager.getInstance();
        // The order row from the shared layout is hidden, and the two text views that remain are
        // relabelled as the two tabs, with tv_post selected first.
        rlOrderContainer = (RelativeLayout) view.findViewById(R.id.rl_order_container);
        rlOrderContainer.setVisibility(View.GONE);
        tv_post = (TextView) view.findViewById(R.id.tv_comment_latest);
        tv_post.setSelected(true);
        tv_post.setText("帖子");
        tv_focus = (TextView) view.findViewById(R.id.tv_deploy_latest);
        tv_focus.setSelected(false);
        tv_focus.setText("动态");
        tv_post.setOnClickListener(this);
        tv_focus.setOnClickListener(this);
        tv_post.setSelected(true);
    }

    @Override
    public void initCallBack() {
        feedWaterfallCallback = new OkHttpRequestCallBack<PaginationResult<ArrayList<FeedWaterfallResponse>>>() {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<FeedWaterfallResponse>> o) {
                // The page index advances after every successful page, whether or not more pages
                // exist; for example, page 1 arrives with the clear flag true and leaves pageIndex
                // at 2, so the next load-more requests page 2 without clearing.
                boolean hasMoreData = o.getPagination().hasMorePages();
                fragment.receiveData(baseQuery, o.getPageData(), baseQuery.pageIndex == 1, !hasMoreData);
                baseQuery.pageIndex++;
                // The creation time of the last item becomes the cursor for the next request; an
                // empty page leaves the previous cursor in place.
                if (ListUtils.isNotEmpty(o.getPageData())) {
                    baseQuery.lastGmtCreated = o.getPageData().get(o.getPageData().size() - 1).getGmtCreate().getTime();
                }
            }
        };
        feedWaterfallCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        });
        feedWaterfallCallback.setCacheResult(true);


        forumChildCallback = new OkHttpRequestCallBack<PaginationResult<ArrayList<? extends WaterfallBaseResp>>>(getActivity()) {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<? extends WaterfallBaseResp>> result) {
                boolean isNeedClear = false;
                if (baseQuery.pageIndex == 1) {
                    isNeedClear = true;
                    isFirstLoadSuccess = true;
                }
                ArrayList<? extends WaterfallBaseResp> list = result.getPageData();
                Pagination pagination = result.getPagination();
                pagination.setPageIndex(baseQuery.pageIndex);
                boolean hasMoreData = pagination.hasMorePages();
                //设置lastGmtModified
                if (ListUtils.isNotEmpty(list)) {
                    baseQuery.lastGmtModified = ((PostWaterfallResponse) list.get(list.size() - 1)).getPostsInfoResponse().getGmtCreate().getTime();
                }
                if (ListUtils.isNotEmpty(withRecommendContentList)) {
                    withRecommendContentList.addAll(list);
                    fragment.receiveData(baseQuery, withRecommendContentList, isNeedClear, !hasMoreData);
                } else {
                    fragment.receiveData(baseQuery, list, isNeedClear, !hasMoreData);
                }

                if (hasMoreData) {
                    baseQuery.pageIndex++;
                }
                if (isNeedClear) {
                    fragment.scrollToPosition(0);
                }
            }

            @Override
            public void onBizFailure(TuoResult result) {
                super.onBizFailure(result);
                fragment.showErrorFooter();
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                fragment.showErrorFooter();
            }
        };
        forumChildCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        });
        forumChildCallback.setCacheResult(true);

        focusChildCallback = new OkHttpRequestCallBack<PaginationResult<ArrayList<FocusWaterfallResponse>>>() {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<FocusWaterfallResponse>> result) {
                boolean isNeedClear = false;
                if (baseQuery.pageIndex == 1) {
                    isNeedClear = true;
                    isFirstLoadSuccess = true;
                }
                // Without pagination data the result is treated as one complete list: it replaces
                // what is shown and is marked as the last page, and neither the index nor the
                // cursor moves.
                if (result.getPagination() == null) {
                    fragment.receiveData(baseQuery, result.getPageData(), true, true);
                } else {
                    Pagination pagination = result.getPagination();
                    // The pagination is given the index of the page just requested before
                    // hasMorePages is read.
                    pagination.setPageIndex(baseQuery.pageIndex);
                    boolean hasMoreData = pagination.hasMorePages();
                    ArrayList<FocusWaterfallResponse> list = result.getPageData();
                    // An empty page delivers nothing to the list and leaves the cursor unchanged,
                    // yet the index still advances if the server reports more pages.
                    if (ListUtils.isNotEmpty(list)) {
                        fragment.receiveData(baseQuery, result.getPageData(), isNeedClear, !hasMoreData);
                        baseQuery.lastGmtCreated = list.get(list.size() - 1).getGmtCreate().getTime();
                    }
                    if (hasMoreData) {
                        baseQuery.pageIndex++;
                    }
                    // On a first page the list scrolls back to the top, so the refreshed items are
                    // shown from their start.
                    if (isNeedClear) {
                        fragment.scrollToPosition(0);
                    }
                }
            }

            @Override
            public void onBizFailure(TuoResult result) {
                super.onBizFailure(result);
                // Business and system failures both show the list's error footer; the
                // system-failure path skips the base class handling.
                fragment.showErrorFooter();
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                fragment.showErrorFooter();
            }
        };
        focusChildCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        });
        focusChildCallback.setCacheResult(true);

        // Issues the first load as soon as the callbacks exist; requestData reads tv_post,
        // tv_focus and baseQuery, so initView and initQuery must already have run.
        requestData();
    }

    @Override
    protected DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean isPull) {
                // Only a pulled reload resets state and requests data; a call with isPull false
                // does nothing here.
                if (isPull) {
                    focusQuery.type = 0;
                    focusQuery.pageSize = 1;
                    focusQuery.userId = AccountManager.getInstance().getUserId();

                    // Resetting pageIndex to 1 makes the callbacks treat the response as a first
                    // page, and zeroing both cursors drops those left by the previous run.
                    baseQuery.pageIndex = 1;
                    baseQuery.userId = AccountManager.getInstance().getUserId();
                    baseQuery.lastGmtCreated = 0L;
                    baseQuery.lastGmtModified = 0L;
                    requestData();
                }
            }

            @Override
            public void loadMoreDataProvider() {
                // Continues from the pageIndex and cursor left by the last successful callback, on
                // whichever tab is selected.
                requestData();
            }
        };
    }

    private void requestData() {
        // When neither tab is selected, no request is sent.
        if (tv_post.isSelected()) {
            waterfallManager.getNewPostWaterfall(getActivity(), baseQuery, feedWaterfallCallback, this);
        } else if (tv_focus.isSelected()) {
            waterfallManager.getUserEventWaterfall(getActivity(), baseQuery, focusChildCallback, this);
        }
    }

    @Override
    protected void initQuery() {
        focusQuery = new BaseQuery();
        baseQuery = new PostInfoQuery();
        // These fixed values go with every request made from baseQuery, on both tabs.
        baseQuery.orderType = 2L;
        baseQuery.subForumId = 10L;
    }

    @Override
    public void onClick(View view) {
        // Tapping the tab that is already selected does nothing, so no reload happens.
        if (view.getId() == R.id.tv_comment_latest) {
            if (!tv_post.isSelected()) {
                // The selection is swapped before changePage because requestData chooses the
                // endpoint from it.
                tv_post.setSelected(true);
                tv_focus.setSelected(false);
                fragment.setDescription("【交流】关注-帖子");
                changePage();
            }
        } else if (view.getId() == R.id.tv_deploy_latest) {
            if (!tv_focus.isSelected()) {
                tv_post.setSelected(false);
                tv_focus.setSelected(true);
                fragment.setDescription("【交流】关注-动态");
                changePage();
            }
        }
    }

    public void changePage() {
        if (baseQuery == null) {
            initQuery();
        } else {
            // An existing query keeps its cursors and user id and only goes back to page 1; a
            // missing one is built fresh by initQuery.
            baseQuery.pageIndex = 1;
        }
        fragment.clearData();
        fragment.initData();

        // Runs after onClick has updated the description, so the reported page path matches the
        // newly selected tab.
        fragment.sendPagePathToUmeng(true);
    }
}
