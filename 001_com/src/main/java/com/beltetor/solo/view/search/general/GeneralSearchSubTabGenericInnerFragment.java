/*
 * Feeds a waterfall list in which responses of type TrainingMiniSetResponse become blank gap rows;
 * the worker returned here is handed each server response and appends view data objects to
 * outDatas.
 */
package com.beltetor.solo.view.search.general;

import com.beltetor.solo.dto.TrainingMiniSetResponse;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorkerWithServerIndex;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;

import java.util.ArrayList;

public class GeneralSearchSubTabGenericInnerFragment extends WaterfallListFragment {
    @Override
    public DataAssemblyWorkerWithServerIndex setDataAssemblyWorker() {
        return new DataAssemblyWorkerWithServerIndex() {
            @Override
            public void assembly(Object webResponseData, ArrayList<WaterfallViewDataObject> outDatas, int dataSetServerIndex, boolean isRefresh, boolean hasRealRefreshedDatas) {
                if (webResponseData instanceof TrainingMiniSetResponse) {
                    // A refresh with real new data gets an extra gap, so that case yields two
                    // GapVH rows and any other yields one; other response types add none.
                    if (hasRealRefreshedDatas){
                        outDatas.add(new WaterfallViewDataObject(GapVH.class, null));
                    }
                    outDatas.add(new WaterfallViewDataObject(GapVH.class, null));
                }
            }
        };
    }
}
