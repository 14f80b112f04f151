/*
 * Shows one list in one of two forms, chosen by the constructor flag for the whole adapter. In
 * score mode, rows are inflated directly and filled with the cover and song name of each
 * CourseScoreInfo. In material mode, rows come from the view-holder factory and draw themselves
 * from the item. The list may be null, and then the adapter shows nothing.
 */
package com.beltetor.partner.course.vh

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.beltetor.library.image.FrescoUtil
import com.beltetor.partner.R
import com.beltetor.partner.timetable.dto.CourseScoreInfo
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolderFactory
import kotlinx.android.synthetic.main.piano_vh_console_course_score.view.*

class TeacherConsoleScoreAdapter constructor(context: Context, isScore: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_SCORE = 1
        private const val VIEW_TYPE_MATERIAL = 2
    }


    private var mList: MutableList<Any>? = null
    private var mContext = context
    // The flag applies to every row, so one adapter never mixes scores and materials.
    private var mIsScore = isScore

    override fun onCreateViewHolder(viewGroup: ViewGroup, vType: Int): RecyclerView.ViewHolder {
        return when (vType) {
            VIEW_TYPE_SCORE -> ConsoleCourseScoreVH(LayoutInflater.from(mContext).inflate(R.layout.piano_vh_console_course_score, viewGroup, false))
            VIEW_TYPE_MATERIAL -> TuoViewHolderFactory.getInstance().getViewHolder(mContext, ConsoleCourseMaterialVH::class.java, null)
            else -> super.createViewHolder(viewGroup, vType)
        }
    }

    // A null list counts as zero rows, so no bind happens before data is set.
    override fun getItemCount(): Int = mList?.size ?: 0

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, pos: Int) {
        // Material rows are WaterfallRecyclerViewHolder instances and draw themselves. Score rows
        // are plain holders, so this adapter fills them itself.
        if (vh is WaterfallRecyclerViewHolder) {
            vh.bindData(pos, mList?.get(pos), mContext)
        } else if (vh is ConsoleCourseScoreVH) {
            mList?.get(pos)?.apply {
                // Only CourseScoreInfo items fill the cover and song name of a score row.
                if (this is CourseScoreInfo) {
                    vh.itemView.apply {
                        FrescoUtil.displayImage(sdv_cover, bookCover)
                        tv_name.text = songName
                    }
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The same type is returned for every position, so the position is not used.
        return if (mIsScore) VIEW_TYPE_SCORE else VIEW_TYPE_MATERIAL
    }

    fun addAllData(list: MutableList<Any>?) {
        // Accepts null, which leaves the adapter with zero rows.
        mList = list
        this.notifyDataSetChanged()
    }

    fun clear() {
        // Installs a new empty list instead of clearing the old one, so a list the caller passed
        // earlier keeps its contents.
        mList = mutableListOf<Any>()
        this.notifyDataSetChanged()
    }

    // A plain holder whose views are reached through the synthetic accessors on itemView.
    class ConsoleCourseScoreVH(itemView: View) : RecyclerView.ViewHolder(itemView)
}
