/*
 * Hosts the student's end-of-lesson rating page at /lesson/student_rate. ARouter injects the
 * lesson plan id and the teacher's name, id and icon from the intent. getFragment then hands them
 * to a new StudentLiveEndFragment shown inside the SimpleActivity shell.
 */
package com.beltetor.solo.plugin.partner.live.activity;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity;

@Route(path = "/lesson/student_rate")
public class StudentLiveEndActivity extends SimpleActivity {

    /**
     * These keys must match the strings read by the generated injector and the extras sent by
     * StudentLiveActivity.exitLive.
     */
    public static final String EXTRA_KEY_LESSON_PLAN_ID = "lessonPlanId";
    public static final String EXTRA_KEY_TEACHER_NAME = "teacherName";
    public static final String EXTRA_KEY_TEACHER_ID = "teacherId";
    public static final String EXTRA_KEY_TEACHER_ICON = "teacherIcon";

    @Autowired
    protected long lessonPlanId;
    @Autowired
    protected String teacherName;
    @Autowired
    protected long teacherId;
    @Autowired
    protected String teacherIcon;

    @Override
    protected String getCenterText() {
        return "";
    }

    @Override
    protected Fragment getFragment() {
        // Values are copied through setters when the fragment is built, so they must already be
        // injected. Otherwise the fragment gets 0 for the ids and null for the strings.
        StudentLiveEndFragment studentLiveEndFragment = new StudentLiveEndFragment();

        studentLiveEndFragment.setLessonPlanId(lessonPlanId);
        studentLiveEndFragment.setTeacherIcon(teacherIcon);
        studentLiveEndFragment.setTeacherId(teacherId);
        studentLiveEndFragment.setTeacherName(teacherName);

        return studentLiveEndFragment;
    }
}
