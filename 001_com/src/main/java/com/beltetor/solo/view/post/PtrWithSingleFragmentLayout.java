/*
 * A RelativeLayout that inflates its own content with a SwipeRefreshLayout and hosts one
 * WaterfallListFragment, tying the pull-to-refresh gesture to a DataProvider. The owner must call
 * setLayoutContent first, passing an activity and an IBeforeUsePtrLayoutUNeed that supplies the
 * fragment and the provider and prepares the query and callback. After that, a pull calls
 * startLoadData, which asks the provider to reload. The owner then calls loadFinish to stop the
 * spinner and clear the fragment's load-more flag.
 */
package com.beltetor.solo.view.post;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

/**
 * 1. 带有下拉刷新功能，刷新时通过DataProvider加载数据
 * 2. 通过持有框架[WaterfallListFragment]，集成RecyclerView，实例则为单Fragment
 */
public class PtrWithSingleFragmentLayout extends RelativeLayout {
    /**
     * 下拉刷新的控件
     */
    private SwipeRefreshLayout ptr_container;

    private IBeforeUsePtrLayoutUNeed needDoThings;
    private WaterfallListFragment childFragment;
    private DataProvider dataProvider;

    public PtrWithSingleFragmentLayout(Context context) {
        this(context, null);
    }

    public PtrWithSingleFragmentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inflated layout must contain ptr_container and fragment_container_id, or the cast
        // below and the later fragment replace fail.
        LayoutInflater.from(context).inflate(R.layout.ptr_with_fragment, this);
        ptr_container = (SwipeRefreshLayout) findViewById(R.id.ptr_container);
    }

    /**
     * Until this runs, needDoThings, childFragment and dataProvider are null, so
     * canShowRefreshHeader and loadFinish would throw. The hooks run in this order: fragment,
     * provider, refresh listener, query, callback, and only then the fragment commit.
     */
    public void setLayoutContent(FragmentActivity activity, IBeforeUsePtrLayoutUNeed needDoThings) {
        this.needDoThings = needDoThings;
        this.childFragment = needDoThings.initPtrChildFragment();
        this.dataProvider = needDoThings.initPtrDataProvider();
        initView();
        beforePullDataFromServer();

        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_id, childFragment).commit();
        // commit() is asynchronous, so the provider is set before the fragment actually attaches.
        childFragment.setDataProvider(dataProvider);
    }

    private void initView() {
        initPtrHandler();
    }

    private void initPtrHandler() {
        ptr_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startLoadData();
            }
        });
    }

    private void beforePullDataFromServer() {
        needDoThings.initPtrQuery();
        needDoThings.initPtrCallBack();
    }

    public boolean canShowRefreshHeader() {
        return needDoThings.initPtrChildFragment().canShowRefreshHeader();
    }

    public void startLoadData() {
        // A pull before setLayoutContent, or a hook that returned null, ends here with a toast
        // instead of a crash.
        if (dataProvider == null) {
            ToastUtil.showErrorToast("没有设置dataProvider");
        } else {
            // The swipe gesture also passes false as manuallyTrigger.
            dataProvider.initDataProvider(false);
        }
    }

    public void loadFinish() {
        childFragment.setLoadingMore(false);
        ptr_container.setRefreshing(false);
    }

    /**
     * Hooks that setLayoutContent calls once to get the child fragment and the provider and to
     * prepare the query and callback.
     */
    public interface IBeforeUsePtrLayoutUNeed {
        WaterfallListFragment initPtrChildFragment();

        DataProvider initPtrDataProvider();

        void initPtrQuery();

        void initPtrCallBack();
    }
}
