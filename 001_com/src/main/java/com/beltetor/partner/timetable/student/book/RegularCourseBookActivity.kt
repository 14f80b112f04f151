/*
 * Lets a student pick fixed weekly lesson slots with one teacher and submit them as a regular
 * lesson plan. After the teacher id and course type are read from the intent, reloadData fetches
 * the schedule. fillData then shows the teacher and ticket name, and rebuildData turns the current
 * week into one row provider per date for RegularBookTimeAdapter. Taps come back through each
 * provider's onItemClick, which keeps mSelectCourseList in step with the items' isSelect flags and
 * the ticket's leftAmount. The book button sends that list, the result screen opens on success,
 * and a BookCourseSuccessEvent closes this screen.
 */
package com.beltetor.partner.timetable.student.book

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.drawee.view.SimpleDraweeView
import com.beltetor.finger.util.DateUtil
import com.beltetor.library.image.FrescoUtil
import com.beltetor.library.net.result.TuoResult
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity
import com.beltetor.partner.net.LoaderService
import com.beltetor.partner.timetable.student.book.adapter.RegularBookTimeAdapter
import com.beltetor.partner.timetable.student.book.dto.CreateLessonPlanInfo
import com.beltetor.partner.timetable.student.book.dto.RegularCourseBookRequest
import com.beltetor.partner.timetable.student.book.dto.RegularCourseInfo
import com.beltetor.partner.timetable.student.book.dto.RegularCourseScheduleInfo
import com.beltetor.partner.timetable.student.book.event.BookCourseSuccessEvent
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.ToastUtil
import java.util.Calendar
import java.util.Date

@Route(path = "/lesson/book_regular")
class RegularCourseBookActivity : PBaseActivity() {
    private var mAdapter: RegularBookTimeAdapter? = null
    private var mCourseData: RegularCourseScheduleInfo? = null
    /**
     * Stays -1 when the intent carries no teacher id, and is then sent as -1 in both requests.
     */
    private var mTeacherId: Long = -1
    private var mCourseType: Int = -1
    /**
     * Holds one provider per date of the current week. rebuildData rebuilds it from scratch, and
     * the adapter is given this same list.
     */
    private val mTableData = mutableListOf<RegularBookTimeAdapter.IDataProvider>()
    /**
     * Holds the slots the user has chosen, in tap order. createRegularLessonPlan submits this
     * list, and it is emptied whenever the table is rebuilt.
     */
    private var mSelectCourseList = mutableListOf<RegularCourseInfo>()


    companion object {
        const val EXTRA_TEACHER_ID = "teacher_id"
        const val EXTRA_COURSE_TYPE = "course_type"

        // Callers should build the intent here, since handleIntent reads the extras under these
        // keys.
        fun createIntent(context: Context, teacherId: Long, courseType: Int): Intent {
            return Intent(context, RegularCourseBookActivity::class.java)
                    .putExtra(EXTRA_TEACHER_ID, teacherId)
                    .putExtra(EXTRA_COURSE_TYPE, courseType)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_rcourse_book
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so onEvent can close this screen.
        EventBusUtil.register(this)
        // Must run before reloadData, whose request uses mTeacherId and mCourseType.
        handleIntent()
        initView()
        reloadData()
    }

    override fun reloadData() {
        showProgressView()
        LoaderService.getRegularCourseScheduleInfo(mTeacherId, mCourseType, object : OkHttpRequestCallBack<RegularCourseScheduleInfo>() {
            override fun onBizSuccess(data: RegularCourseScheduleInfo?) {
                mCourseData = data
                // A null body counts as success with nothing to show, so the empty view is shown
                // instead of the content.
                if (data == null) {
                    showEmptyView()
                } else {
                    fillData()
                    showContentView()
                }
            }

            override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                super.onSystemFailure(requestUrl, errorMsg)
                showNetErrorView(errorMsg ?: "")
            }

            override fun onBizFailure(tuoResult: TuoResult<*>?) {
                super.onBizFailure(tuoResult)
                showServerErrorView()
            }
        }, this)
    }


    private fun handleIntent() {
        mTeacherId = intent.getLongExtra(EXTRA_TEACHER_ID, -1)
        mCourseType = intent.getIntExtra(EXTRA_COURSE_TYPE, -1)
    }

    private fun initView() {

        showActionbarBottomLine()
        supportReturn()
        setCenterText("选择课程时间")
        val rv = findViewById<RecyclerView>(R.id.rv_data)
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv.layoutManager = linearLayoutManager

        val btnBook = findViewById<TextView>(R.id.btn_book)
        btnBook.setOnClickListener {
            // Booking needs at least one chosen slot; with none, the button only shows a toast.
            if (mSelectCourseList.size <= 0) {
                ToastUtil.showNormalToast(this@RegularCourseBookActivity, "请先选择要固定的时段")
            } else {
                createRegularLessonPlan()
            }
        }

    }


