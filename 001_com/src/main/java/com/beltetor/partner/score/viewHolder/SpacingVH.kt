/*
 * Blank row that only adds spacing; its look comes entirely from the vh_spacing layout, and
 * bindData ignores whatever data it is given.
 */
package com.beltetor.partner.score.viewHolder

import android.content.Context
import android.view.View

import com.beltetor.partner.R
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder

/**
 * 间隔VH
 */
@TuoViewHolder(layoutId = R.layout.vh_spacing)
class SpacingVH(itemView: View) : WaterfallRecyclerViewHolder(itemView) {

    override fun bindData(position: Int, data: Any?, context: Context?) {

    }
}
