package com.beltetor.partner.course.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.beltetor.library.net.result.TuoResult
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity
import com.beltetor.partner.net.LoaderService
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.ToastUtil

/**
 * After-sale page of a booked lesson, opened from the student console.
 * mode 1: the lesson may still be cancelled online; submit cancels it.
 * mode 2: the cancel window has passed; the page only tells the student so.
 */
class AfterSaleActivity : PBaseActivity() {

    private var mMode = MODE_CANCEL
    private var mGoodsType = -1
    private var mScheduleId: Long = -1

    override fun getContentViewId(): Int {
        return R.layout.piano_activity_after_sale
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        mMode = intent.getIntExtra(EXTRA_MODE, MODE_CANCEL)
        mGoodsType = intent.getIntExtra(EXTRA_GOODS_TYPE, -1)
        mScheduleId = intent.getLongExtra(EXTRA_SCHEDULE_ID, -1)
        initializeHeader("申请售后")

        val tvHint = findViewById<TextView>(R.id.tv_hint)
        val btnSubmit = findViewById<Button>(R.id.btn_submit)
        if (mMode == MODE_CANCEL) {
            tvHint.text = "确认退课后，本节课将被取消。"
            btnSubmit.visibility = View.VISIBLE
            btnSubmit.setOnClickListener { cancelLesson() }
        } else {
            tvHint.text = "已超过可退课时间，无法在线退课。"
            btnSubmit.visibility = View.GONE
        }
    }

    private fun cancelLesson() {
        showProgress()
        LoaderService.cancelCourse(mScheduleId, object : OkHttpRequestCallBack<Void>() {
            override fun onBizSuccess(data: Void?) {
                hideProgress()
                ToastUtil.showNormalToast(this@AfterSaleActivity, "退课成功")
                setResult(Activity.RESULT_OK)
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

        const val MODE_CANCEL = 1
        const val EXTRA_MODE = "mode"
        const val EXTRA_GOODS_TYPE = "goods_type"
        const val EXTRA_SCHEDULE_ID = "schedule_id"

        fun create(ctx: Context, mode: Int, goodsType: Int, scheduleId: Long) {
            val intent = Intent(ctx, AfterSaleActivity::class.java)
            intent.putExtra(EXTRA_MODE, mode)
            intent.putExtra(EXTRA_GOODS_TYPE, goodsType)
            intent.putExtra(EXTRA_SCHEDULE_ID, scheduleId)
            ctx.startActivity(intent)
        }
    }
}
