package com.beltetor.solo.view.userdetail;

import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.view.base.UserWithRelationListActivity;

/**
 * 关注列表：intent 的 userId 为自己时是自己的关注，否则是该用户的关注
 */
public class FollowingActivity extends UserWithRelationListActivity {
    private BaseQuery query;

    @Override
    public void beforeInitView() {
        setCenterText("关注");
        query = new BaseQuery();
        query.userId = getIntent().getLongExtra("userId", 0L);
    }

    @Override
    public DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                // 刷新时从头加载
                query.cursor = 0;
                UserInfoManager.getInstance().getFollowings(FollowingActivity.this, query, getSimpleCallBack(), FollowingActivity.this);
            }

            @Override
            public void loadMoreDataProvider() {
                UserInfoManager.getInstance().getFollowings(FollowingActivity.this, query, getSimpleCallBack(), FollowingActivity.this);
            }
        };
    }

    @Override
    public BaseQuery getBaseQuery() {
        return query;
    }
}
