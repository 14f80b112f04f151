/*
 * Renders one LessonScheduleResponse as a course-info card showing the date and time range, the
 * teacher-side status and the student details, plus two buttons that route to the music score and
 * to the student's lesson history. The student block and both click handlers depend on whether
 * getStudentInfo returned null. When it did, the score button still opens, with only the lesson
 * plan id, while the evaluation button shows a toast instead of navigating.
 */
package com.beltetor.solo.plugin.partner.timetable.course.vh;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.timetable.dto.LessonScheduleResponse;
import com.beltetor.solo.plugin.partner.user.dto.UserResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.ToastUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.Date;

@TuoViewHolder(layoutId = R.layout.vh_course_info)
public class VHCourseInfo extends WaterfallRecyclerViewHolder {
    @BindView(R.id.tv_course_info_time)
    TextView tvCourseTime;

    @BindView(R.id.tv_course_info_status)
    TextView tvCouseStatus;

    @BindView(R.id.tv_course_info_student_name)
    TextView tvStudentName;

    @BindView(R.id.tv_course_info_student_level)
    TextView tvStudentLevel;

    @BindView(R.id.tv_course_info_student_age)
    TextView tvStudentAge;

    @BindView(R.id.tv_course_info_student_sex)
    TextView tvStudentSex;

    @BindView(R.id.tv_course_info_score)
    TextView tvCourseScore;

    @BindView(R.id.tv_course_info_student_evaluation)
    TextView tvStudentEvaluation;

    @BindView(R.id.iv_course_info_student_icon)
    SimpleDraweeView ivStudentIcon;

    public VHCourseInfo(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        LessonScheduleResponse response = (LessonScheduleResponse) data;

        // Keeps only the text before the first space, so a date followed by a time keeps just the
        // date; a string with no space is kept whole, and a null one throws NullPointerException.
        String dateStr = response.getPlanningStartDateStr().split(" ")[0];
        String startTime = response.getStartTime();
        String endTime = response.getEndTime();
        // The date goes on the first line, and the start-end time range on the second.
        tvCourseTime.setText(dateStr + "\n" + startTime + "-" + endTime);

        tvCouseStatus.setText(response.getTeacherStatusDesc());

        UserResponse studentInfo = response.getStudentInfo();
        // Student fields are filled only when student info is present. Otherwise these views are
        // cleared, so a recycled holder shows nothing from before.
        if (studentInfo != null) {
            FrescoUtil.displayImage(ivStudentIcon, studentInfo.getIconPath());

            tvStudentName.setText(studentInfo.getRealName());
            // A null level shows unknown (未知) instead of printing the word null.
            if (studentInfo.getInstrumentLevel() != null) {
                tvStudentLevel.setText("钢琴等级：" + studentInfo.getInstrumentLevel() + "级");
            } else {
                tvStudentLevel.setText("钢琴等级：未知");
            }
            Date currDate = new Date();
            Date birthDate = studentInfo.getBirthday();
            // Age is the difference of calendar years, less one while this year's birthday is
            // still ahead.
            int age = currDate.getYear() - birthDate.getYear();
            if (currDate.getMonth() < birthDate.getMonth()
                    || (currDate.getMonth() == birthDate.getMonth() && currDate.getDate() < birthDate.getDate())) {
                age--;
            }
            tvStudentAge.setText("年龄：" + age + "岁");
            // Only sex value 1 shows male (男); any other value shows female (女).
            tvStudentSex.setText("性别：" + (studentInfo.getSex() == 1 ? "男" : "女"));
        } else {
            // The cast selects the String overload of setImageURI, since a bare null would match
            // more than one overload and not compile.
            ivStudentIcon.setImageURI((String) null);
            tvStudentName.setText("");
            tvStudentLevel.setText("");
            tvStudentAge.setText("");
            tvStudentSex.setText("");
        }

        // Listeners are set anew on every bind, capturing this call's response and studentInfo, so
        // a recycled holder navigates with the current lesson.
        tvCourseScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Postcard postcard = Router.build("/live/music_score")
                        .withLong("lessonPlanId", response.getLessonPlanId());
                // studentId is added only when student info exists; otherwise the score screen
                // receives only lessonPlanId.
                if (studentInfo != null)
                    postcard.withLong("studentId", studentInfo.getUserId());
                postcard.navigation();
            }
        });

        tvStudentEvaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (studentInfo == null) {
                    ToastUtils.showToast("学生信息为空");
                } else {
                    Router.build("/lesson/history")
                            .withLong("studentId", studentInfo.getUserId())
                            .navigation();
                }
            }
        });
    }
}
