/*
 * Keeps its own mutable list of LiveAudienceInfo and shows each entry with LiveAudienceVH. Callers
 * change the list only through addData, addAllData and clearAllData, and each of these refreshes
 * every row with notifyDataSetChanged. Row clicks go to an optional OnAudienceClickListener
 * together with the entry at that row.
 */
package com.beltetor.partner.liveBase.vh

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.beltetor.partner.liveBase.dto.LiveAudienceInfo
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolderFactory

class LiveAudienceAdapter(private var mContext: Context) : RecyclerView.Adapter<WaterfallRecyclerViewHolder>() {
    /**
     * Starts empty and is owned by the adapter. addAllData copies entries in, so later changes to
     * the caller's list are not seen here.
     */
    private var mList = mutableListOf<LiveAudienceInfo>()
    private var mOnAudienceClickListener: OnAudienceClickListener? = null

    interface OnAudienceClickListener {
        fun onAudienceClick(info: LiveAudienceInfo)
    }

    fun setOnAudienceClickListener(onAudienceClick: OnAudienceClickListener?) {
        mOnAudienceClickListener = onAudienceClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaterfallRecyclerViewHolder {
        val viewHolder = TuoViewHolderFactory.getInstance().getViewHolder(mContext, LiveAudienceVH::class.java, parent)
        return viewHolder
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(vh: WaterfallRecyclerViewHolder, pos: Int) {
        vh.bindData(pos, mList[pos], mContext)
        // The listener is set again on every bind and looks up mList[pos] only when the row is
        // clicked. With no listener set, clicks do nothing.
        vh.itemView?.setOnClickListener {
            mOnAudienceClickListener?.apply {
                this.onAudienceClick(mList[pos])
            }
        }
    }

    fun addData(audience: LiveAudienceInfo) {
        mList.add(audience)
        notifyDataSetChanged()
    }

    fun addAllData(audienceList: MutableList<LiveAudienceInfo>) {
        mList.addAll(audienceList)
        notifyDataSetChanged()
    }

    fun clearAllData() {
        mList.clear()
        notifyDataSetChanged()
    }
}
