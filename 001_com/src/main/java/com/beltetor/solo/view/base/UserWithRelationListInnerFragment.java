/*
 * Turns each source item into two list rows, a user row showing the relationship and then a split
 * line. All split lines share one config object.
 */
package com.beltetor.solo.view.base;

import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;
import com.beltetor.solo.viewholder.common.UserInfoWithRelationViewHolder;

import java.util.ArrayList;

public class UserWithRelationListInnerFragment extends WaterfallListFragment {
    /**
     * A single config instance passed to every split-line row this fragment creates.
     */
    SplitLineViewHolder.Config config = new SplitLineViewHolder.Config();
    @Override
    public DataAssemblyWorker setDataAssemblyWorker(){
        return new DataAssemblyWorker() {
            @Override
                public void assembly(Object sourceData, ArrayList<WaterfallViewDataObject> finalResult, boolean raw, boolean addBlankDiv) {
                // The raw and addBlankDiv flags are ignored, so every item always yields exactly
                // these two rows in this order.
                finalResult.add(new WaterfallViewDataObject(UserInfoWithRelationViewHolder.class,sourceData));
                finalResult.add(new WaterfallViewDataObject(SplitLineViewHolder.class, config));
            }
        };
    }
}
