/*
 * Lists the lessons that were booked successfully, taken from the result held by
 * ActivityBookLesson.getBookResultInfo(). Each onStart hands that result to receiveData. The
 * assembly worker turns it into a head row, one TimeTableItemStudentViewHolder row per success
 * entry wrapped in an ItemViewModel, and a bottom row. The fragment is registered on the event bus
 * from onCreate to onDestroy, and it reloads through initData when a score upload success event
 * arrives.
 */
package com.beltetor.solo.plugin.partner.timetable.student.book.finish;

import android.os.Bundle;

import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.partner.score.upload.event.EventPicScoreUploadSuccess;
import com.beltetor.solo.plugin.partner.timetable.dto.LessonPlanResponse;
import com.beltetor.solo.plugin.partner.timetable.student.book.ActivityBookLesson;
import com.beltetor.solo.plugin.partner.timetable.student.book.dto.CreateLessonPlanResponse;
import com.beltetor.solo.plugin.partner.timetable.student.book.finish.viewholder.VHBookFinishBottom;
import com.beltetor.solo.plugin.partner.timetable.student.book.finish.viewholder.VHBookFinishHead;
import com.beltetor.solo.plugin.partner.timetable.student.viewholder.TimeTableItemStudentViewHolder;
import com.beltetor.solo.plugin.partner.timetable.student.viewholder.provider.ItemViewModel;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorkerWithServerIndex;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import java.util.ArrayList;

public class FragmentBookLessonFinish extends WaterfallListFragment {

    @Override
    public void onStart() {
        super.onStart();
        setShowAllLoadedFooter(false);
        // This runs on every start, so coming back to the screen feeds the same shared result in
        // again. When the shared result is null, nothing is loaded here.
        if (ActivityBookLesson.getBookResultInfo() != null) {
            receiveData(ActivityBookLesson.getBookResultInfo(), true, true);
        }
    }

    @Override
    public DataAssemblyWorkerWithServerIndex setDataAssemblyWorker() {
        return new DataAssemblyWorkerWithServerIndex() {

            @Override
            public void assembly(Object data, ArrayList<WaterfallViewDataObject> waterfallItems, int serverIndex, boolean isLoadMore, boolean hasMore) {
                // The cast expects data to be the CreateLessonPlanResponse passed from onStart,
                // and any other type throws ClassCastException. Example: two success entries give
                // four rows: head, two lessons, bottom. With no successes, only the head and
                // bottom rows are added.
                CreateLessonPlanResponse effectiveData = (CreateLessonPlanResponse) data;
                waterfallItems.add(new WaterfallViewDataObject(VHBookFinishHead.class, null));
                if (ListUtils.isNotEmpty(effectiveData.getSuccessList())) {
                    for (LessonPlanResponse lessonPlanSuccessResponse : effectiveData.getSuccessList()) {
                        waterfallItems.add(new WaterfallViewDataObject(TimeTableItemStudentViewHolder.class, new ItemViewModel(lessonPlanSuccessResponse)));
                    }
                }
                waterfallItems.add(new WaterfallViewDataObject(VHBookFinishBottom.class, null));

            }

        };
    }

    /**
     * 谱子上传成功 刷新 乐谱状态
     */
    public void onEvent(EventPicScoreUploadSuccess eventPicScoreUploadSuccess) {
        initData();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps onEvent live for the whole
        // fragment life, even while it is stopped. The two calls must stay paired, or a destroyed
        // fragment stays registered.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
