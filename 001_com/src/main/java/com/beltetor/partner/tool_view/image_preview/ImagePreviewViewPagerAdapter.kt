/*
 * Pages through a list of image resources, building one ImagePreviewFragment for each position
 * with the same save flag.
 */
package com.beltetor.partner.tool_view.image_preview

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.beltetor.partner.score.dto.ImgResourceInfo

import java.util.ArrayList

class ImagePreviewViewPagerAdapter(
        fm: FragmentManager?,
        isEnableSave: Boolean
) : FragmentPagerAdapter(fm) {
    private var mItems: MutableList<ImgResourceInfo> = ArrayList()
    private var mIsEnableSave: Boolean = isEnableSave
    override fun getItem(pos: Int): Fragment {
        return ImagePreviewFragment.getInstance(mItems[pos], mIsEnableSave)
    }

    override fun getCount(): Int {
        return mItems.size
    }

    /**
     * Appends to the existing items and sends no change notification here.
     */
    fun addAll(items: List<ImgResourceInfo>) {
        mItems.addAll(items)
    }

}
