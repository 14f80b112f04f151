/*
 * Binds a study guide card row from data that implements IDataProvider, which supplies a
 * GuideOptionInfo and handles taps on the video play hint. bindData fills in the title and an
 * HTML-rendered description. It then fills three optional sections: a cover image whose play hint
 * appears only for video file paths, an operate button, and a hint line. Each optional section
 * sets visibility in both branches, so a recycled view does not keep state from the item it showed
 * before.
 */
package com.beltetor.partner.main.student.vh

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.beltetor.finger.util.StringUtil
import com.beltetor.library.image.FrescoUtil
import com.beltetor.partner.R
import com.beltetor.partner.main.student.dto.GuideOptionInfo
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder

@TuoViewHolder(layoutId = R.layout.piano_vh_study_guide_card)
class StudyGuideCardVH(itemView: View?) : WaterfallRecyclerViewHolder(itemView) {

    override fun bindData(pos: Int, dataTemp: Any?, context: Context?) {
        // Null data, data that is not an IDataProvider, or a provider with no GuideOptionInfo
        // returns before any view is touched, leaving the views as the previous bind set them.
        dataTemp ?: return
        if (dataTemp !is IDataProvider) return
        dataTemp.getVHData() ?: return
        val vhData = dataTemp.getVHData()

        itemView.findViewById<TextView>(R.id.tv_guide_card_title).apply {
            text = vhData?.title
        }

        itemView.findViewById<TextView>(R.id.tv_guide_card_content).apply {
            // des is parsed as HTML, so its tags become styled spans rather than literal text.
            text = Html.fromHtml(vhData?.des)
        }

        // Without a guideResource, both the image and the play hint are hidden.
        if (vhData?.guideResource == null) {
            itemView.findViewById<SimpleDraweeView>(R.id.sdv_img).apply {
                visibility = View.GONE
            }
            itemView.findViewById<RelativeLayout>(R.id.rl_video_play_hint).apply {
                visibility = View.GONE
            }
        } else {
            itemView.findViewById<SimpleDraweeView>(R.id.sdv_img).apply {
                visibility = View.VISIBLE
            }
            itemView.findViewById<SimpleDraweeView>(R.id.sdv_img).apply {
                FrescoUtil.displayImage(this, vhData?.guideResource?.cover)
            }
            // Matches only paths that end in one of these lower-case extensions with at least one
            // character before the dot. "a/clip.mp4" matches, while "clip.MP4", "clip.mp4?t=1" and
            // ".mp4" do not.
            val videoReg = ".+(\\.mp4|\\.rmvb|\\.flv|\\.mpeg|\\.avi)$".toRegex()
            itemView.findViewById<RelativeLayout>(R.id.rl_video_play_hint).apply {
                // A null resourcePath becomes "", which never matches, so the hint stays hidden.
                visibility = if ((vhData?.guideResource?.resourcePath ?: "").matches(videoReg)) View.VISIBLE else View.GONE
            }
            // The listener is set again on every bind, so a tap reaches the provider of the item
            // currently shown.
            itemView.findViewById<RelativeLayout>(R.id.rl_video_play_hint).setOnClickListener {
                dataTemp.onVideoPlayClick()
            }
        }

        if (vhData?.guideOperateButton == null) {
            itemView.findViewById<TextView>(R.id.btn_option).apply {
                visibility = View.GONE
            }
        } else {
            itemView.findViewById<TextView>(R.id.btn_option).apply {
                visibility = View.VISIBLE
            }
            itemView.findViewById<TextView>(R.id.btn_option).apply {
                text = vhData?.guideOperateButton?.title
            }
            itemView.findViewById<TextView>(R.id.btn_option).apply {
                setOnClickListener {

                }
            }
        }

        // The hint line appears only when StringUtil.isEmpty reports suggestDes as non-empty.
        if (StringUtil.isEmpty(vhData?.suggestDes)) {
            itemView.findViewById<TextView>(R.id.tv_hint).apply {
                visibility = View.GONE
            }
        } else {
            itemView.findViewById<TextView>(R.id.tv_hint).apply {
                visibility = View.VISIBLE
            }
            itemView.findViewById<TextView>(R.id.tv_hint).apply {
                text = vhData?.suggestDes
            }
        }
    }


    /**
     * Contract for items bound by this holder. getVHData returning null makes bindData skip the
     * whole card.
     */
    interface IDataProvider {

        fun getVHData(): GuideOptionInfo?

        fun onVideoPlayClick()
    }
}
