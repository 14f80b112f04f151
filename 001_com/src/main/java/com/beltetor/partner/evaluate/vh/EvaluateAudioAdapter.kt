/*
 * Feeds a RecyclerView from one mixed list in which String entries become header rows and every
 * other entry becomes an audio row. Callers append with addData, and each row type is chosen by
 * getItemViewType. Audio rows receive an IDataProvider, not the raw resource, so a row can read
 * its fields and remove itself from mDataList. getAudioData collects only the
 * LessonEvaluationResource entries.
 */
package com.beltetor.partner.evaluate.vh

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.beltetor.partner.evaluate.dto.LessonEvaluationResource
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolderFactory

class EvaluateAudioAdapter(context: Context, isEdit: Boolean) : RecyclerView.Adapter<WaterfallRecyclerViewHolder>() {
    private var mDataList: MutableList<Any> = ArrayList()
    private var mContext: Context = context
    private var mIsEdit: Boolean = isEdit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaterfallRecyclerViewHolder {
        return when (viewType) {
            TYPE_VIEW_TITLE -> TuoViewHolderFactory.getInstance().getViewHolder(mContext, EvaluateAudioHeaderVH::class.java, parent)
            else -> TuoViewHolderFactory.getInstance().getViewHolder(mContext, EvaluateAudioVH::class.java, parent)
        }
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(vh: WaterfallRecyclerViewHolder, pos: Int) {
        // The holder's current adapter position is used to read the entry, rather than the
        // bind-time pos.
        val info = mDataList[vh.adapterPosition]
        when (vh) {
            is EvaluateAudioVH -> vh.bindData(pos, object : EvaluateAudioVH.IDataProvider {
                override val duration: Long
                    get() = (info as LessonEvaluationResource).duration ?: 0

                override val res: String
                    get() = (info as LessonEvaluationResource).resource ?: ""

                override val isEdit: Boolean
                    get() = mIsEdit

                override fun onDeleteBtnClick() {
                    val position = vh.adapterPosition
                    // NO_POSITION means the holder is no longer tied to an item, for example
                    // during its own removal, so the click is ignored.
                    if (position == RecyclerView.NO_POSITION) return
                    mDataList.removeAt(position)
                    notifyItemRemoved(position)
                }
            }, mContext)
            is EvaluateAudioHeaderVH -> vh.bindData(pos, info, mContext)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val data = mDataList[position]
        // Only the runtime type decides the row: a String entry is a header, and anything else is
        // bound as audio.
        return when (data) {
            is String -> TYPE_VIEW_TITLE
            else -> TYPE_VIEW_CONTENT
        }
    }


    fun addData(dataList: List<LessonEvaluationResource>) {
        mDataList.addAll(dataList)
        // The inserted range starts at the old size. For example, with 3 items and 2 added, the
        // new size is 5, so the range is start 3, count 2.
        notifyItemRangeInserted(getItemCount() - dataList.size, dataList.size)
    }

    fun addData(data: Any) {
        mDataList.add(data)
        notifyItemRangeInserted(getItemCount() - 1, 1)
    }

    fun getAudioData(): List<LessonEvaluationResource> {
        // filter builds a new list, so changing the result does not change the adapter's rows.
        return mDataList.filter { it is LessonEvaluationResource } as MutableList<LessonEvaluationResource>
    }

    companion object {
        const val TYPE_VIEW_TITLE = 0x1
        const val TYPE_VIEW_CONTENT = 0x2
    }

}
