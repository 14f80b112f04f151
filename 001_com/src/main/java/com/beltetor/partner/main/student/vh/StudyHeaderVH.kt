/*
 * Binds the study header row by attaching click listeners to the my-course button and the
 * right-hand image button. The bound data is never read, and the getters in IDataProvider are not
 * called here.
 */
package com.beltetor.partner.main.student.vh

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.beltetor.partner.R
import com.beltetor.partner.main.student.dto.CommonResourceInfo
import com.beltetor.partner.main.student.dto.CommonTextInfo
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder

@TuoViewHolder(layoutId = R.layout.piano_vh_study_header)
class StudyHeaderVH(itemView: View?) : WaterfallRecyclerViewHolder(itemView) {

    /**
     * Neither position nor dataTemp is used. Every bind replaces the two listeners.
     */
    override fun bindData(position: Int, dataTemp: Any?, context: Context?) {
        itemView.findViewById<TextView>(R.id.btn_my_course).apply {
            setOnClickListener {

            }
        }
        itemView.findViewById<ImageView>(R.id.btn_right).apply {
            setOnClickListener {

            }
        }
    }


    /**
     * Declares button text and inspect resource getters for the header data.
     */
    interface IDataProvider {

        fun getBtnInfo(): CommonTextInfo?

        fun getInspectInfo(): CommonResourceInfo?

    }


}
