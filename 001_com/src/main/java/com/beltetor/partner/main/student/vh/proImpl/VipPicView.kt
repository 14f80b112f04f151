/*
 * Drawee image view that, for every constructor overload, starts with a default VIP placeholder
 * and center-crops the loaded image.
 */
package com.beltetor.partner.main.student.vh.proImpl

import android.content.Context
import android.util.AttributeSet

import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.beltetor.partner.R

class VipPicView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SimpleDraweeView(context, attrs, defStyleAttr) {

    /**
     * This runs after the SimpleDraweeView constructor has built the hierarchy, so these values
     * override any placeholder or scale type set in XML.
     */
    init {
        hierarchy.setPlaceholderImage(R.drawable.pro_vip_ic_image_default)
        hierarchy.actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP
    }

}
