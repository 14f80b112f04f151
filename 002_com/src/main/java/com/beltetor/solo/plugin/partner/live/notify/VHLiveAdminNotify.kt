/*
 * Binds one notification row by showing an ImHistoryDto's formatted time and text in the
 * item_notify_admin layout, which the TuoViewHolder annotation links to this holder.
 */
package com.beltetor.solo.plugin.partner.live.notify

import com.beltetor.partner.live.notify.ImHistoryDto
import android.content.Context
import android.view.View
import android.widget.TextView
import com.beltetor.solo.plugin.partner.R
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder

@TuoViewHolder(layoutId = R.layout.item_notify_admin)
class VHLiveAdminNotify(itemView: View) : WaterfallRecyclerViewHolder(itemView) {

    override fun bindData(position: Int, data: Any?, context: Context?) {
        (data as ImHistoryDto).takeIf { it != null }?.let {
            // If the layout lacks this view id, that field is skipped.
            itemView.findViewById<TextView>(R.id.tv_notify_admin_time)?.apply {
                text = it.time
            }
            itemView.findViewById<TextView>(R.id.tv_notify_admin_msg)?.apply {
                text = it.text
            }
        }
    }

}
