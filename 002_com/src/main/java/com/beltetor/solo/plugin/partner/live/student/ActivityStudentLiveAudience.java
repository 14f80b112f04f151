/*
 * Routed entry screen for a student joining a live lesson. It reads the lesson plan and student
 * ids from its intent and asks the server for the room status once. If the room cannot be entered
 * yet, it opens LiveReadyDialog, which then polls on its own. A null status, or one that already
 * allows entry, leaves the activity without a dialog.
 */
package com.beltetor.solo.plugin.partner.live.student;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.plugin.partner.live.student.ready.LiveReadyDialog;
import com.beltetor.solo.plugin.partner.live.student.ready.dto.LiveRoomStatusResponse;
import com.beltetor.solo.utils.RequestCallback;
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity;

@Route(path = "/live/audience_start")
public class ActivityStudentLiveAudience extends SimpleActivity {
    public static final String LESSON_PLAN_ID = "lessonPlanId";
    public static final String STUDENT_ID = "studentId";
    @Autowired
    protected long lessonPlanId;
    @Autowired
    protected long studentId;
    @Override
    protected String getCenterText() {
        return null;
    }

    @Override
    protected Fragment getFragment() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the same extras again, with 0 as the default, so the ids are set even if router
        // injection did not run.
        lessonPlanId = getIntent().getLongExtra(LESSON_PLAN_ID, 0);
        studentId = getIntent().getLongExtra(STUDENT_ID, 0);

        // The activity itself is passed as the request's cancel tag, and the lesson plan id is
        // used to build the URL.
        LiveReadyDialog.fetchRoomStatus(lessonPlanId, new RequestCallback<LiveRoomStatusResponse>() {
            @Override
            public void onBizSuccess(LiveRoomStatusResponse data) {
                handleStatus(data);
            }

            public void handleStatus(LiveRoomStatusResponse data) {
                // A null body means nothing to show, so the activity stays as it is.
                if (data == null) {
                    return;
                }

                // The dialog receives this first status so it can draw its list at once, before
                // its own polling returns.
                if (!data.isCanEnter()) {
                    LiveReadyDialog.show(ActivityStudentLiveAudience.this, lessonPlanId, studentId, data);
                }

            }
        }, this);


    }
}
