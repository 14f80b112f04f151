/*
 * Binds a title row in a waterfall list, whose layout comes from the annotation. When the item
 * data implements the nested IDataProvider, its icon, text colour and name are copied onto a
 * single TextView.
 */
package com.beltetor.partner.evaluate.vh

import android.content.Context
import android.view.View
import android.widget.TextView

import com.beltetor.partner.R
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder

@TuoViewHolder(layoutId = R.layout.piano_vh_evaluate_perform_title)
class EvaluatePerformTitleVH(itemView: View?) : WaterfallRecyclerViewHolder(itemView) {

    override fun bindData(pos: Int, data: Any?, context: Context?) {
        // Any other data type, or a null context, leaves the row untouched, so a recycled row
        // keeps its previous icon, colour and text.
        if (data is IDataProvider && context != null) {
            // The icon resource goes on the left side. Zero for top, right and bottom means no
            // drawable there.
            itemView.findViewById<TextView>(R.id.tv_title).setCompoundDrawablesWithIntrinsicBounds(data.getImgResource(), 0, 0, 0)
            // getTxtColor must return a colour value, not a colour resource id, because
            // setTextColor(int) takes the colour itself.
            itemView.findViewById<TextView>(R.id.tv_title).setTextColor(data.getTxtColor())
            itemView.findViewById<TextView>(R.id.tv_title).text = data.getName()
        }
    }


    interface IDataProvider {
        fun getImgResource(): Int

        fun getTxtColor(): Int

        fun getName(): String
    }
}
