/*
 * Shows the paged list of orders awaiting evaluation, using a list fragment held inside this one.
 * A single request description serves both the first page and later pages. The request queries
 * status 3 with sub-status 1, which are TRADE_SUCCESS and WAIT_EVALUATE in TradeOrderConstant.
 * While its view exists, the fragment listens on the event bus and reloads on OrderRefreshEvent,
 * for example after an order is closed.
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

/**
 * 待评价
 */
@Description(name = "【我的订单】待评价列表")
public class ToEvaluatedFragment extends SimpleFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is tied to the view lifecycle and paired with unRegister in onDestroyView,
        // so events are only handled while the view exists.
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unRegister(this);
    }

    /**
     * Any refresh event reloads the list, whatever value the event carries.
     */
    public void onEvent(OrderRefreshEvent event) {
        initData();
    }

    private OrderBaseInnerFragment innerFragment;

    /**
     * Created lazily and kept, so repeated calls return the same inner list.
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
     * Describes a paginated GET with no body and no extra callback. The response is parsed as a
     * result wrapping a page of order details.
     */
    INetwork iNetwork = new INetwork() {

        @Override
        public String getHttpMethod() {
            return "GET";
        }

        @Override
        public String getUrl() {
            // Locale.US keeps the digits ASCII; a user id of 42 yields
            // /api/v1.1/users/42/orders/queryOrder?status=3&subStatus=1.
            return String.format(Locale.US, "/api/v1.1/users/%d/orders/queryOrder?status=%d&subStatus=%d", AccountManager.getInstance().getUserId(), 3, 1);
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
            // The anonymous subclass keeps the full generic type so the JSON parser can build the
            // nested result.
            return new TypeReference<TuoResult<PaginationResult<ArrayList<TradeOrderDetailResponse>>>>() {
            };
        }

        @Override
        public boolean pagenation() {
            return true;
        }
    };
}
