/*
 * Host activity for picking a live course. It shows PostChooseLiveCourseFragment under a fixed
 * title. When a C2CCourseSelectEvent arrives over EventBus, it returns that course as the result
 * extra "selectC2CCourse" with RESULT_OK and finishes.
 */
package com.beltetor.solo.view.deploy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.event.C2CCourseSelectEvent;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity;

@Route(path = "/forum/post_teacher_c2c_course")
public class PostChooseLiveCourseActivity extends SimpleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate so the subscriber is in place before base setup runs;
        // the matching unregister is in onDestroy.
        EventBusUtil.register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getCenterText() {
        return "添加直播课";
    }

    @Override
    protected Fragment getFragment() {
        return new PostChooseLiveCourseFragment();
    }

    /**
     * EventBus delivers C2CCourseSelectEvent here by the onEvent method name and its parameter
     * type.
     */
    public void onEvent(C2CCourseSelectEvent c2CCourseSelectEvent) {
        CourseItemInfoResponse courseItemInfoResponse = c2CCourseSelectEvent.getCourseItemInfoResponse();
        Intent intent = new Intent();
        intent.putExtra("selectC2CCourse", courseItemInfoResponse);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching an activity that is
        // being torn down.
        EventBusUtil.unRegister(this);
        super.onDestroy();
    }
}
