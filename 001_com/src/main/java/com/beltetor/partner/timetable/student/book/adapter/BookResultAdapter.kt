/*
 * Binds booking-result rows from a list of SelectableTimeResponse items using one layout. mIsTemp
 * picks a dated single-lesson display or a weekly-slot display with teacher and adjustment options
 * for every row. mIsSuccess picks which date the single-lesson display uses, and it hides the
 * failure reason line.
 */
package com.beltetor.partner.timetable.student.book.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.beltetor.finger.util.DateUtil
import com.beltetor.finger.util.StringUtil
import com.beltetor.partner.R
import com.beltetor.partner.timetable.student.book.dto.SelectableTimeResponse

import java.util.Date
import java.util.Locale

/**
 * Both flags are fixed per adapter, so every row takes the same branch in onBindViewHolder.
 */
class BookResultAdapter(private val mContext: Context, private val mList: List<SelectableTimeResponse>, private val mIsTemp: Boolean, private val mIsSuccess: Boolean) : RecyclerView.Adapter<BookResultAdapter.BookResultVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewTag: Int): BookResultVH {
        return BookResultVH(LayoutInflater.from(mContext).inflate(R.layout.item_book_course_result, parent, false))
    }

    override fun onBindViewHolder(vh: BookResultVH, position: Int) {
        val info = mList[position]
        val itemView = vh.itemView
        if (mIsTemp) {
            // On success planningStartDate is shown, otherwise lessonDate. If the chosen date is
            // null, the current date is used.
            var date = if (mIsSuccess) info.planningStartDate else info.lessonDate
            var dateArray = DateUtil.getDateArray(date ?: Date())
            itemView.findViewById<TextView>(R.id.tv_content).text = String.format(Locale.getDefault(), "%d月%d日(周%s)", dateArray[1], dateArray[2], info.weekStr)
            // tv_time is only set visible here. The weekly branch leaves it as inflated, and rows
            // never switch branch.
            itemView.findViewById<TextView>(R.id.tv_time).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_time).text = info.startTime
            itemView.findViewById<TextView>(R.id.tv_right_text).text = if (info.isTrialCourse) "体验课" else "正课"
        } else {
            // For the weekly display, the weekday and the start–end range come from weekStr,
            // startTime and endTime.
            itemView.findViewById<TextView>(R.id.tv_content).text = String.format("每周%s（%s-%s）", info.weekStr, info.startTime, info.endTime)
            itemView.findViewById<TextView>(R.id.tv_right_text).text = info.teacherDesc

            // hasAdjust() drives the selected state of the hint icon and both texts, letting the
            // layout's selectors switch their look together.
            itemView.findViewById<ImageView>(R.id.iv_hint).isSelected = info.hasAdjust()
            itemView.findViewById<TextView>(R.id.tv_content).isSelected = info.hasAdjust()
            itemView.findViewById<TextView>(R.id.tv_right_text).isSelected = info.hasAdjust()

            // The adjustment list and its hint appear together. The divider shows only when there
            // is no adjustment.
            itemView.findViewById<RecyclerView>(R.id.rv_change).visibility = if (info.hasAdjust()) View.VISIBLE else View.GONE
            itemView.findViewById<ImageView>(R.id.iv_change_hint).visibility = if (info.hasAdjust()) View.VISIBLE else View.GONE
            itemView.findViewById<View>(R.id.view_line).visibility = if (info.hasAdjust()) View.GONE else View.VISIBLE

            itemView.findViewById<RecyclerView>(R.id.rv_change).layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            itemView.findViewById<RecyclerView>(R.id.rv_change).isNestedScrollingEnabled = false
            // The nested adapter is cleared when there are no adjustments, so a recycled holder
            // does not show a previous row's options.
            if (info.hasAdjust()) {
                itemView.findViewById<RecyclerView>(R.id.rv_change).adapter = CourseAdjustOptionAdapter(mContext, info.lessonPlanAdjustList)
            } else itemView.findViewById<RecyclerView>(R.id.rv_change).adapter = null
        }

        // Shown only on failure with a non-empty reason. For example, mIsSuccess false and reason
        // empty gives GONE.
        itemView.findViewById<TextView>(R.id.tv_reason).visibility = if (mIsSuccess || !StringUtil.isNotEmpty(info.reason)) View.GONE else View.VISIBLE
        // The text is set even when the view is hidden.
        itemView.findViewById<TextView>(R.id.tv_reason).text = "原因:\t" + info.reason
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class BookResultVH(itemView: View) : RecyclerView.ViewHolder(itemView)
}
