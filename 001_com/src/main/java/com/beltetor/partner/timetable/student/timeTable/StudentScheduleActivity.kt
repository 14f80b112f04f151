/*
 * Shows the student's lessons for this week or next week, one row per day, plus any adjusted
 * lessons. Tapping the title opens a selector whose single button asks for the other week. Every
 * resume reloads the week in mCurrentWeekType, and that field changes only when a response
 * succeeds, so a failed switch leaves the old week in place. The book button fetches the student's
 * tickets, offers the bookable ones in a bottom dialog and opens teacher selection for the chosen
 * ticket type.
 */
package com.beltetor.partner.timetable.student.timeTable

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.beltetor.finger.util.DateUtil
import com.beltetor.library.net.result.TuoResult
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity
import com.beltetor.partner.net.LoaderService
import com.beltetor.partner.timetable.student.book.RCourseTeacherSelectActivity
import com.beltetor.partner.timetable.student.timeTable.adapter.ScheduleAdjustLessonAdapter
import com.beltetor.partner.timetable.student.timeTable.adapter.StudentScheduleAdapter
import com.beltetor.partner.timetable.student.timeTable.dto.LessonScheduleInfo
import com.beltetor.partner.timetable.student.timeTable.dto.ScheduleLessonInfo
import com.beltetor.partner.user.register.dto.StudentTicketInfo
import com.beltetor.partner.view.BottomSelectDialog
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_student_time_table.*
import java.util.Calendar
import java.util.Date

/**
 * Description: 课程时间表
 */
