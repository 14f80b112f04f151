/*
 * A list fragment that shows the order-confirmation rows, built once in onCreateView from the VO
 * stored in its arguments. The hosting activity later replaces row data in place, by position or
 * by view-holder class, and redraws single rows.
 */
package com.beltetor.solo.view.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.solo.dto.ItemSkuResponse;
import com.beltetor.solo.dto.Money;
import com.beltetor.solo.dto.UserShippingAddressInfoResponse;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.OrderConfirmItemDetailViewHolder;
import com.beltetor.solo.viewholder.OrderConfirmPayWayViewHolder;
import com.beltetor.solo.viewholder.OrderConfirmPriceViewHolder;
import com.beltetor.solo.viewholder.OrderConfirmRemarkViewHolder;
import com.beltetor.solo.viewholder.OrderConfirmShippingAddressViewHolder;
import com.beltetor.solo.viewholder.OrderConfirmUsePointViewHolder;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderConfirmInnerFragment extends WaterfallListFragment {

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        // No worker is supplied; the rows are handed over directly in onCreateView.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The arguments must hold "orderConfirmItemVO" before the fragment's view is created.
        VO vo = (VO) getArguments().getSerializable("orderConfirmItemVO");
        ArrayList<WaterfallViewDataObject> dataObjects = new ArrayList<>();
        // Row order matters: the activity treats index 0 as the address row and finds the other
        // rows by class. The remark and pay-way rows get null data, and the point and price rows
        // share the same VO instance.
        dataObjects.add(new WaterfallViewDataObject(OrderConfirmShippingAddressViewHolder.class, vo.addressInfoResponse));
        dataObjects.add(new WaterfallViewDataObject(OrderConfirmItemDetailViewHolder.class, vo.itemSkuResponse));
        dataObjects.add(new WaterfallViewDataObject(OrderConfirmRemarkViewHolder.class, null));
        dataObjects.add(new WaterfallViewDataObject(OrderConfirmPayWayViewHolder.class, null));
        dataObjects.add(new WaterfallViewDataObject(OrderConfirmUsePointViewHolder.class, vo));
        dataObjects.add(new WaterfallViewDataObject(OrderConfirmPriceViewHolder.class, vo));
        innerReceiveData(dataObjects, false, true, true);
        return view;
    }

    /**
     * Serializable so it can travel through the fragment's arguments Bundle; the activity fills it
     * in assemblyVO.
     */
    public static class VO implements Serializable {
        public UserShippingAddressInfoResponse addressInfoResponse;
        public ItemSkuResponse itemSkuResponse;
        public Money orderItemsAmount;
        public Money itemPromotionTotalAmount;
        public Money orderPromotionTotalAmount;
        public Money pointsDeductionAmount;
        public Money logisticsFee;
        public Long deductionPoints;
        /**
         * A primitive int, so the activity's Integer inventory is unboxed when it is assigned
         * here.
         */
        public int inventory;
        public boolean isUsePointDeduction;
    }
}
