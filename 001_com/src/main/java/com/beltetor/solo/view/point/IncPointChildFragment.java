/*
 * A waterfall list fragment for point records that turns each object it is given into one list
 * row. The fragment supplies the assembly worker, and the base class handles loading and display.
 */
package com.beltetor.solo.view.point;

import com.beltetor.library.common.Description;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.IncPointMissionViewHolder;

import java.util.ArrayList;

@Description(name = "【我的资产】积分明细")
public class IncPointChildFragment extends WaterfallListFragment{

    @Override
    public DataAssemblyWorker setDataAssemblyWorker(){
        DataAssemblyWorker du = new DataAssemblyWorker() {
            @Override
            public void assembly(Object obj, ArrayList<WaterfallViewDataObject> waterfallViewDataObjectList, boolean unloadMore, boolean refresh) {
                // Each incoming object becomes exactly one row bound to
                // `IncPointMissionViewHolder`; the `unloadMore` and `refresh` flags are not used
                // here.
                waterfallViewDataObjectList.add(new WaterfallViewDataObject(IncPointMissionViewHolder.class, obj));
            }
        };
        return du;
    }
}
