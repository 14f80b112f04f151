/*
 * Binds SelectableTimeResponse entries into the inflated student timetable row. Each row shows the
 * date with weekday, the time range, a trial marker and a score button whose text, background and
 * color follow hasScore. A tap on the score button goes to the listener set through
 * setOnScoreSelectBtnClickListener, along with the row position. The adapter keeps no state and
 * never edits the list, so the owner must update entries and notify the adapter to change a row.
 */
package com.beltetor.partner.timetable.student.book.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.beltetor.finger.util.DateUtil
import com.beltetor.library.utils.DisplayUtil
import com.beltetor.partner.R
import com.beltetor.partner.timetable.student.book.dto.SelectableTimeResponse
import java.util.Date
import java.util.Locale

class CourseCommonAdapter(context: Context, list: List<SelectableTimeResponse>) : RecyclerView.Adapter<CourseCommonAdapter.CourseCommonVH>() {

    private val mContext: Context = context
    private val mList: List<SelectableTimeResponse> = list

    /**
     * Null until the setter is called. Taps before then are dropped by the safe call in the click
     * handler.
     */
    private var mOnScoreSelectBtnClickListener: OnScoreSelectBtnClickListener? = null

    fun setOnScoreSelectBtnClickListener(onScoreSelectBtnClickListener: OnScoreSelectBtnClickListener) {
        mOnScoreSelectBtnClickListener = onScoreSelectBtnClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseCommonVH {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.time_table_item_student_viewholder, parent, false)
        return CourseCommonVH(itemView)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: CourseCommonVH, position: Int) {
        val info = mList[position]
        val itemView = holder.itemView
        val btnTeacherDetail = itemView.findViewById<RelativeLayout>(R.id.btn_teacher_detail)
        // The teacher detail button of the shared layout is hidden on every row.
        btnTeacherDetail.visibility = View.GONE
        val ivTryCourse = itemView.findViewById<ImageView>(R.id.tv_trial)
        ivTryCourse.visibility = if (info.isTrialCourse) View.VISIBLE else View.GONE
        // A null planningStartDate shows today's date, and weekStr is inserted after 周 as given.
        val dateIntArray = DateUtil.getDateArray(info.planningStartDate ?: Date())
        val tvDate = itemView.findViewById(R.id.tv_date) as TextView
        tvDate.text = String.format(Locale.getDefault(), "%d月%d日(周%s)", dateIntArray[1], dateIntArray[2], info.weekStr)
        val tvTime = itemView.findViewById(R.id.tv_time) as TextView
        tvTime.text = String.format(info.startTime + "-" + info.endTime)
        val tvScore = itemView.findViewById(R.id.tv_score) as TextView
        // For example, hasScore true gives 已添加乐谱 with the white background and greyish text, while
        // false gives 添加乐谱 with the light blue background and blue text.
        tvScore.text = if (info.hasScore) "已添加乐谱" else "添加乐谱"
        (itemView.findViewById(R.id.tv_score) as TextView).setBackgroundResource(if (info.hasScore) R.drawable.cor_rect_4_white_two_bg else R.drawable.cor_rect_4_very_light_blue_bg)
        (itemView.findViewById(R.id.tv_score) as TextView).setTextColor(DisplayUtil.getColor(itemView.context, if (info.hasScore) R.color.greyish else R.color.bright_light_blue))
        (itemView.findViewById(R.id.tv_score) as TextView).setOnClickListener(object : View.OnClickListener {
            // Passes the position captured when this row was bound. Each bind replaces the
            // previous click listener with a new one.
            override fun onClick(v: View?) {
                mOnScoreSelectBtnClickListener?.onBtnClick(position)
            }
        })

    }

    class CourseCommonVH(itemView: View) : RecyclerView.ViewHolder(itemView)


    interface OnScoreSelectBtnClickListener {
        fun onBtnClick(pos: Int)
    }
}
