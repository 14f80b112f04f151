/*
 * Renders one teacher timetable course card from a CourseInfo and wires its two click targets. On
 * each bind, checkBgAndColor first picks a colour palette from the schedule status and course type
 * and stores it in the mutable fields. bindData then reads those fields to style the card, so that
 * call has to come before any of the reads. After the palette, bindData fills in the time and
 * status labels, the title lines, the hints and the score button. Most branches key off
 * scheduleStatus, authorityType and performWay.
 */
package com.beltetor.partner.main.teacher.vh

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.view.View

import com.beltetor.partner.PartnerValue
import com.beltetor.partner.R
import com.beltetor.partner.course.activity.TeacherConsoleActivity
import com.beltetor.partner.main.student.dto.CourseInfo
import com.beltetor.partner.timetable.course.CoursePreparationActivity
import com.beltetor.partner.utils.SimpleDateUtil
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder
import kotlinx.android.synthetic.main.piano_vh_teacher_table_course.view.*

@TuoViewHolder(layoutId = R.layout.piano_vh_teacher_table_course)
class TeacherTableCourseVH(itemView: View?) : WaterfallRecyclerViewHolder(itemView) {

    // The palette fields start with the grey values that checkBgAndColor also uses for finished or
    // unusual courses. They are overwritten on each bind and live as long as the view holder, so a
    // reused holder starts a bind with the previous item's palette until checkBgAndColor runs.
    private var bgRes = R.drawable.cor_rect_4_1a999999_bg
    private var scoreBtnBgRes = R.drawable.piano_cor_rect_22_0097ff_bg
    // A null value means the arrow is hidden. Only the not-yet-scheduled branch of checkBgAndColor
    // sets it to null.
    private var arrowRes: Int? = R.drawable.arrow_right_grey
    private var contentColor = R.color.warm_grey
    // This is an ARGB string passed to Color.parseColor, not a resource id. The other colour
    // field, contentColor, is a resource resolved through ContextCompat.
    private var subContentColor = "#B3999999"

