/*
 * Binds the course detail header through a provider interface rather than a fixed data object. The
 * hosting code implements IDataProvider, and bindData pulls the cover, title, SKU description and
 * count description from it. Back and detail taps are routed back to the same provider. Data of
 * any other type binds nothing, and every listener is set again on each bind.
 */
package com.beltetor.partner.course.vh

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.beltetor.finger.util.StringUtil
import com.beltetor.library.image.FrescoUtil
import com.beltetor.partner.R
import com.beltetor.partner.commonDto.VHTextDto
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder

@TuoViewHolder(layoutId = R.layout.piano_vh_course_detail_header)
class CourseDetailHeaderVH(itemView: View?) : WaterfallRecyclerViewHolder(itemView) {

    override fun bindData(pos: Int, data: Any?, context: Context?) {
        if (data is IDataProvider) {
            itemView.findViewById<ImageView>(R.id.btn_back).setOnClickListener {
                data.onBackBtnClick()
            }
            // When StringUtil reports the cover empty, the image view is hidden instead of loaded.
            // Otherwise it is made visible again, because a recycled holder may still be hidden
            // from an earlier bind.
            if (StringUtil.isEmpty(data.getCover())) {
                itemView.findViewById<SimpleDraweeView>(R.id.sdv_cover).visibility = View.GONE
            } else {
                itemView.findViewById<SimpleDraweeView>(R.id.sdv_cover).visibility = View.VISIBLE
                FrescoUtil.displayImage(itemView.findViewById(R.id.sdv_cover), data.getCover())
            }
            itemView.findViewById<TextView>(R.id.tv_title).text = data.getTitle().text
            itemView.findViewById<TextView>(R.id.tv_content).text = data.getSkuDes().text
            itemView.findViewById<TextView>(R.id.tv_sku_count_des).text = data.getCountDes().text
            // The detail icon and the detail label both take their visibility from showDetailBtn
            // and both call onDetailBtnClick, so tapping either runs the same action.
            itemView.findViewById<ImageView>(R.id.iv_detail).visibility = if (data.showDetailBtn()) View.VISIBLE else View.GONE
            itemView.findViewById<ImageView>(R.id.iv_detail).setOnClickListener {
                data.onDetailBtnClick()
            }
            itemView.findViewById<TextView>(R.id.tv_detail).visibility = if (!data.showDetailBtn()) View.GONE else View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_detail).setOnClickListener {
                data.onDetailBtnClick()
            }
        }
    }

    interface IDataProvider {
        fun getCover(): String?
        fun getTitle(): VHTextDto
        fun getSkuDes(): VHTextDto
        fun getCountDes(): VHTextDto
        fun showDetailBtn(): Boolean
        fun onDetailBtnClick()
        fun onBackBtnClick()
    }
}
