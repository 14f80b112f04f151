/*
 * A RecyclerView adapter that shows each RegularCourseInfo as a start-to-end time label and styles
 * it from the item's view state. A click on an item in STATE_NORMAL or STATE_SELECTED flips its
 * isSelect flag and hands the item to the registered listener. A click on an item in any other
 * state shows a toast only when the item is half-locked. The click handler never restyles the row
 * or notifies the adapter, so a new look appears only after the adapter rebinds.
 */
package com.beltetor.partner.timetable.student.book.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.beltetor.partner.R
import com.beltetor.partner.timetable.student.book.dto.RegularCourseInfo
import com.beltetor.solo.utils.ToastUtil

class RegularCourseAdapter(private val mContext: Context, private val mList: List<RegularCourseInfo>) : RecyclerView.Adapter<RegularCourseAdapter.RegularCourseVH>() {
    /**
     * Optional; a click still flips isSelect when no listener is set.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mOnItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewTag: Int): RegularCourseVH {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_stu_schedule_course, parent, false)
        return RegularCourseVH(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(vh: RegularCourseVH, position: Int) {
        val info = mList[position]
        val holderView = vh.itemView
        // The label is the start time and end time joined by a tab, a dash and a tab.
        holderView.findViewById<TextView>(R.id.tv_course_info).text = String.format("${info.startTime}\t-\t${info.endTime}")
        setItemViewState(vh.itemView, info.getViewState())
        // The lambda captures the info bound here, so a recycled holder gets a fresh listener on
        // each bind and never acts on a stale item.
        holderView.setOnClickListener {
            // STATE_CHECKED and STATE_CAN_NOT_SELECT fall through, so those rows never toggle or
            // reach the listener.
            if (info.getViewState() == ItemViewState.STATE_NORMAL || info.getViewState() == ItemViewState.STATE_SELECTED) {
                info.isSelect = !info.isSelect
                mOnItemClickListener?.onItemClick(info)
            } else if (info.isHalfLock) {
                ToastUtil.showNormalToast(mContext, "\u4e00\u4e2a\u6574\u70b9\u65f6\u6bb5\u53ea\u80fd\u9009\u62e9\u4e00\u8282\u8bfe")
            }
        }
    }

    /**
     * Sets only the background and text colour of tv_course_info. An unknown state leaves whatever
     * styling the recycled view last had. A null itemView throws at the first `!!`.
     */
    private fun setItemViewState(itemView: View?, state: Int) = when (state) {
        ItemViewState.STATE_NORMAL -> {
            itemView!!.findViewById<TextView>(R.id.tv_course_info).background = ContextCompat.getDrawable(mContext, R.drawable.cor_rect_4_white_bg_0_5_white_six_border)
            itemView.findViewById<TextView>(R.id.tv_course_info).setTextColor(ContextCompat.getColor(mContext, R.color.warm_grey))
        }
        ItemViewState.STATE_SELECTED -> {
            itemView!!.findViewById<TextView>(R.id.tv_course_info).background = ContextCompat.getDrawable(mContext, R.drawable.cor_rect_4_bright_light_blue_bg)
            itemView.findViewById<TextView>(R.id.tv_course_info).setTextColor(ContextCompat.getColor(mContext, R.color.white))
        }
        ItemViewState.STATE_CHECKED -> {
            itemView!!.findViewById<TextView>(R.id.tv_course_info).background = ContextCompat.getDrawable(mContext, R.drawable.cor_rect_4_white_bg_1_bright_light_blue)
            itemView.findViewById<TextView>(R.id.tv_course_info).setTextColor(ContextCompat.getColor(mContext, R.color.bright_light_blue))
        }
        ItemViewState.STATE_CAN_NOT_SELECT -> {
            itemView!!.findViewById<TextView>(R.id.tv_course_info).background = ContextCompat.getDrawable(mContext, R.drawable.cor_rect_4_1a999999_bg)
            itemView.findViewById<TextView>(R.id.tv_course_info).setTextColor(ContextCompat.getColor(mContext, R.color.pinkish_grey_two))

        }
        else -> {
        }
    }


    class RegularCourseVH(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnItemClickListener {
        fun onItemClick(info: RegularCourseInfo)
    }

    object ItemViewState {
        const val STATE_NORMAL = 0
        const val STATE_SELECTED = 1
        const val STATE_CHECKED = 2
        /**
         * Only this constant is negative; the other states run from 0 to 2.
         */
        const val STATE_CAN_NOT_SELECT = -1
    }
}
