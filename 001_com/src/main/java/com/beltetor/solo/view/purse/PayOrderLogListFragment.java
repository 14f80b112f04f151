/*
 * Shows a paged list of transaction records in a refreshable container that hosts an inner
 * waterfall list. The data provider and the single callback share one query whose page index
 * tracks the next page to fetch. Refresh resets the index to 1, and load-more reuses it. Both send
 * the same request through UserInfoManager. On success the callback passes the page to the inner
 * list, flagged as first or last, then advances the index; an after-callback listener then calls
 * loadFinish. The page path goes to analytics only when the fragment becomes visible after its
 * view exists.
 */
package com.beltetor.solo.view.purse;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.PayOrderLogResponse;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorkerWithServerIndex;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;
import com.beltetor.solo.viewholder.PayOrderLogViewHolder;

import java.util.ArrayList;

/**
 * 交易记录列表
 */
public class PayOrderLogListFragment extends SingleFragmentWithRefreshFrg {

    /**
     * Created in initQuery and shared by the data provider and the callback; pageIndex always
     * holds the next page to request.
     */
    private BaseQuery baseQuery;
    private OkHttpRequestCallBack<PaginationResult<ArrayList<PayOrderLogResponse>>>  callBack;
    /**
     * Set only at the end of onViewCreated, so a visibility hint that arrives before the view
     * exists sends no analytics event.
     */
    private boolean isCreate;



    public static PayOrderLogListFragment create() {
        PayOrderLogListFragment fragment = new PayOrderLogListFragment();
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both conditions must hold: a hint delivered before onViewCreated is ignored, and later
        // hints report the path each time the page becomes visible.
        if(isVisibleToUser && isCreate){
            AnalyzeUtil.sendPagePath("【我的资产】交易记录",getActivity(),true);
        }
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load is started here only when a data provider is present; it goes through the
        // inner list fragment returned by createFragment.
        if (dataProvider != null){
            fragment.initData();
        }
        isCreate = true;
    }

    @Override
    protected WaterfallListFragment createFragment() {
        PayOrdersFragment payOrdersFragment = new PayOrdersFragment();
        return payOrdersFragment;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected com.beltetor.library.view.base.fragment.DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                // Resetting to 1 makes onBizSuccess treat the reply as the first page, because it
                // compares the index before advancing it.
                baseQuery.pageIndex = 1;
                UserInfoManager.getInstance().getPayOrderLogList(getActivity(), baseQuery, callBack);
            }

            @Override
            public void loadMoreDataProvider() {
                // No reset here: the index was advanced by the last success. For example, after
                // pages 1 and 2 have loaded it is 3, so page 3 is requested.
                UserInfoManager.getInstance().getPayOrderLogList(getActivity(), baseQuery, callBack);
            }
        };
    }

    @Override
    protected void initQuery() {
        baseQuery = new BaseQuery();
    }

    @Override
    public void initCallBack() {
        callBack = new OkHttpRequestCallBack<PaginationResult<ArrayList<PayOrderLogResponse>>>(getActivity()){

            @Override
            public void onBizSuccess(PaginationResult<ArrayList<PayOrderLogResponse>> data) {
                boolean isEnd;
                // isEnd is simply the inverse of hasMorePages, so the list is marked finished when
                // the server reports no further pages.
                if(!data.getPagination().hasMorePages()){
                    isEnd=true;
                }else{
                    isEnd=false;
                }
                ArrayList<PayOrderLogResponse> recieveData = data.getPageData();
                // The first-page flag is computed before the increment below, so it is true only
                // for the reply to a request sent with index 1.
                fragment.receiveData(baseQuery,recieveData,baseQuery.pageIndex == 1,isEnd);
                // Advanced only on business success; the failure paths leave it unchanged, so the
                // next load-more asks for the same page again.
                baseQuery.pageIndex++;

            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                // A transport-level failure shows the error footer; no data is delivered and the
                // page index is not advanced.
                fragment.showErrorFooter();
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                // The base class's own business-failure handling runs first, before the error
                // footer is shown.
                super.onBizFailure(tuoResult);
                fragment.showErrorFooter();
            }
        };
        // Attached after the callback is built, so loadFinish is called after the callback's own
        // handling.
        callBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        });
    }

    /**
     * The inner list maps each received item to exactly one row bound by PayOrderLogViewHolder;
     * the isLast and isFirst flags are ignored.
     */
    public static class PayOrdersFragment extends WaterfallListFragment{

        @Override
        public DataAssemblyWorkerWithServerIndex setDataAssemblyWorker() {
            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs,boolean isLast, boolean isFirst) {
                    outputs.add(new WaterfallViewDataObject(PayOrderLogViewHolder.class,input));
                }
            };
        }

    }

}
