/*
 * Feeds the waiting dialog's list: a fixed three rows in one vertical column, rendered by
 * VHDialogStudentLiveReady with layout vh_dialog_student_live_ready. Each row gets the same room
 * status plus lessonPlanId and studentId as params, which the holder reads back in bindData.
 */
package com.beltetor.solo.plugin.partner.live.student.ready;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.live.student.ready.dto.LiveRoomStatusResponse;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;

public class LiveReadyProvider implements RecycleViewWaterfallVH.IProvider {
    private Context context;
    private LiveRoomStatusResponse roomStatus;
    private long lessonPlanId;
    private long studentId;

    public LiveReadyProvider(Context context, LiveRoomStatusResponse liveRoomStatusResponse, long lessonPlanId, long studentId) {
        this.context = context;
        roomStatus = liveRoomStatusResponse;
        this.lessonPlanId = lessonPlanId;
        this.studentId = studentId;
    }

    @Override
    public int getDataSize() {
        // Three rows match the holder's content indexes 0 to 2. A larger count would add rows that
        // bindData leaves unfilled.
        return 3;
    }

    @Override
    public WaterfallViewDataObject getItemData(int position) {
        // The data object has the same shape at every position. The rows differ only by the index
        // the holder is bound with.
        WaterfallViewDataObject waterfallViewDataObject = new WaterfallViewDataObject(VHDialogStudentLiveReady.class, roomStatus);
        // These keys must match the names VHDialogStudentLiveReady passes to getParam.
        waterfallViewDataObject.addParam("lessonPlanId", lessonPlanId);
        waterfallViewDataObject.addParam("studentId", studentId);
        return waterfallViewDataObject;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Span count 1 makes a single column.
        return new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
    }

    @Override
    public RecycleViewWaterfallVH.Builder getBuilder() {
        return RecycleViewWaterfallVH.build().layoutId(R.layout.vh_dialog_student_live_ready);
    }
}
