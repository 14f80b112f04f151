/*
 * Hosts a FingerProgramChildFragment under a SwipeRefreshLayout and fetches recommended posts page
 * by page for it. onCreateView reads the "queryType" argument into a BaseQuery. It then wires the
 * refresh listener, the data provider, the child fragment and the callback, and finally turns the
 * refresh spinner on. Each successful non-empty page goes to the child and advances pageIndex. The
 * after-callback listener calls loadFinish to clear the child's load-more flag and the spinner.
 */
package com.beltetor.solo.view.post;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.TuoFragment;

import java.util.ArrayList;

/**
 * Finger专栏
 */
public class FingerProgramFragment extends TuoFragment {
    private FingerProgramChildFragment childFragment;
    protected DataProvider dataProvider;

    private SwipeRefreshLayout mPtrFrame;
    private PostManager manager;
    private OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>> postCallBack;
    /**
     * One query object is shared by the refresh path, the load-more path and the callback, which
     * reads and advances its pageIndex.
     */
    private BaseQuery baseQuery = new BaseQuery();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.single_fragment_with_refresh, null);
        // "queryType" must be present as an Integer; a missing value fails when it is unboxed into
        // type.
        baseQuery.type = (Integer) getArguments().get("queryType");
        initPtr(view);
        // initDataProvider has to run before initFrg, which hands dataProvider to the child. The
        // provider only touches manager and postCallBack when it is invoked, after initCallBack
        // has set them.
        initDataProvider();
        initFrg();
        initCallBack();
        startGetData();
        return view;
    }



    /**
     * 初始化子fragment
     */
    private void initFrg() {
        childFragment = new FingerProgramChildFragment();
        childFragment.setDataProvider(dataProvider);
        // replace removes any fragment already in the container before adding the child.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container_id, childFragment).commit();
    }

    /**
     * 开始获取数据
     */
    private void startGetData() {
        mPtrFrame.setRefreshing(true);
    }


    private void initCallBack() {
        manager = PostManager.getInstance();
        postCallBack = new OkHttpRequestCallBack<PaginationResult<ArrayList<PostWaterfallResponse>>>(getActivity()) {

            @Override
            public void onBizSuccess(PaginationResult<ArrayList<PostWaterfallResponse>> data) {
                // An empty page changes nothing: the child receives no data and pageIndex stays
                // put.
                if (ListUtils.isNotEmpty(data.getPageData())) {
                    boolean isEnd = false;
                    // isEnd becomes true when the pagination reports no further pages, telling the
                    // child there is nothing more to load.
                    if (!data.getPagination().hasMorePages()) {
                        isEnd = true;
                    }

                    ArrayList<? extends WaterfallBaseResp> recieveData = data.getPageData();

                    // The third argument is true only for page 1, so the first response replaces
                    // and later ones follow it. After page 1 is handled, pageIndex goes from 1 to
                    // 2 and the next load-more requests page 2.
                    childFragment.receiveData(baseQuery, recieveData, baseQuery.pageIndex == 1 ? true : false, isEnd);
                    baseQuery.pageIndex += 1;
                }


            }
        };

        postCallBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        });

        postCallBack.setCacheResult(true);

    }




    /**
     * 结束获取数据
     */
    private void loadFinish() {
        // Called from the after-callback listener once a response has been handled, clearing both
        // the load-more flag and the spinner.
        childFragment.setLoadingMore(false);
        mPtrFrame.setRefreshing(false);
    }

    private void initDataProvider() {
        dataProvider = new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                // A refresh resets to page 1, fixes the page size at 20 and stamps the current
                // user id. Load-more reuses those values with the pageIndex the callback advanced.
                baseQuery.pageIndex = 1;
                baseQuery.pageSize = 20;
                baseQuery.userId = AccountManager.getInstance().getUserId();
                manager.getRectPost(getActivity(), baseQuery, postCallBack);
            }

            @Override
            public void loadMoreDataProvider() {
                manager.getRectPost(getActivity(), baseQuery, postCallBack);
            }
        };
    }

    private void initPtr(View view) {
        mPtrFrame = (SwipeRefreshLayout) view.findViewById(R.id.ptr_container);
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts loading from page 1 through initDataProvider.
                dataProvider.initDataProvider(false);
            }
        });
    }

    /**
     * True when the list has no attached children, or when its first visible item is position 0
     * and that item's top is at or below the top padding. For example, with padding 16, a first
     * child top of 16 gives true and a top of 10 gives false.
     */
    public boolean canShowRefreshHeader(){
        return childFragment.getRecyclerView().getChildCount()==0 || (childFragment.getRecyclerView().getChildCount()>0 &&
                childFragment.getLayoutManager().findFirstVisibleItemPosition()==0 && childFragment.getRecyclerView().getChildAt(0).getTop()>=childFragment.getRecyclerView().getPaddingTop());
    }
}
