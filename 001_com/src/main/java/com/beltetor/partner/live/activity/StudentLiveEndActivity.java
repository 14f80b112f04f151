/*
 * Hosts the student's post-lesson evaluation screen under the route "/lesson/student_rate". The
 * static launcher puts the lesson and teacher data into extras whose keys match the routed fields,
 * and the injector copies them back into those fields. The fragment built in getFragment then
 * receives the values through its setters.
 */
package com.beltetor.partner.live.activity;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity;

@Description(name = "Finger钢琴_【课后】点评讲师界面")
@Route(path = "/lesson/student_rate")
public class StudentLiveEndActivity extends SimpleActivity {


    /**
     * Each key equals the name of its field so the injector can match it; renaming one without the
     * other breaks that match.
     */
    public static final String EXTRA_KEY_BIZ_ID = "bizId";
    public static final String EXTRA_KEY_BIZ_TYPE = "bizType";
    public static final String EXTRA_KEY_TEACHER_NAME = "teacherName";
    public static final String EXTRA_KEY_TEACHER_ID = "teacherId";
    public static final String EXTRA_KEY_TEACHER_ICON = "teacherIcon";

    @Autowired
    protected long bizId;
    @Autowired
    protected int bizType;
    @Autowired
    protected long teacherId;
    @Autowired
    protected String teacherIcon;
    @Autowired
    protected String teacherName;
    @Autowired
    protected long lessonPlanId;



    public static void toStudentEvaluate(long bizId, int bizType, long teacherId,
                                         String teacherName, String teacherIcon) {
        FRouter.build("/lesson/student_rate")
                .withLong(EXTRA_KEY_BIZ_ID, bizId)
                .withInt(EXTRA_KEY_BIZ_TYPE, bizType)
                .withString(EXTRA_KEY_TEACHER_NAME, teacherName)
                .withLong(EXTRA_KEY_TEACHER_ID, teacherId)
                .withString(EXTRA_KEY_TEACHER_ICON, teacherIcon)
                .navigation();
    }


    @Override
    protected String getCenterText() {
        // Title text shown in the center of the bar, meaning "Complete lesson".
        return "完成课程";
    }

    @Override
    protected Fragment getFragment() {
        // The setters run before the fragment is returned, so the values are in place before
        // initView reads them.
        StudentLiveEndFragment studentLiveEndFragment = new StudentLiveEndFragment();
        studentLiveEndFragment.setBizId(bizId);
        studentLiveEndFragment.setBizType(bizType);
        studentLiveEndFragment.setTeacherIcon(teacherIcon);
        studentLiveEndFragment.setTeacherId(teacherId);
        studentLiveEndFragment.setTeacherName(teacherName);

        return studentLiveEndFragment;
    }
}
