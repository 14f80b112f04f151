/*
 * Row for one course material. It shows the name, shows a hint only for material studied in the
 * last class, and has a check button whose selected state starts from isSelect. Tapping the button
 * flips its selected state on the view, then reports the id and the new state through
 * onSelectClick. The holder keeps no selection of its own, so the next bind resets the button from
 * the provider.
 */
package com.beltetor.partner.score.viewHolder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.beltetor.partner.R
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder

@TuoViewHolder(layoutId = R.layout.piano_vh_material_library)
class MaterialLibraryVH(itemView: View?) : WaterfallRecyclerViewHolder(itemView) {

    override fun bindData(pos: Int, data: Any?, context: Context?){
        data?.run {
            if (data is IDataProvider) {
                itemView.run {
                   findViewById<TextView>(R.id.tv_name).run {
                       text = data.getName()
                   }
                    findViewById<TextView>(R.id.tv_hint).run {
                        // GONE, unlike INVISIBLE, also removes the hint's space from the layout.
                        visibility = if (data.isLastClassStudy()) View.VISIBLE else View.GONE
                    }
                    findViewById<ImageView>(R.id.btn_check).run {
                        isSelected = data.isSelect()
                    }
                    findViewById<ImageView>(R.id.btn_check).setOnClickListener(object :View.OnClickListener{
                        override fun onClick(v: View) {
                            findViewById<ImageView>(R.id.btn_check).run {
                                // The flip happens before the report, so the reported flag is the
                                // new state. An unselected button reports true.
                                isSelected = !isSelected
                            }
                            data.onSelectClick(data.getId(), findViewById<ImageView>(R.id.btn_check).isSelected)
                        }
                    })
                }
            }
        }
    }

    /**
     * Supplies one row's values on demand and receives its selection changes.
     */
    interface IDataProvider {
        fun getId(): Long?

        fun getName(): String?

        fun isLastClassStudy(): Boolean

        fun isSelect(): Boolean

        fun onSelectClick(materialId: Long?, isSelect: Boolean)
    }
}
