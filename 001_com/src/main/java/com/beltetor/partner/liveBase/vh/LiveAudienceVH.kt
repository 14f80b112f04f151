/*
 * Fills one audience row from a LiveAudienceInfo: the avatar through FrescoUtil, the user name,
 * and a microphone hint icon chosen by the type field. Null data, or data of another type, leaves
 * the row untouched.
 */
package com.beltetor.partner.liveBase.vh

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.beltetor.library.image.FrescoUtil
import com.beltetor.partner.R
import com.beltetor.partner.liveBase.dto.LiveAudienceInfo
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder

/**
 *直播观众列表的ViewHolder
 */
@TuoViewHolder(layoutId = R.layout.piano_vh_live_audience)
class LiveAudienceVH(itemView: View?) : WaterfallRecyclerViewHolder(itemView) {
    override fun bindData(pos: Int, data: Any?, context: Context?) {
        data?.let {
            if (data is LiveAudienceInfo) {
                itemView.apply {
                    FrescoUtil.displayImage(findViewById<SimpleDraweeView>(R.id.sdv_avatar),
                            BaseControllerListener<Any>(), data.userIcon)
                    findViewById<TextView>(R.id.tv_name).let {
                        it.text = data.userName
                    }
                    // Every branch sets the visibility of iv_mic_connect_hint explicitly, so a
                    // recycled row never keeps the icon from its previous entry. Example: type 1
                    // shows piano_ic_mic_connect_circle, type 2 shows
                    // piano_ic_mic_connected_circle, and 0 or any other value hides the icon.
                    if (data.type == 1) {
                        findViewById<ImageView>(R.id.iv_mic_connect_hint).run {
                            visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.iv_mic_connect_hint).run {
                                setImageResource(R.drawable.piano_ic_mic_connect_circle)
                            }
                        }

                    } else if (data.type == 2) {
                        findViewById<ImageView>(R.id.iv_mic_connect_hint).run {
                            visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.iv_mic_connect_hint).run {
                                setImageResource(R.drawable.piano_ic_mic_connected_circle)
                            }
                        }
                    } else {
                        findViewById<ImageView>(R.id.iv_mic_connect_hint).run {
                            // GONE rather than INVISIBLE takes the icon out of the layout, so the
                            // row's other views can use its space.
                            visibility = View.GONE
                        }
                    }
                }


            }
        }
    }
}
