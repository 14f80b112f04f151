/*
 * Renders an order detail as a fixed list of sections on top of WaterfallListFragment. It builds
 * one WaterfallViewDataObject per section and pushes the whole list in one call. The first build
 * comes from the "orderDetail" argument when the view is created, and the hosting activity calls
 * refresh with newer data later.
 */
package com.beltetor.solo.view.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.TradeOrderDetailResponse;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.OrderDetailContactViewHolder;
import com.beltetor.solo.viewholder.OrderDetailItemDetailViewHolder;
import com.beltetor.solo.viewholder.OrderDetailLogisticsInfoViewHolder;
import com.beltetor.solo.viewholder.OrderDetailOrderInfoViewHolder;
import com.beltetor.solo.viewholder.OrderDetailOrderStatusViewHolder;
import com.beltetor.solo.viewholder.OrderDetailRemarkViewHolder;
import com.beltetor.solo.viewholder.OrderDetailShippingAddressViewHolder;

import java.util.ArrayList;
import java.util.Map;

public class OrderDetailInnerFragment extends WaterfallListFragment {

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        // No worker is supplied because the sections are assembled directly in refresh.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Expects the argument set by OrderDetailActivity; it must be present, since refresh
        // dereferences it immediately.
        TradeOrderDetailResponse orderDetailResponse = (TradeOrderDetailResponse) getArguments().getSerializable("orderDetail");
        refresh(orderDetailResponse);
        return view;
    }

    /**
     * The order of additions is the display order. For example, an order with an address, status 2
     * and no buyer remarks yields six rows: address, status, items, order info, logistics and
     * contact. Without an address and with any other status, those two rows drop out, leaving
     * four.
     */
    public void refresh(TradeOrderDetailResponse orderDetailResponse) {

        ArrayList<WaterfallViewDataObject> dataObjects = new ArrayList<>();
        if (orderDetailResponse.getUserShippingAddressInfoResponse() != null) {
            dataObjects.add(new WaterfallViewDataObject(OrderDetailShippingAddressViewHolder.class, orderDetailResponse.getUserShippingAddressInfoResponse()));
        }
        dataObjects.add(new WaterfallViewDataObject(OrderDetailOrderStatusViewHolder.class, orderDetailResponse));
        dataObjects.add(new WaterfallViewDataObject(OrderDetailItemDetailViewHolder.class, orderDetailResponse));
        dataObjects.add(new WaterfallViewDataObject(OrderDetailOrderInfoViewHolder.class, orderDetailResponse));
        // getStatus must be non-null, since intValue unboxes it; the logistics section appears
        // only when the status equals 2.
        if (orderDetailResponse.getStatus().intValue() == 2) {
            dataObjects.add(new WaterfallViewDataObject(OrderDetailLogisticsInfoViewHolder.class, orderDetailResponse));
        }
        Map<String, String> extendInfo = orderDetailResponse.getExtendInfo();
        // The remark row gets the raw "buyerRemarks" string, and only when extendInfo exists and
        // that entry is non-empty.
        if (extendInfo != null && StringUtils.isNotEmpty(extendInfo.get("buyerRemarks"))) {
            dataObjects.add(new WaterfallViewDataObject(OrderDetailRemarkViewHolder.class, extendInfo.get("buyerRemarks")));
        }
        dataObjects.add(new WaterfallViewDataObject(OrderDetailContactViewHolder.class, orderDetailResponse));
        // The all-loaded footer is turned off because the sections form a complete list of one
        // page.
        setShowAllLoadedFooter(false);
        innerReceiveData(dataObjects, true, true, true);
    }
}
