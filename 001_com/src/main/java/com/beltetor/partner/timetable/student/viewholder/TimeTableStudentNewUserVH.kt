/*
 * New-user lesson ad card in the student timetable. Binding shows the item's banner in the cover
 * image and wires two buttons: "more" opens the shop page through the shared listener, and "buy
 * course" gets a new purchase listener holding this item.
 */
package com.beltetor.partner.timetable.student.viewholder

import android.content.Context
import android.view.View

import com.facebook.drawee.view.SimpleDraweeView
import com.beltetor.library.image.ImageLoader
import com.beltetor.partner.R
import com.beltetor.partner.user.register.dto.NewUserItemInfo
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder
import com.beltetor.solo.viewholder.TuoViewHolder

/**
 * 新手上课 AD卡片
 */
@TuoViewHolder(layoutId = R.layout.view_time_table_student_empty)
class TimeTableStudentNewUserVH : BaseWaterfallViewHolder {
    constructor(itemView: View) : super(itemView) {}

    override fun bindData(position: Int, data: Any?, context: Context?) {
        // The cover view id is taken from the image library's R class, not the app's.
        val sdvCover = itemView.findViewById<View>(com.beltetor.library.R.id.sdv_cover) as SimpleDraweeView
        // Null or non-NewUserItemInfo data skips the image load and both listeners.
        data.takeIf { it != null && it is NewUserItemInfo }?.apply {
            ImageLoader.loadImage(sdvCover, (data as NewUserItemInfo).bannerUrl)

            itemView.findViewById<View>(R.id.btn_more).setOnClickListener(ShopLinkClickListener.instance)

            itemView.findViewById<View>(R.id.btn_buy_course).setOnClickListener(BuyClickListener(data))

        }
    }
}