    override fun bindData(pos: Int, data: Any?, context: Context?) {
        // Nothing is bound unless data is a CourseInfo and a context is available; otherwise the
        // views keep whatever they showed before.
        if (data != null && data is CourseInfo && context != null) {
            val mData = data

            with(itemView) {
                checkBgAndColor(mData)

                rl_parent.setBackgroundResource(bgRes)
                view_vertical_line.setBackgroundColor(ContextCompat.getColor(context, contentColor))

                // Elements 3 and 4 of each date array are printed as the two halves of a
                // colon-separated time. A missing element falls back to 0, so a null entry still
                // prints through getCompleteNum.
                val startTimeStr = SimpleDateUtil.getDateArray(mData.startTime)
                val endTimeStr = SimpleDateUtil.getDateArray(mData.endTime)
                // Both times get their default colour here. The error branches below then override
                // only the start colour with red.
                tv_start.setTextColor(ContextCompat.getColor(context, contentColor))
                tv_end.setTextColor(Color.parseColor(subContentColor))
                when (mData.scheduleStatus) {
                    // Waiting and not-yet-scheduled courses show both the start and end times.
                    // Every other handled status replaces the start time with a status label and
                    // keeps the end time.
                    PartnerValue.ScheduleStatus.STATUS_WAIT_LIVING, PartnerValue.ScheduleStatus.STATUS_NOT_LIVING -> {
                        tv_start.text = String.format("${SimpleDateUtil.getCompleteNum(startTimeStr[3] ?: 0)}:${SimpleDateUtil.getCompleteNum(startTimeStr[4] ?: 0)}")
                        tv_end.text = String.format("${SimpleDateUtil.getCompleteNum(endTimeStr[3] ?: 0)}:${SimpleDateUtil.getCompleteNum(endTimeStr[4] ?: 0)}")
                    }
                    PartnerValue.ScheduleStatus.STATUS_LIVING -> {
                        tv_start.text = "上课中"
                        tv_end.text = String.format("${SimpleDateUtil.getCompleteNum(endTimeStr[3] ?: 0)}:${SimpleDateUtil.getCompleteNum(endTimeStr[4] ?: 0)}")
                    }
                    PartnerValue.ScheduleStatus.STATUS_FINISHED -> {
                        // A finished course taught at the store reads as checked in; any other
                        // finished course reads as ended.
                        tv_start.text = if (mData.performWay == PartnerValue.CoursePerformType.TYPE_TO_STORE) "已签到" else "已结束"
                        tv_end.text = String.format("${SimpleDateUtil.getCompleteNum(endTimeStr[3] ?: 0)}:${SimpleDateUtil.getCompleteNum(endTimeStr[4] ?: 0)}")
                    }
                    PartnerValue.ScheduleStatus.STATUS_ERROR_TEACHER_LEAVE -> {
                        tv_start.setTextColor(ContextCompat.getColor(context, R.color.red_FF5252))
                        tv_start.text = "已早退"
                        tv_end.text = String.format("${SimpleDateUtil.getCompleteNum(endTimeStr[3] ?: 0)}:${SimpleDateUtil.getCompleteNum(endTimeStr[4] ?: 0)}")
                    }
                    PartnerValue.ScheduleStatus.STATUS_ERROR_TEACHER_ABSENT -> {
                        tv_start.setTextColor(ContextCompat.getColor(context, R.color.red_FF5252))
                        tv_start.text = "已旷课"
                        tv_end.text = String.format("${SimpleDateUtil.getCompleteNum(endTimeStr[3] ?: 0)}:${SimpleDateUtil.getCompleteNum(endTimeStr[4] ?: 0)}")
                    }
                    PartnerValue.ScheduleStatus.STATUS_ERROR_STUDENT_ABSENT -> {
                        tv_start.setTextColor(ContextCompat.getColor(context, R.color.red_FF5252))
                        tv_start.text = "学生旷课"
                        tv_end.text = String.format("${SimpleDateUtil.getCompleteNum(endTimeStr[3] ?: 0)}:${SimpleDateUtil.getCompleteNum(endTimeStr[4] ?: 0)}")
                    }
                }

                tv_course_type.setTextColor(Color.parseColor(subContentColor))

                // Partner and main courses show the first title only when music has been uploaded.
                // Otherwise they show a prompt: music score for partner courses, textbook for main
                // courses. Other course types use firstOrNull, so an empty or null list leaves the
                // text null.
                if (PartnerValue.CourseType.isPartnerCourse(mData.authorityType ?: -1)) {
                    if (mData.hasUploadCourseMusic()) {
                        tv_course_type.text = mData.titleList?.get(0)
                    } else {
                        tv_course_type.text = "还未添加曲谱"
                    }
                } else {
                    if (PartnerValue.CourseType.isMainCourse(mData.authorityType
                                    ?: -1)) {
                        if (mData.hasUploadCourseMusic()) {
                            tv_course_type.text = mData.titleList?.get(0)
                        } else {
                            tv_course_type.text = "还未添加教材"
                        }
                    } else {
                        tv_course_type.text = mData.titleList?.firstOrNull()
                    }
                }

                tv_course_title.setTextColor(ContextCompat.getColor(context, contentColor))
                // This check runs after the course type text is set, so for a not-yet-scheduled
                // course it replaces that text with a stay-online hint. The title then becomes a
                // waiting-for-student message instead of des.
                if (mData.scheduleStatus == PartnerValue.ScheduleStatus.STATUS_NOT_LIVING) {
                    tv_course_type.text = "暂未排课，请保持在线状态"
                    tv_course_title.text = "等待学生排课"
                } else {
                    tv_course_title.text = mData.des
                }

                // The arrow is hidden only when checkBgAndColor chose the not-yet-scheduled
                // palette. The elvis fallback in the else branch is never reached, because
                // arrowRes was just checked for null.
                if (arrowRes == null) {
                    iv_arrow.visibility = View.GONE
                } else {
                    iv_arrow.visibility = View.VISIBLE
                    iv_arrow.setImageResource(arrowRes ?: R.drawable.arrow_right_grey)
                }

                // C2C courses hide the bottom container that holds the teacher actions.
                if (PartnerValue.CourseType.isC2CCourse(mData.authorityType ?: -1)) {
                    fl_teacher_bottom_container.visibility = View.GONE
                } else {
                    fl_teacher_bottom_container.visibility = View.VISIBLE
                }

                // 试听课增加一个标签
                if (PartnerValue.CourseType.isTrialCourse(mData.authorityType ?: -1)) {
                    tv_trial_tag.visibility = View.VISIBLE
                    tv_trial_tag.setTextColor(ContextCompat.getColor(context, contentColor))
                    tv_trial_tag.setBackgroundResource(bgRes)
                } else {
                    tv_trial_tag.visibility = View.GONE
                }

                // 学生选择了线下上课，或者支持线上线下
                if (mData.performWay == PartnerValue.CoursePerformType.TYPE_TO_STORE || (mData.scheduleStatus == PartnerValue.ScheduleStatus.STATUS_NOT_LIVING && mData.supportedPerformWays?.contains(PartnerValue.CoursePerformType.TYPE_TO_STORE) == true)) {
                    tv_perform_hint.visibility = View.VISIBLE
                    tv_perform_hint.setTextColor(ContextCompat.getColor(context, contentColor))
                    tv_perform_hint.setBackgroundResource(bgRes)
                    tv_perform_hint.text = String.format("到店上课:\t${mData.schoolInfo?.schoolName ?: ""}")
                } else {
                    tv_perform_hint.visibility = View.GONE
                }

                //图文评分入口  状态不为已结束、异常、待排课
                btn_teacher_score.visibility = if (PartnerValue.ScheduleStatus.isFinish(mData.scheduleStatus)
                        || PartnerValue.ScheduleStatus.isUnusual(mData.scheduleStatus)
                        || mData.scheduleStatus == PartnerValue.ScheduleStatus.STATUS_NOT_LIVING) View.GONE else View.VISIBLE
                // The text is cleared here because the main-course path below builds the label
                // with append. Without this reset, a recycled holder would keep adding to the
                // previous item's label.
                btn_teacher_score.text = ""

                //上传了曲谱
                if (mData.hasUploadCourseMusic()) {
                    btn_teacher_score.setBackgroundResource(scoreBtnBgRes)
                    // Main courses append one part for each kind of upload. For example,
                    // textbookCount 2 and musicScoreCount 3 give the textbook part followed by the
                    // score part, with no separator between them. If neither upload check passes,
                    // the label stays empty.
                    if (PartnerValue.CourseType.isMainCourse(mData.authorityType ?: -1)) {
                        //如果已上传了教材
                        if (mData.hasUploadBook()) btn_teacher_score.append("教材(${mData.textbookCount})")
                        //如果上传了琴谱
                        if (mData.hasUploadScore()) btn_teacher_score.append("曲谱(${mData.musicScoreCount})")
                    } else {
                        // Non-main courses show a single score count taken from musicCount.
                        btn_teacher_score.text = String.format("曲谱(${mData.musicCount})")
                    }
                } else {
                    // With no music uploaded, the button switches to a fixed background and an
                    // add-textbook label, whatever the palette.
                    btn_teacher_score.setBackgroundResource(R.drawable.cor_rect_22_f94866)
                    btn_teacher_score.text = "添加教材"
                }


                //进入教材的页面
                btn_teacher_score.setOnClickListener {
                    // A missing goodsType, scheduleId or studentId is passed as -1 instead of
                    // null.
                    context.startActivity(CoursePreparationActivity.createIntent(context, mData.goodsType
                            ?: -1, mData.scheduleId ?: -1, mData.studentId ?: -1))
                }

                // Tapping anywhere else on the card opens the teacher console for this schedule
                // and authority type, again with -1 for missing values.
                setOnClickListener {
                    TeacherConsoleActivity.toTeacherConsole(mData.scheduleId
                            ?: -1, mData.authorityType ?: -1)
                }
            }
        }
    }

