/*
 * Fills the student timetable's list of changed lessons, one row per AdjustLessonInfo, using the
 * item_schedule_adjust_lesson layout. onCreateViewHolder inflates the row. onBindViewHolder then
 * looks up each view with findViewById and writes the lesson date and time, the lesson type,
 * either the replacement teacher block or a cancel reason, and a tips line. mIsThisWeek is fixed
 * when the adapter is built, so every row gets the same week prefix. Tapping the teacher's avatar
 * or name opens TeacherDetailActivity for that teacher.
 */
package com.beltetor.partner.timetable.student.timeTable.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.beltetor.finger.util.DateUtil
import com.beltetor.library.image.FrescoUtil
import com.beltetor.partner.R
import com.beltetor.partner.timetable.course.TeacherDetailActivity
import com.beltetor.partner.timetable.student.timeTable.dto.AdjustLessonInfo
import com.beltetor.solo.utils.SpanStringUtils

/**
 * 学生端课程表的变更课程列表
 */
class ScheduleAdjustLessonAdapter(private val mContext: Context, private val mList: List<AdjustLessonInfo>, private val mIsThisWeek: Boolean) : RecyclerView.Adapter<ScheduleAdjustLessonAdapter.ScheduleAdjustLessonVH>() {

    /**
     * The holder stores no view references, so every bind looks up its views again from itemView.
     */
    class ScheduleAdjustLessonVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewTag: Int): ScheduleAdjustLessonVH {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_schedule_adjust_lesson, parent, false)
        return ScheduleAdjustLessonVH(itemView)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(vh: ScheduleAdjustLessonVH, position: Int) {
        val data = mList[position]
        val itemView = vh.itemView
        val dateArr = DateUtil.getDateArray(data.lessonDate)

        // The header is built from the week prefix ("本" for this week when mIsThisWeek is true,
        // otherwise "下"), the weekday, the month and day from dateArr indices 1 and 2, and then
        // the start and end time, with tabs between the parts.
        itemView.findViewById<TextView>(R.id.tv_content).text = String.format("%s%s\t%s月%s日\t%s\t-\t%s",
                if (mIsThisWeek) "本" else "下", DateUtil.getWeekStr(data.lessonDate), dateArr[1], dateArr[2],
                data.startTime, data.endTime)
        itemView.findViewById<TextView>(R.id.tv_course_type).text = String.format("%s课程", data.lessonTypeDesc)

        // Each branch sets the visibility of both the adjust block and the cancel text, because a
        // recycled row keeps whatever visibility the previous item left.
        if (data.isNotCancel()) {
            itemView.findViewById<RelativeLayout>(R.id.rl_adjust_content).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_cancel_reason).visibility = View.GONE

            // When adjustTeacher is null, both the name and the image path passed on become null.
            itemView.findViewById<TextView>(R.id.tv_name).text = data.adjustTeacher?.realName
            FrescoUtil.displayImage(itemView.findViewById<SimpleDraweeView>(R.id.sdv_avatar), data.adjustTeacher?.iconPath)
            itemView.findViewById<TextView>(R.id.tv_adjust_reason).text = data.adjustReason
        } else {
            // In the cancel case the teacher block is only hidden, so its views still hold text
            // from whichever item used this row before.
            itemView.findViewById<RelativeLayout>(R.id.rl_adjust_content).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_cancel_reason).visibility = View.VISIBLE

            itemView.findViewById<TextView>(R.id.tv_cancel_reason).text = data.adjustReason
        }

        // The tips line is a red asterisk followed by the item's tips text.
        itemView.findViewById<TextView>(R.id.tv_tips).text = SpanStringUtils()
                .append("*").setForegroundColor(ContextCompat.getColor(mContext, R.color.red_E64E5B))
                .append(data.tips).create()

        // The listeners are replaced on every bind so that they capture the current item. If no
        // teacher is attached, -1L is sent as the user id.
        itemView.findViewById<SimpleDraweeView>(R.id.sdv_avatar).setOnClickListener {
            mContext.startActivity(TeacherDetailActivity.createIntent(mContext, data.adjustTeacher?.userId ?: -1L))
        }

        itemView.findViewById<TextView>(R.id.tv_name).setOnClickListener {
            mContext.startActivity(TeacherDetailActivity.createIntent(mContext, data.adjustTeacher?.userId ?: -1L))
        }
    }

}
