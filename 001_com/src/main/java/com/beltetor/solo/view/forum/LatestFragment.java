/*
 * Shows the newest posts of sub-forum 9 in a paged waterfall list, with two tabs that set the sort
 * order: 0 for "newest comment" and 4 for "newest post". One query object and one callback serve
 * both the first load and load-more. The first load resets the page number and the time cursor.
 * Each successful response stores, as the next cursor, the time of its last item (modified time or
 * created time, depending on the order) and moves to the next page while more pages remain.
 * Switching tabs changes the order, clears the inner list and loads it again from the start.
 */
package com.beltetor.solo.view.forum;

import android.view.View;
import android.widget.TextView;

import com.beltetor.library.common.Description;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.WaterfallManager;
import com.beltetor.solo.query.PostInfoQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.PostsFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import java.util.ArrayList;

@Description(name = "【交流】最新")
public class LatestFragment extends NewForumChildFragment implements View.OnClickListener{
    /**
     * Used for both the first-page request and load-more requests; baseQuery.pageIndex tells the
     * two apart when a response arrives.
     */
    private OkHttpRequestCallBack<PaginationResult<ArrayList<? extends WaterfallBaseResp>>> forumChildCallback;
    private WaterfallManager waterfallManager;
    private PostInfoQuery baseQuery;
    private TextView tv_comment_latest;
    private TextView tv_deploy_latest;


    @Override
    public int getContentViewId() {
        return R.layout.latest_frg;
    }

    @Override
    public void onClick(View v) {
        // Only one tab is selected at a time, and each tab sends its own order type code.
        if(v.getId()==R.id.tv_comment_latest){
            tv_comment_latest.setSelected(true);
            tv_deploy_latest.setSelected(false);
            changeOrderType(0);
        }else if(v.getId()==R.id.tv_deploy_latest){
            tv_comment_latest.setSelected(false);
            tv_deploy_latest.setSelected(true);
            changeOrderType(4);
        }
    }

    @Override
    protected WaterfallListFragment createFragment() {
        PostsFragment fragment = new PostsFragment();
        fragment.setDescription("【交流】最新-评论最新");
        return fragment;
    }

    @Override
    protected void initView(final View view) {
        waterfallManager = WaterfallManager.getInstance();
        tv_comment_latest = (TextView) view.findViewById(R.id.tv_comment_latest);
        tv_comment_latest.setSelected(true);
        tv_deploy_latest = (TextView) view.findViewById(R.id.tv_deploy_latest);
        tv_deploy_latest.setSelected(false);
        tv_comment_latest.setOnClickListener(this);
        tv_deploy_latest.setOnClickListener(this);
    }

    @Override
    protected DataProvider getDataProvider() {
        return new DataProvider() {

            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                // Starts paging again: page 1, cursor 0 and the current user's id, so the response
                // replaces the list.
                baseQuery.pageIndex = 1;
                baseQuery.userId = AccountManager.getInstance().getUserId();
                baseQuery.lastGmtModified = 0;
                waterfallManager.getPostWaterfall(getActivity(), baseQuery, forumChildCallback, LatestFragment.this);
            }

            @Override
            public void loadMoreDataProvider() {
                // Sends the query as the last successful response left it, with the next page
                // number and the last item's time.
                waterfallManager.getPostWaterfall(getActivity(), baseQuery, forumChildCallback, LatestFragment.this);
            }
        };
    }

    @Override
    protected void initQuery() {
        baseQuery = new PostInfoQuery();
        // Order 0 matches the "newest comment" tab, which initView selects at the start.
        baseQuery.subForumId = 9L;
        baseQuery.orderType=0;
    }

    public void changeOrderType(int orderType) {
        // changeOrderType can run before initQuery has created the query, so the query is created
        // here when needed.
        if (baseQuery == null) {
            initQuery();
        }
        // The list is cleared and reloaded only when the order actually changes. Tapping the
        // selected tab again skips the reload but still sets the description and sends the page
        // path below.
        if (baseQuery.orderType != orderType) {
            baseQuery.orderType = orderType;
            fragment.clearData();
            fragment.initData();
        }
        if(orderType==0){
            fragment.setDescription("【交流】最新-评论最新");
        }else if(orderType ==4){
            fragment.setDescription("【交流】最新-发布最新");
        }
        fragment.sendPagePathToUmeng(true);
    }

    @Override
    public void initCallBack() {
        forumChildCallback = new OkHttpRequestCallBack<PaginationResult<ArrayList<? extends WaterfallBaseResp>>>(getActivity()) {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<? extends WaterfallBaseResp>> result) {
                boolean isNeedClear = false;
                // A response to page 1 is a first load: it replaces the list rather than adding to
                // it, and it marks the first load as successful.
                if (baseQuery.pageIndex == 1) {
                    isNeedClear = true;
                    isFirstLoadSuccess = true;
                }
                ArrayList<? extends WaterfallBaseResp> data = result.getPageData();
                boolean hasNext = result.getPagination().hasMorePages();
                if (ListUtils.isNotEmpty(data)) {
                    // The cursor comes from the last item in the response: its modified time for
                    // order 0, or its created time for any other order, such as 4.
                    if (baseQuery.orderType == 0) {
                        baseQuery.lastGmtModified = ((PostWaterfallResponse) data.get(data.size() - 1)).getPostsInfoResponse().getGmtModified().getTime();
                    }else {
                        baseQuery.lastGmtModified = ((PostWaterfallResponse) data.get(data.size() - 1)).getPostsInfoResponse().getGmtCreate().getTime();
                    }
                }
                // The last argument is true when the server reports no more pages, so the list
                // treats this page as the last one.
                fragment.receiveData(baseQuery, data, isNeedClear, !hasNext);
                // The page number moves on only while more pages remain; after the last page it
                // stays the same.
                if (hasNext) {
                    baseQuery.pageIndex++;
                }

                // After a fresh first page, the list jumps back to the top.
                if (isNeedClear) {
                    fragment.scrollToPosition(0);
                }
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                // A failed request shows the error footer, and the query is left unchanged so the
                // same page can be requested again.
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
                // Runs after each response to end the loading state.
                loadFinish();
            }
        });
        // Sets the callback to cache its result.
        forumChildCallback.setCacheResult(true);
    }
}
