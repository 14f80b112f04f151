/*
 * Hosts the course-update notification list screen. It sets a title bar whose back arrow closes
 * the screen, then places a new TrainingCourseUpdateFragment in the fragment container. Whenever
 * finish() runs, whether from the back arrow or any other caller, it posts a CourseUpdateNotify
 * state event on the event bus.
 */
package com.beltetor.solo.view.training.courseupdate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CommonActionBar;

@Description(name = "【训练】课程动态通知列表")
@Route(path = "/teaching/notification_post_list")
public class TrainingCourseUpdateActivity extends CommonActionBar {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.living_course_landing_page);

        setCenterText("课程动态通知");
        setLeftImage(R.drawable.publish_return, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TrainingCourseUpdateFragment pageFragment = new TrainingCourseUpdateFragment();
        // replace() swaps out any fragment already in the container, so the container holds only
        // this newly created list fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, pageFragment).commit();
    }

    @Override
    public void finish() {
        super.finish();
        // The event goes out after super.finish(), on every call to finish.
        EventBusUtil.post(new CommonStateEvent(CommonStateEvent.CommonState.CourseUpdateNotify));
    }

    public static final void start(Context context) {
        context.startActivity(getIntent(context));
    }

    /**
     * The intent carries no extras, so the screen needs no input to start.
     */
    public static final Intent getIntent(Context context) {
        Intent intent = new Intent(context, TrainingCourseUpdateActivity.class);
        return intent;
    }
}
