package com.beltetor.solo.view.userdetail;

import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.view.base.UserWithRelationListActivity;

/**
 * 粉丝列表：intent 的 userId 为自己时是自己的粉丝，否则是该用户的粉丝
 */
public class FansActivity extends UserWithRelationListActivity {
    private BaseQuery query;

    @Override
    public void beforeInitView() {
        setCenterText("粉丝");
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
                UserInfoManager.getInstance().getFans(FansActivity.this, query, getSimpleCallBack(), FansActivity.this);
            }

            @Override
            public void loadMoreDataProvider() {
                UserInfoManager.getInstance().getFans(FansActivity.this, query, getSimpleCallBack(), FansActivity.this);
            }
        };
    }

    @Override
    public BaseQuery getBaseQuery() {
        return query;
    }
}
