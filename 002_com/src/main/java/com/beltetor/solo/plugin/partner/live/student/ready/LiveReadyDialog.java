/*
 * Waiting dialog shown while a live room is still closed. It displays the current status, the
 * lesson start time and a three-step list, and asks the server again every five seconds. The
 * constructor builds the views and then starts polling. Each reply either closes the dialog once
 * entry is allowed, or re-renders, posts a RoomStatusHolder event and schedules the next poll. The
 * stopped flag, set in onStop and cleared in onStart, ends and restarts the poll chain. onStop
 * cancels requests tagged with the dialog and finishes the host unless entry was allowed.
 */
package com.beltetor.solo.plugin.partner.live.student.ready;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.NetClient;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.library.utils.ThreadUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.utils.DateUtils;
import com.beltetor.solo.plugin.partner.live.student.ready.dto.LiveRoomStatusResponse;
import com.beltetor.solo.plugin.partner.live.student.ready.status.RoomStatusHolder;
import com.beltetor.solo.plugin.partner.user.UserManager;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.utils.RequestCallback;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;
import java.util.Locale;

public class LiveReadyDialog extends Dialog {

    private TextView cancelView;
    private TextView titleView;
    private TextView descView;

    private Context context;

    private LinearLayout containerLayout;
    private RecycleViewWaterfallVH waterfallVH;

    /**
     * Set true only by a poll that reports entry allowed. onStop reads it to decide whether the
     * host activity must be finished too.
     */
    private boolean canEnter = false;

    /**
     * The delayed runnable reads this when it fires, so no new request starts after onStop.
     * onStart restarts polling only when it is true, so the first onStart does not begin a second
     * chain alongside the constructor's poll.
     */
    private boolean stopped = false;

    /**
     * Status given at construction and used only for the first list binding. Later polls rebind
     * with fresh data instead of updating this field.
     */
    private LiveRoomStatusResponse roomStatus;

    private long lessonPlanId;
    private long studentId;

    public LiveReadyDialog(@NonNull Context context, int themeResId, long lessonPlanId, long studentId, LiveRoomStatusResponse liveRoomStatusResponse) {
        super(context, themeResId);
        this.context = context;
        this.lessonPlanId = lessonPlanId;
        this.roomStatus = liveRoomStatusResponse;
        this.studentId = studentId;

        initViews();

        // The first request is sent here, before show() is called, so polling runs from the moment
        // the dialog exists.
        pollStatus();
    }

    // Re-checks the room status every five seconds until the student may enter.
    private void pollStatus() {
        // Passing the dialog as cancel tag is what lets onStop cancel this request.
        fetchRoomStatus(lessonPlanId, new RequestCallback<LiveRoomStatusResponse>() {
            @Override
            public void onBizSuccess(LiveRoomStatusResponse data) {
                handleStatus(data);
            }

            public void handleStatus(final LiveRoomStatusResponse liveRoomStatusResponse) {
                // A null reply counts as not ready. renderStatus then draws nothing, but the event
                // is still posted and polling continues.
                if (liveRoomStatusResponse != null && liveRoomStatusResponse.isCanEnter()) {
                    canEnter = true;
                    // Dismissing triggers onStop with canEnter already true, so the host activity
                    // is left open.
                    close();
                } else {
                    renderStatus(liveRoomStatusResponse);
                    EventBusUtils.post(new RoomStatusHolder(liveRoomStatusResponse));
                    // Fires after 5000 ms. A stop that happens in between is caught by the stopped
                    // check, and the chain ends.
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!stopped) {
                                pollStatus();
                            }
                        }
                    }, 5000);
                }
            }
        }, LiveReadyDialog.this);
    }

    private void renderStatus(LiveRoomStatusResponse liveRoomStatusResponse) {
        // Without a start date nothing is redrawn, so the title, description and list keep their
        // previous contents.
        if (liveRoomStatusResponse != null && liveRoomStatusResponse.getPlanningStartDate() != null) {
            // A missing status description blanks the title instead of leaving stale text.
            titleView.setText(StringUtils.isNotEmpty(liveRoomStatusResponse.getCurrentStatusDesc()) ? liveRoomStatusResponse.getCurrentStatusDesc() : "");

            descView.setText(String.format("课程开始时间%s", DateUtils.formatDateTime(liveRoomStatusResponse.getPlanningStartDate())));

            // A new provider built around the latest status makes the three rows show current
            // dates and score state.
            waterfallVH.bindData(0, new LiveReadyProvider(context, liveRoomStatusResponse, lessonPlanId, studentId), context);
        }
    }

    private void initViews() {
        // initViews must run before any renderStatus, because that method uses the view fields
        // assigned here.
        setContentView(R.layout.dialog_student_live_ready);
        cancelView = (TextView)findViewById(R.id.tv_cancel);
        titleView = (TextView)findViewById(R.id.tv_title);
        descView = (TextView)findViewById(R.id.tv_desc);
        containerLayout = (LinearLayout)findViewById(R.id.fl_container);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        initWaterfall();
    }

    private void initWaterfall() {
        View view = View.inflate(context, R.layout.vh_waterfall_recycle_view, null);
        waterfallVH = new RecycleViewWaterfallVH(view, context);
        // Row binding starts from the constructor's status. Its add-score row reads the music song
        // count, so the first status should not be null.
        waterfallVH.bindData(0, new LiveReadyProvider(context, roomStatus, lessonPlanId, studentId), context);
        containerLayout.addView(view);
    }

    public static final void show(Context context, long lessonPlanId, long studentId, LiveRoomStatusResponse data) {
        // The dialog is shown as soon as it is built, and the constructor has already sent the
        // first poll.
        LiveReadyDialog dialogStudentLiveReady = new LiveReadyDialog(context, R.style.customDialogHasState, lessonPlanId, studentId, data);
        dialogStudentLiveReady.show();
    }

    public void close() {
        dismiss();
    }

    /**
     * Shared by the activity and the dialog. The reply is parsed as a TuoResult wrapping
     * LiveRoomStatusResponse and delivered to callBack.
     */
    public static void fetchRoomStatus(long lessonPlanId, RequestCallback<LiveRoomStatusResponse> callBack, Object cancel) {
        StringBuilder builder = new StringBuilder(EnvironmentUtils.getServerUrl());
        // For example, user id 42 and lesson plan 7 give serverUrl +
        // "/api/v1.0/users/42/getLiveRoomStatus?lessonPlanId=7". Locale.US keeps the digits ASCII
        // whatever the device locale.
        String url = builder.append(String.format(Locale.US, "/api/v1.0/users/%d/getLiveRoomStatus?lessonPlanId=%d", UserManager.getInstance().getUserId(), lessonPlanId)).toString();
        NetClient.getInstance().request("GET", url, null, callBack, cancel, new TypeReference<TuoResult<LiveRoomStatusResponse>>() {
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resumes polling only after a previous stop, for example when the dialog becomes visible
        // again.
        if (stopped) {
            stopped = false;
            pollStatus();
        }
    }

    // Leaving the dialog before the room opens closes the hosting activity as well.
    @Override
    protected void onStop() {
        // Set before cancelling, so a delayed runnable that is already queued will not start a new
        // poll.
        stopped = true;
        NetClient.getInstance().cancel(LiveReadyDialog.this);
        if (!canEnter && context != null) {
            // Assumes the dialog was created with a TuoActivity context, or this cast throws
            // ClassCastException.
            TuoActivity activity = (TuoActivity)context;
            activity.finish();
        }
        super.onStop();
    }
}
