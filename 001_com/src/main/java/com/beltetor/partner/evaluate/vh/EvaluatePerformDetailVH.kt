/*
 * Renders one detail entry: a title, a hint icon, a dotted divider and content text. The title and
 * content are tinted with the hex colour string from the IDataProvider, and the whole row gets the
 * background drawable the provider chooses.
 */
package com.beltetor.partner.evaluate.vh

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.beltetor.partner.R
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder

@TuoViewHolder(layoutId = R.layout.piano_vh_evaluate_perform_detail)
class EvaluatePerformDetailVH(itemView: View?) : WaterfallRecyclerViewHolder(itemView) {


    override fun bindData(pos: Int, data: Any?, context: Context?) {
        // Binding is skipped when the data is not an IDataProvider or when the context is null.
        if (data == null || data !is IDataProvider || context == null) return
        itemView.findViewById<TextView>(R.id.tv_title).text = data.getTitle()
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // getTxtColor must return a valid colour such as "#FF7A0C".
        itemView.findViewById<TextView>(R.id.tv_title).setTextColor(Color.parseColor(data.getTxtColor()))
        itemView.findViewById<TextView>(R.id.tv_title).isSelected = true
        itemView.findViewById<ImageView>(R.id.iv_hint).setImageResource(data.getHintImgRes())
        // Software rendering is set before the drawable is applied, because dashed shape strokes
        // are commonly drawn solid under hardware acceleration.
        itemView.findViewById<ImageView>(R.id.iv_dotted_line).setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        itemView.findViewById<ImageView>(R.id.iv_dotted_line).setImageResource(data.getDottedLineRes())
        itemView.findViewById<TextView>(R.id.tv_content).text = data.getContent()
        itemView.findViewById<TextView>(R.id.tv_content).setTextColor(Color.parseColor(data.getTxtColor()))
        itemView.setBackgroundResource(data.getBgRes())

    }

    interface IDataProvider {
        fun getTxtColor(): String
        fun getTitle(): String
        fun getHintImgRes(): Int
        fun getDottedLineRes(): Int
        fun getContent(): String
        fun getBgRes(): Int
    }
}
