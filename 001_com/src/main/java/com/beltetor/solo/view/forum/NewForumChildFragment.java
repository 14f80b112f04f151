package com.beltetor.solo.view.forum;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

/**
 * 交流/发现等页面中的一个子页: 下拉刷新容器(mPtrFrame)里放一个列表(fragment)。
 * 子类提供列表、查询、回调和数据源; 页面可见且Activity创建后才加载第一页, 加载成功前每次可见都重试。
 * 调用顺序: initView -> initQuery -> createFragment -> initCallBack -> getDataProvider
 */
public abstract class NewForumChildFragment extends TuoFragment {

    protected WaterfallListFragment fragment;
    protected SwipeRefreshLayout mPtrFrame;
    /**
     * 第一页加载成功后由子类置为true, 下拉刷新时重置
     */
    protected boolean isFirstLoadSuccess;

    private boolean isActivityCreated;

    public int getContentViewId() {
        return R.layout.single_fragment_with_refresh;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getContentViewId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPtrFrame = (SwipeRefreshLayout) view.findViewById(R.id.ptr_container);
        initView(view);
        initQuery();
        fragment = createFragment();
        fragment.setViewPagerContainerFragment(getViewPagerContainerFragment());
        initCallBack();
        fragment.setDataProvider(getDataProvider());
        getChildFragmentManager().beginTransaction().add(R.id.fragment_container_id, fragment).commit();
        getChildFragmentManager().executePendingTransactions();
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isFirstLoadSuccess = false;
                fragment.initData();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isActivityCreated = true;
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadData();
    }

    private void loadData() {
        if (getUserVisibleHint() && isActivityCreated && !isFirstLoadSuccess && fragment != null) {
            fragment.initData(500, false);
        }
    }

    /**
     * 一次请求结束: 收起下拉刷新和加载更多
     */
    protected void loadFinish() {
        if (mPtrFrame != null) {
            mPtrFrame.setRefreshing(false);
        }
        if (fragment != null) {
            fragment.setLoadingMore(false);
        }
    }

    /**
     * 横向滑动(如切换ViewPager页)时不触发下拉刷新, 手指抬起后恢复
     */
    protected void disableWhenHorizontalMove() {
        if (mPtrFrame == null) {
            return;
        }
        final int touchSlop = ViewConfiguration.get(mPtrFrame.getContext()).getScaledTouchSlop();
        mPtrFrame.setOnTouchListener(new View.OnTouchListener() {
            private float startX;
            private float startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = Math.abs(event.getX() - startX);
                        float dy = Math.abs(event.getY() - startY);
                        if (dx > touchSlop && dx > dy) {
                            mPtrFrame.setEnabled(false);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mPtrFrame.setEnabled(true);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    public void scrollToPosition(int position) {
        if (fragment != null) {
            fragment.scrollToPosition(position);
        }
    }

    public WaterfallListFragment getFragment() {
        return fragment;
    }

    protected abstract WaterfallListFragment createFragment();

    protected abstract DataProvider getDataProvider();

    protected abstract void initQuery();

    protected abstract void initView(View view);

    public abstract void initCallBack();
}
