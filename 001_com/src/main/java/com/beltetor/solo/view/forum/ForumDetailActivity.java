package com.beltetor.solo.view.forum;

import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.ForumDetailResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.query.ExpendQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import java.util.ArrayList;

/**
 * 版块详情：头部为推荐帖、banner、最新帖（ForumDetailResponse），再往下分页加载该版块的最新帖子
 */
public class ForumDetailActivity extends SingleFragmentWithRefreshAndActionbarActivity<PostWaterfallResponse> {
    private long forumId;
    private String forumName;
    private ExpendQuery query;
    private OkHttpRequestCallBack<ForumDetailResponse> detailCallBack;
    private OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> postsCallBack;

    @Override
    public void beforeInitView() {
        forumId = getIntent().getLongExtra("forumId", 0L);
        forumName = getIntent().getStringExtra("actionBarTitle");
        setCenterText(forumName != null ? forumName : "");
        query = new ExpendQuery();
        query.bizId = forumId;

        OkHttpRequestCallBackBase.AfterCallbackListener afterCallbackListener = new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        };
        detailCallBack = new OkHttpRequestCallBack<ForumDetailResponse>(this) {
            @Override
            public void onBizSuccess(ForumDetailResponse data) {
                // 头部替换整个列表，最新帖子从第一页接在后面
                query.pageIndex = 1;
                fragment.receiveData(data, true, false);
            }
        };
        detailCallBack.addAfterCallbackListener(afterCallbackListener);
        postsCallBack = new OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>>(this) {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<PostWaterfallResponse>> data) {
                boolean isEnd = data.getPagination() == null || !data.getPagination().hasMorePages();
                fragment.receiveData(query, data.getPageData(), false, isEnd);
                query.pageIndex += 1;
            }
        };
        postsCallBack.addAfterCallbackListener(afterCallbackListener);
    }

    @Override
    public WaterfallListFragment createFragment() {
        ForumDetailFragment forumDetailFragment = new ForumDetailFragment();
        forumDetailFragment.setForumName(forumName != null ? forumName : String.valueOf(forumId));
        return forumDetailFragment;
    }

    @Override
    public DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                PostManager.getInstance().getForumDetail(ForumDetailActivity.this, forumId, detailCallBack);
            }

            @Override
            public void loadMoreDataProvider() {
                PostManager.getInstance().getForumLatestPostList(ForumDetailActivity.this, query, postsCallBack);
            }
        };
    }

    @Override
    public BaseQuery getBaseQuery() {
        return query;
    }
}
