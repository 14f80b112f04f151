package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.view.View;

import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.manager.WaterfallManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.userdetail.dto.UserNewProfile;
import com.beltetor.solo.view.userdetail.event.UserDetailTabEvent;
import com.beltetor.solo.view.userdetail.widget.UserDetailTab;

import java.util.ArrayList;
import java.util.UUID;

/**
 * 用户主页：头部资料（UserNewProfile），下面按 tab 分页显示帖子或动态。
 * 列表中的 tab 行滑出屏幕后，顶部显示同步的吸顶 tab。
 */
public class UserDetailActivity extends SingleFragmentWithRefreshAndActionbarActivity<Object> {
    public static final int TAB_POST = 3;
    public static final int TAB_DYNAMIC = 4;

    private long userId;
    private boolean isMySelf;
    private BaseQuery query;
    private int currentTab = TAB_POST;
    private UserDetailTab stickyTab;
    private OkHttpRequestCallBack<UserNewProfile> profileCallBack;
    private OkHttpRequestCallBack<PaginationResult<ArrayList<Object>>> pageCallBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }

    @Override
    public void beforeInitView() {
        userId = getIntent().getLongExtra("userId", 0L);
        isMySelf = userId == AccountManager.getInstance().getUserId();
        String userNick = getIntent().getStringExtra("userNick");
        setCenterText(userNick != null ? userNick : "");
        stickyTab = (UserDetailTab) findViewById(R.id.user_detail_sticky_tab);
        stickyTab.setVisibility(View.GONE);
        query = new BaseQuery();
        query.userId = userId;

        profileCallBack = new OkHttpRequestCallBack<UserNewProfile>(this) {
            @Override
            public void onBizSuccess(UserNewProfile data) {
                // 头部替换整个列表，之后再请求当前 tab 的第一页
                fragment.receiveData(data, true, false);
                requestPage();
            }
        };
        profileCallBack.addAfterCallbackListener(new com.beltetor.library.net.OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        });
        pageCallBack = new OkHttpRequestCallBack<PaginationResult<ArrayList<Object>>>(this) {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<Object>> data) {
                boolean isEnd = data.getPagination() == null || !data.getPagination().hasMorePages();
                fragment.receiveData(query, data.getPageData(), false, isEnd);
                query.pageIndex += 1;
            }
        };
        pageCallBack.addAfterCallbackListener(new com.beltetor.library.net.OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        });
    }

    @Override
    public WaterfallListFragment createFragment() {
        return new UserDetailFragment(isMySelf, UUID.randomUUID().toString());
    }

    @Override
    public DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                query.pageIndex = 1;
                query.cursor = 0;
                UserInfoManager.getInstance().getUserHomePage(userId, profileCallBack, UserDetailActivity.this);
            }

            @Override
            public void loadMoreDataProvider() {
                requestPage();
            }
        };
    }

    @Override
    public BaseQuery getBaseQuery() {
        return query;
    }

    @SuppressWarnings("unchecked")
    private void requestPage() {
        OkHttpRequestCallBack callBack = pageCallBack;
        if (currentTab == TAB_DYNAMIC) {
            WaterfallManager.getInstance().getReleaseEventWaterfall(this, query, callBack, this);
        } else if (isMySelf) {
            PostManager.getInstance().getReleasePosts(this, query, callBack, this);
        } else {
            PostManager.getInstance().getOtherReleasePosts(this, query, callBack, this);
        }
    }

    /**
     * 切换帖子/动态 tab：与当前 tab 相同时不做任何事，否则从第一页重新加载
     */
    public void changeTab(int tab) {
        if (tab == currentTab) {
            return;
        }
        currentTab = tab;
        fragment.initData();
    }

    public UserDetailTab getStickyTab() {
        return stickyTab;
    }

    /**
     * 列表里的 tab 行离开窗口时显示吸顶 tab，回到窗口时隐藏
     */
    public void onEvent(UserDetailTabEvent event) {
        stickyTab.setVisibility(event.isAttach() ? View.GONE : View.VISIBLE);
    }
}
