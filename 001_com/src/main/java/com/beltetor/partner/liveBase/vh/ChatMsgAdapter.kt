/*
 * Shows a list of live-room chat messages and picks a left or right row per message.
 * getItemViewType reads each message's isSelf flag. onCreateViewHolder turns that type into a
 * ChatMsgLeftVH or ChatMsgRightVH through TuoViewHolderFactory. onBindViewHolder then hands the
 * message at that position to the holder's bindData.
 */
package com.beltetor.partner.liveBase.vh

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.beltetor.partner.liveBase.dto.LiveRoomMsgData
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolderFactory

/**
 *聊天消息列表适配器
 */
class ChatMsgAdapter(var context: Context, var msgList: List<LiveRoomMsgData>) : RecyclerView.Adapter<WaterfallRecyclerViewHolder>() {
    /**
     * Holds the list reference given at construction, so assigning a new list to msgList later
     * does not change what the adapter shows.
     */
    private val mContext = context
    private val mMsgList = msgList

    companion object {
        private const val TYPE_LEFT = 1
        private const val TYPE_RIGHT = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaterfallRecyclerViewHolder {
        val viewHolder: WaterfallRecyclerViewHolder = when (viewType) {
            TYPE_LEFT -> TuoViewHolderFactory.getInstance().getViewHolder(mContext, ChatMsgLeftVH::class.java, parent)
            TYPE_RIGHT -> TuoViewHolderFactory.getInstance().getViewHolder(mContext, ChatMsgRightVH::class.java, parent)
            else -> super.createViewHolder(parent, viewType)
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return mMsgList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: a message with isSelf true gets TYPE_RIGHT (2) and is drawn by ChatMsgRightVH,
        // and any other message gets TYPE_LEFT (1).
        return if (mMsgList[position].isSelf) TYPE_RIGHT else TYPE_LEFT
    }

    override fun onBindViewHolder(vh: WaterfallRecyclerViewHolder, pos: Int) {
        vh.bindData(pos, mMsgList[pos], mContext);
    }

}
