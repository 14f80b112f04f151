/*
 * Shows the signed-in user's purchased live courses as a paged list with refresh, handing
 * rendering to an inner waterfall fragment. Loading starts in onViewCreated rather than initView.
 * Each reply goes to the inner fragment with first-page and end flags, and then the page index
 * advances. Progress shows before a reply is handled and loadFinish runs after it, while system or
 * business failures show an error footer. The page-path report is sent only after the view has
 * been created.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.goods.GoodsInfoDetailResponse;
import com.beltetor.solo.live.manager.LiveManager;
import com.beltetor.solo.query.LiveQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorkerWithServerIndex;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;
import com.beltetor.solo.viewholder.MyCourseItemViewHolder;

import java.util.ArrayList;

/**
 * 【我的】直播课购买的直播课代理UI层
 */
@Description(name = "【我的直播课】购买的课程")
public class PurcheasedCourseFragment extends SingleFragmentWithRefreshFrg {

    /**
     * Paging state shared by refresh and load-more: pageIndex is the next page to request and
     * pageSize is held at 20.
     */
    private LiveQuery query;

    private LiveManager liveManager;

    private OkHttpRequestCallBack<PaginationResult<ArrayList<GoodsInfoDetailResponse>>> callBack;

    public static PurcheasedCourseFragment create() {
        PurcheasedCourseFragment instance = new PurcheasedCourseFragment();
        return instance;
    }

    /**
     * Kept so the callback can push data and error footers into the list this fragment created.
     */
    private PurchasedCourseFragment fragment;

    @Override
    protected WaterfallListFragment createFragment() {
        fragment = new PurchasedCourseFragment();
        return fragment;
    }

    /**
     * Set at the end of onViewCreated. setUserVisibleHint can arrive before the view exists, and
     * this flag stops the page-path report from firing then.
     */
    private boolean isCreate = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isCreate){
            AnalyzeUtil.sendPagePath("【我的直播课】等待直播",getActivity(),true);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // dataProvider is a base-class field; the null check skips the first load when it has not
        // been set.
        if (dataProvider != null) {
            dataProvider.initDataProvider(false);
        }
        isCreate = true;
    }
    @Override
    protected DataProvider getDataProvider() {
        return new DataProvider() {

            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                // A refresh restarts from page 1, so the callback marks the reply as the first
                // page.
                query.pageIndex = 1;
                query.pageSize = 20;
                liveManager.getPurchasedCourseList(getActivity(), query, callBack);
            }

            @Override
            public void loadMoreDataProvider() {
                // Requests the pageIndex left by the previous reply.
                liveManager.getPurchasedCourseList(getActivity(), query, callBack);
            }
        };
    }

    @Override
    protected void initView(View view) {
        //不在这里调用initDataProvider，放到onViewCreated再调用
    }

    @Override
    protected void initQuery() {
        query = new LiveQuery();
        query.pageIndex = 1;
        query.pageSize = 20;
    }

    @Override
    public void initCallBack() {
        // The data provider uses the manager and callback created here, so both have to exist
        // before the first load.
        liveManager = new LiveManager();
        callBack = new OkHttpRequestCallBack<PaginationResult<ArrayList<GoodsInfoDetailResponse>>>(getActivity()) {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<GoodsInfoDetailResponse>> data) {
                boolean isEnd = false;
                if (!data.getPagination().hasMorePages()) {
                    isEnd = true;
                }
                ArrayList<GoodsInfoDetailResponse> recieveData = data.getPageData();

                // isFirst comes from the page index before it is incremented. The reply to page 1
                // is flagged first, pageIndex becomes 2, and the next load-more asks for page 2.
                // isEnd is true once the pagination reports no more pages.
                fragment.receiveData(query, recieveData, query.pageIndex == 1 ? true : false, isEnd);
                query.pageIndex++;

            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                fragment.showErrorFooter();
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                fragment.showErrorFooter();
            }
        };
        // Shows the progress indicator before the reply is handled; the after listener pairs it
        // with loadFinish.
        callBack.addBeforeCallbackListener(new OkHttpRequestCallBackBase.BeforeCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                showProgress();
            }
        });
        callBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        });

    }

    /**
     * Turns every input into one MyCourseItemViewHolder row, without checking its type.
     */
    public static class PurchasedCourseFragment extends WaterfallListFragment {

        @Override
        public DataAssemblyWorkerWithServerIndex setDataAssemblyWorker() {
            return new DataAssemblyWorker() {

                @Override
                public void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst) {
                    outputs.add(new WaterfallViewDataObject(MyCourseItemViewHolder.class, input));
                }
            };
        }
    }

}
