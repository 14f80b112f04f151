package com.beltetor.solo.view.forum;

import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.query.ExpendQuery;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

/**
 * 版块的推荐帖子列表，分页加载
 */
public class ForumDetailRecommendActivity extends SingleFragmentWithRefreshAndActionbarActivity<PostWaterfallResponse> {
    private long forumId;
    private String forumName;
    private ExpendQuery query;

    @Override
    public void beforeInitView() {
        forumId = getIntent().getLongExtra("forumId", 0L);
        forumName = getIntent().getStringExtra("forumName");
        setCenterText(forumName != null ? forumName : "推荐");
        query = new ExpendQuery();
        query.bizId = forumId;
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
                // callBack 在 pageIndex 为 1 时替换列表
                query.pageIndex = 1;
                PostManager.getInstance().getForumRecommendList(ForumDetailRecommendActivity.this, query, getCallBack());
            }

            @Override
            public void loadMoreDataProvider() {
                PostManager.getInstance().getForumRecommendList(ForumDetailRecommendActivity.this, query, getCallBack());
            }
        };
    }

    @Override
    public BaseQuery getBaseQuery() {
        return query;
    }
}
