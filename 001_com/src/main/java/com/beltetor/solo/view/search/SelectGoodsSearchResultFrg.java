/*
 * Reuses the goods search result screen but maps each result item to a selection row chosen by
 * getViewType(). A value of 3 gives the list row, 1 the name-only row and 2 the price row. Any
 * other value adds no row, so that item does not appear.
 */
package com.beltetor.solo.view.search;

import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.SearchNameOnlyVH;
import com.beltetor.solo.viewholder.SelectGoodsSearchListVH;
import com.beltetor.solo.viewholder.SelectGoodsSearchPriceVH;

import java.util.ArrayList;

public class SelectGoodsSearchResultFrg extends GoodsSearchResultFrg {
    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        DataAssemblyWorker dataAssemblyWorker = new DataAssemblyWorker() {
            @Override
            public void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst) {
                // getViewType() is read again for every item, so a change between batches switches
                // the row type for later items only.
                if (getViewType() == 3) {
                    outputs.add(new WaterfallViewDataObject(SelectGoodsSearchListVH.class, input));
                } else if (getViewType() == 1) {
                    outputs.add(new WaterfallViewDataObject(SearchNameOnlyVH.class, input));
                } else if (getViewType() == 2) {
                    outputs.add(new WaterfallViewDataObject(SelectGoodsSearchPriceVH.class, input));
                }
            }
        };
        return dataAssemblyWorker;
    }
}