class StudentScheduleActivity : PBaseActivity() {
    /**
     * Whether the week selector is open; the title, item button and shadow listeners keep it
     * matched with ll_selector's visibility and the arrow icon.
     */
    private var mIsOpen = false
    /**
     * Week currently on screen, TYPE_THIS_WEEK or TYPE_NEXT_WEEK; reloadData and the selector
     * label both read it.
     */
    private var mCurrentWeekType = 0
    /**
     * One provider per date, cleared and refilled by rebuildData before a new adapter is attached.
     */
    private var mTableData: MutableList<StudentScheduleAdapter.IDataProvider> = mutableListOf()
    /**
     * Last successful response; the day providers read it on every access to dataList.
     */
    private var mScheduleData: LessonScheduleInfo? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_student_time_table
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        hideActionBar()
        initView()
    }

    private fun initView() {
        tv_title.text = "本周课程"
        btn_back.setOnClickListener { finish() }
        tv_title.setOnClickListener {
            mIsOpen = !mIsOpen
            if (mIsOpen) {
                ll_selector.visibility = View.VISIBLE
                tv_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_black_arrow_up, 0)
                // The button always offers the week that is not currently shown.
                btn_item.text = if (mCurrentWeekType == TYPE_THIS_WEEK) "下周课程" else "本周课程"
            } else {
                ll_selector.visibility = View.GONE
                tv_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_black_arrow_down, 0)
            }
        }
        btn_item.setOnClickListener {
            mIsOpen = false
            ll_selector.visibility = View.GONE
            tv_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_black_arrow_down, 0)
            // The panel closes at once, but the week switches only if the request succeeds.
            getTimeTableInfo(if (mCurrentWeekType == TYPE_THIS_WEEK) TYPE_NEXT_WEEK else TYPE_THIS_WEEK)
        }
        view_shadow.setOnClickListener {
            mIsOpen = false
            ll_selector.visibility = View.GONE
            tv_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_black_arrow_down, 0)
        }

        btn_book.setOnClickListener {
            getTicketData()
        }

        rv_table.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_table.isNestedScrollingEnabled = false
    }

    /**
     * Runs on every resume, so returning from another screen refetches the week being shown.
     */
    override fun onResume() {
        super.onResume()
        reloadData()
    }

    override fun reloadData() {
        super.reloadData()
        getTimeTableInfo(mCurrentWeekType)
    }

    private fun getTimeTableInfo(type: Int) {
        showProgressView()
        LoaderService.getStudentTimeTable(type, object : OkHttpRequestCallBack<LessonScheduleInfo>() {
            override fun onBizSuccess(data: LessonScheduleInfo?) {
                showContentView()
                // The week is committed only here; the failure callbacks below leave
                // mCurrentWeekType unchanged.
                mCurrentWeekType = type
                tv_title.text = if (mCurrentWeekType == TYPE_THIS_WEEK) "本周课程" else "下周课程"
                mScheduleData = data
                fillData()
            }

            override fun onBizFailure(tuoResult: TuoResult<out Any?>?) {
                super.onBizFailure(tuoResult)
                showServerErrorView()
            }

            override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                super.onSystemFailure(requestUrl, errorMsg)
                showNetErrorView()
            }
        }, this)
    }

    /**
     * 获得课券
     */
    private fun getTicketData() {
        showProgress()
        LoaderService.getUserTicketInfo(object : OkHttpRequestCallBack<List<StudentTicketInfo>>() {
            override fun onBizSuccess(data: List<StudentTicketInfo>?) {
                hideProgress()
                handleTicketData(data)
            }

            override fun onBizFailure(tuoResult: TuoResult<out Any?>?) {
                super.onBizFailure(tuoResult)
                hideProgress()
            }

            override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                super.onSystemFailure(requestUrl, errorMsg)
                hideProgress()
            }
        }, this)
    }

    private fun handleTicketData(data: List<StudentTicketInfo>?) {
        // Booking is allowed when any ticket whose type is not 2, or has no type, has
        // leftAmount above 0. A null leftAmount counts as 0.
        var isCanBook = if (data == null || data.size < 0) false else data.any { (it.ticketType == null || it.ticketType != 2) && (it.leftAmount ?: 0) > 0 }
        // With no ticket left to book, only a toast is shown and no dialog opens.
        if (!isCanBook) {
            ToastUtil.showNormalToast(this, "课券不足,无法预约")
        } else {
            // The same filter as above, kept as a list so a dialog position maps back to a ticket.
            // Example: tickets A (type 2, 5 left), B (type 1, 0 left), C (no type, 3 left) give
            // ticketList [C]; picking row 0 passes C's null ticketType.
            val ticketList = data?.filter { (it.ticketType == null || it.ticketType != 2) && (it.leftAmount ?: 0) > 0 }
            val strList: MutableList<CharSequence> = mutableListOf()
            if (ticketList != null && ticketList.isNotEmpty()) {
                // Every ticket here already has leftAmount above 0, so this second filter drops
                // nothing and strList positions stay aligned with ticketList indices, which
                // onItemClick relies on. A null name shows as an empty entry.
                ticketList
                        .filter { (it.leftAmount ?: 0) > 0 }
                        .forEach { strList.add(it.name ?: "") }
                BottomSelectDialog(this, "选择课程类型", strList, object : BottomSelectDialog.OnClickListener {
                    override fun onItemClick(pos: Int, text: String) {
                        startActivity(RCourseTeacherSelectActivity.createIntent(this@StudentScheduleActivity, ticketList[pos].ticketType))
                    }
                }).show()
            }
        }
    }

    /**
     * Does nothing until a response has arrived.
     */
    private fun fillData() {
        if (mScheduleData != null) {
            tv_empty_hint.text = String.format("点击右上角【修改固定课程】\n设置每周的固定课程，系统会帮您自动约课。")
            rebuildData()
            rv_table.adapter = StudentScheduleAdapter(this, mTableData)

            // The empty hint appears only when no day has a non-empty lesson list.
            var isExistLesson = false
            for (dayData in mTableData) {
                val curDayDataList = dayData.dataList
                if (curDayDataList != null && curDayDataList.size > 0) {
                    isExistLesson = true
                    break
                }
            }
            ll_empty_content.visibility = if (isExistLesson) View.GONE else View.VISIBLE
            val adjustList = mScheduleData?.adjustLessonList
            if (adjustList != null && adjustList.size > 0) {
                tv_adjust_hint.visibility = View.VISIBLE
                rv_adjust_course.visibility = View.VISIBLE
                rv_adjust_course.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                rv_adjust_course.isNestedScrollingEnabled = false
                // The last argument tells the adapter whether the adjusted lessons belong to this
                // week.
                rv_adjust_course.adapter = ScheduleAdjustLessonAdapter(this, adjustList, mCurrentWeekType == TYPE_THIS_WEEK)
            } else {
                tv_adjust_hint.visibility = View.GONE
                rv_adjust_course.visibility = View.GONE
            }
        }
    }

    private fun rebuildData() {
        // Both ranges are computed from today's date; one provider is built for each date
        // returned.
        val dateArr: Array<Date> = if (mCurrentWeekType == TYPE_THIS_WEEK) DateUtil.getThisWeekInterval(Date()) else DateUtil.getNextTimeInterval(Date())
        mTableData.clear()
        for (dayDate in dateArr) {
            val dayData = object : StudentScheduleAdapter.IDataProvider {
                override val date: Date get() {
                    return dayDate
                }

                override val dataList: List<ScheduleLessonInfo>? get() {
                    // Monday..Saturday map to 1..6, Sunday maps to 7
                    var dayPos = Calendar.getInstance().run {
                        time = dayDate
                        get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
                    }
                    // Sunday gives 1 - 1 = 0 here, which becomes 7; Monday gives 2 - 1 = 1.
                    if (dayPos == 0) {
                        dayPos = 7
                    }

                    // Looked up on each access, so a missing schedule or day key yields null,
                    // which fillData treats as no lessons.
                    return mScheduleData?.lessonScheduleItemMap?.get(dayPos)
                }
            }
            mTableData.add(dayData)
        }
    }

    companion object {
        /**
         * Week codes sent to getStudentTimeTable and used to choose the date range.
         */
        const val TYPE_THIS_WEEK = 0
        const val TYPE_NEXT_WEEK = 1

        /**
         * No extras are set, so the screen starts on this week, the initial mCurrentWeekType.
         */
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, StudentScheduleActivity::class.java)
            return intent
        }
    }
}
