/*
 * Shows the details of one lesson plan, looked up by the id in the starting intent, and lets the
 * user remove a regular course after confirming. afterCreate sets the header and calls reloadData,
 * which shows a progress view and requests the detail through LoaderService. The callback then
 * switches the page to a server-error, network-error or content view. On success, fillData binds
 * the fields and wires the teacher and delete buttons. Confirming in the delete dialog calls
 * deleteLesson, which shows a toast and closes the screen once the server accepts the removal.
 */
package com.beltetor.partner.timetable.student

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.beltetor.finger.util.DateUtil
import com.beltetor.library.net.result.TuoResult
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity
import com.beltetor.partner.net.LoaderService
import com.beltetor.partner.timetable.course.TeacherDetailActivity
import com.beltetor.partner.timetable.dto.LessonPlanDetailInfo
import com.beltetor.partner.view.PianoCommonDialog
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.ToastUtil

class CourseDetailActivity : PBaseActivity() {
    override fun getContentViewId(): Int = R.layout.activity_course_detail

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        initializeHeader("课程详情")
        reloadData()
    }

    override fun reloadData() {
        showProgressView()
        // When the extra is absent, the id sent is -1, and the request is still made.
        LoaderService.getLessonPlanDetail(intent.getLongExtra(EXTRA_LESSON_ID, -1), object : OkHttpRequestCallBack<LessonPlanDetailInfo>() {
            override fun onBizFailure(tuoResult: TuoResult<*>?) {
                super.onBizFailure(tuoResult)
                showServerErrorView()
            }

            override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                super.onSystemFailure(requestUrl, errorMsg)
                showNetErrorView()
            }

            // The content view is shown even when data is null; fillData then leaves every view at
            // its layout default.
            override fun onBizSuccess(data: LessonPlanDetailInfo?) {
                showContentView()
                fillData(data)
            }
        }, this)
    }

    private fun fillData(data: LessonPlanDetailInfo?) {
        if (data != null) {
            val tv_course_create_type = findViewById(R.id.tv_course_create_type) as TextView
            tv_course_create_type.text = if (data.isRegularCourse()) "固定课程" else "临时课程"
            val tv_type = findViewById(R.id.tv_type) as TextView
            tv_type.text = data.lessonTypeDesc
            val tv_time = findViewById(R.id.tv_time) as TextView
            // Regular courses get the weekly prefix; the weekday comes from planningStartDate, and
            // tabs separate the times. For example, a regular course from 10:00 to 11:00 renders
            // as prefix, weekday, "\t10:00\t-\t11:00".
            tv_time.text = String.format("${if (data.isRegularCourse()) "每" else ""}${DateUtil.getWeekStr(data.planningStartDate)}\t${data.startTime}\t-\t${data.endTime}")
            val tv_name = findViewById(R.id.tv_name) as TextView
            tv_name.text = data.teacherInfo.realName
            val rl_teacher_detail = findViewById(R.id.btn_teacher_detail) as RelativeLayout
            // The listener captures data, so it opens the teacher page for the teacherId loaded
            // with this response.
            rl_teacher_detail.setOnClickListener { startActivity(TeacherDetailActivity.createIntent(this@CourseDetailActivity, data.teacherId)) }
            val btn_delete = findViewById(R.id.btn_delete) as TextView
            // The button needs both isRegularCourse and isEffect, but the hint below needs only
            // isRegularCourse. A regular course that is not in effect therefore shows the hint
            // without the button.
            btn_delete.visibility = if (data.isRegularCourse() && data.isEffect()) View.VISIBLE else View.GONE
            val tv_delete_hint = findViewById(R.id.tv_delete_hint) as TextView
            tv_delete_hint.visibility = if (data.isRegularCourse()) View.VISIBLE else View.GONE
            btn_delete.setOnClickListener {
                PianoCommonDialog(this@CourseDetailActivity,
                        "确定不再设置为固定时段?",
                        "删除固定时段后,\t已预约的课程不会被取消",
                        "确定",
                        object : PianoCommonDialog.PCDialogInterface {
                            override fun onClick(dialog: Dialog) {
                                dialog.dismiss()
                                // Deletion is keyed by weekday and start and end time, not by the
                                // lesson id used to load this page.
                                deleteLesson(data.weekday, data.startTime, data.endTime)
                            }
                        },
                        "取消",
                        object : PianoCommonDialog.PCDialogInterface {
                            override fun onClick(dialog: Dialog) {
                                dialog.dismiss()
                            }
                        }
                ).show()
            }
        }
    }

    /**
     * This uses showProgress/hideProgress rather than the page-state views, so the loaded details
     * stay visible. On either kind of failure it only hides progress and leaves any message to the
     * base callback.
     */
    internal fun deleteLesson(weekday: Int, startTime: String, endTime: String) {
        showProgress()
        LoaderService.deleteRegularCourse(weekday, startTime, endTime, object : OkHttpRequestCallBack<Void>() {
            override fun onBizFailure(tuoResult: TuoResult<*>?) {
                super.onBizFailure(tuoResult)
                hideProgress()
            }

            override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                super.onSystemFailure(requestUrl, errorMsg)
                hideProgress()
            }

            override fun onBizSuccess(data: Void?) {
                hideProgress()
                ToastUtil.showNormalToast(this@CourseDetailActivity, "删除成功")
                // Closing the screen drops the stale details of the removed regular course.
                finish()
            }
        }, this)
    }

    companion object {
        const val EXTRA_LESSON_ID = "lesson_id"

        /**
         * Callers must use this to start the activity so that reloadData finds the lesson id under
         * EXTRA_LESSON_ID.
         */
        fun createIntent(context: Context, lessonId: Long): Intent {
            return Intent(context, CourseDetailActivity::class.java).putExtra(EXTRA_LESSON_ID, lessonId)
        }
    }
}
