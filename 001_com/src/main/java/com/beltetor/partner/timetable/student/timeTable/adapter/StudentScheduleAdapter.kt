/*
 * Lays out the student timetable as one row per day, built from the item_student_schedule layout.
 * Each row has a day label, a month and day line, and a nested two-column grid of that day's
 * lessons drawn by StuScheduleCourseAdapter. Items come through IDataProvider, which supplies only
 * a date and a lesson list. A null date is handled as the current date.
 */
package com.beltetor.partner.timetable.student.timeTable.adapter

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.beltetor.finger.util.DateUtil
import com.beltetor.partner.R
import com.beltetor.partner.timetable.student.timeTable.dto.ScheduleLessonInfo

import java.util.Date

class StudentScheduleAdapter(private val mContext: Context, private val mDataList: List<IDataProvider>) : RecyclerView.Adapter<StudentScheduleAdapter.TimeTableVH>() {

    class TimeTableVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewTag: Int): TimeTableVH {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_student_schedule, parent, false)
        return TimeTableVH(itemView)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(vh: TimeTableVH, position: Int) {
        val data = mDataList.get(position)
        val itemView = vh.itemView
        // The label is "今天" when the date is today and the weekday name otherwise. A null date
        // falls back to new Date(), so that row is labelled as today.
        itemView.findViewById<TextView>(R.id.tv_content).text = if (DateUtil.isToday(data.date
                        ?: Date())) "今天" else DateUtil.getWeekStr(data.date ?: Date())
        // Both texts are marked as selected only on today's row, which lets the layout style them
        // apart from the other days.
        itemView.findViewById<TextView>(R.id.tv_content).isSelected = DateUtil.isToday(data.date
                ?: Date())
        itemView.findViewById<TextView>(R.id.tv_sub_content).isSelected = DateUtil.isToday(data.date
                ?: Date())

        // The month and day are taken from indices 1 and 2 of the date array.
        val dateArr = DateUtil.getDateArray(data.date ?: Date())
        itemView.findViewById<TextView>(R.id.tv_sub_content).text = String.format("%s月%s日", dateArr[1], dateArr[2])

        // A new grid layout manager and a new inner adapter are created on each bind. Nested
        // scrolling is turned off so the inner grid moves with the outer list.
        if (data.dataList != null && (data.dataList?.size ?: 0) > 0) {
            itemView.findViewById<RecyclerView>(R.id.rv_data).layoutManager = GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false)
            itemView.findViewById<RecyclerView>(R.id.rv_data).isNestedScrollingEnabled = false
            itemView.findViewById<RecyclerView>(R.id.rv_data).adapter = StuScheduleCourseAdapter(mContext, data.dataList ?: ArrayList())
        } else {
            // A null or empty list clears the inner adapter, so a recycled row cannot show lessons
            // left over from another day.
            itemView.findViewById<RecyclerView>(R.id.rv_data).adapter = null
        }

    }

    /**
     * Implementations must supply the day's date and its lessons. Either may be null: a null date
     * is shown as today and a null list as an empty day.
     */
    interface IDataProvider {

        val date: Date?

        val dataList: List<ScheduleLessonInfo>?

    }
}
