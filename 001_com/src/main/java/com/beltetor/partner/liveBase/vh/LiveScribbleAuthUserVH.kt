/*
 * Binds one row from any object that implements the nested IDataProvider. The provider sets the
 * state of btn_choose, the avatar, the name, iv_auth_hint and the visibility of rl_clear. Clicking
 * btn_choose toggles the selection on the view and calls itemChooseClick, and clicking btn_clear
 * calls clearScreenClick.
 */
package com.beltetor.partner.liveBase.vh

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.beltetor.library.image.FrescoUtil
import com.beltetor.partner.R
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder

@TuoViewHolder(layoutId = R.layout.piano_vh_live_srcibble_auth_user)
class LiveScribbleAuthUserVH(itemView: View?) : WaterfallRecyclerViewHolder(itemView) {

    override fun bindData(pos: Int, data: Any?, context: Context?) {
        data?.let {
            if (it is IDataProvider) {
                itemView.run {
                    findViewById<FrameLayout>(R.id.btn_choose).run {
                        // btn_choose selection and iv_auth_hint visibility both come from
                        // getIsSelect, so the two start in step on each bind.
                        isSelected = it.getIsSelect()
                    }

                    FrescoUtil.displayImage(findViewById<SimpleDraweeView>(R.id.sdv_avatar), it.getAvatarPath())

                    findViewById<TextView>(R.id.tv_name).run {
                        text = it.getName()
                    }

                    findViewById<ImageView>(R.id.iv_auth_hint).run {
                        visibility = if (it.getIsSelect()) View.VISIBLE else View.GONE
                    }

                    findViewById<FrameLayout>(R.id.rl_clear).run {
                        visibility = if (it.getHasSelected()) View.VISIBLE else View.GONE
                    }

                    findViewById<FrameLayout>(R.id.btn_choose).apply {
                        setOnClickListener {
                            // Here it is the clicked view, so this only flips the view's own
                            // state. The provider's getIsSelect is not changed by this code, and
                            // the next bind resets the view from the provider.
                            it.isSelected = !it.isSelected
                            (data as IDataProvider).itemChooseClick()?.invoke()
                            itemView.findViewById<ImageView>(R.id.iv_auth_hint).run {
                                visibility = if (it.isSelected) View.VISIBLE else View.GONE
                            }
                        }
                    }

                    findViewById<TextView>(R.id.btn_clear).run {
                        setOnClickListener { (data as IDataProvider).clearScreenClick()?.invoke() }
                    }
                }
            }
        }
    }

    interface IDataProvider {
        fun getIsSelect():Boolean
        fun getAvatarPath():String?
        fun getName():String?
        fun getHasSelected():Boolean
        fun itemChooseClick(): (() -> Unit)?
        fun clearScreenClick(): (() -> Unit)?
    }
}
