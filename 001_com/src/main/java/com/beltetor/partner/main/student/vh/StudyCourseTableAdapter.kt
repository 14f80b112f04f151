/*
 * Turns a mixed list of items into the rows of a course table, choosing each row's view holder
 * from the runtime type of its item. getItemViewType maps the item's class to a type constant,
 * onCreateViewHolder maps that constant to a holder class built by TuoViewHolderFactory, and
 * onBindViewHolder hands the raw item to the holder's bindData. addAllData replaces the whole list
 * and refreshes every row.
 */
package com.beltetor.partner.main.student.vh

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.beltetor.partner.common.emptyVH.CommonEmptyVH
import com.beltetor.partner.main.student.dto.CourseInfo
import com.beltetor.partner.main.student.dto.VipCourseCardInfo
import com.beltetor.partner.main.student.vh.proImpl.TrainingProCardVH
import com.beltetor.partner.main.teacher.vh.TeacherTableCourseVH
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolderFactory

import java.util.Date

/**
 * 课程表适配器
 */

class StudyCourseTableAdapter(private val mContext: Context, private val mIsTeacher: Boolean) : RecyclerView.Adapter<WaterfallRecyclerViewHolder>() {

    /**
     * Null until addAllData is first called, and the adapter reports zero rows while it is null.
     */
    private var mDataList: List<Any?>? = null

    companion object {
        //空状态
        private const val VIEW_TYPE_EMPTY = 1
        private const val VIEW_TYPE_PRO_HEADER = 2
        private const val VIEW_TYPE_SUCCESS_HEADER = 3
        //正常课程
        private const val VIEW_TYPE_COURSE = 4
        private const val VIEW_TYPE_FAILURE_HEADER = 5
    }

    /**
     * Any unknown type, including the 0 that getItemViewType returns for a null item, gets a
     * CommonEmptyVH.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaterfallRecyclerViewHolder {
        return when (viewType) {
            // Course rows use TeacherTableCourseVH when the adapter was built for a teacher and
            // StudyCourseVH otherwise.
            VIEW_TYPE_COURSE -> if (mIsTeacher) TuoViewHolderFactory.getInstance().getViewHolder(mContext, TeacherTableCourseVH::class.java, parent) else TuoViewHolderFactory.getInstance().getViewHolder(mContext, StudyCourseVH::class.java, parent)
            VIEW_TYPE_SUCCESS_HEADER -> TuoViewHolderFactory.getInstance().getViewHolder(mContext, StudyCommonCourseHeaderVH::class.java, parent)
            VIEW_TYPE_PRO_HEADER -> TuoViewHolderFactory.getInstance().getViewHolder(mContext, TrainingProCardVH::class.java, parent)
            VIEW_TYPE_FAILURE_HEADER -> TuoViewHolderFactory.getInstance().getViewHolder(mContext, StudyFinishedCourseHeaderVH::class.java, parent)
            VIEW_TYPE_EMPTY -> TuoViewHolderFactory.getInstance().getViewHolder(mContext, CommonEmptyVH::class.java, parent)
            else -> TuoViewHolderFactory.getInstance().getViewHolder(mContext, CommonEmptyVH::class.java, parent)
        }
    }

    override fun onBindViewHolder(vh: WaterfallRecyclerViewHolder, pos: Int) {
        vh.bindData(pos, mDataList?.get(pos), mContext)
    }

    override fun getItemCount(): Int {
        return mDataList?.size ?: 0
    }

    /**
     * The when takes the first matching branch, so an item that passes several checks gets the
     * earliest one. For example, a Date becomes a success header and a String becomes a failure
     * header.
     */
    override fun getItemViewType(position: Int): Int {
        mDataList?.get(position).let {
            return when (it) {
                is VipCourseCardInfo -> VIEW_TYPE_PRO_HEADER
                is CommonEmptyVH.IDataProvider -> VIEW_TYPE_EMPTY
                is Date -> VIEW_TYPE_SUCCESS_HEADER
                is CourseInfo -> VIEW_TYPE_COURSE
                is String -> VIEW_TYPE_FAILURE_HEADER
                else -> super.getItemViewType(position)
            }
        }
    }

    /**
     * Keeps the passed list itself rather than a copy, then redraws every row.
     */
    fun addAllData(dataList: List<Any?>) {
        mDataList = dataList
        notifyDataSetChanged()
    }


}
