/*
 * Lists the outcome of a booking request, fed from ActivityBookLesson.getBookResultInfo() on each
 * start. The assembly worker always adds a head row first. If there are successes, it then adds
 * the success section and a spacer, and after that the failure section if there are failures. Each
 * section is a VHBookResultTitle row carrying 1 for success or 2 for failure, followed by one
 * VHBookResultItem row per entry with thin dividers between them. Success entries are wrapped in
 * LessonItemProvider and failures in FailureItemProvider.
 */
package com.beltetor.solo.plugin.partner.timetable.student.book.result;

import com.beltetor.library.utils.DimenUtils;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.timetable.dto.LessonPlanResponse;
import com.beltetor.solo.plugin.partner.timetable.student.book.ActivityBookLesson;
import com.beltetor.solo.plugin.partner.timetable.student.book.dto.CreateLessonPlanFailureResponse;
import com.beltetor.solo.plugin.partner.timetable.student.book.dto.CreateLessonPlanResponse;
import com.beltetor.solo.plugin.partner.timetable.student.book.result.viewholder.VHBookResultHead;
import com.beltetor.solo.plugin.partner.timetable.student.book.result.viewholder.VHBookResultItem;
import com.beltetor.solo.plugin.partner.timetable.student.book.result.viewholder.VHBookResultTitle;
import com.beltetor.solo.plugin.partner.timetable.student.book.result.viewholder.provider.FailureItemProvider;
import com.beltetor.solo.plugin.partner.timetable.student.book.result.viewholder.provider.LessonItemProvider;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorkerWithServerIndex;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;

public class FragmentBookLessonResult extends WaterfallListFragment {

    @Override
    public void onStart() {
        super.onStart();
        setShowAllLoadedFooter(false);
        // This runs on each start, so the list is rebuilt from the shared result every time the
        // screen returns. A null result leaves the list unloaded.
        if (ActivityBookLesson.getBookResultInfo() != null) {
            receiveData(ActivityBookLesson.getBookResultInfo(), true, true);
        }
    }

    @Override
    public DataAssemblyWorkerWithServerIndex setDataAssemblyWorker() {
        return new DataAssemblyWorkerWithServerIndex() {

            @Override
            public void assembly(Object data, ArrayList<WaterfallViewDataObject> waterfallItems, int serverIndex, boolean isLoadMore, boolean hasMore) {
                CreateLessonPlanResponse effectiveData = (CreateLessonPlanResponse) data;
                // The head row's data is a Boolean that is true exactly when the success section
                // below is added.
                waterfallItems.add(new WaterfallViewDataObject(VHBookResultHead.class, ListUtils.isNotEmpty(effectiveData.getSuccessList())));
                if (ListUtils.isNotEmpty(effectiveData.getSuccessList())) {//有预约成功的课
                    renderSuccessUI(waterfallItems, effectiveData);
                    // The 48 dp white spacer is added whenever there are successes, even if the
                    // failure list is empty. So a result with only successes ends with this
                    // spacer.
                    waterfallItems.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DimenUtils.dpToPx(48.0f), R.color.white)));
                    renderFailedUI(waterfallItems, effectiveData);
                } else {
                    // Both branches call renderFailedUI. Example: two successes and one failure
                    // give head, title 1, item, divider, item, spacer, title 2, item, which is
                    // eight rows. No successes and no failures give the head row alone.
                    renderFailedUI(waterfallItems, effectiveData);
                }


            }
        };
    }

    /**
     * 预约失败的课，列表为空时不显示
     */
    private void renderFailedUI(ArrayList<WaterfallViewDataObject> waterfallItems, CreateLessonPlanResponse effectiveData) {


        // The failure section is skipped entirely when the failure list is empty, so no title is
        // shown without items.
        if (ListUtils.isNotEmpty(effectiveData.getFailureList())) {
            // 标题
            waterfallItems.add(new WaterfallViewDataObject(VHBookResultTitle.class, 2));

            // 逐项添加，项之间加分割线
            boolean isFirst = true;
            // A single Config object is shared by every divider row of this section rather than
            // built once per row.
            SplitLineViewHolder.Config config = new SplitLineViewHolder.Config(DimenUtils.dpToPx(48.0f), DimenUtils.dpToPx(48.0f), DimenUtils.dpToPx(0.5f), R.color.white_six);

            for (CreateLessonPlanFailureResponse lessonPlanFailedResponse : effectiveData.getFailureList()) {
                // isFirst puts a divider before each item except the first, so n items get n-1
                // dividers. Example: three failures give title, item, divider, item, divider,
                // item.
                if (!isFirst) {
                    waterfallItems.add(new WaterfallViewDataObject(SplitLineViewHolder.class, config));
                }
                isFirst = false;
                waterfallItems.add(new WaterfallViewDataObject(VHBookResultItem.class, new FailureItemProvider(lessonPlanFailedResponse)));
            }


        }

    }


    /**
     * The caller runs this only when the success list is not empty, so there is no empty check
     * here. The title is always added, and the loop expects a non-null list.
     */
    private void renderSuccessUI(ArrayList<WaterfallViewDataObject> waterfallItems, CreateLessonPlanResponse effectiveData) {
        // 标题
        waterfallItems.add(new WaterfallViewDataObject(VHBookResultTitle.class, 1));

        // 逐项添加，项之间加分割线
        boolean isFirst = true;

        SplitLineViewHolder.Config config = new SplitLineViewHolder.Config(DimenUtils.dpToPx(48.0f), DimenUtils.dpToPx(48.0f), DimenUtils.dpToPx(0.5f), R.color.white_six);
        for (LessonPlanResponse lessonPlanSuccessResponse : effectiveData.getSuccessList()) {
            // Same divider rule as the failure section: a line goes between entries, never before
            // the first or after the last.
            if (!isFirst) {
                waterfallItems.add(new WaterfallViewDataObject(SplitLineViewHolder.class, config));
            }
            isFirst = false;
            waterfallItems.add(new WaterfallViewDataObject(VHBookResultItem.class, new LessonItemProvider(lessonPlanSuccessResponse)));
        }
    }


}
