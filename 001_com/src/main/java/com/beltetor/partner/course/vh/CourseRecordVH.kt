/*
 * Binds one course-record row in a recycled waterfall list from a CourseRecordInfo supplied
 * through IDataProvider. bindData writes the textbook list and a date/time line. It then shows or
 * hides the avatar block, the playback and evaluate buttons, the status hint and the row click.
 * Two inputs decide this: the current account role from AccountManagerPartner and the provider's
 * filter-mode flag. Filter mode shows the teacher instead of the student, drops the buttons and
 * row navigation, and sends the status hint through the student branch. Every branch sets
 * visibility and listeners explicitly because a holder keeps whatever the previous row left on it.
 */
package com.beltetor.partner.course.vh

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.beltetor.finger.util.DateUtil
import com.beltetor.library.image.FrescoUtil
import com.beltetor.partner.PartnerValue
import com.beltetor.partner.R
import com.beltetor.partner.course.activity.StudentConsoleActivity
import com.beltetor.partner.course.activity.TeacherConsoleActivity
import com.beltetor.partner.course.dto.CourseRecordInfo
import com.beltetor.partner.evaluate.EvaluationDetailActivity
import com.beltetor.partner.evaluate.report.ActivityReviewDetail
import com.beltetor.partner.live.activity.StudentLiveEndActivity
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder

@TuoViewHolder(layoutId = R.layout.piano_vh_course_record)
class CourseRecordVH(itemView: View?) : WaterfallRecyclerViewHolder(itemView) {

    /**
     * Adapter item contract: bindData ignores any item that does not implement it.
     * showLessonRecordVideo may return null, in which case tapping playback does nothing.
     */
    interface IDataProvider {
        val data: CourseRecordInfo
        fun getIsFilterMode(): Boolean
        fun showLessonRecordVideo(): ((Long, Int) -> Unit)?
    }

