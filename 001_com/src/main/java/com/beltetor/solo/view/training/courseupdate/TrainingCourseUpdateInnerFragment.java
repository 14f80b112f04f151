/*
 * Lists course-update posts. Its assembly worker turns each received object into one view-data row
 * rendered by DiscoveryPostRecommendedVH. The server index and the first and last flags are
 * ignored.
 */
package com.beltetor.solo.view.training.courseupdate;

import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorkerWithServerIndex;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.DiscoveryPostRecommendedVH;

import java.util.ArrayList;

public class TrainingCourseUpdateInnerFragment extends WaterfallListFragment {

    @Override
    public DataAssemblyWorkerWithServerIndex setDataAssemblyWorker() {
        return new DataAssemblyWorkerWithServerIndex() {
            @Override
            public void assembly(Object obj, ArrayList<WaterfallViewDataObject> viewData, int serverIndex, boolean isLast, boolean isFirst) {
                // Objects of any other type add no row, so each call adds zero or one entry to
                // viewData.
                if (obj instanceof PostWaterfallResponse) {
                    WaterfallViewDataObject dataObject = new WaterfallViewDataObject(DiscoveryPostRecommendedVH.class, (PostWaterfallResponse) obj);
                    viewData.add(dataObject);
                }
            }
        };
    }

}
