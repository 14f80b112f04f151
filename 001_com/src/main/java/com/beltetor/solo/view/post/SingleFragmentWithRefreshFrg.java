/*
 * Abstract base fragment that wraps a child WaterfallListFragment in a SwipeRefreshLayout and lets
 * subclasses fill in the view, query, provider, fragment and callbacks. onViewCreated runs one
 * fixed sequence of hooks and ends with the subclass onViewCreated(View). A pull calls the
 * provider with manuallyTrigger true. Subclasses call loadFinish when a load ends. The switch
 * methods replace the child but keep the same provider.
 */
package com.beltetor.solo.view.post;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.utils.LogUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

public abstract class SingleFragmentWithRefreshFrg extends TuoFragment {

    /**
     * 下拉刷新的控件
     */
    protected SwipeRefreshLayout mPtrFrame;
    protected WaterfallListFragment fragment;
    protected DataProvider dataProvider;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so the root's layout params from XML are ignored and the
        // container argument is unused.
        View view = LayoutInflater.from(getActivity()).inflate(getContentViewId(), null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters: initDataProvider must run before initFrg so the child receives a non-null
        // provider, and initPtr must run before anything can trigger loadFinish.
        initView(view);
        initPtr(view);
        initQuery();
        initDataProvider();
        initFrg();
        initCallBack();
        onViewCreated(view);
    }

    private void initFrg() {
        fragment = createFragment();
        fragment.setDataProvider(dataProvider);
        // commit() is asynchronous, so the child's RecyclerView may not exist yet right after this
        // returns.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container_id, fragment).commit();
    }

    public void switchFragment(WaterfallListFragment fr) {
        fragment = fr;
        fragment.setDataProvider(dataProvider);
        // commitAllowingStateLoss lets this run after state is saved, but the swap can then be
        // lost if the host is restored.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container_id, fragment).commitAllowingStateLoss();
    }

    public void switchFragmentNow(WaterfallListFragment fr) {
        fragment = fr;
        fragment.setDataProvider(dataProvider);
        // commitNow runs the transaction synchronously before returning, unlike switchFragment.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container_id, fragment).commitNowAllowingStateLoss();
    }

    public void initData() {
        if (fragment != null) {
            fragment.initData();
        } else {
            // Called before onViewCreated, this only logs and loads nothing.
            LogUtils.e("lzh", "SingleFragmentWithRefreshFrg initData fragment  = null");
        }
    }

    /**
     * Needs onViewCreated to have run; otherwise fragment or mPtrFrame is null.
     */
    public void loadFinish() {
        fragment.setLoadingMore(false);
        mPtrFrame.setRefreshing(false);
        hideProgress();
    }

    private void initDataProvider() {
        dataProvider = getDataProvider();
    }

    /**
     * PTR
     *
     * @param view
     */
    private void initPtr(View view) {
        mPtrFrame = (SwipeRefreshLayout) view.findViewById(R.id.ptr_container);

        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passes true as manuallyTrigger for the pull gesture.
                dataProvider.initDataProvider(true);
            }
        });
    }

    protected void disablePull() {
        mPtrFrame.setEnabled(false);
    }

    public void scrollToPosition(int position) {
        // Does nothing while the child or its RecyclerView is not yet created.
        if (fragment != null && fragment.getRecyclerView() != null) {
            fragment.getRecyclerView().smoothScrollToPosition(position);

        }
    }

    public RecyclerView getRecycleView() {
        return fragment != null ? fragment.getRecyclerView() : null;
    }

    public void disableWhenHorizontalMove() {
        if (mPtrFrame == null) {
            return;
        }

    }

    /**
     * Empty hook, called last in the setup sequence, after the child fragment is committed.
     */
    protected void onViewCreated(View view) {

    }

    /**
     * An overriding layout must still provide ptr_container and fragment_container_id.
     */
    public int getContentViewId() {
        return R.layout.single_fragment_with_refresh;
    }

    public WaterfallListFragment getInnerWaterfallFragment() {
        return fragment;
    }

    protected abstract void initQuery();

    protected abstract DataProvider getDataProvider();

    protected abstract WaterfallListFragment createFragment();

    protected abstract void initView(View view);

    public abstract void initCallBack();


}
