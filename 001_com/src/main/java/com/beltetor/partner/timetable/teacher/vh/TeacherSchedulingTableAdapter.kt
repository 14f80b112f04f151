/*
 * Renders a schedule as a scrolling list with one header cell at each end and one grid cell for
 * every entry in the supplied list. The list index is the adapter position minus one, so each cell
 * is bound from the entry just before it. Each cell hides or shows its border lines by where it
 * sits, picks a background by scheduleType, and places one coloured label view sized for a full or
 * half-hour slot. The label's colour and text come from getCourseView.
 */
package com.beltetor.partner.timetable.teacher.vh

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.partner.R
import com.beltetor.partner.timetable.dto.TeacherSchedulingTableInfo

/**
 * The list is held as given. A null entry stands for an empty white cell.
 */
class TeacherSchedulingTableAdapter(context: Context, courseList: List<TeacherSchedulingTableInfo?>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mContext: Context = context
    private val mCourseList: List<TeacherSchedulingTableInfo?> = courseList

    companion object {
        const val TYPE_HINT = 1

        const val TYPE_COMMON = 2
    }
    /**
     * The first and last positions are header cells. For example, with 84 entries itemCount is 86,
     * so positions 0 and 85 are TYPE_HINT and 1 through 84 are TYPE_COMMON.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0, itemCount - 1 -> TYPE_HINT
            else -> TYPE_COMMON
        }
    }

    /**
     * Headers carry no data. Grid cells first set their border lines, then clear fl_content. Only
     * after that do they add a label view for the entry, if it needs one.
     */
    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, pos: Int) {
        if(vh is TableHeaderVH)
            return
        // The leading header shifts every index by one, so position 1 maps to entry 0.
        val realPos = pos - 1
        val itemView = vh.itemView
        // The left line is hidden on every seventh cell. For example, realPos 0, 7 and 14 hide it,
        // while realPos 8 shows it.
        itemView.findViewById<View>(R.id.view_left_line).visibility = if ((realPos + 7) % 7 == 0) View.INVISIBLE else View.VISIBLE
        itemView.findViewById<View>(R.id.view_top_line).visibility = View.VISIBLE
        // The bottom line shows only from realPos 77 onward. realPos 76 hides it and 77 shows it.
        itemView.findViewById<View>(R.id.view_bottom_line).visibility = if (realPos < 77) View.INVISIBLE else View.VISIBLE
        val data = mCourseList.get(realPos)
        // Recycled views still hold the labels added by an earlier bind, so the container is
        // emptied before any new label goes in.
        itemView.findViewById<FrameLayout>(R.id.fl_content).removeAllViews()
        if (data != null) {

            // Type 5 gives a grey cell with no label, and 6 gives a white cell with no label.
            // Every other type, including a null one, gets a white cell with a label.
            when(data.scheduleType){
                5 -> itemView.findViewById<RelativeLayout>(R.id.rl_parent).setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_F6F6F6))
                6 -> {
                    itemView.findViewById<RelativeLayout>(R.id.rl_parent).setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
                }
                else -> {
                    itemView.findViewById<RelativeLayout>(R.id.rl_parent).setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
                    // A half-hour entry takes a 24dp label in one half of the cell. A full entry
                    // takes a 50dp label centred in the cell.
                    if (data.isHalfHourClass) {
                        // A half-hour entry flagged as starting on the half sits at the bottom of
                        // the cell.
                        if (data.isHalfStartClass) {
                            val lpBottom = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 24f))
                            lpBottom.gravity = Gravity.BOTTOM
                            val secondCourseView = getCourseView(data.scheduleType ?: -1)
                            itemView.findViewById<FrameLayout>(R.id.fl_content).addView(secondCourseView, lpBottom)
                        } else {
                            // Otherwise the label sits at the top, with a 1dp bottom margin.
                            val lpTop = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 24f))
                            lpTop.gravity = Gravity.TOP
                            lpTop.setMargins(0, 0, 0, DensityUtil.dip2px(mContext, 1f))
                            val firstCourseView = getCourseView(data.scheduleType ?: -1)
                            itemView.findViewById<FrameLayout>(R.id.fl_content).addView(firstCourseView, lpTop)
                        }
                    } else {
                        // A null scheduleType becomes -1, which gets a plain label with no
                        // background or text.
                        val courseView = getCourseView(data.scheduleType ?: -1)
                        val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 50f))
                        lp.gravity = Gravity.CENTER
                        itemView.findViewById<FrameLayout>(R.id.fl_content).addView(courseView, lp)
                    }
                }
            }
        } else {
            // A null entry leaves the cell white and empty, because fl_content was already cleared
            // above.
            itemView.findViewById<RelativeLayout>(R.id.rl_parent).setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
        }
    }

    /**
     * The header layout is used for TYPE_HINT, and every other view type uses the course cell
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(viewType == TYPE_HINT){
            val itemView = LayoutInflater.from(mContext).inflate(R.layout.piano_vh_schedling_table_course_header, parent, false)
            return TableHeaderVH(itemView)
        }
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.piano_vh_scheduling_table_course, parent, false)
        return TableCourseVH(itemView)
    }

    /**
     * Two extra slots hold the headers at position 0 and at the end.
     */
    override fun getItemCount(): Int {
        return mCourseList.size + 2
    }

    class TableHeaderVH(itemView: View): RecyclerView.ViewHolder(itemView){

    }

    class TableCourseVH(itemView: View): RecyclerView.ViewHolder(itemView){

    }

    /**
     * Builds a new centred white 11sp label on each call. Types 1, 2, 3, 4 and 7 each get their
     * own rounded background and text. Any other type returns the label with neither set.
     */
    private fun getCourseView(type: Int): TextView {
        val courseView = TextView(mContext)
        courseView.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        courseView.textSize = 11f
        courseView.gravity = Gravity.CENTER

        when(type){
            1 -> {
                courseView.setBackgroundResource(R.drawable.piano_cor_rect_3_solid_0097ff)
                courseView.text = String.format("体验课")
            }
            2 -> {
                courseView.setBackgroundResource(R.drawable.piano_cor_rect_3_solid_10da67)
                courseView.text = String.format("固定课")
            }
            3 -> {
                courseView.setBackgroundResource(R.drawable.piano_cor_rect_3_solid_ff9855)
                courseView.text = String.format("临时课")
            }
            4 -> {
                courseView.setBackgroundResource(R.drawable.piano_cor_rect_3_solid_ff6363)
                courseView.text = String.format("请假")
            }
            7 -> {
                courseView.setBackgroundResource(R.drawable.piano_cor_rect_3_solid_d8d8d8)
                courseView.text = String.format("已上完")
            }
        }
        return courseView
    }
}
