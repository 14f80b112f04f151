/*
 * Presents the outcome of a booking attempt as a list of succeeded time slots and a list of failed
 * ones, both passed in the intent. handleIntent must run before initView, because initView reads
 * the lists and mIsTemp. mIsTemp chooses between temporary and regular-course wording and is also
 * passed to both adapters. The right-hand done action posts BookCourseSuccessEvent, opens
 * ScoreAddHintActivity only for temporary bookings, and finishes. The rebook button simply
 * finishes.
 */
package com.beltetor.partner.timetable.student.book

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.beltetor.library.utils.EventBusUtil
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity
import com.beltetor.partner.timetable.student.book.adapter.BookResultAdapter
import com.beltetor.partner.timetable.student.book.dto.SelectableTimeResponse
import com.beltetor.partner.timetable.student.book.event.BookCourseSuccessEvent

import kotlinx.android.synthetic.main.activity_course_book_result.*

import java.io.Serializable

/**
 * 约课结果页
 */
class CourseBookResultActivity : PBaseActivity() {
    /**
     * These empty defaults are replaced in handleIntent before any view reads them.
     */
    private var mSuccessList: MutableList<SelectableTimeResponse> = mutableListOf()
    private var mFailureList: MutableList<SelectableTimeResponse> = mutableListOf()
    /**
     * True means a temporary booking; it is also the value used when the extra is missing.
     */
    private var mIsTemp = true

    override fun getContentViewId(): Int {
        return R.layout.activity_course_book_result
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        handleIntent()
        initView()
    }

    private fun handleIntent() {
        mIsTemp = intent.getBooleanExtra(EXTRA_IS_TEMP, true)
        // The casts expect both extras to be present as lists, which createIntent always
        // guarantees.
        mSuccessList = intent.getSerializableExtra(EXTRA_SUCCESS_LIST) as MutableList<SelectableTimeResponse>
        mFailureList = intent.getSerializableExtra(EXTRA_FAILURE_LIST) as MutableList<SelectableTimeResponse>
    }

    private fun initView() {
        setCenterText("预约信息")
        setRightText("完成", View.OnClickListener {
            // The event is posted for both booking kinds, before this screen closes.
            EventBusUtil.post(BookCourseSuccessEvent())
            if (mIsTemp) {
                // The hint screen receives only the success list, even when that list is empty.
                startActivity(ScoreAddHintActivity.createIntent(this@CourseBookResultActivity, mSuccessList))
            }
            finish()
        })
        setRightTextColor(R.color.blackColor)

        btn_rebook.setOnClickListener { finish() }

        // Any success selects the success image. With one success and one failure, both sections
        // show under the success image.
        if (mSuccessList.size > 0) {
            iv_result.setImageResource(R.drawable.icon_empty_unevaluate)
            ll_success.visibility = View.VISIBLE
            tv_success_hint.text = if (mIsTemp) "预约成功" else "固定课程设置成功，系统将为您自动预约2周课程"
            rv_success.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            rv_success.isNestedScrollingEnabled = false
            // The last adapter argument marks this as the success list; the failure list passes
            // false.
            rv_success.adapter = BookResultAdapter(this, mSuccessList, mIsTemp, true)
        } else {
            iv_result.setImageResource(R.drawable.ic_book_failure)
            ll_success.visibility = View.GONE
        }
        if (mFailureList.size > 0) {
            rl_failure.visibility = View.VISIBLE
            tv_failure_hint.text = if (mIsTemp)"有课程预约失败了" else "预约固定课程失败"
            rv_failure.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            rv_failure.isNestedScrollingEnabled = false
            rv_failure.adapter = BookResultAdapter(this, mFailureList, mIsTemp, false)
        } else {
            rl_failure.visibility = View.GONE
        }
    }

    companion object {
        private const val EXTRA_IS_TEMP = "is_temp"
        private const val EXTRA_SUCCESS_LIST = "success_list"
        private const val EXTRA_FAILURE_LIST = "failure_list"

        fun createIntent(context: Context, isTemp: Boolean, successList: List<SelectableTimeResponse>, failureList: List<SelectableTimeResponse>): Intent {
            // Each list is cast to Serializable, so the runtime list type must implement it, as
            // ArrayList does; otherwise the cast throws ClassCastException.
            return Intent(context, CourseBookResultActivity::class.java).putExtra(EXTRA_IS_TEMP, isTemp).putExtra(EXTRA_SUCCESS_LIST, successList as Serializable).putExtra(EXTRA_FAILURE_LIST, failureList as Serializable)
        }
    }
}
