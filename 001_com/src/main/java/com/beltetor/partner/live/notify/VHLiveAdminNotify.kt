/*
 * Binds one ImHistoryDto to a list row whose layout is named by the annotation, setting its time
 * and text.
 */
package com.beltetor.partner.live.notify

import android.content.Context
import android.view.View
import android.widget.TextView

import com.beltetor.partner.R
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder

@TuoViewHolder(layoutId = R.layout.item_notify_admin)
class VHLiveAdminNotify(itemView: View) : WaterfallRecyclerViewHolder(itemView) {

    override fun bindData(position: Int, data: Any?, context: Context?) {
        // Any other data type throws ClassCastException here.
        val imMessage = data as ImHistoryDto
        itemView.findViewById<TextView>(R.id.tv_notify_admin_time)?.text = imMessage.time
        itemView.findViewById<TextView>(R.id.tv_notify_admin_msg)?.text = imMessage.text
    }
}
