/*
 * Base fragment showing a pull-to-refresh vertical list backed by WaterfallListFragmentAdapter. A
 * swipe reruns initData, and subclasses call loadFinish once data arrives to stop the spinner and
 * hide progress.
 */
package com.beltetor.solo.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;

public abstract class BaseWaterfallMvpFragment extends BaseMvpFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView rvList;

    protected WaterfallListFragmentAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_waterfall_mvp;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout.setOnRefreshListener(this);
        // The adapter is built here, so mAdapter stays null until the view has been created.
        mAdapter = new WaterfallListFragmentAdapter(mContext);
        rvList.setAdapter(mAdapter);
        rvList.setLayoutManager(getLayoutManager());


    }


    protected void loadFinish() {
        // Stops the swipe spinner, which otherwise stays on after onRefresh.
        refreshLayout.setRefreshing(false);
        hideProgress();
    }


    @Override
    public void onRefresh() {
        initData();
    }

    @NonNull
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
    }
}
