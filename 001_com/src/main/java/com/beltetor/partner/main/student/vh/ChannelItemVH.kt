/*
 * Binds one channel tile by loading the background image into the sdv_bg view with FrescoUtil and
 * passing taps on the whole item to the given IDataProvider.
 */
package com.beltetor.partner.main.student.vh

import android.content.Context
import android.view.View

import com.facebook.drawee.view.SimpleDraweeView
import com.beltetor.library.image.FrescoUtil
import com.beltetor.partner.R
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder

@TuoViewHolder(layoutId = R.layout.piano_vh_channel_item)
class ChannelItemVH(itemView: View?) : WaterfallRecyclerViewHolder(itemView) {

    override fun bindData(pos: Int, data: Any?, context: Context?) {
        // Data that is not an IDataProvider leaves the view unchanged, including any click
        // listener set by an earlier bind.
        if (data !is IDataProvider) return
        itemView.let {
            FrescoUtil.displayImage(it.findViewById<View>(R.id.sdv_bg) as SimpleDraweeView, data.getBgSrc())
            it.setOnClickListener {
                data.onItemClick()
            }
        }
    }

    interface IDataProvider {
        fun getBgSrc(): String?

        fun onItemClick()
    }
}
