/*
 * Waterfall list fragment that turns each CourseTableListModel it receives into a row object
 * supplied by a C2CProviderService. Before that, it stamps the teacher and on-sale flags set by
 * its owner onto the model.
 */
package com.beltetor.solo.view.userdetail;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.beltetor.protocol.c2c.C2CProviderService;
import com.beltetor.solo.live.models.model.CourseTableListModel;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorkerWithServerIndex;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;

import java.util.ArrayList;

public class SelfCourseTableInnerFragment extends WaterfallListFragment {

    /**
     * Filled by the ARouter injector, which throws if no provider is registered.
     */
    @Autowired
    C2CProviderService c2CProviderService;

    private boolean isTeacher;
    private boolean isOnSale = false;

    public boolean isOnSale() {
        return isOnSale;
    }

    public void setOnSale(boolean onSale) {
        isOnSale = onSale;
    }

    public boolean isTeacher() {
        return isTeacher;
    }

    public void setTeacher(boolean teacher) {
        isTeacher = teacher;
    }

    @Override
    public DataAssemblyWorkerWithServerIndex setDataAssemblyWorker() {
        return new DataAssemblyWorker() {
            @Override
            public void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst) {
                // Each input must be a CourseTableListModel, or the cast throws.
                CourseTableListModel itemModel = (CourseTableListModel)input;
                itemModel.setTeacher(isTeacher());
                itemModel.setOnSale(isOnSale());
                // A row is added only when the provider exists and returns a
                // WaterfallViewDataObject; any other result drops the item from the list.
                if(c2CProviderService != null) {
                    Object viewDataObj = c2CProviderService.getCourseTableItemVHWaterfallObj(itemModel);
                    if(viewDataObj != null && viewDataObj instanceof WaterfallViewDataObject){
                        WaterfallViewDataObject waterfallViewDataObject = (WaterfallViewDataObject)viewDataObj;
                        outputs.add(waterfallViewDataObject);
                    }
                }
            }
        };
    }
}
