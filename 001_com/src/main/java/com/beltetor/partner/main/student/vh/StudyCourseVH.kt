/*
 * Binds one CourseInfo into a list row. The schedule status picks the start label and its colour.
 * The course type and upload state pick the content line and the score button. The perform way
 * picks the location icon and text. Views are reached through synthetic layout properties inside
 * with(itemView), and each branch writes the same views, so a reused holder keeps nothing from an
 * earlier item. The score button opens CoursePreparationActivity, and a click on the row opens the
 * student console.
 */
package com.beltetor.partner.main.student.vh

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView
import com.beltetor.partner.PartnerValue.CoursePerformType
import com.beltetor.partner.PartnerValue.CourseType
import com.beltetor.partner.PartnerValue.ScheduleStatus
import com.beltetor.partner.R
import com.beltetor.partner.course.activity.StudentConsoleActivity
import com.beltetor.partner.main.student.dto.CourseInfo
import com.beltetor.partner.timetable.course.CoursePreparationActivity
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.utils.SimpleDateUtil
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder
import kotlinx.android.synthetic.main.piano_vh_study_course.view.*

/**
 * 学习课程条目
 */
@TuoViewHolder(layoutId = R.layout.piano_vh_study_course)
class StudyCourseVH(itemView: View?) : WaterfallRecyclerViewHolder(itemView) {
    // Nothing is bound unless data is a CourseInfo and context is non-null, so a row given other
    // data keeps whatever it showed before.
    override fun bindData(pos: Int, data: Any?, context: Context?) {
        if (data is CourseInfo && context != null) {
            with(itemView) {
                itemView.findViewById<View>(R.id.view_horizontal_line).setLayerType(View.LAYER_TYPE_SOFTWARE, null)

                // Elements 3 and 4 of each array may be null and fall back to 0, which shows as
                // 00; start elements 9 and 5 display as 09:05.
                val startTimeArr = SimpleDateUtil.getDateArray(data.startTime)
                val endTimeArr = SimpleDateUtil.getDateArray(data.endTime)

                //显示签到状态
                // 1=显示起止时间，2=上课中，-1=已签到/已结束，其余=异常
                when (data.scheduleStatus) {
                    // Only this status shows a start time. The other branches replace tv_start
                    // with a status word, and all four show the end time.
                    ScheduleStatus.STATUS_WAIT_LIVING -> {
                        itemView.findViewById<TextView>(R.id.tv_start).setTextColor(ContextCompat.getColor(context, R.color.piano_text_color_primary))
                        tv_start.text = "${transferOddToDouble(startTimeArr[3] ?: 0)}:${transferOddToDouble(startTimeArr[4] ?: 0)}".format()
                        tv_end.text = "${transferOddToDouble(endTimeArr[3] ?: 0)}:${transferOddToDouble(endTimeArr[4] ?: 0)}".format()
                    }
                    ScheduleStatus.STATUS_FINISHED -> {
                        itemView.findViewById<TextView>(R.id.tv_start).setTextColor(ContextCompat.getColor(context, R.color.piano_text_color_primary))
                        // For the TYPE_TO_STORE perform way the finished label reads as signed in;
                        // any other way reads as ended.
                        tv_start.text = if (data.performWay == CoursePerformType.TYPE_TO_STORE) "已签到" else "已结束"
                        tv_end.text = "${transferOddToDouble(endTimeArr[3] ?: 0)}:${transferOddToDouble(endTimeArr[4] ?: 0)}".format()
                    }
                    ScheduleStatus.STATUS_LIVING -> {
                        // Every branch sets the colour again, because a reused row may still carry
                        // red or primary from an earlier bind.
                        itemView.findViewById<TextView>(R.id.tv_start).setTextColor(ContextCompat.getColor(context, R.color.red_FF5252))
                        tv_start.text = "上课中"
                        tv_end.text = "${transferOddToDouble(endTimeArr[3] ?: 0)}:${transferOddToDouble(endTimeArr[4] ?: 0)}".format()
                    }
                    else -> {
                        itemView.findViewById<TextView>(R.id.tv_start).setTextColor(ContextCompat.getColor(context, R.color.red_FF5252))
                        tv_start.text = "异常"
                        tv_end.text = "${transferOddToDouble(endTimeArr[3] ?: 0)}:${transferOddToDouble(endTimeArr[4] ?: 0)}".format()
                    }
                }

                tv_course_type.text = data.des
                //教材曲(待上传)
                if (CourseType.isPartnerCourse(data.authorityType ?: -1) && !data.hasUploadCourseMusic()) {
                    // A null authorityType becomes -1 before the type checks. A partner course
                    // without uploaded music asks for a score in red, and a main course without it
                    // shows a grey waiting note.
                    tv_course_content.text = "请您选择陪练曲谱"
                    itemView.findViewById<TextView>(R.id.tv_course_content).setTextColor(ContextCompat.getColor(context, R.color.red_FF5252))
                } else if (CourseType.isMainCourse(data.authorityType ?: -1) && !data.hasUploadCourseMusic()) {
                    tv_course_content.text = "等待讲师上传本节教材"
                    itemView.findViewById<TextView>(R.id.tv_course_content).setTextColor(ContextCompat.getColor(context, R.color.warm_grey))
                    //普通曲谱
                } else {
                    // Shows the first title, or empty text when titleList is null or empty.
                    tv_course_content.text = data.titleList?.firstOrNull()
                    itemView.findViewById<TextView>(R.id.tv_course_content).setTextColor(ContextCompat.getColor(context, R.color.warm_grey))
                }

                //上课地点
                var performTypeIc = R.drawable.piano_ic_living_hint
                // The remote live icon and label are the defaults. Only TYPE_TO_STORE swaps in the
                // map icon and the school name, which is empty when schoolInfo or its name is
                // null.
                var performTypeStr = "远程直播"
                if (data.performWay == CoursePerformType.TYPE_TO_STORE) {
                    performTypeIc = R.drawable.piano_ic_map
                    performTypeStr = "到店上课:\t" + (data.schoolInfo?.schoolName ?: "")
                }
                iv_course_perform_type.visibility = View.VISIBLE
                iv_course_perform_type.setImageResource(performTypeIc)
                tv_course_perform_type.text = performTypeStr

                //显示课次曲目
                if (ScheduleStatus.isUsual(data.scheduleStatus)) {
                    // Partner courses count uploaded course music (musicCount), while main courses
                    // count uploaded scores (musicScoreCount). With nothing uploaded, the button
                    // shows the upload prompt and is marked selected.
                    if (CourseType.isPartnerCourse(data.authorityType ?: -1)) {
                        btn_score.visibility = View.VISIBLE
                        btn_score.text = if (data.hasUploadCourseMusic()) "曲谱(${data.musicCount})" else "上传曲谱"
                        btn_score.isSelected = !data.hasUploadCourseMusic()

                        // Both course types open the same preparation screen, passing goodsType
                        // (-1 if null), scheduleId (0 if null) and the current account's user id.
                        btn_score.setOnClickListener {
                            context.startActivity(CoursePreparationActivity.createIntent(context, data.goodsType ?: -1, data.scheduleId
                                    ?: 0, AccountManagerPartner.getInstance().userId))
                        }
                    } else if (CourseType.isMainCourse(data.authorityType ?: -1)) {
                        btn_score.visibility = View.VISIBLE
                        btn_score.text = if (data.hasUploadScore()) "曲谱(${data.musicScoreCount})" else "上传曲谱"
                        btn_score.isSelected = !data.hasUploadScore()
                        btn_score.setOnClickListener {
                            context.startActivity(CoursePreparationActivity.createIntent(context, data.goodsType ?: -1, data.scheduleId
                                    ?: 0, AccountManagerPartner.getInstance().userId))
                        }
                    } else {
                        // Hidden for courses that are neither partner nor main courses.
                        btn_score.visibility = View.GONE
                    }
                } else {
                    // Hidden for any status that isUsual rejects, whatever the course type.
                    btn_score.visibility = View.GONE
                }

                //跳转到上课界面
                itemView.setOnClickListener {
                    // A null scheduleId or authorityType is passed as -1.
                    StudentConsoleActivity.toStudentConsole(data.scheduleId ?: -1, data.authorityType ?: -1)
                }
            }
        }
    }

    // Left-pads values below 10 with a zero, so 7 gives 07 and 12 stays 12.
    private fun transferOddToDouble(number: Int) = if (number >= 10) "$number" else "0$number"
}
