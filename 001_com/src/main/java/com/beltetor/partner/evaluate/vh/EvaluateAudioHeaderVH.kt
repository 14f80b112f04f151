/*
 * Shows a String entry as the text of a header row, with its layout supplied through the
 * TuoViewHolder annotation. Any other data, or a null context, leaves the row unchanged.
 */
package com.beltetor.partner.evaluate.vh

import android.content.Context
import android.view.View
import android.widget.TextView

import com.beltetor.partner.R
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder

@TuoViewHolder(layoutId = R.layout.piano_vh_evaluate_audio_header)
class EvaluateAudioHeaderVH(itemView: View?) : WaterfallRecyclerViewHolder(itemView) {

    override fun bindData(pos: Int, data: Any?, context: Context?) {
        if (data == null || data !is String || context == null) {
            return
        }
        val tv = itemView.findViewById<TextView>(R.id.tv_header)
        tv.text = data
    }
}
