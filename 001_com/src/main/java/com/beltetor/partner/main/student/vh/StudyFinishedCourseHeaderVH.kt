/*
 * Declares a list row whose content comes entirely from the layout named in the annotation;
 * bindData ignores its position, data and context.
 */
package com.beltetor.partner.main.student.vh

import android.content.Context
import android.view.View
import com.beltetor.partner.R
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder

@TuoViewHolder(layoutId = R.layout.piano_vh_study_finished_course_header)
class StudyFinishedCourseHeaderVH(itemView: View?) : WaterfallRecyclerViewHolder(itemView) {
    override fun bindData(pos: Int, data: Any?, context: Context?) {
    }
}
