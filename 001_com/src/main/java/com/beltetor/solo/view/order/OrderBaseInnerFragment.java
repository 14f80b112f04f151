/*
 * Sets up a waterfall list for orders. Once the view exists it gets a background color and an
 * OrderEmptyView footer. Its assembly worker turns each TradeOrderDetailResponse into a split-line
 * row followed by an order row.
 */
package com.beltetor.solo.view.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.TradeOrderDetailResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorkerWithServerIndex;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.order.view.OrderEmptyView;
import com.beltetor.solo.view.order.viewholder.AllOrderViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;

public class OrderBaseInnerFragment extends WaterfallListFragment {
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super.onViewCreated, so getView() here already returns the view that was
        // just created.
        initEmptyView();
    }
    private void initEmptyView(){
        getView().setBackgroundColor(DisplayUtil.getHostColor(R.color.color_6));
        getAdapter().customEmptyFooter(new OrderEmptyView(getContext()));
    }

    @Override
    public DataAssemblyWorkerWithServerIndex setDataAssemblyWorker() {
        return new DataAssemblyWorkerWithServerIndex(){

            @Override
            public void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, int serverIndex, boolean isLast, boolean isFirst) {
                if (input instanceof TradeOrderDetailResponse) {
                    outputs.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10))));
                    outputs.add(new WaterfallViewDataObject(AllOrderViewHolder.class, input));
                }
            }
        };
    }
}
