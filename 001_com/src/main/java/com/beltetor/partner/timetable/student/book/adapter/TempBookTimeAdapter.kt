/*
 * A RecyclerView adapter for a grid of IDataProvider items, where each item is either a date or a
 * time slot. It renders the content and subContent texts, and a state constant picks the card
 * styling and badges. Callers supply the data through setDataList and the ticket type through
 * setTicketType. A full bind sets the texts, layout, styling and click handling. A partial bind
 * that carries the REQUEST_DATA_CHANGE payload only restyles the row. A click on an allowed item
 * reports its position to the listener and then restyles the row from the item's current state, so
 * any state change the listener makes in that call shows at once.
 */
package com.beltetor.partner.timetable.student.book.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.beltetor.finger.util.StringUtil
import com.beltetor.partner.R
import com.beltetor.solo.utils.ToastUtil

class TempBookTimeAdapter(internal val mContext: Context) : RecyclerView.Adapter<TempBookTimeAdapter.TempBookTimeVH>() {
    /**
     * Null until setDataList is called; getItemCount then reports 0.
     */
    private var mList: MutableList<IDataProvider>? = null
    /**
     * Read only when styling STATE_SELECTED, to decide on the trial tag.
     */
    private var mTicketType = 0
    internal var mOnItemClickListener: OnItemClickListener? = null

    fun setTicketType(ticketType: Int) {
        mTicketType = ticketType
    }

    fun setDataList(list: MutableList<IDataProvider>?) {
        // The adapter keeps the caller's list by reference, so later changes to that list show up
        // on the next bind.
        mList = list
        notifyDataSetChanged()
    }

