package com.beltetor.partner.timetable.course

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RatingBar
import android.widget.TextView
import com.alibaba.fastjson.TypeReference
import com.facebook.drawee.view.SimpleDraweeView
import com.beltetor.library.image.FrescoUtil
import com.beltetor.library.net.OkHttpUtils
import com.beltetor.library.net.result.TuoResult
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity
import com.beltetor.partner.net.ResultInfo
import com.beltetor.partner.timetable.dto.TeacherDetailInfo
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.global.EnvironmentUtils

/**
 * Route "/teacher/detail": one teacher's card (avatar, name, studio, star rating, introduction),
 * opened from the booking lists, the lesson detail and the student console.
 */
class TeacherDetailActivity : PBaseActivity() {

    override fun getContentViewId(): Int = R.layout.piano_activity_teacher_detail

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        initializeHeader("老师详情")
        reloadData()
    }

    override fun reloadData() {
        showProgressView()
        val teacherId = intent.getLongExtra(EXTRA_TEACHER_ID, -1L)
        val url = EnvironmentUtils.getServerUrl() + "/api/v1.0/users/" +
                AccountManagerPartner.getInstance().userId + "/teacher/detail?teacherId=" + teacherId
        OkHttpUtils.getInstance().sendAsync("GET", url, null, object : OkHttpRequestCallBack<TeacherDetailInfo>() {
            override fun onBizSuccess(data: TeacherDetailInfo?) {
                if (data == null) {
                    showEmptyView()
                } else {
                    showContentView()
                    fillData(data)
                }
            }

            override fun onBizFailure(tuoResult: TuoResult<*>?) {
                super.onBizFailure(tuoResult)
                showServerErrorView()
            }

            override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                super.onSystemFailure(requestUrl, errorMsg)
                showNetErrorView()
            }
        }, this, object : TypeReference<ResultInfo<TeacherDetailInfo>>() {})
    }

    private fun fillData(info: TeacherDetailInfo) {
        FrescoUtil.displayImage(findViewById<SimpleDraweeView>(R.id.sdv_avatar), info.iconPath)
        findViewById<TextView>(R.id.tv_name).text = (info.realName ?: "") + "老师"
        findViewById<TextView>(R.id.tv_school).text = info.schoolInfo ?: ""
        findViewById<RatingBar>(R.id.rb_star).rating = info.evaluationStar
        findViewById<TextView>(R.id.tv_remark).text = info.remark ?: ""
    }

    companion object {
        /** Same key as the route's parameter. */
        const val EXTRA_TEACHER_ID = "teacherId"

        @JvmStatic
        fun createIntent(context: Context, teacherId: Long): Intent {
            return Intent(context, TeacherDetailActivity::class.java).putExtra(EXTRA_TEACHER_ID, teacherId)
        }
    }
}
