/*
 * Shows the paged list of orders awaiting payment, using a list fragment held inside this one. A
 * single request description serves both the first page and later pages. The request filters by
 * status 0 only, which is WAIT_PAY in TradeOrderConstant. While its view exists, the fragment
 * listens on the event bus and reloads on OrderRefreshEvent, so a cancelled order drops out of the
 * list.
 */
package com.beltetor.solo.view.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.dto.TradeOrderDetailResponse;
import com.beltetor.solo.event.OrderRefreshEvent;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import java.util.ArrayList;
import java.util.Locale;

@Description(name = "【我的订单】待支付列表")
public class UnPaidOrderFragment extends SimpleFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is tied to the view lifecycle and paired with unRegister in onDestroyView.
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unRegister(this);
    }

    /**
     * Reloads the list on every refresh event, whatever value the event carries.
     */
    public void onEvent(OrderRefreshEvent event) {
        initData();
    }

    private OrderBaseInnerFragment innerFragment;

    /**
     * Created once and reused on later calls.
     */
    @Override
    protected WaterfallListFragment createFragment() {
        if (innerFragment == null) {
            innerFragment = new OrderBaseInnerFragment();
        }
        return innerFragment;
    }

    @Override
    protected INetwork getFirstPageNetwork() {
        return iNetwork;
    }

    @Override
    protected INetwork getMorePageNetwork() {
        return iNetwork;
    }

    /**
     * Describes a paginated GET with no body and no extra callback, shared by first-page and
     * next-page loads.
     */
    INetwork iNetwork = new INetwork() {

        @Override
        public String getHttpMethod() {
            return "GET";
        }

        @Override
        public String getUrl() {
            // Unlike the evaluation tab, no subStatus is sent; a user id of 42 yields
            // /api/v1.1/users/42/orders/queryOrder?status=0.
            return String.format(Locale.US, "/api/v1.1/users/%d/orders/queryOrder?status=%d", AccountManager.getInstance().getUserId(), 0);
        }

        @Override
        public Object getRequestBody() {
            return null;
        }

        @Override
        public OkHttpRequestCallBack getCallBack() {
            return null;
        }

        @Override
        public TypeReference getTypeReference() {
            // The anonymous subclass preserves the nested generic type for parsing.
            return new TypeReference<TuoResult<PaginationResult<ArrayList<TradeOrderDetailResponse>>>>() {
            };
        }

        @Override
        public boolean pagenation() {
            return true;
        }
    };
}
