/*
 * Binds a MaterialLibInfo to a library tile. It loads groupImage into the background image view
 * and sets a click listener that opens ScoreSquareActivity. A library with groupType 0 opens
 * through createIntent with fixed arguments. Any other library opens through toMaterialLib with
 * its id and name.
 */
package com.beltetor.partner.score.viewHolder

import android.content.Context
import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.beltetor.library.image.FrescoUtil
import com.beltetor.partner.R
import com.beltetor.partner.score.activity.ScoreSquareActivity
import com.beltetor.partner.score.temp.MaterialLibInfo
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder

@TuoViewHolder(layoutId = R.layout.piano_vh_material_lib)
class MaterialLibVH(itemView: View?) : WaterfallRecyclerViewHolder(itemView) {

    override fun bindData(pos: Int, data: Any?, context: Context?) {
        data?.run {
            // The listener keeps the item bound here. Data of any other type binds nothing, and
            // the old listener stays on the recycled view.
            if (data is MaterialLibInfo) {
                itemView.run {
                    FrescoUtil.displayImage(findViewById<SimpleDraweeView>(R.id.sdv_bg),data.groupImage)
                    setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            if (data.isScoreLib()){
                                context?.let {
                                    it.startActivity(ScoreSquareActivity.createIntent(it,0,0,false))
                                }
                            }else{
                                context?.let {
                                    // A missing groupId is sent as -1.
                                    it.startActivity(ScoreSquareActivity.toMaterialLib(it,data.groupId?:-1,data.groupName))
                                }
                            }
                        }
                    })
                }
            }
        }
    }
}