    private fun fillData() {
        if (mCourseData != null) {
            //老师信息
            val sdvIcon = findViewById<SimpleDraweeView>(R.id.sdv_avatar)
            FrescoUtil.displayImage(sdvIcon, mCourseData?.teacherInfo?.iconPath)
            val tvName = findViewById<TextView>(R.id.tv_name)
            tvName.text = mCourseData?.teacherInfo?.realName.toString() + "老师"

            //课程类型
            val tvCourseType = findViewById<TextView>(R.id.tv_course_type)
            tvCourseType.text = String.format(mCourseData?.studentTicketDetail?.name + "课程")

            // Rebuilding clears earlier selections, so each reload starts the choice over.
            rebuildData()

            // Becomes true once any day of the week has at least one slot. The empty hint is shown
            // only when no day has one.
            var hasCourseTime = false
            mTableData.forEach {
                if ((it.getDataList()?.size ?: 0) > 0) {
                    hasCourseTime = true
                    return@forEach
                }
            }

            var emptyView = findViewById<LinearLayout>(R.id.ll_empty_content)
            emptyView.setVisibility(if (hasCourseTime) View.GONE else View.VISIBLE)


            //列表数据
            mAdapter = RegularBookTimeAdapter(this, mTableData)
            var recyclerView = findViewById<RecyclerView>(R.id.rv_data)
            recyclerView.adapter = mAdapter
        }
    }

    /*
     * 构造本周每天的表格数据
     */
    private fun rebuildData() {
        var dateArr = DateUtil.getThisWeekInterval(Date())
        mTableData.clear()
        mSelectCourseList.clear()
        // Each provider captures its own date as it, which getDate and getDataList both use.
        dateArr.forEach {
            mTableData.add(object : RegularBookTimeAdapter.IDataProvider {
                override fun onItemClick(position: Int, info: RegularCourseInfo, infoList: List<RegularCourseInfo>) {
                    // An item that arrives already marked selected is checked against the ticket's
                    // leftAmount, taken as 0 when missing. With leftAmount 2 and two slots already
                    // in the list, a third pick is unmarked and refused.
                    if (info.isSelect) {//已经选中
                        if (mSelectCourseList.size >= (mCourseData?.studentTicketDetail?.leftAmount ?: 0)) {
                            info.isSelect = false
                            ToastUtil.showNormalToast(this@RegularCourseBookActivity, "课券不足,不能再预约更多课程了")
                            return
                        }
                    }

                    if (!info.isSelect) {
                        // Unselecting removes the list entry with the same startTime and weekday,
                        // matching by these values rather than by object. Only the first match is
                        // removed.
                        var deleteIndex = -1
                        for ((index, regularCourseInfo) in mSelectCourseList.withIndex()) {
                            if (info.startTime == regularCourseInfo.startTime && info.weekday == regularCourseInfo.weekday) {
                                deleteIndex = index
                                break
                            }
                        }
                        if (deleteIndex != -1) {
                            mSelectCourseList.removeAt(deleteIndex)
                        }
                    } else {
                        mSelectCourseList.add(info)
                    }

                    // Finds the first other slot of the same day whose startTime begins with the
                    // same two characters, for example 09:30 for a tapped 09:00. That slot is
                    // half-locked while the tapped slot is selected, and the flag is cleared when
                    // it is unselected. A null startTime gives an empty prefix, which matches the
                    // first slot with a different startTime.
                    for (regularCourseInfo in infoList) {
                        var start = regularCourseInfo.startTime ?: continue
                        if (start.startsWith(info.startTime?.substring(0, 2) ?: "")
                                && info.startTime != regularCourseInfo.startTime) {
                            regularCourseInfo.isHalfLock = info.isSelect
                            break
                        }
                    }

                    // Rebinds only the clicked row, passing a payload, instead of refreshing the
                    // whole list.
                    mAdapter?.notifyItemChanged(position, 0x123)
                }

                override fun getDate(): Date? {
                    return it
                }

                override fun getDataList(): List<RegularCourseInfo>? {
                    var weekday = 7
                    Calendar.getInstance().run {
                        time = it
                        // Calendar counts Sunday as 1 through Saturday as 7. Subtracting one and
                        // mapping 0 to 7 gives Monday 1 through Sunday 7; for example, Sunday
                        // gives 1 - 1 = 0, so 7. This is the key used to look up
                        // subscribeScheduleItemMap.
                        weekday = if (get(Calendar.DAY_OF_WEEK) - 1 == 0) 7 else get(Calendar.DAY_OF_WEEK) - 1
                    }

                    // Returns null when no data is loaded or that weekday has no entry.
                    return mCourseData?.subscribeScheduleItemMap?.get(weekday)
                }
            })
        }
    }

    private fun createRegularLessonPlan() {
        showProgress()
        val request = RegularCourseBookRequest().apply {
            itemRequestList = mSelectCourseList
        }
        request.teacherId = mTeacherId
        request.ticketType = mCourseType
        // The ticket type sent is the course type read from the intent.
        request.userId = AccountManagerPartner.getInstance().userId
        LoaderService.createRegularLessonPlan(request, object : OkHttpRequestCallBack<CreateLessonPlanInfo>() {
            override fun onBizSuccess(data: CreateLessonPlanInfo?) {
                hideProgress()
                // The result screen opens only when the response has a body. A null body, or
                // either failure callback, only ends the progress state.
                data?.run {
                    startActivity(
                            CourseBookResultActivity.createIntent(
                                    this@RegularCourseBookActivity,
                                    false,
                                    data.successList,
                                    data.failureList))
                }
            }

            override fun onBizFailure(tuoResult: TuoResult<*>?) {
                super.onBizFailure(tuoResult)
                hideProgress()
            }

            override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                super.onSystemFailure(requestUrl, errorMsg)
                hideProgress()
            }

        }, this)
    }

    fun onEvent(event: BookCourseSuccessEvent) {
        // Closes this screen whenever a BookCourseSuccessEvent is delivered to it.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unRegister(this)
    }
}
