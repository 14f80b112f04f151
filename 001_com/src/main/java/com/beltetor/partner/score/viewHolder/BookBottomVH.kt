/*
 * Bottom row of a book list that hands its click to the bound data. A listener is set only when
 * that data implements IDataProvider, and the listener calls its onItemClick.
 */
package com.beltetor.partner.score.viewHolder

import android.content.Context
import android.view.View
import com.beltetor.partner.R
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder

@TuoViewHolder(layoutId = R.layout.vh_book_bottom)
class BookBottomVH(itemView: View) : WaterfallRecyclerViewHolder(itemView) {

    override fun bindData(position: Int, data: Any?, context: Context?) {

        // With null data or any other type, the recycled view keeps whatever listener an earlier
        // bind set.
        data?.run {
            if (this is IDataProvider){
                itemView.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View) {
                        onItemClick()
                    }
                })
            }
        }
    }

    interface IDataProvider{
        fun onItemClick()
    }
}
