/*
 * Binds a list of SelectableTimeResponse items into booking-confirmation rows, one row per item.
 * mIsNewer picks one layout for every row. The formal row shows the ordinal, date, course type and
 * a horizontal teacher list. The informal row shows a date line and can be checked. Selection
 * changes are written back into the shared list items and then reported to whichever listener has
 * been set through the two setters.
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

/**
 * mIsNewer is fixed for the adapter's lifetime, so all positions share one view type and rows are
 * never mixed.
 */
class BookDialogAdapter(private val mContext: Context, private val mList: List<SelectableTimeResponse>, private val mIsNewer: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Listeners are read at click time, so a setter called after binding still applies. Clicks
     * before any setter only update the item state.
     */
    private var mOnTeacherSelectListener: OnTeacherSelectListener? = null
    private var mOnCourseSelectListener: OnCourseSelectListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var vh: RecyclerView.ViewHolder
        // Any viewType other than TYPE_FORMAL, which here means TYPE_INFORMAL, gets the informal
        // layout.
        if (viewType == TYPE_FORMAL) {
            vh = ConfirmDialogVH(LayoutInflater.from(mContext).inflate(R.layout.item_book_confirm_dialog, parent, false))
        } else {
            vh = InformalConfirmDialogVH(LayoutInflater.from(mContext).inflate(R.layout.item_informal_book_confirm_dialog, parent, false))
        }

        return vh
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        val info = mList.get(position)
        if (vh is ConfirmDialogVH) {
            var itemView = vh.itemView
            // A null lessonDate falls back to the current date. Entries 1 and 2 of the array fill
            // the month and day slots of the title.
            var dateArray = DateUtil.getDateArray(info.lessonDate ?: Date())
            // The ordinal is position + 1 passed through StringUtil.numberToChinese, so the first
            // row is labelled from 1, not 0.
            itemView.findViewById<TextView>(R.id.tv_title).text = String.format("课程%s:\t%d月%d日\t(周%s)\t%s", StringUtil.numberToChinese(position + 1), dateArray[1], dateArray[2], info.weekStr, info.startTime)
            itemView.findViewById<TextView>(R.id.tv_course_type).text = if (info.isTrialCourse) "体验课" else "正式课"
            // A new layout manager and DialogTeacherAdapter are created on every bind, so a
            // recycled holder never keeps the previous row's teachers or listener.
            itemView.findViewById<RecyclerView>(R.id.rv_teacher).layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            var teacherAdapter = DialogTeacherAdapter(mContext, info.teacherList)
            itemView.findViewById<RecyclerView>(R.id.rv_teacher).adapter = teacherAdapter
            itemView.findViewById<RecyclerView>(R.id.rv_teacher).isFocusableInTouchMode = false
            teacherAdapter.setOnTeacherSelectListener(object : DialogTeacherAdapter.OnTeacherSelectListener {
                override fun onTeacherSelect(id: Long) {
                    // only the chosen teacher stays selected
                    for (item in info.teacherList) {
                        // The flag is written into info.teacherList itself, so a later rebind of
                        // this row shows the same choice.
                        item.isSelected = item.userId == id
                    }
                    teacherAdapter.notifyDataSetChanged()
                    // The callback receives lessonDate and startTime from this row, so the
                    // listener can tell which lesson the teacher was picked for.
                    mOnTeacherSelectListener?.onTeacherSelect(info.lessonDate, info.startTime, id)
                }
            })
        } else if (vh is InformalConfirmDialogVH) {
            var itemView = vh.itemView
            var dateArray = DateUtil.getDateArray(info.lessonDate ?: Date())
            itemView.findViewById<TextView>(R.id.tv_content).text = String.format("%d月%d日\t(周%s)\t%s", dateArray[1], dateArray[2], info.weekStr, info.startTime)
            // The check state is restored from info.isSelect on each bind, so a recycled view
            // shows this item's state.
            itemView.findViewById<ImageView>(R.id.btn_check).isSelected = info.isSelect
            itemView.setOnClickListener {
                // The model is flipped before the view and the callback, so the listener sees the
                // updated isSelect on the object it receives.
                info.isSelect = !info.isSelect
                itemView.findViewById<ImageView>(R.id.btn_check).isSelected = info.isSelect
                mOnCourseSelectListener?.onCourseSelect(info)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The result depends only on mIsNewer, never on position.
        return if (mIsNewer) TYPE_INFORMAL else TYPE_FORMAL
    }

    fun setOnTeacherSelectListener(onTeacherSelectListener: BookDialogAdapter.OnTeacherSelectListener) {
        mOnTeacherSelectListener = onTeacherSelectListener
    }

    fun setOnCourseSelectListener(listener: BookDialogAdapter.OnCourseSelectListener) {
        mOnCourseSelectListener = listener
    }

    interface OnTeacherSelectListener {
        fun onTeacherSelect(date: Date, startTime: String, id: Long)
    }

    interface OnCourseSelectListener {
        fun onCourseSelect(info: SelectableTimeResponse)
    }

    companion object {
        const val TYPE_FORMAL = 1
        const val TYPE_INFORMAL = 2
    }

    class ConfirmDialogVH(itemView: View) : RecyclerView.ViewHolder(itemView)
    class InformalConfirmDialogVH(itemView: View) : RecyclerView.ViewHolder(itemView)

}
