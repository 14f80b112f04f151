/*
 * Lists the materials for one biz id in a vertical RecyclerView, opened through the
 * "/material/list" route that toMaterialList builds. The routed extras fill materialType,
 * authorityType and bizId. afterCreate sets up the list and calls reloadData, which loads either
 * image materials or multimedia materials and switches between the progress, empty, content and
 * error views. The adapter then calls back into the activity: image items open a preview built by
 * assemblePreviewResource, and video items log an analytics event and play in a dialog.
 */
package com.beltetor.partner.score.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beltetor.library.analyze.AnalyzeUtil
import com.beltetor.library.analyze.Event
import com.beltetor.library.net.result.TuoResult
import com.beltetor.partner.PartnerValue
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity
import com.beltetor.partner.net.LoaderService
import com.beltetor.partner.score.dto.ImgResourceInfo
import com.beltetor.partner.score.dto.MultimediaMaterialResponse
import com.beltetor.partner.score.dto.ScoreMaterialResponse
import com.beltetor.partner.score.viewHolder.MaterialListAdapter
import com.beltetor.partner.tool_view.image_preview.ImagePreviewActivity
import com.beltetor.partner.view.VideoPlayDialog
import com.beltetor.solo.router.FRouter
import com.beltetor.solo.utils.OkHttpRequestCallBack

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.piano_activity_rv.*

@Route(path = "/material/list")
class MaterialListActivity : PBaseActivity() {

    // The key must match the injector's key. Any value other than TYPE_IMG, including the default
    // 0, selects the multimedia request.
    @Autowired(name = EXTRA_MATERIAL_TYPE)
    @JvmField
    var materialType = 0

    @Autowired(name = "authority_type")
    @JvmField
    var authorityType = -1

    @Autowired(name = "biz_id")
    @JvmField
    var bizId: Long = -1

    // Created in afterCreate; the calls use ?. so nothing happens while it is still null.
    private var mAdapter: MaterialListAdapter? = null

    override fun getContentViewId(): Int {
        return R.layout.piano_activity_rv
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        // The page-path event and the "示范视频" title apply only when authorityType is a main course;
        // every other type gets the title "课件".
        if (PartnerValue.CourseType.isMainCourse(authorityType)) {
            AnalyzeUtil.sendPagePath("Finger钢琴_【课后】少儿钢琴_示范视频列表", this, true)
        }
        initializeHeader(if (PartnerValue.CourseType.isMainCourse(authorityType)) "示范视频" else "课件")

        rv_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mAdapter = MaterialListAdapter(this)
        rv_list.adapter = mAdapter

        reloadData()
    }

    override fun reloadData() {
        showProgressView()
        if (materialType == PartnerValue.MaterialType.TYPE_IMG) {
            LoaderService.getImageMaterialInfo(bizId, authorityType, object : OkHttpRequestCallBack<List<ScoreMaterialResponse>>() {
                // A null or empty list shows the empty view and leaves the adapter and its click
                // handler untouched.
                override fun onBizSuccess(data: List<ScoreMaterialResponse>?) {
                    if (data == null || data.isEmpty()) {
                        showEmptyView()
                        return
                    }
                    showContentView()
                    val list: MutableList<Any> = mutableListOf()
                    list.addAll(data)

                    mAdapter?.addAllData(list)
                    // The position the adapter reports indexes this same data list. Items whose
                    // picture list is null or empty open nothing; otherwise the preview starts at
                    // picture 0.
                    mAdapter?.setImgPreviewClick { pos ->
                        data[pos].picResourceList?.run {
                            if (this.isEmpty()) {
                                return@run
                            }
                            startActivity(ImagePreviewActivity.createIntent(this@MaterialListActivity, assemblePreviewResource(data[pos]), 0, true))
                        }
                    }
                }

                override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                    // A null message from either failure callback becomes an empty string for the
                    // error view.
                    showNetErrorView(errorMsg ?: "")
                }

                override fun onBizFailure(tuoResult: TuoResult<*>?) {
                    showServerErrorView(tuoResult?.msg ?: "")
                }

            }, this)
        } else {
            LoaderService.getMultimediaMaterialInfo(bizId, authorityType, object : OkHttpRequestCallBack<List<MultimediaMaterialResponse>>() {
                override fun onBizSuccess(data: List<MultimediaMaterialResponse>?) {
                    if (data == null || data.isEmpty()) {
                        showEmptyView()
                        return
                    }
                    showContentView()
                    val list: MutableList<Any> = mutableListOf()
                    list.addAll(data)

                    mAdapter?.addAllData(list)
                    // Every tap logs the same fixed video type and name, then plays the given path
                    // in a new dialog.
                    mAdapter?.setVideoWatchClick { path: String ->
                        AnalyzeUtil.sendEvent(this@MaterialListActivity, Event("PIANO_WATCH_VIDEO", "【Finger钢琴】查看视频"), "VIDEO_TYPE", "其他", "VIDEO_NAME", "讲师示范")
                        VideoPlayDialog(this@MaterialListActivity, path).show()
                    }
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

    // Requires a non-null picResourceList, which the preview click has already checked. Each
    // picture is named after its material plus its index, so a material named "Scale" with two
    // paths yields "Scale_0" and "Scale_1".
    internal fun assemblePreviewResource(data: ScoreMaterialResponse): List<ImgResourceInfo> {
        val list: MutableList<ImgResourceInfo> = arrayListOf()
        data.picResourceList!!.forEachIndexed { index: Int, path: String ->
            val info = ImgResourceInfo()
            info.name = data.name + "_" + index
            info.path = path
            list.add(info)
        }
        return list
    }

    companion object {

        const val EXTRA_MATERIAL_TYPE = "material_type"

        fun toMaterialList(bizId: Long, authorityType: Int, materialType: Int) {
            FRouter.build("/material/list")
                    .withInt("authority_type", authorityType)
                    .withLong("biz_id", bizId)
                    .withInt(EXTRA_MATERIAL_TYPE, materialType)
                    .navigation()
        }
    }
}
