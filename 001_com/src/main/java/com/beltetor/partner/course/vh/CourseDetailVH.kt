/*
 * Binds one scheduled lesson row from a ScheduleResponse. The start and end times become a date
 * and time-range line, and a status label appears only for C2C courses. The title list becomes a
 * multi-line body whose colour depends on status, and a teacher-demonstration button shows when
 * demo videos exist. Tapping that button opens the material list, and tapping the row opens the
 * student console.
 */
package com.beltetor.partner.course.vh

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.beltetor.finger.util.DateUtil
import com.beltetor.finger.util.StringUtil
import com.beltetor.partner.PartnerValue
import com.beltetor.partner.R
import com.beltetor.partner.commonDto.VHTextDto
import com.beltetor.partner.course.activity.StudentConsoleActivity
import com.beltetor.partner.course.dto.ScheduleResponse
import com.beltetor.partner.score.activity.MaterialListActivity
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder

@TuoViewHolder(layoutId = R.layout.piano_vh_course_detail)
class CourseDetailVH(itemView: View?) : WaterfallRecyclerViewHolder(itemView) {
    override fun bindData(pos: Int, data: Any?, context: Context?) {
        if (data is ScheduleResponse) {
            // Both arrays are read by index: 0 is the year, 1 the month, 2 the day, 3 the hour and
            // 4 the minute. The end time supplies only its hour and minute, so the end date is
            // never shown. A null element is formatted as 0 through the ?: 0 fallbacks.
            val startTimeArr = DateUtil.getDateArray(data.startTime)
            val endTimeArr = DateUtil.getDateArray(data.endTime)
            itemView.findViewById<TextView>(R.id.tv_course_info).text =
                    String.format("${startTimeArr[0]}年\t${DateUtil.getCompleteNum(startTimeArr[1]?.toLong()
                            ?: 0)}月" +
                            "${DateUtil.getCompleteNum(startTimeArr[2]?.toLong()
                                    ?: 0)}日 ${DateUtil.getCompleteNum(startTimeArr[3]?.toLong()
                                    ?: 0)}:${DateUtil.getCompleteNum(startTimeArr[4]?.toLong() ?: 0)}-" +
                            "${DateUtil.getCompleteNum(endTimeArr[3]?.toLong()
                                    ?: 0)}:${DateUtil.getCompleteNum(endTimeArr[4]?.toLong() ?: 0)}")
            itemView.findViewById<TextView>(R.id.tv_error_hint).visibility =
                    if (PartnerValue.ScheduleStatus.isUnusual(data.scheduleStatus)) View.VISIBLE
                    else View.GONE

            // A null authorityType is passed as -1. For non-C2C courses the status label is always
            // hidden. For C2C courses its text and colour come from getCourseStatusVH.
            if (PartnerValue.CourseType.isC2CCourse(data.authorityType ?: -1)) {
                val courseStatusVH = getCourseStatusVH(data.scheduleStatus)
                if (StringUtil.isEmpty(courseStatusVH.text)) {
                    itemView.findViewById<TextView>(R.id.tv_course_status).visibility = View.GONE
                } else {
                    itemView.findViewById<TextView>(R.id.tv_course_status).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_course_status).text = courseStatusVH.text
                    // getCourseStatusVH sets textColor in every branch, so the assertion holds for
                    // its result. The context, however, must be non-null here.
                    itemView.findViewById<TextView>(R.id.tv_course_status).setTextColor(ContextCompat.getColor(context!!,
                            courseStatusVH.textColor!!))
                }
            } else {
                itemView.findViewById<TextView>(R.id.tv_course_status).visibility = View.GONE
            }

            // Each title is followed by a newline, so titles A and B become "A\nB\n", which ends
            // with a trailing line break.
            if (data.titleList != null && data.titleList?.size ?: 0 > 0) {
                itemView.findViewById<TextView>(R.id.tv_content).visibility = View.VISIBLE
                var title = ""
                data.titleList?.forEach {
                    title += it + "\n"
                }
                itemView.findViewById<TextView>(R.id.tv_content).text = title
                // Titles use the primary text colour only for living or finished lessons, and warm
                // grey for any other status, including null.
                itemView.findViewById<TextView>(R.id.tv_content).setTextColor(ContextCompat.getColor(context!!, if (data.scheduleStatus == PartnerValue.ScheduleStatus.STATUS_LIVING || data.scheduleStatus == PartnerValue.ScheduleStatus.STATUS_FINISHED) R.color.piano_text_color_primary
                else R.color.warm_grey))
            } else {
                itemView.findViewById<TextView>(R.id.tv_content).visibility = View.GONE
            }

            itemView.findViewById<LinearLayout>(R.id.btn_teacher_demonstration).visibility =
                    if (data.teacherDemoVideoList.isNullOrEmpty()) View.GONE else View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.btn_teacher_demonstration).setOnClickListener {
                MaterialListActivity.toMaterialList(data.scheduleId ?: -1,
                        data.authorityType ?: -1, PartnerValue.MaterialType.TYPE_TEACHER_DEMONSTRATION)
            }

            // Both click targets pass scheduleId and authorityType, with -1 standing in for a
            // null. Resetting the listeners on every bind makes a recycled holder open the
            // schedule it now shows.
            itemView.setOnClickListener {
                StudentConsoleActivity.toStudentConsole(data.scheduleId ?: -1,
                        data.authorityType ?: -1)
            }
        }
    }

    /**
     * Maps the finished, waiting and living statuses to a label and a colour. Any other status,
     * including null, gets empty text, which bindData takes as the signal to hide the label.
     */
    private fun getCourseStatusVH(scheduleStatus: Int?): VHTextDto {
        val textDto = VHTextDto()
        when {
            scheduleStatus == PartnerValue.ScheduleStatus.STATUS_FINISHED -> {
                textDto.text = "直播结束"
                textDto.textColor = R.color.warm_grey
            }
            scheduleStatus == PartnerValue.ScheduleStatus.STATUS_WAIT_LIVING -> {
                textDto.text = "等待直播"
                textDto.textColor = R.color.warm_grey
            }
            scheduleStatus == PartnerValue.ScheduleStatus.STATUS_LIVING -> {
                textDto.text = "上课中"
                textDto.textColor = R.color.piano_color_primary
            }
            else -> {
                textDto.text = ""
                textDto.textColor = R.color.warm_grey
            }
        }
        return textDto
    }
}
