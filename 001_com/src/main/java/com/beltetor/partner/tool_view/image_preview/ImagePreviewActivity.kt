/*
 * Shows a swipeable full-screen gallery of images, starting on a chosen one. A caller builds the
 * launch Intent with createIntent, which packs the list, start position and save flag as extras.
 * afterCreate reads those extras back into fields, then calls initView. initView fills the pager
 * adapter and keeps a "current/total" indicator in step with the selected page.
 */
package com.beltetor.partner.tool_view.image_preview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity
import com.beltetor.partner.score.dto.ImgResourceInfo

import java.io.Serializable

class ImagePreviewActivity: PBaseActivity() {

    companion object {
        const val EXTRA_IMG_RESOURCE_LIST = "img_resource_list"
        const val EXTRA_CUR_POS = "cur_pos"
        const val EXTRA_SAVE_ENABLE = "save_enable"

        /** 获取本页面 Intent */
        fun createIntent(context: Context,
                         resourceList: List<ImgResourceInfo>,
                         curPos: Int,
                         isEnableSave: Boolean
        ): Intent = Intent(context, ImagePreviewActivity::class.java)
                .putExtra(EXTRA_IMG_RESOURCE_LIST, resourceList as Serializable)
                .putExtra(EXTRA_CUR_POS, curPos)
                .putExtra(EXTRA_SAVE_ENABLE, isEnableSave)
    }

    /**
     * These fields are filled from the Intent extras in afterCreate and must be set before
     * initView runs.
     */
    private var mCurPos = 0
    private var mResourceList: List<ImgResourceInfo>? = null
    private var mIsEnableSave = false

    override fun getContentViewId(): Int = R.layout.piano_activity_image_preview

    /**
     * A missing position defaults to 0, and a missing save flag defaults to false.
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)

        hideActionBar()

        // 读取页面启动参数
        mCurPos = intent.getIntExtra(EXTRA_CUR_POS, 0)
        mResourceList = intent.getSerializableExtra(EXTRA_IMG_RESOURCE_LIST) as MutableList<ImgResourceInfo>
        mIsEnableSave = intent.getBooleanExtra(EXTRA_SAVE_ENABLE, false)

        initView()
    }

    /**
     * A null list is replaced by an empty one, so the adapter is always filled.
     */
    private fun initView() {
        val adapter = ImagePreviewViewPagerAdapter(supportFragmentManager, mIsEnableSave).apply {
            addAll(mResourceList ?: mutableListOf())
        }

        // With no images the indicator is hidden. Otherwise it shows a 1-based position, so
        // mCurPos 2 with 5 images reads "3/5".
        if (adapter.count <= 0) {
            findViewById<TextView>(R.id.tv_indicator).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_indicator).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_indicator).text = String.format("${mCurPos + 1}/${adapter.count}")
        }
        findViewById<ViewPager>(R.id.vp_image).adapter = adapter
        // Only page selection matters here. It rewrites the indicator with the new 1-based
        // position over the same total.
        findViewById<ViewPager>(R.id.vp_image).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(pos: Int) {
                findViewById<TextView>(R.id.tv_indicator).text = String.format("${pos + 1}/${adapter.count}")
            }
        })
        // The start page is chosen only after the adapter is attached, since the pager needs its
        // pages first.
        findViewById<ViewPager>(R.id.vp_image).currentItem = mCurPos

        // The close button ends the activity and returns to the caller.
        findViewById<ImageView>(R.id.btn_close).setOnClickListener {
            finish()
        }

    }


}
