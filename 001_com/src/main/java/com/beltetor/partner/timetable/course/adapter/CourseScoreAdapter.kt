/*
 * Binds a list of course scores to swipeable rows that show the book name, song name and cover.
 * Callers supply the data through addAllData or clear it with clear, and each call redraws the
 * whole list. Two optional callbacks receive a row's item, one for a tap on the row and one for
 * the delete button.
 */
package com.beltetor.partner.timetable.course.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.beltetor.library.image.FrescoUtil
import com.beltetor.partner.R
import com.beltetor.partner.timetable.dto.CourseScoreInfo
import com.beltetor.partner.view.SwipeMenuLayout
import java.util.ArrayList

class CourseScoreAdapter(context: Context) : RecyclerView.Adapter<CourseScoreAdapter.CourseScoreVH>() {

    private val mContext: Context = context

    class CourseScoreVH(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Null until addAllData or clear is called, and in that state the adapter reports zero items.
     */
    private var mList: List<CourseScoreInfo>? = null

    private var mOnItemClickListener: ((courseScoreInfo: CourseScoreInfo?) -> Unit)? = null
    private var mOnDeleteBtnClickListener: ((courseScoreInfo: CourseScoreInfo?) -> Unit)? = null

    fun setOnItemClickListener(onItemClickListener: ((courseScoreInfo: CourseScoreInfo?) -> Unit)?) {
        mOnItemClickListener = onItemClickListener
    }

    fun setOnDeleteBtnClickListener(onDeleteBtnClickListener: ((courseScoreInfo: CourseScoreInfo?) -> Unit)?) {
        mOnDeleteBtnClickListener = onDeleteBtnClickListener
    }

    /**
     * The view type is ignored, so every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, layoutId: Int): CourseScoreVH {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_score_select, parent, false)
        return CourseScoreVH(itemView)
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onBindViewHolder(holder: CourseScoreVH, position: Int) {
        holder.itemView.apply {
            // Listeners are set again on each bind, so a recycled view always reports the item now
            // in its position.
            val courseScoreInfo = mList?.get(position)
            findViewById<RelativeLayout>(R.id.rl_container).setOnClickListener { v -> mOnItemClickListener?.invoke(courseScoreInfo) }
            findViewById<TextView>(R.id.tv_book_name).text = courseScoreInfo?.bookName
            findViewById<TextView>(R.id.tv_score_name).text = courseScoreInfo?.songName
            FrescoUtil.displayImage(findViewById<SimpleDraweeView>(R.id.sdv_cover), courseScoreInfo?.bookCover)
            // The swipe menu is closed first so that the row does not stay open after the delete
            // callback changes the data.
            findViewById<TextView>(R.id.btn_delete).setOnClickListener { _ ->
                findViewById<SwipeMenuLayout>(R.id.sml_container).quickClose()
                mOnDeleteBtnClickListener?.invoke(courseScoreInfo)
            }
        }
    }

    fun addAllData(list: List<CourseScoreInfo>) {
        // Keeps the caller's list itself, so later changes to that list appear only after a notify
        // call.
        mList = list
        notifyDataSetChanged()
    }

    fun clear() {
        mList = ArrayList()
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClick(courseScoreInfo: CourseScoreInfo)
    }

    interface OnDeleteBtnClickListener {
        fun onDeleteClick(pos: Int, courseScoreInfo: CourseScoreInfo)
    }
}