    // Status takes precedence over course type. Finished or unusual courses are grey, and
    // not-yet-scheduled courses are orange with no arrow. Only the remaining statuses are coloured
    // by type: main courses are green, C2C courses purple, and all others blue. Only the main and
    // other-type branches assign scoreBtnBgRes.
    private fun checkBgAndColor(mData: CourseInfo) {
        when {
            mData.scheduleStatus == PartnerValue.ScheduleStatus.STATUS_FINISHED || PartnerValue.ScheduleStatus.isUnusual(mData.scheduleStatus) -> {
                bgRes = R.drawable.cor_rect_4_1a999999_bg
                contentColor = R.color.warm_grey
                arrowRes = R.drawable.arrow_right_grey
                subContentColor = "#B3999999"
            }
            mData.scheduleStatus == PartnerValue.ScheduleStatus.STATUS_NOT_LIVING -> {
                bgRes = R.drawable.piano_cor_rect_4_1aff7a0c_bg
                contentColor = R.color.orange_FF7A0C
                arrowRes = null
                subContentColor = "#B3FF7A0C"
            }
            else -> {
                when {
                    // Main courses are tested first, so a type that both isMainCourse and
                    // isC2CCourse accept gets the green palette.
                    PartnerValue.CourseType.isMainCourse(mData.authorityType ?: -1) -> {
                        bgRes = R.drawable.piano_cor_rect_4_1a15bb82_bg
                        contentColor = R.color.green_15BB82
                        subContentColor = "#B315BB82"
                        arrowRes = R.drawable.piano_ic_arrow_green
                        scoreBtnBgRes = R.drawable.piano_cor_rect_22_15bb82_bg
                    }
                    // C2C
                    PartnerValue.CourseType.isC2CCourse(mData.authorityType ?: -1) -> {
                        bgRes = R.drawable.piano_cor_rect_4_1a9c68ec_bg
                        contentColor = R.color.purple_9C68EC
                        subContentColor = "#B39C68EC"
                        arrowRes = R.drawable.piano_ic_arrow_purple
                    }
                    // 其它
                    else -> {
                        bgRes = R.drawable.piano_cor_rect_4_1a26a7ff_bg
                        contentColor = R.color.blue_26A7FF
                        subContentColor = "#B326A7FF"
                        arrowRes = R.drawable.piano_ic_arrow_blue
                        scoreBtnBgRes = R.drawable.piano_cor_rect_22_0097ff_bg
                    }
                }
            }
        }
    }

}
