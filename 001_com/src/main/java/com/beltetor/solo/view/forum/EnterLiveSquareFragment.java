/*
 * Configures the waterfall list so that each incoming item, whatever its type, becomes exactly one
 * row drawn by LiveSquareViewHolder; the server index and the first and last flags given to the
 * assembly worker are ignored.
 */
package com.beltetor.solo.view.forum;

import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorkerWithServerIndex;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.LiveSquareViewHolder;

import java.util.ArrayList;

public class EnterLiveSquareFragment extends WaterfallListFragment {
    @Override
    public DataAssemblyWorkerWithServerIndex setDataAssemblyWorker() {
        return new DataAssemblyWorkerWithServerIndex() {
            @Override
            public void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, int serverIndex, boolean isLast, boolean isFirst) {
                outputs.add(new WaterfallViewDataObject(LiveSquareViewHolder.class, input));
            }
        };
    }
}
