/*
 * Shows a list of channels in a RecyclerView, building each ChannelItemVH through
 * TuoViewHolderFactory and giving it an IDataProvider that reads the channel at the holder's
 * current position. Taps are passed on as that channel's id and quizeType to the listener set with
 * setOnItemClickListener.
 */
package com.beltetor.partner.main.student.vh

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.beltetor.partner.main.student.dto.ChannelItemInfo
import com.beltetor.solo.viewholder.TuoViewHolderFactory

class ChannelItemAdapter(var context: Context, var channelList: List<ChannelItemInfo?>) : RecyclerView.Adapter<ChannelItemVH>() {

    /**
     * Stays null until a listener is set, and taps before then are ignored.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelItemVH {
        return TuoViewHolderFactory.getInstance().getViewHolder(context, ChannelItemVH::class.java, parent) as ChannelItemVH
    }

    override fun getItemCount(): Int {
        return channelList.size
    }

    override fun onBindViewHolder(vh: ChannelItemVH, pos: Int) {
        vh.bindData(pos, object : ChannelItemVH.IDataProvider {
            override fun getBgSrc(): String? {
                // Reads by the holder's current adapter position instead of pos, and getOrNull
                // gives a null cover rather than throwing when that position is out of range.
                return channelList.getOrNull(vh.adapterPosition)?.cover
            }

            override fun onItemClick() {
                val p = vh.adapterPosition
                // NO_POSITION (-1) means the holder is detached or its item was removed, so the
                // click is dropped instead of indexing the list with -1.
                if (p == RecyclerView.NO_POSITION) return
                mOnItemClickListener?.onItemClick(channelList[p]?.id, channelList[p]?.quizeType)
            }

        }, context)
    }

    interface OnItemClickListener {
        fun onItemClick(channelId: Long?, quizeType: Long?)
    }
}
