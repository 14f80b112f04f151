/*
 * Turns the two kinds of result sent by CommonCourseFragement into list rows. A CourseFilterEvent
 * becomes the "viewholder_course_plaza_filter" view holder, created through
 * PluginViewHolderFactory from the "com.beltetor.solo.plugin.live" plugin, followed by a 10dp
 * split line coloured color_10. A CourseItemInfoResponseArray becomes a single
 * RecycleViewWaterfallVH row that holds the whole page of courses. Results of any other type add
 * no rows, and serverIndex, isLast and isFirst are not used.
 */
package com.beltetor.solo.view.category;

import com.beltetor.solo.R;
import com.beltetor.solo.event.CourseFilterEvent;
import com.beltetor.solo.plugin.viewholder.PluginViewHolderFactory;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorkerWithServerIndex;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.category.bean.CourseItemInfoResponseArray;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;
import com.beltetor.solo.view.category.viewholder.impl.CourseItemListConfig;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

import java.util.ArrayList;

public class CommonCourseInnerFragment extends WaterfallListFragment {
    @Override
    public DataAssemblyWorkerWithServerIndex setDataAssemblyWorker() {
        return new DataAssemblyWorkerWithServerIndex() {
            @Override
            public void assembly(Object requestResult, ArrayList<WaterfallViewDataObject> data, int serverIndex, boolean isLast, boolean isFirst) {
                if (requestResult instanceof CourseFilterEvent) {
                    // 筛选栏
                    CourseFilterEvent courseFilterEvent = (CourseFilterEvent) requestResult;
                    data.add(PluginViewHolderFactory.create("com.beltetor.solo.plugin.live","viewholder_course_plaza_filter",courseFilterEvent));
                    // 间隔栏
                    data.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_10), R.color.color_10)));
                }else if (requestResult instanceof CourseItemInfoResponseArray) {
                    //列表数据
                    CourseItemInfoResponseArray infoResponseArray = (CourseItemInfoResponseArray) requestResult;
                    data.add(new WaterfallViewDataObject(RecycleViewWaterfallVH.class, new CourseItemListConfig(infoResponseArray.getInfoResponseList(), null)));
                }

            }
        };
    }

}
