/*
 * Binds an empty-state row in a waterfall list. If the bound item implements IDataProvider, its
 * optional icon is set on the image view and its hint text is shown or hidden. Null items and
 * items of any other type leave the row as the layout defines it.
 */
package com.beltetor.partner.common.emptyVH

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.beltetor.finger.util.StringUtil
import com.beltetor.partner.R
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder

/**
 * 普通无数据提醒VH(有变量设置)
 */
@TuoViewHolder(layoutId = R.layout.piano_vh_common_empty)
class CommonEmptyVH(itemView: View?) : WaterfallRecyclerViewHolder(itemView) {

    override fun bindData(pos: Int, data: Any?, context: Context?) {
        // takeIf yields null for data that is not a provider, so the whole block is skipped.
        data?.takeIf {
            it is IDataProvider
        }?.let {
            val provider = it as IDataProvider

            // 设置ICON
            provider.getIconRes()?.also {
                // A null icon keeps whatever image the layout already shows.
                itemView.findViewById<ImageView>(R.id.iv_empty)
                        .setImageResource(it)
            }

            // 设置text
            if (StringUtil.isNotEmpty(provider.getHintText())){
                itemView.findViewById<TextView>(R.id.tv_empty_hint)
                        .visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_empty_hint)
                        .text = provider.getHintText()
            } else{
                // An empty hint uses GONE, so the text view takes no space.
                itemView.findViewById<TextView>(R.id.tv_empty_hint)
                        .visibility = View.GONE
            }
        }


    }

    /**
     * Returning null from getIconRes keeps the default icon.
     */
    interface IDataProvider {

        fun getIconRes(): Int?

        fun getHintText(): String?

    }

}