    /**
     * Returns without binding when data is not an IDataProvider or context is null, leaving the
     * previous row's content in place.
     */
    override fun bindData(pos: Int, data: Any?, context: Context?) {
        if (data !is IDataProvider || context == null) return
        val info = data.data
        val isFilterMode = data.getIsFilterMode()
        //教材
        itemView.findViewById<TextView>(R.id.tv_course_title).text = ""
        // The title was cleared first so append does not stack onto a recycled row's text. Items
        // are joined with newlines and the last gets none, so contents A, B, C give three lines
        // with no trailing blank one. Null or empty contents show a placeholder instead.
        if (info.courseContents != null && info.courseContents!!.isNotEmpty()) {
            var i = 0
            for (item in info.courseContents!!) {
                if (i < info.courseContents!!.size - 1) {
                    itemView.findViewById<TextView>(R.id.tv_course_title).append("$item\n")
                } else {
                    itemView.findViewById<TextView>(R.id.tv_course_title).append("$item")
                }
                i++
            }
        } else {
            itemView.findViewById<TextView>(R.id.tv_course_title).text = "暂无教材"
        }
        // Indexes 0 to 2 of the start array are printed as the date, and indexes 3 and 4 of both
        // arrays as hour and minute. One line thus shows the start day, the start-end time range
        // and the course name, separated by tabs. A null hour or minute falls back to 0.
        val startTimeArr = DateUtil.getDateArray(info.planningStartTime)
        val endTimeArr = DateUtil.getDateArray(info.planningEndTime)
        val desc = String.format("%s", ("${startTimeArr[0]}" + "年" + " " + "${startTimeArr[1]}" + "月" + "${startTimeArr[2]}" + "日	"
                + DateUtil.getCompleteNum(startTimeArr[3]?.toLong() ?: 0) + ":" + DateUtil.getCompleteNum(startTimeArr[4]?.toLong() ?: 0) + "-"
                + DateUtil.getCompleteNum(endTimeArr[3]?.toLong() ?: 0) + ":" + DateUtil.getCompleteNum(endTimeArr[4]?.toLong() ?: 0) + "	" + info.courseName)
        )
        itemView.findViewById<TextView>(R.id.tv_course_desc).text = desc
        // A teacher outside filter mode sees the student's avatar and name; in filter mode the
        // teacher's are shown with a different suffix. Any other account outside filter mode gets
        // the block hidden.
        if (AccountManagerPartner.getInstance().isTeacher || isFilterMode) {
            itemView.findViewById<RelativeLayout>(R.id.rl_student_info).visibility = View.VISIBLE
            FrescoUtil.displayImage(itemView.findViewById<SimpleDraweeView>(R.id.sdv_avatar),
                    if (isFilterMode) info.teacher?.iconPath else info.student?.iconPath)
            itemView.findViewById<TextView>(R.id.tv_name).text = if (isFilterMode) info.teacher?.realName + "老师" else info.student?.realName + "同学"
        } else {
            itemView.findViewById<RelativeLayout>(R.id.rl_student_info).visibility = View.GONE
        }
        //学生才有点评按钮
        if (!isFilterMode && AccountManagerPartner.getInstance().isStudent) {
            // Only a student outside filter mode gets the button row. Playback needs a C2C record
            // whose playback flag is exactly true. The callback receives bizId and
            // goodsAuthorityType, with -1 for missing values.
            itemView.findViewById<LinearLayout>(R.id.ll_btn_container).visibility = View.VISIBLE
            if (info.bizType != null && info.bizType == PartnerValue.BizType.TYPE_C2C && info.hasPlaybackRecord == true) {
                itemView.findViewById<TextView>(R.id.btn_play_back).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.btn_play_back).setOnClickListener {
                    data.showLessonRecordVideo()?.invoke(info.bizId ?: -1L, info.goodsAuthorityType ?: -1)
                }
            } else {
                itemView.findViewById<TextView>(R.id.btn_play_back).visibility = View.GONE
            }
            // Evaluate shows until the student has evaluated, and a null studentEvaluated counts
            // as not evaluated. A null scheduleStatus is passed to the absence test as -1.
            if (info.studentEvaluated != true && !PartnerValue.ScheduleStatus.isUserAbsent(info.scheduleStatus ?: -1)) {
                itemView.findViewById<TextView>(R.id.btn_evaluate).visibility = View.VISIBLE
                //学生点评
                itemView.findViewById<TextView>(R.id.btn_evaluate).setOnClickListener {
                    StudentLiveEndActivity.toStudentEvaluate(info.bizId ?: -1L,
                            info.bizType ?: -1, info.teacher?.userId ?: -1L,
                            info.teacher?.realName, info.teacher?.iconPath)
                }
            } else {
                itemView.findViewById<TextView>(R.id.btn_evaluate).visibility = View.GONE
            }
        } else {
            itemView.findViewById<LinearLayout>(R.id.ll_btn_container).visibility = View.GONE
        }
        //展示状态
        if (info.bizType == PartnerValue.BizType.TYPE_PARTNER || info.bizType == PartnerValue.BizType.TYPE_MAIN) {
            // The status hint is only for partner and main business types and is aligned left for
            // students, right otherwise. Its listener and clickability are reset here so that only
            // the teacher-evaluated branch below leaves it tappable.
            val lp = itemView.findViewById<TextView>(R.id.tv_status_hint).layoutParams as RelativeLayout.LayoutParams
            lp.addRule(if (AccountManagerPartner.getInstance().isStudent) RelativeLayout.ALIGN_PARENT_LEFT else RelativeLayout.ALIGN_PARENT_RIGHT)
            itemView.findViewById<TextView>(R.id.tv_status_hint).layoutParams = lp
            itemView.findViewById<TextView>(R.id.tv_status_hint).setOnClickListener(null)
            itemView.findViewById<TextView>(R.id.tv_status_hint).isClickable = false
            // An unusual schedule status overrides the evaluation wording for every role.
            if (PartnerValue.ScheduleStatus.isUnusual(info.scheduleStatus)) {
                itemView.findViewById<TextView>(R.id.tv_status_hint).text = "课程异常"
                itemView.findViewById<TextView>(R.id.tv_status_hint).setTextColor(ContextCompat.getColor(context, R.color.red_FF4A68))
                itemView.findViewById<TextView>(R.id.tv_status_hint).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.tv_status_hint).visibility = View.VISIBLE
                // Accounts that are not students get no hint outside filter mode. When the teacher
                // has evaluated, clientVersion 2 opens the newer evaluation page through an
                // intent. Any other value, including null, opens the older review page.
                if (AccountManagerPartner.getInstance().isStudent || isFilterMode) {
                    if (info.teacherEvaluated == true) {
                        itemView.findViewById<TextView>(R.id.tv_status_hint).text = String.format("查看老师点评")
                        itemView.findViewById<TextView>(R.id.tv_status_hint).setTextColor(ContextCompat.getColor(context, R.color.piano_color_primary))
                        itemView.findViewById<TextView>(R.id.tv_status_hint).setOnClickListener {
                            //新版点评详情和老版点评详情是两个不同的页面
                            if (info.clientVersion == 2)
                                context.startActivity(EvaluationDetailActivity.toEvaluationDetail(context, info.bizType ?: -1, info.bizId ?: -1L, "课程记录", false))
                            else
                                ActivityReviewDetail.toReviewDetail(info.bizId ?: -1L,
                                        info.bizType ?: -1)//查看详情
                        }
                    } else {
                        // When the teacher has not evaluated, filter mode gets grey wording and a
                        // student gets orange wording, and no click handler is set.
                        itemView.findViewById<TextView>(R.id.tv_status_hint).text = if (isFilterMode) "老师未点评" else "等待老师评价"
                        itemView.findViewById<TextView>(R.id.tv_status_hint).setTextColor(ContextCompat.getColor(context, if (isFilterMode) R.color.warm_grey else R.color.orange_FF8E42))
                        //等待老师评价
                    }
                } else {
                    itemView.findViewById<TextView>(R.id.tv_status_hint).visibility = View.GONE
                }
            }
        } else {
            itemView.findViewById<TextView>(R.id.tv_status_hint).visibility = View.GONE
        }

        // Filter-mode rows are not tappable. Otherwise a tap opens the student or teacher console,
        // with the role checked at click time rather than bind time.
        if (isFilterMode) {
            itemView.setOnClickListener(null)
        } else {
            itemView.setOnClickListener {
                if (AccountManagerPartner.getInstance().isStudent) {
                    StudentConsoleActivity.toStudentConsole(info.bizId ?: -1L,
                            info.goodsAuthorityType ?: -1)
                } else {
                    TeacherConsoleActivity.toTeacherConsole(info.bizId ?: -1L,
                            info.goodsAuthorityType ?: -1)
                }
            }
        }
    }
}
