/*
 * Fills a course detail card from a LessonScheduleResponse: the lesson date and time range with
 * its status, the teacher-side status, the student's avatar, name, piano level, age and sex, and
 * the requirement text followed by the selected demand tags. bindData stores the student info and
 * the lesson plan id in fields. The three button handlers read those fields later to open the
 * student profile, the course preparation screen or the history route. A fast repeat click is
 * ignored, and when no student info is bound each button shows a toast instead of navigating.
 */
package com.beltetor.partner.timetable.course.vh;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.finger.util.StringUtil;
import com.beltetor.library.image.ImageLoader;
import com.beltetor.library.utils.ClickUtil;
import com.beltetor.partner.R;
import com.beltetor.partner.timetable.DemandTagInfo;
import com.beltetor.partner.timetable.course.CoursePreparationActivity;
import com.beltetor.partner.timetable.dto.LessonScheduleResponse;
import com.beltetor.partner.user.dto.UserResponse;
import com.beltetor.partner.user.mine.UserInfoActivity;
import com.beltetor.solo.router.RouterHelper;
import com.beltetor.solo.utils.ToastUtils;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

import java.util.Date;
import java.util.Locale;

@TuoViewHolder(layoutId = R.layout.vh_course_info)
public class VHCourseInfo extends BaseWaterfallViewHolder {

    @BindView(R.id.tv_course_info_time)
    TextView tvCourseTime;
    @BindView(R.id.tv_course_info_status)
    TextView tvCourseStatus;
    @BindView(R.id.tv_course_info_student_name)
    TextView tvStudentName;
    @BindView(R.id.tv_course_info_student_level)
    TextView tvStudentLevel;
    @BindView(R.id.tv_course_info_student_age)
    TextView tvStudentAge;
    @BindView(R.id.tv_course_info_student_sex)
    TextView tvStudentSex;
    @BindView(R.id.iv_course_info_student_icon)
    SimpleDraweeView ivStudentIcon;
    @BindView(R.id.tv_course_requirement)
    TextView tvCourseRequirement;

    /**
     * Set on every bind and read by onBtnClick. Null here blocks all three buttons.
     */
    private UserResponse mStudentInfo;
    private long mLessonId;

    public VHCourseInfo(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(int position, Object object, Context context) {
        LessonScheduleResponse courseResponse = (LessonScheduleResponse) object;
        mStudentInfo = courseResponse.getStudentInfo();
        mLessonId = courseResponse.getLessonPlanId();
        // For "yyyy-MM-dd hh:mm", the split keeps "yyyy-MM-dd". Replacing every "-" with 月 gives
        // "yyyy月MM月dd", and replaceFirst turns the first 月 into 年, giving "yyyy年MM月dd"; the 日 is
        // appended below.
        String date = courseResponse.getPlanningStartDateStr().split(" ")[0]
                .replace("-", "月").replaceFirst("月", "年");
        String startTime = courseResponse.getStartTime();
        String endTime = courseResponse.getEndTime();
        // Two tab characters put a gap between the time range and the bracketed status.
        String lessonStatus = String.format("\t\t【%s】", courseResponse.getLessonStatusDesc());
        tvCourseTime.setText(date + "日" + "\n" +
                startTime + "-" + endTime + lessonStatus);
        tvCourseStatus.setText(courseResponse.getTeacherStatusDesc());
        // With no student info, the student views are cleared so a recycled holder shows nothing
        // from before.
        if (mStudentInfo != null) {
            ImageLoader.load(ivStudentIcon, mStudentInfo.getIconPath());
            tvStudentName.setText(mStudentInfo.getRealName());
            if (mStudentInfo.getInstrumentLevel() != null) {
                // The %d format receives the non-null Integer level checked just above.
                tvStudentLevel.setText(String.format(Locale.getDefault(), "钢琴等级：%d级", mStudentInfo.getInstrumentLevel()));
            } else {
                tvStudentLevel.setText("钢琴等级：未知");
            }
            if (mStudentInfo.getBirthday() == null) {
                tvStudentAge.setText("年龄：未知");
            } else {
                Date currDate = new Date();
                Date birthDate = mStudentInfo.getBirthday();
                // getYear counts from 1900 on both dates, so the offset cancels; one year is taken
                // off while this year's birthday is still ahead.
                @SuppressWarnings("deprecation") int age = currDate.getYear() - birthDate.getYear();
                @SuppressWarnings("deprecation") boolean beforeBirthday = currDate.getMonth() < birthDate.getMonth()
                        || (currDate.getMonth() == birthDate.getMonth() && currDate.getDate() < birthDate.getDate());
                if (beforeBirthday) {
                    age--;
                }
                tvStudentAge.setText(String.format(Locale.getDefault(), "年龄：%d岁", age));
            }
            // A sex value of 1 shows the male label; every other value, including 0, shows the
            // female label.
            tvStudentSex.setText(String.format("性别：%s", mStudentInfo.getSex() == 1 ? "男" : "女"));
        } else {
            // The String cast selects the setImageURI(String) overload, so the call resolves to a
            // single method and the old avatar is cleared.
            ivStudentIcon.setImageURI((String) null);
            tvStudentName.setText("");
            tvStudentLevel.setText("");
            tvStudentAge.setText("");
            tvStudentSex.setText("");
        }

        // A non-empty demand gets a trailing newline so each tag after it starts on its own line;
        // an empty or null demand contributes nothing.
        StringBuilder demandStr = new StringBuilder(StringUtil.isEmpty(courseResponse.getDemand()) ? "" : courseResponse.getDemand() + "\n");
        if (courseResponse.getDemandTags() != null && courseResponse.getDemandTags().size() > 0) {
            for (DemandTagInfo info : courseResponse.getDemandTags()) {
                // Only selected tags are shown, each as "#name#" on its own line; for example,
                // tags A (selected) and B (unselected) add just "#A#".
                if (info.isSelect()) {
                    String cell = String.format("#%s#\n", info.getName());
                    demandStr.append(cell);
                }
            }
        }
        tvCourseRequirement.setText(demandStr.toString());
    }

    @OnClick({R.id.btn_student_info, R.id.btn_course_score, R.id.btn_history_evaluation})
    void onBtnClick(View view) {
        // Runs before the switch, so a fast repeat click on any of the three buttons does nothing,
        // including the empty-student toast.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_student_info:
                // Every branch needs mStudentInfo for the user id, so each one checks it
                // separately and shows a toast rather than navigating.
                if (mStudentInfo == null) {
                    ToastUtils.show("学生信息为空");
                    return;
                }
                context.startActivity(UserInfoActivity.Companion.createIntent(context, mStudentInfo.getUserId()));
                break;
            case R.id.btn_course_score:
                if (mStudentInfo == null) {
                    ToastUtils.show("学生信息为空");
                    return;
                }
                context.startActivity(CoursePreparationActivity.Companion.getNavigateIntent(context, mLessonId, mStudentInfo.getUserId(), false));
                break;
            case R.id.btn_history_evaluation:
                if (mStudentInfo == null) {
                    ToastUtils.show("学生信息为空");
                    return;
                }
                // The history screen is reached through the router by path, with only the
                // student's user id passed as an extra.
                RouterHelper.build("/lesson/history")
                        .withLong("studentId", mStudentInfo.getUserId())
                        .navigation();
                break;
        }
    }
}