    fun clear() {
        // This empties the caller's own list object, not a copy.
        mList?.clear()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onDateClickListener: OnItemClickListener) {
        mOnItemClickListener = onDateClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TempBookTimeVH {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_temp_book_time, parent, false)
        return TempBookTimeVH(view)
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onBindViewHolder(holder: TempBookTimeVH, position: Int, payloads: MutableList<Any>) {
        // When the first payload equals REQUEST_DATA_CHANGE, only the styling is refreshed. A
        // missing item falls back to STATE_NORMAL with isDate true.
        if (payloads.size > 0 && payloads[0] == REQUEST_DATA_CHANGE) {
            setItemViewState(holder.itemView, mList?.get(position)?.state
                    ?: ItemViewState.STATE_NORMAL, mList?.get(position)?.isDate ?: true)
        } else {
            // The base implementation forwards to the two-argument bind below, which does the full
            // rebind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onBindViewHolder(vh: TempBookTimeVH, position: Int) {
        val info = mList?.get(position)
        val holderView = vh.itemView

        // A time-slot item gets a wrap-content tv_time centred in its RelativeLayout parent. Date
        // items keep the layout params they already have.
        if (info?.isDate == false) {
            val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.addRule(RelativeLayout.CENTER_IN_PARENT)
            holderView.findViewById<TextView>(R.id.tv_time).layoutParams = lp
        }
        // tv_week is hidden when subContent is empty.
        holderView.findViewById<TextView>(R.id.tv_week).visibility = if (StringUtil.isEmpty(info?.subContent)) View.GONE else View.VISIBLE
        holderView.findViewById<TextView>(R.id.tv_week).text = info?.subContent
        holderView.findViewById<TextView>(R.id.tv_time).text = info?.content

        setItemViewState(holderView, info?.state
                ?: ItemViewState.STATE_NORMAL, info?.isDate ?: true)

        // The handler reads info.state when the click happens, not at bind time.
        holderView.setOnClickListener {
            when {
                // For a time slot, a checked or non-selectable state blocks the click with a
                // toast. A non-selectable slot picks between two messages based on isHalfLock.
                info != null && !info.isDate -> {
                    if (info.state == ItemViewState.STATE_CHECKED) {
                        ToastUtil.showNormalToast(mContext, "\u60a8\u5df2\u6210\u529f\u9884\u7ea6\u8be5\u65f6\u6bb5\u8bfe\u7a0b")
                    } else if (info.state == ItemViewState.STATE_CAN_NOT_SELECT) {
                        ToastUtil.showNormalToast(mContext, if (info.isHalfLock) "\u4e00\u4e2a\u6574\u70b9\u65f6\u6bb5\u53ea\u80fd\u9009\u62e9\u4e00\u8282\u8bfe" else "\u8be5\u65f6\u6bb5\u6ca1\u6709\u8bfe\u7a0b\u8d44\u6e90")
                    } else {
                        mOnItemClickListener?.onItemClick(position)
                        // Restyling right after the listener shows whatever state the listener
                        // assigned, without waiting for a rebind.
                        setItemViewState(holderView, info.state, info.isDate)
                    }
                }
                else -> {
                    if (info?.state == ItemViewState.STATE_CAN_NOT_SELECT) {
                        ToastUtil.showNormalToast(mContext, "\u8be5\u65f6\u6bb5\u6ca1\u6709\u8bfe\u7a0b\u8d44\u6e90")
                    } else {
                        mOnItemClickListener?.onItemClick(position)
                        setItemViewState(holderView, info?.state
                                ?: ItemViewState.STATE_NORMAL, info?.isDate ?: true)
                    }
                }
            }
        }
    }

    /**
     * Sets the fl_item background, the colour of both texts and the visibility of two badges. The
     * check-state badge shows only on a checked time slot. The trial tag shows only on a selected
     * time slot. An unknown state changes nothing, so the recycled view keeps its previous look.
     */
    internal fun setItemViewState(itemView: View, state: Int, isDate: Boolean) {
        when (state) {
            ItemViewState.STATE_NORMAL -> {
                itemView.findViewById<RelativeLayout>(R.id.fl_item).setBackgroundResource(R.drawable.cor_rect_4_white_bg_1_e6e6e6_border)
                itemView.findViewById<TextView>(R.id.tv_time).setTextColor(ContextCompat.getColor(mContext, R.color.brownish_grey))
                itemView.findViewById<TextView>(R.id.tv_week).setTextColor(ContextCompat.getColor(mContext, R.color.brownish_grey))
                itemView.findViewById<TextView>(R.id.tv_check_state).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_trial_tag).visibility = View.GONE
            }
            ItemViewState.STATE_CAN_NOT_SELECT -> {
                itemView.findViewById<RelativeLayout>(R.id.fl_item).setBackgroundResource(R.drawable.cor_rect_4_f6f6f6_bg)

                itemView.findViewById<TextView>(R.id.tv_time).setTextColor(ContextCompat.getColor(mContext, R.color.pinkish_grey_two))
                itemView.findViewById<TextView>(R.id.tv_week).setTextColor(ContextCompat.getColor(mContext, R.color.pinkish_grey_two))
                itemView.findViewById<TextView>(R.id.tv_check_state).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_trial_tag).visibility = View.GONE
            }
            ItemViewState.STATE_SELECTED -> {
                itemView.findViewById<RelativeLayout>(R.id.fl_item).setBackgroundResource(R.drawable.cor_rect_4_bright_light_blue_bg)
                itemView.findViewById<TextView>(R.id.tv_time).setTextColor(ContextCompat.getColor(mContext, R.color.white))
                itemView.findViewById<TextView>(R.id.tv_week).setTextColor(ContextCompat.getColor(mContext, R.color.white))
                itemView.findViewById<TextView>(R.id.tv_check_state).visibility = View.GONE
                // For example, a time slot with isDate false and mTicketType 2 shows the tag. The
                // same slot with mTicketType 1, or any date, hides it.
                itemView.findViewById<TextView>(R.id.tv_trial_tag).visibility = if (isDate || mTicketType != 2) View.GONE else View.VISIBLE
            }
            ItemViewState.STATE_CHECKED -> {
                itemView.findViewById<RelativeLayout>(R.id.fl_item).setBackgroundResource(R.drawable.cor_rect_4_white_bg_1_bright_light_blue)
                itemView.findViewById<TextView>(R.id.tv_time).setTextColor(ContextCompat.getColor(mContext, R.color.bright_light_blue))
                itemView.findViewById<TextView>(R.id.tv_week).setTextColor(ContextCompat.getColor(mContext, R.color.bright_light_blue))
                itemView.findViewById<TextView>(R.id.tv_check_state).visibility = if (isDate) View.GONE else View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_trial_tag).visibility = View.GONE
            }
            else -> {
            }
        }
    }

    class TempBookTimeVH(itemView: View) : RecyclerView.ViewHolder(itemView)
    /**
     * Declared as a fun interface so a Kotlin lambda can be passed to setOnItemClickListener.
     */
    fun interface OnItemClickListener {
        fun onItemClick(listIndex: Int)
    }

    /**
     * These values run from 0 to 3 and are the values compared against IDataProvider.state.
     */
    class ItemViewState {
        companion object {
            const val STATE_NORMAL = 0
            const val STATE_CAN_NOT_SELECT = 1
            const val STATE_SELECTED = 2
            const val STATE_CHECKED = 3
        }
    }

    /**
     * The adapter only reads these properties. Whatever the listener changes has to be reflected
     * in state for the restyling to take effect.
     */
    interface IDataProvider {
        val state: Int

        val content: String

        val subContent: String

        val isDate: Boolean

        val isHalfLock: Boolean
    }

    companion object {
        /**
         * Callers can pass this value as the payload of notifyItemChanged to get the restyle-only
         * bind; the payload is matched with equals.
         */
        const val REQUEST_DATA_CHANGE = 291
    }
}
