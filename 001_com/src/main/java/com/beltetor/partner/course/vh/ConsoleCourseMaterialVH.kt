/*
 * Renders one course material item in a waterfall list by copying the item's basicDesc into
 * tv_content.
 */
package com.beltetor.partner.course.vh

import android.content.Context
import android.view.View
import android.widget.TextView
import com.beltetor.partner.R
import com.beltetor.partner.course.dto.CourseMaterialInfo
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder

@TuoViewHolder(layoutId = R.layout.piano_vh_course_material)
class ConsoleCourseMaterialVH(itemView: View?) : WaterfallRecyclerViewHolder(itemView) {

    override fun bindData(pos: Int, data: Any?, context: Context?) {
        // Data of any other type binds nothing, so a recycled holder keeps its earlier text.
        if (data is CourseMaterialInfo) {
            val tv: TextView = itemView.findViewById(R.id.tv_content)
            tv.text = data.basicDesc
        }
    }
}
