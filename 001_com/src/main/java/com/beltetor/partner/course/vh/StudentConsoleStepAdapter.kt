/*
 * Shows a vertical list of console steps, choosing a detect-step row for each
 * DetectConsoleStepInfo and a common-step row for every other item. Each bind first marks the item
 * as first or last in the list, and then the holder draws it from the item. addAllData replaces or
 * empties the data and then redraws the whole list.
 */
package com.beltetor.partner.course.vh

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.beltetor.partner.course.dto.CommonConsoleStepInfo
import com.beltetor.partner.course.dto.DetectConsoleStepInfo
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolderFactory

class StudentConsoleStepAdapter constructor(context: Context) : RecyclerView.Adapter<WaterfallRecyclerViewHolder>() {

    /**
     * onCreateViewHolder builds the common-step holder for any view type other than TYPE_DETECT.
     */
    companion object {
        const val TYPE_COMMON = 1
        const val TYPE_DETECT = 2
        const val TYPE_DOWNLOAD = 3
    }

    private var mContext = context

    private var mList = mutableListOf<CommonConsoleStepInfo>()


    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaterfallRecyclerViewHolder {
        return if (viewType == TYPE_DETECT) {
            TuoViewHolderFactory
                    .getInstance()
                    .getViewHolder(mContext, StudentConsoleDetectStepVH::class.java, parent)
        } else {
            TuoViewHolderFactory
                    .getInstance()
                    .getViewHolder(mContext, StudentConsoleCommonStepVH::class.java, parent)
        }
    }

    override fun onBindViewHolder(vh: WaterfallRecyclerViewHolder, pos: Int) {
        // The flags are set again at every bind because positions change when the data is
        // replaced. In a list of 3, item 0 gets isFirst, item 2 gets isLast, and a single item
        // gets both.
        mList[pos].isFirst = (pos == 0)
        mList[pos].isLast = (pos == mList.size - 1)
        vh.bindData(pos, mList[pos], mContext)
    }

    override fun getItemViewType(position: Int): Int {
        val data = mList[position]
        return when (data) {
            is DetectConsoleStepInfo -> TYPE_DETECT
            else -> TYPE_COMMON
        }
    }

    fun addAllData(stepListCommon: MutableList<CommonConsoleStepInfo>?) {
        if (stepListCommon == null) {
            mList.clear()
        } else {
            // Keeps the caller's list object itself, so any later change the caller makes to that
            // list changes what this adapter shows.
            mList = stepListCommon
        }

        // Refreshes every row, so all positions bind again and their first and last flags are
        // recomputed.
        notifyDataSetChanged()
    }
}
