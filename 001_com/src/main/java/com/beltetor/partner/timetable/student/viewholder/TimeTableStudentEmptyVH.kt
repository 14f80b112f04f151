/*
 * Footer row for a student timetable with no booked lessons. The annotation ties it to the
 * empty-footer layout, and binding ignores position and data.
 */
package com.beltetor.partner.timetable.student.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView

import com.beltetor.partner.R
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder

@TuoViewHolder(layoutId = R.layout.view_lesson_empty_footer)
class TimeTableStudentEmptyVH : BaseWaterfallViewHolder {
    constructor(itemView: View) : super(itemView) {}

    override fun bindData(position: Int, data: Any?, context: Context?) {
        // Sets the same hint on every bind: no lessons booked yet, go book a temporary lesson.
        itemView.findViewById<TextView>(R.id.tv_hint).text = "您还没有约课哦\n去预约临时课程吧"
    }
}
