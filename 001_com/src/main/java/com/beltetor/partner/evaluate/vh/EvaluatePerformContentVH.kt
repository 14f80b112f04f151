/*
 * Shows one selectable evaluation option whose text, text colour and background come from an
 * IDataProvider. On each tap it toggles the row's selected state and reports the new state back
 * through onClick.
 */
package com.beltetor.partner.evaluate.vh

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView
import com.beltetor.partner.R
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder

@TuoViewHolder(layoutId = R.layout.piano_vh_evaluate_perform_content)
class EvaluatePerformContentVH(itemView: View?) : WaterfallRecyclerViewHolder(itemView) {


    override fun bindData(pos: Int, data: Any?, context: Context?) {
        // Binding is skipped when the data is not an IDataProvider or when there is no context.
        if (data == null || data !is IDataProvider || context == null) return

        itemView.findViewById<TextView>(R.id.tv_content).text = data.getContent()
        itemView.findViewById<TextView>(R.id.tv_content)
            .setTextColor(ContextCompat.getColorStateList(context, data.getTxtColor()))
        itemView.findViewById<TextView>(R.id.tv_content).setBackgroundResource(data.getBgRes())

        // The view's own isSelected flag holds the state: it flips first and the new value is
        // passed on, so a second tap reports false.
        itemView.setOnClickListener {
            it.isSelected = !it.isSelected
            data.onClick(it.isSelected)
        }

    }


    interface IDataProvider {
        fun getContent(): String
        fun getTxtColor(): Int
        fun getBgRes(): Int
        fun onClick(isSelect: Boolean)
    }
}
