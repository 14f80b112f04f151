package com.beltetor.partner.score.detail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.beltetor.library.net.result.TuoResult
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity
import com.beltetor.partner.score.detail.dto.MusicSongProfileResponse
import com.beltetor.partner.score.event.SongSelectEvent
import com.beltetor.solo.plugin.partner.score.detail.dto.MusicResourceResponse
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 曲目详情：逐页查看曲谱图片；从选曲谱进入（isEditable）时可以选中或取消这首曲目。
 */
@Route(path = "/musicsheet/song_detail")
class ActivityScoreSongDetail : PBaseActivity() {

    companion object {
        const val SONG_ID = "mSongId"
        const val EXTRA_IS_EDITABLE = "isEditable"
        const val EXTRA_IS_SELECTED = "isSelected"

        @JvmStatic
        fun createIntent(context: Context, songId: Long, isEditable: Boolean, isSelected: Boolean): Intent {
            return Intent(context, ActivityScoreSongDetail::class.java)
                    .putExtra(SONG_ID, songId)
                    .putExtra(EXTRA_IS_EDITABLE, isEditable)
                    .putExtra(EXTRA_IS_SELECTED, isSelected)
        }
    }

    private var mSongId = 0L
    private var mIsSelected = false

    override fun getContentViewId(): Int = R.layout.piano_activity_score_song_detail

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        // the plug-in's score rows send the id as "songId"
        mSongId = intent.getLongExtra(SONG_ID, intent.getLongExtra("songId", 0L))
        mIsSelected = intent.getBooleanExtra(EXTRA_IS_SELECTED, false)
        val btnSelect = findViewById<TextView>(R.id.btn_select)
        if (intent.getBooleanExtra(EXTRA_IS_EDITABLE, false)) {
            btnSelect.visibility = View.VISIBLE
            refreshSelectBtn(btnSelect)
            btnSelect.setOnClickListener {
                // 与曲目列表里的勾选相同：只发出曲目 id，由列表切换选中状态
                mIsSelected = !mIsSelected
                refreshSelectBtn(btnSelect)
                val event = SongSelectEvent()
                event.songId = mSongId
                event.hasChangeView = false
                EventBusUtil.post(event)
            }
        } else {
            btnSelect.visibility = View.GONE
        }
        reloadData()
    }

    private fun refreshSelectBtn(btn: TextView) {
        btn.isSelected = mIsSelected
        btn.text = if (mIsSelected) "取消选择" else "选择曲目"
    }

    override fun reloadData() {
        showProgressView()
        ScoreDetailHttpManager.getMusicSongProfile(mSongId, object : OkHttpRequestCallBack<MusicSongProfileResponse>() {
            override fun onBizSuccess(data: MusicSongProfileResponse?) {
                val list = data?.musicResourceList
                if (data == null || list == null || list.isEmpty()) {
                    showEmptyView()
                    return
                }
                showContentView()
                initializeHeader(data.musicSongInfo?.name ?: "")
                bindPages(list)
            }

            override fun onBizFailure(tuoResult: TuoResult<*>?) {
                super.onBizFailure(tuoResult)
                showNetErrorView()
            }

            override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                super.onSystemFailure(requestUrl, errorMsg)
                showNetErrorView()
            }
        }, this)
    }

    private fun bindPages(list: List<MusicResourceResponse>) {
        val viewPager = findViewById<ViewPager>(R.id.vp_container)
        val tvPage = findViewById<TextView>(R.id.tv_page)
        viewPager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = list.size

            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val image = SimpleDraweeView(container.context)
                image.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER
                val path = list[position].resourcePath
                if (path != null) image.setImageURI(Uri.parse(path))
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return image
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        // 页码从 1 开始，例如 5 页中的第 1 页显示 “1/5”
        tvPage.text = String.format("%d/%d", viewPager.currentItem + 1, list.size)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                tvPage.text = String.format("%d/%d", position + 1, list.size)
            }
        })
    }
}
