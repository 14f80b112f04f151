package com.beltetor.partner.score.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.beltetor.library.net.result.TuoResult
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity
import com.beltetor.partner.net.LoaderService
import com.beltetor.partner.score.dto.AddCourseMaterialRequest
import com.beltetor.partner.score.dto.CourseMaterialResponse
import com.beltetor.partner.score.viewHolder.MaterialLibraryAdapter
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.solo.router.FRouter
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.ToastUtil

/**
 * Lists every teaching material of the lesson's goods; the teacher ticks the ones for this lesson
 * and the confirm button uploads the ticked ids.
 */
@Route(path = "/material/library")
class MaterialLibraryActivity : PBaseActivity() {

    private var mScheduleId: Long = -1
    private var mAdapter: MaterialLibraryAdapter? = null
    // Ids ticked at present; filled from the server's selectStatus on load.
    private val mSelectIds: MutableList<Long> = arrayListOf()

    override fun getContentViewId(): Int {
        return R.layout.piano_activity_material_library
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        mScheduleId = intent.getLongExtra(EXTRA_SCHEDULE_ID, -1)
        initializeHeader("教材库")

        val rvList = findViewById<RecyclerView>(R.id.rv_list)
        rvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mAdapter = MaterialLibraryAdapter(this)
        rvList.adapter = mAdapter
        mAdapter?.setOnMaterialSelectListener { contentId, isSelect ->
            if (contentId != null) {
                if (isSelect) {
                    if (!mSelectIds.contains(contentId)) mSelectIds.add(contentId)
                } else {
                    mSelectIds.remove(contentId)
                }
            }
        }
        findViewById<Button>(R.id.btn_confirm).setOnClickListener { submit() }

        reloadData()
    }

    override fun reloadData() {
        showProgressView()
        LoaderService.getMaterialLibraryInfo(mScheduleId, object : OkHttpRequestCallBack<CourseMaterialResponse>() {
            override fun onBizSuccess(data: CourseMaterialResponse?) {
                val list = data?.goodsContentResponseList
                if (list == null || list.isEmpty()) {
                    showEmptyView()
                    return
                }
                showContentView()
                findViewById<TextView>(R.id.tv_title).text = (data.goodsInfoTitle ?: "") + "（" + (data.goodsContentCount ?: list.size.toString()) + "）"
                findViewById<TextView>(R.id.tv_notice).text = data.notice ?: ""
                mSelectIds.clear()
                list.forEach { if (it.isSelect() && it.id != null) mSelectIds.add(it.id!!) }
                mAdapter?.addAllData(list)
            }

            override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                showNetErrorView(errorMsg ?: "")
            }

            override fun onBizFailure(tuoResult: TuoResult<*>?) {
                showServerErrorView(tuoResult?.msg ?: "")
            }
        }, this)
    }

    private fun submit() {
        val request = AddCourseMaterialRequest()
        request.userId = AccountManagerPartner.getInstance().userId
        request.scheduleId = mScheduleId
        request.goodsContentIdList = ArrayList(mSelectIds)
        showProgress()
        LoaderService.addCourseMaterial(request, object : OkHttpRequestCallBack<String>() {
            override fun onBizSuccess(data: String?) {
                hideProgress()
                ToastUtil.showNormalToast(this@MaterialLibraryActivity, "添加成功")
                finish()
            }

            override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                hideProgress()
                ToastUtil.showErrorToast(errorMsg ?: "")
            }

            override fun onBizFailure(tuoResult: TuoResult<*>?) {
                hideProgress()
                ToastUtil.showErrorToast(tuoResult?.msg ?: "")
            }
        }, this)
    }

    companion object {

        const val EXTRA_SCHEDULE_ID = "schedule_id"

        fun toMaterialLibrary(lessonId: Long) {
            FRouter.build("/material/library")
                    .withLong(EXTRA_SCHEDULE_ID, lessonId)
                    .navigation()
        }
    }
}
