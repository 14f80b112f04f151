/*
 * Shows the detail of one payment order as a single-item list. The order id comes from the intent
 * extra "id" (0 if absent). The data provider requests that order once through UserInfoManager,
 * and payCallBack passes the result to the inherited list fragment, which wraps each input in one
 * PayOrderDetailViewHolder row. There is no paging, because the load-more hook is empty.
 */
package com.beltetor.solo.view.purse;

import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.PayOrderDetailResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorkerWithServerIndex;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.PayOrderDetailViewHolder;

import java.util.ArrayList;

@Description(name = "【我的】交易记录-交易详情")
public class PayOrderDetailActivity extends SingleFragmentWithRefreshAndActionbarActivity {

    private long orderId = 0;

    @Override
    public void beforeInitView() {
        setCenterText("详情");
        // Registered on payCallBack here. Once the callback runs, this listener passes true to
        // setDisablePullToRefreshAfterLoadSuccess and calls loadFinish.
        payCallBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                setDisablePullToRefreshAfterLoadSuccess(true);
                loadFinish();
            }
        });
        // A missing extra gives 0, which is sent unchanged as the order id.
        orderId = this.getIntent().getLongExtra("id", 0);
    }

    @Override
    public WaterfallListFragment createFragment() {
        setBackgroundColor(R.color.defaultBgGray);
        PayOrderDetailFragment fragment = new PayOrderDetailFragment();
        fragment.setShowAllLoadedFooter(false);
        return fragment;
    }

    @Override
    public DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                // The page index is reset to 1 on each initial or manual load, though the request
                // itself sends only the order id.
                baseQuery.pageIndex = 1;
                UserInfoManager.getInstance().getPayOrderDetail(PayOrderDetailActivity.this, orderId, payCallBack);
            }

            @Override
            public void loadMoreDataProvider() {

            }
        };
    }

    /**
     * Declared with a field initializer, so it exists once the activity object is constructed and
     * is ready when beforeInitView adds its listener.
     */
    OkHttpRequestCallBack<PayOrderDetailResponse> payCallBack = new OkHttpRequestCallBack<PayOrderDetailResponse>() {
        @Override
        public void onBizSuccess(PayOrderDetailResponse data) {
            // A null body is ignored and the list is left as it was.
            if (data != null) {
                fragment.receiveData(data, true, true);
            }
        }

        @Override
        public void onBizFailure(TuoResult tuoResult) {
            super.onBizFailure(tuoResult);
            // Both failure paths keep the base handling and then show the list's error footer.
            fragment.showErrorFooter();
        }

        @Override
        public void onSystemFailure(String requestUrl, String errorMsg) {
            super.onSystemFailure(requestUrl, errorMsg);
            fragment.showErrorFooter();
        }
    };


    @Override
    public BaseQuery getBaseQuery() {
        return new BaseQuery();
    }

    public static class PayOrderDetailFragment extends WaterfallListFragment {
        @Override
        public DataAssemblyWorkerWithServerIndex setDataAssemblyWorker() {
            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst) {
                    // Each input becomes exactly one row bound by PayOrderDetailViewHolder; the
                    // isLast and isFirst flags are not used.
                    outputs.add(new WaterfallViewDataObject(PayOrderDetailViewHolder.class, input));
                }
            };
        }
    }
}
