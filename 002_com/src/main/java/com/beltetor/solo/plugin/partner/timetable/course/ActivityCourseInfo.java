/*
 * Routed screen at /lesson/teacher_preview, titled course info, that hosts a FragmentCourseInfo
 * and hands it the lessonPlanId injected from the route's extras.
 */
package com.beltetor.solo.plugin.partner.timetable.course;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity;

@Route(path = "/lesson/teacher_preview")
public class ActivityCourseInfo extends SimpleActivity {
    /**
     * Matches the extra key the injector reads.
     */
    public static final String PARAM_LESSONID = "lessonPlanId";

    @Autowired
    long lessonPlanId;

    @Override
    protected String getCenterText() {
        return "课程信息";
    }

    @Override
    protected Fragment getFragment() {
        // The fragment gets whatever lessonPlanId holds when this is called, which is 0 if
        // injection has not yet run.
        FragmentCourseInfo courseInfo = new FragmentCourseInfo();
        courseInfo.setLessonPlanId(lessonPlanId);
        return courseInfo;
    }
}
