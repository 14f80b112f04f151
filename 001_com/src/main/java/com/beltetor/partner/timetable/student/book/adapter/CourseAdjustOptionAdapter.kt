/*
 * Shows selectable lesson times as plain text rows, one per SelectableTimeResponse, each giving
 * month, day, start-end time and reason separated by tabs. Rows are built in code, not inflated,
 * and the adapter only reads the list it was given.
 */
package com.beltetor.partner.timetable.student.book.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.finger.util.DateUtil
import com.beltetor.partner.R
import com.beltetor.partner.timetable.student.book.dto.SelectableTimeResponse
import java.util.Date
import java.util.Locale

class CourseAdjustOptionAdapter(context: Context, list: List<SelectableTimeResponse>) : RecyclerView.Adapter<CourseAdjustOptionAdapter.CourseAdjustOptionVH>() {

    private val mContext: Context = context
    private val mList: List<SelectableTimeResponse> = list

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseAdjustOptionVH {
        // Each row is a bare TextView, and onBindViewHolder casts itemView back to TextView, so
        // the holder must keep this view type.
        val itemView = TextView(mContext)
        itemView.textSize = 11f
        itemView.setTextColor(ContextCompat.getColor(mContext, R.color.brownish_grey))
        itemView.setPadding(0, DensityUtil.dip2px(mContext, 8f), 0, DensityUtil.dip2px(mContext, 8f))
        itemView.setLineSpacing(0f, 1.2f);
        return CourseAdjustOptionVH(itemView)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: CourseAdjustOptionVH, position: Int) {
        val info = mList[position]
        // A null lessonDate falls back to the current date. The format puts index 1 before 月 and
        // index 2 before 日, and %d needs both to be integers.
        val dates = DateUtil.getDateArray(info.lessonDate ?: Date())
        val itemView = holder.itemView as TextView
        itemView.text = String.format(Locale.getDefault(), "%d月%d日\t%s-%s\t%s", dates[1], dates[2], info.startTime, info.endTime, info.reason)
    }

    class CourseAdjustOptionVH(itemView: View) : RecyclerView.ViewHolder(itemView)


}
