/*
 * Fills a course-table date header with a weekday label and a month-and-day date for the Date it
 * is given.
 */
package com.beltetor.partner.main.student.vh

import android.content.Context
import android.view.View
import android.widget.TextView

import com.beltetor.finger.util.DateUtil
import com.beltetor.partner.R
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder

import java.util.Date

@TuoViewHolder(layoutId = R.layout.piano_vh_study_common_course_header)
class StudyCommonCourseHeaderVH(itemView: View?) : WaterfallRecyclerViewHolder(itemView) {

    override fun bindData(pos: Int, data: Any?, context: Context?) {
        // Any data that is not a Date, including null, falls back to the current moment.
        val calendar: Date = if (data is Date) {
            data
        } else {
            Date()
        }
        val dateArr = DateUtil.getDateArray(calendar)
        // The weekday text is replaced by 今日 when the date is today.
        itemView.findViewById<TextView>(R.id.tv_week).text =
                if (DateUtil.isToday(calendar)) "今日" else DateUtil.getWeekStr(calendar)
        // Element 1 of the array is written before 月 and element 2 before 日.
        itemView.findViewById<TextView>(R.id.tv_date).text =
                String.format("${dateArr[1]}月${dateArr[2]}日")
    }
}
