/*
 * Waterfall list for one order tab. Its worker wraps each dto it receives in a
 * WaterfallViewDataObject for OrderStateViewHolder and appends it to the cached list.
 */
package com.beltetor.solo.view.order;

import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.OrderStateViewHolder;

import java.util.ArrayList;

public class OrderStateChildeFragment extends WaterfallListFragment {
    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new DataAssemblyWorker() {
            @Override
            public void assembly(Object dto, ArrayList<WaterfallViewDataObject> cachedWaterfallViewDataObjects, boolean hasNext, boolean isFirstPage) {
                // One row per dto; the hasNext and isFirstPage flags are not used here.
                WaterfallViewDataObject viewDataObject = new WaterfallViewDataObject(OrderStateViewHolder.class, dto);
                cachedWaterfallViewDataObjects.add(viewDataObject);
            }
        };
    }
}
