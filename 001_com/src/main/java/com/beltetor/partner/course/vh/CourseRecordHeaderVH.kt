/*
 * Renders the course-record section header. When bound to an Int, the title shows that number
 * followed by the month character, so 3 displays as "3月". Other data types bind nothing.
 */
package com.beltetor.partner.course.vh

import android.content.Context
import android.view.View
import android.widget.TextView
import com.beltetor.partner.R
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder

@TuoViewHolder(layoutId = R.layout.piano_vh_course_record_header)
class CourseRecordHeaderVH(itemView: View?) : WaterfallRecyclerViewHolder(itemView) {
    override fun bindData(pos: Int, data: Any?, context: Context?) {
        if (data is Int) {
            itemView.findViewById<TextView>(R.id.tv_title).text = String.format("${data}月")
        }
    }
}
