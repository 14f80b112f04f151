/*
 * Turns each input handed to the waterfall list into row descriptors: an ItemChannelResponse
 * becomes one MallItemChannelViewHolder row carrying the response itself, and any other input
 * becomes at most one ItemCategorySelectViewHolder row holding that response's whole data list.
 */
package com.beltetor.solo.view.mall;

import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.ItemChannelResponse;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorkerWithServerIndex;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.ItemCategorySelectViewHolder;
import com.beltetor.solo.viewholder.MallItemChannelViewHolder;

import java.util.ArrayList;

public class ItemCategoryFragment extends WaterfallListFragment{

    public ItemCategoryFragment() {
    }

    @Override
    public DataAssemblyWorkerWithServerIndex setDataAssemblyWorker() {
        return new DataAssemblyWorkerWithServerIndex() {
            @Override
            public void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, int serverIndex, boolean isLast, boolean isReceiveDataFirstTime) {
                if (input instanceof ItemChannelResponse) {
                    outputs.add(new WaterfallViewDataObject(MallItemChannelViewHolder.class, input));
                } else {
                    // Any input that is not an ItemChannelResponse is cast to WaterfallBaseResp,
                    // so an input of another type throws ClassCastException here.
                    WaterfallBaseResp waterfallBaseResp = (WaterfallBaseResp) input;
                    // When the data list is empty no row is added, so no empty category selector
                    // appears.
                    if (ListUtils.isNotEmpty(waterfallBaseResp.getDataList())) {
                        //添加分类
                        outputs.add(new WaterfallViewDataObject(ItemCategorySelectViewHolder.class, waterfallBaseResp.getDataList()));
                    }
                }
            }
        };
    }

}
