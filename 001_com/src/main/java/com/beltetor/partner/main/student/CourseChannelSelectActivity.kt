/*
 * Screen where the user picks a course channel. Each resume fetches the channel data and fills the
 * title, description and a vertical list. Tapping an item saves its channel id and quiz type into
 * the user profile, opens FillInStudentInformationActivity and closes this screen.
 */
package com.beltetor.partner.main.student

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.beltetor.finger.util.StringUtil
import com.beltetor.library.common.Description
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity
import com.beltetor.partner.main.student.dto.CourseChannelResponse
import com.beltetor.partner.main.student.vh.ChannelItemAdapter
import com.beltetor.partner.net.LoaderService
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.utils.report.DeviceInfoReportUtil
import com.beltetor.solo.utils.OkHttpRequestCallBack

@Description(name = "Finger钢琴_【基础】选择少儿/成人界面")
@Route(path = "/path/channel_select")
class CourseChannelSelectActivity : PBaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, CourseChannelSelectActivity::class.java)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.piano_activity_course_channel_select
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        DeviceInfoReportUtil.reportDeviceInfo(this)
        hideActionBar()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including the first display after afterCreate,
        // so the list is fetched again each time.
        reloadData()
    }

    override fun onBackPressed() {
        // Back navigation is disabled until a channel is chosen
    }

    override fun reloadData() {

        LoaderService.selectCourseChannel(object : OkHttpRequestCallBack<CourseChannelResponse>() {
            override fun onBizSuccess(response: CourseChannelResponse?) {
                // A null response changes nothing, so the views keep whatever the layout already
                // shows.
                if (response != null) {
                    setData(response)
                }
            }
        }, this)
    }

    private fun setData(response: CourseChannelResponse) {

        // Only a non-empty title or description replaces the text from the layout.
        if (StringUtil.isNotEmpty(response.title)) {
            val tv = findViewById(R.id.tv_title) as TextView
            tv.text = response.title
        }

        if (StringUtil.isNotEmpty(response.des)) {
            val tv = findViewById(R.id.tv_desc) as TextView
            tv.text = response.des
        }

        // A null or empty list leaves the RecyclerView with no adapter.
        if (response.lessonChannelResponseList != null && (response.lessonChannelResponseList?.size
                        ?: 0) > 0) {

            val rv = findViewById(R.id.rv_list) as RecyclerView

            // Each successful load sets a new layout manager and adapter, replacing any from an
            // earlier resume.
            rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

            val mAdapter = ChannelItemAdapter(this, response.lessonChannelResponseList!!)
            mAdapter.setOnItemClickListener(object : ChannelItemAdapter.OnItemClickListener {
                override fun onItemClick(channelId: Long?, quizeType: Long?) {
                    AccountManagerPartner.getInstance().userProfile.let {
                        // A null id is stored as 0. toInt keeps only the low 32 bits, so
                        // 4294967297 would be stored as 1.
                        it.selectedChannelId = channelId?.toInt() ?: 0
                        it.selectedQuizType = quizeType?.toInt() ?: 0
                        AccountManagerPartner.getInstance().setUserProfile(it, true)
                    }

                    startActivity(Intent(this@CourseChannelSelectActivity, FillInStudentInformationActivity::class.java))
                    // Finishing removes this screen from the back stack, so going back from the
                    // next screen does not return here.
                    finish()
                }
            })
            rv.adapter = mAdapter
        }
    }
}
