/*
 * Shows each image URI string as one page of a pager, creating a fresh SimpleDraweeView per page
 * and removing it again on destroy. Tapping any page opens ImagePreviewActivity with the whole
 * list and the tapped index.
 */
package com.beltetor.partner.evaluate.vh

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.facebook.drawee.view.SimpleDraweeView
import com.beltetor.partner.R
import com.beltetor.partner.score.dto.ImgResourceInfo
import com.beltetor.partner.tool_view.image_preview.ImagePreviewActivity

class CoursePointDetailAdapter(private val mContext: Context, private val mImgList: List<String>) : PagerAdapter() {

    override fun isViewFromObject(view: View, any: Any): Boolean {
        // The page view itself is returned from instantiateItem as the key object, so a plain
        // equality check matches a page to its key.
        return view == any
    }

    override fun getCount(): Int {
        return mImgList.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val sv = SimpleDraweeView(mContext)
        sv.setBackgroundResource(R.drawable.piano_cor_rect_0_solid_white_stroke_ebebeb_1)
        container.addView(sv)
        sv.scaleType = ImageView.ScaleType.CENTER_INSIDE
        sv.setImageURI(mImgList[position])
        sv.setOnClickListener {
            // The preview list is rebuilt from the strings on every tap, and the index passed is
            // the page's position.
            mContext.startActivity(ImagePreviewActivity.createIntent(mContext, getImgResList(), position, true))
        }
        return sv
    }

    private fun getImgResList(): List<ImgResourceInfo> {
        return mImgList.map {
            ImgResourceInfo("", it)
        }.toList()
    }
}
