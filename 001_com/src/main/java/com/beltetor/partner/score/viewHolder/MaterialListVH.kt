/*
 * Row holder for the material list that reads the title, icon and click action from an
 * IDataProvide and writes them into its layout, so one holder serves every material type the
 * adapter supplies.
 */
package com.beltetor.partner.score.viewHolder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.beltetor.partner.R
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder

/**
 * 线上课程（琴谱）下载的资料列表（乐谱、视频+）
 */

@TuoViewHolder(layoutId = R.layout.piano_vh_material_list)
class MaterialListVH(itemView: View?) : WaterfallRecyclerViewHolder(itemView) {
    override fun bindData(pos: Int, data: Any?, context: Context?) {
        // Null data, or data that is not an IDataProvide, leaves the row as it was.
        data ?: return
        if (data is IDataProvide) {
            val root = itemView
            // A null icon falls back to the generic file icon.
            if (data.getFileHintImgRes() == null) {
                root.findViewById<ImageView>(R.id.iv_file_hint).setImageResource(R.drawable.piano_ic_file_hint)
            } else {
                root.findViewById<ImageView>(R.id.iv_file_hint).setImageResource(data.getFileHintImgRes()!!)
            }

            root.findViewById<TextView>(R.id.tv_file_name).text = data.getTitle()
            // The listener is replaced on each bind, so a recycled row triggers only its current
            // item's action.
            root.setOnClickListener {
                data.getFileClick()
            }
        }
    }

    interface IDataProvide {
        /**
         * 文件名
         */
        fun getTitle(): String?

        /**
         * 文件类型标识图片
         */
        fun getFileHintImgRes(): Int?

        /**
         * 点击行为
         */
        fun getFileClick()

    }
}
