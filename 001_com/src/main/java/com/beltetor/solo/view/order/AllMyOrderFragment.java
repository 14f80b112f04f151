/*
 * Shows all orders of the user whose id AccountManager returns, as a paged list on the
 * SimpleFragment base. One request object serves both the first page and later pages. Each order
 * returned becomes a spacer row followed by an order row. After each network result the inner list
 * gets its background color and an empty-state footer. An OrderRefreshEvent reloads the data while
 * the view exists.
 */
package com.beltetor.solo.view.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.dto.TradeOrderDetailResponse;
import com.beltetor.solo.event.OrderRefreshEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.order.view.OrderEmptyView;
import com.beltetor.solo.view.order.viewholder.AllOrderViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;
import java.util.Locale;

@Description(name = "【我的订单】全部订单列表")
public class AllMyOrderFragment extends SimpleFragment {

    /**
     * 获取所有的订单
     */
    INetwork iNetwork = new INetwork() {
        @Override
        public String getHttpMethod() {
            return "GET";
        }

        // Locale.US keeps the %d user id in ASCII digits whatever the device locale. The id is
        // read on every call, so the URL always uses the current id.
        @Override
        public String getUrl() {
            return String.format(Locale.US, "/api/v1.1/users/%d/orders/queryOrder", AccountManager.getInstance().getUserId());
        }

        @Override
        public Object getRequestBody() {
            return null;
        }

        @Override
        public OkHttpRequestCallBack getCallBack() {
            return null;
        }

        // The anonymous TypeReference subclass keeps the full nested generic type at runtime,
        // which a plain class literal would lose to erasure.
        @Override
        public TypeReference getTypeReference() {
            return new TypeReference<TuoResult<PaginationResult<ArrayList<TradeOrderDetailResponse>>>>() {
            };
        }

        // pagenation() returns true here, and this same instance is also returned by
        // getMorePageNetwork below.
        @Override
        public boolean pagenation() {
            return true;
        }
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The subscription is tied to the view: it is registered here and unregistered in
        // onDestroyView.
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unRegister(this);
    }

    /**
     * Each OrderRefreshEvent reruns initData to reload the list.
     */
    public void onEvent(OrderRefreshEvent event) {
        initData();
    }

    @Override
    protected void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst, String pageDescription) {
        super.assembly(input, outputs, isLast, isFirst, pageDescription);
        // Inputs that are not a TradeOrderDetailResponse add no rows. Each order adds two entries,
        // a split line dp_10 tall and then the order row, so there are twice as many rows as
        // orders.
        if (input instanceof TradeOrderDetailResponse) {
            outputs.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10))));
            outputs.add(new WaterfallViewDataObject(AllOrderViewHolder.class, input));
        }
    }

    @Override
    protected void afterNetworkCallBack(TuoResult responseResult) {
        super.afterNetworkCallBack(responseResult);
        if (getInnerFragment()!=null&&getInnerFragment().getView()!=null){
            getInnerFragment().getView().setBackgroundColor(DisplayUtil.getHostColor(R.color.color_6));
        }
        // The empty footer is installed only while the fragment still has a context, because
        // OrderEmptyView is built from it.
        if (getContext() != null) {
            getInnerFragment().getAdapter().customEmptyFooter(new OrderEmptyView(getContext()));
        }
    }

    @Override
    protected INetwork getFirstPageNetwork() {
        return iNetwork;
    }

    @Override
    protected INetwork getMorePageNetwork() {
        return iNetwork;
    }
}
