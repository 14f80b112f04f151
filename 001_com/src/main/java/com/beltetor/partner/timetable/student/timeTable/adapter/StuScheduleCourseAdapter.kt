/*
 * Shows one day's lessons in the student timetable, one cell per ScheduleLessonInfo, using the
 * item_stu_schedule_course layout. Each bind writes the time range and teacher text, colours the
 * cell by the lesson's state, and shows an adjustment hint when the lesson was adjusted. Tapping a
 * cell opens CourseDetailActivity with that lesson's lessonPlanId. StudentScheduleAdapter creates
 * one instance for each day row and passes in that day's list.
 */
package com.beltetor.partner.timetable.student.timeTable.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.beltetor.partner.R
import com.beltetor.partner.timetable.student.CourseDetailActivity
import com.beltetor.partner.timetable.student.timeTable.dto.ScheduleLessonInfo

/**
 * 课表每天的课程列表
 */
class StuScheduleCourseAdapter(private val mContext: Context, private val mList: List<ScheduleLessonInfo>) : RecyclerView.Adapter<StuScheduleCourseAdapter.StuScheduleCourseVH>() {

    /**
     * The holder keeps no view references, so the views are found again on every bind.
     */
    class StuScheduleCourseVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewTag: Int): StuScheduleCourseVH {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_stu_schedule_course, parent, false)

        return StuScheduleCourseVH(itemView)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(vh: StuScheduleCourseVH, position: Int) {
        val data = mList.get(position)
        val itemView = vh.itemView
        // For example, startTime 08:00, endTime 09:00 and teacherDesc T give the text
        // "08:00\t-\t09:00(T)".
        itemView.findViewById<TextView>(R.id.tv_course_info).text = String.format("%s\t-\t%s(%s)",
                data.startTime, data.endTime, data.teacherDesc)

        // The finished check runs first, so a finished lesson is greyed even when isStaticLesson
        // is also true. Otherwise a static lesson is blue and any other lesson is orange. Every
        // branch sets both the background and the text colour so that a recycled cell never keeps
        // the previous style.
        if (data.isLessonFinish()) {
            itemView.findViewById<TextView>(R.id.tv_course_info).background = ContextCompat.getDrawable(mContext, R.drawable.cor_rect_4_1a999999_bg)
            itemView.findViewById<TextView>(R.id.tv_course_info).setTextColor(ContextCompat.getColor(mContext, R.color.pinkish_grey_two))
        } else if (data.isStaticLesson()){
            itemView.findViewById<TextView>(R.id.tv_course_info).background = ContextCompat.getDrawable(mContext, R.drawable.cor_rect_4_1a32c0fc_bg)
            itemView.findViewById<TextView>(R.id.tv_course_info).setTextColor(ContextCompat.getColor(mContext, R.color.bright_light_blue))
        } else {
            itemView.findViewById<TextView>(R.id.tv_course_info).background = ContextCompat.getDrawable(mContext, R.drawable.cor_rect_4_1aff985c_bg)
            itemView.findViewById<TextView>(R.id.tv_course_info).setTextColor(ContextCompat.getColor(mContext, R.color.orange_FF985C))
        }

        // The hint text is written even when the hint is hidden, so the row always reflects the
        // current item's adjustReason.
        itemView.findViewById<LinearLayout>(R.id.ll_adjust_hint).visibility = if (data.isAdjust()) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.tv_adjust_hint).text = data.adjustReason

        // The listener is set again on every bind, so it always opens the lesson bound most
        // recently.
        itemView.setOnClickListener {

            mContext.startActivity(CourseDetailActivity.createIntent(mContext, data.lessonPlanId))
        }
    }
}
