package com.beltetor.partner.score.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.beltetor.library.net.result.TuoResult
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity
import com.beltetor.partner.liveBase.dto.LiveResourceInfo
import com.beltetor.partner.liveBase.dto.LiveResourceResponse
import com.beltetor.partner.net.LoaderService
import com.beltetor.partner.score.dto.ImgResourceInfo
import com.beltetor.partner.tool_view.image_preview.ImagePreviewActivity
import com.beltetor.solo.utils.OkHttpRequestCallBack

/**
 * Previews courseware pages outside a live room: either one song's courseware (songId) or every
 * resource of a store lesson (lessonPlanId, isFromLesson = true). Tapping a page opens the image
 * preview at that page.
 */
@Route(path = "/live/local")
class CoursewarePreviewActivity : PBaseActivity() {

    private var mLessonPlanId: Long = -1
    private var mSongId: Long = -1
    private var mIsFromLesson = false

    private val mResources: MutableList<LiveResourceInfo> = arrayListOf()

    override fun getContentViewId(): Int {
        return R.layout.piano_activity_courseware_preview
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        mLessonPlanId = intent.getLongExtra(EXTRA_LESSON_PLAN_ID, -1)
        mSongId = intent.getLongExtra(EXTRA_SONG_ID, -1)
        mIsFromLesson = intent.getBooleanExtra(EXTRA_IS_FROM_LESSON, false)
        initializeHeader("课件预览")

        findViewById<ListView>(R.id.lv_resource).onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            startActivity(ImagePreviewActivity.createIntent(this, toImgResources(), position, false))
        }
        reloadData()
    }

    override fun reloadData() {
        showProgressView()
        if (mIsFromLesson) {
            LoaderService.getStoreLessonResource(mLessonPlanId, object : OkHttpRequestCallBack<MutableList<LiveResourceResponse>>() {
                override fun onBizSuccess(data: MutableList<LiveResourceResponse>?) {
                    showResources(data?.firstOrNull()?.name, data ?: arrayListOf())
                }

                override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                    showNetErrorView(errorMsg ?: "")
                }

                override fun onBizFailure(tuoResult: TuoResult<*>?) {
                    showServerErrorView(tuoResult?.msg ?: "")
                }
            }, this)
        } else {
            LoaderService.getCoursewareResource(mSongId, object : OkHttpRequestCallBack<LiveResourceResponse>() {
                override fun onBizSuccess(data: LiveResourceResponse?) {
                    showResources(data?.name, if (data == null) arrayListOf() else arrayListOf(data))
                }

                override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                    showNetErrorView(errorMsg ?: "")
                }

                override fun onBizFailure(tuoResult: TuoResult<*>?) {
                    showServerErrorView(tuoResult?.msg ?: "")
                }
            }, this)
        }
    }

    // Pages of all responses in order; resources are sorted by sequence within each response.
    private fun showResources(title: String?, data: List<LiveResourceResponse>) {
        mResources.clear()
        data.forEach { response ->
            response.resourceList?.sortedBy { it.sequence ?: 0 }?.let { mResources.addAll(it) }
        }
        if (mResources.isEmpty()) {
            showEmptyView()
            return
        }
        showContentView()
        findViewById<TextView>(R.id.tv_title).text = title ?: ""
        val names = mResources.mapIndexed { index, info -> info.name ?: (index + 1).toString() }
        findViewById<ListView>(R.id.lv_resource).adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, names)
    }

    // A downloaded copy is shown in place of the remote address when there is one.
    private fun toImgResources(): List<ImgResourceInfo> {
        return mResources.map { ImgResourceInfo(it.name, it.localResource ?: it.resource) }
    }

    companion object {

        const val EXTRA_LESSON_PLAN_ID = "lessonPlanId"
        const val EXTRA_IS_FROM_LESSON = "isFromLesson"
        const val EXTRA_SONG_ID = "songId"

        fun toCoursePreviewIntent(ctx: Context, songId: Long): Intent {
            val intent = Intent(ctx, CoursewarePreviewActivity::class.java)
            intent.putExtra(EXTRA_SONG_ID, songId)
            intent.putExtra(EXTRA_IS_FROM_LESSON, false)
            return intent
        }

        fun toStoreLessonIntent(ctx: Context, scheduleId: Long): Intent {
            val intent = Intent(ctx, CoursewarePreviewActivity::class.java)
            intent.putExtra(EXTRA_LESSON_PLAN_ID, scheduleId)
            intent.putExtra(EXTRA_IS_FROM_LESSON, true)
            return intent
        }
    }
}
