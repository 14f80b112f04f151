/*
 * Runs the student's temporary-lesson booking screen. It loads the student's ticket types and
 * shows one tab per type, then loads the bookable slots for the chosen type into a date grid and a
 * time grid. Tapping slots fills mSelectCourseList, capped by mLeftTicket, and the count labels
 * are redrawn after each accepted change. The book button asks for suitable teachers and shows
 * them in BookCourseConfirmDialog, whose confirmation creates the lesson plan and opens the result
 * page. The map, the time list and the selection hold the same slot objects, so a slot's isSelect
 * flag survives switching dates.
 */
package com.beltetor.partner.timetable.student.book

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.library.net.result.TuoResult
import com.beltetor.library.utils.ClickUtils
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.partner.PartnerValue
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity
import com.beltetor.partner.net.LoaderService
import com.beltetor.partner.timetable.student.book.adapter.TempBookTimeAdapter
import com.beltetor.partner.timetable.student.book.dialog.BookCourseConfirmDialog
import com.beltetor.partner.timetable.student.book.dto.BookCourseDateInfo
import com.beltetor.partner.timetable.student.book.dto.CreateLessonPlanInfo
import com.beltetor.partner.timetable.student.book.dto.LessonSelectableResponse
import com.beltetor.partner.timetable.student.book.dto.SelectableTimeResponse
import com.beltetor.partner.timetable.student.book.event.BookCourseSuccessEvent
import com.beltetor.partner.user.register.dto.StudentTicketInfo
import com.beltetor.partner.view.GridSpacingItemDecoration
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.SpanStringUtils
import com.beltetor.solo.utils.ToastUtil

import java.util.Date
import java.util.Locale

/**
 * 学生临时课预约页面
 *
 */
@Route(path = "/lesson/book")
class TempCourseBookActivity : PBaseActivity(), BookCourseConfirmDialog.OnConfirmClickListener {

    /**
     * Builds an intent with no extras, since everything the page shows is loaded from the server
     * after creation.
     */
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, TempCourseBookActivity::class.java)
        }
    }

    /**
     * Both grids use the same adapter class; initDateView creates each adapter once and reuses an
     * existing one if it runs again.
     */
    private var mDateAdapter: TempBookTimeAdapter? = null
    private var mTimeAdapter: TempBookTimeAdapter? = null
    //预购课信息
    private var mTicketList: List<StudentTicketInfo> = mutableListOf()
    //体验课、正式课的view
    private val mTicketTypeViewList: MutableList<View> = mutableListOf()
    //可预约课时 map
    private var mCourseDataMap: Map<Date, List<SelectableTimeResponse>> = mapOf()
    //课程日期信息列表
    private var mCourseDateList: MutableList<BookCourseDateInfo> = mutableListOf()
    //课程时段信息列表
    private var mCourseTimeList: MutableList<SelectableTimeResponse> = mutableListOf()
    //已经选择的课程列表
    private var mSelectCourseList = arrayListOf<SelectableTimeResponse>()
    //当前课种信息
    private var mCurrentCourseType: Int = -1
    //当前剩余课时
    private var mLeftTicket: Int = 0

    override fun getContentViewId(): Int = R.layout.activity_temp_course_book

    /**
     * Registers for events before loading so onEvent can close the page; onDestroy removes the
     * registration.
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        EventBusUtil.register(this)
        initializeHeader("预约课程")
        reloadData()
    }

    override fun reloadData() {
        super.reloadData()
        showProgressView()
        // Success builds the tabs and loads the first type's slots. A business failure shows the
        // server error view, and a network failure shows the network error view with the message
        // or an empty string.
        LoaderService.getUserTicketInfo(object : OkHttpRequestCallBack<List<StudentTicketInfo>>() {
            override fun onBizSuccess(data: List<StudentTicketInfo>?) {
                showContentView()
                mTicketList = data ?: listOf()
                setTicketInfo()
            }

            override fun onBizFailure(tuoResult: TuoResult<*>?) {
                super.onBizFailure(tuoResult)
                showServerErrorView()
            }

            override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                showNetErrorView(errorMsg ?: "")
            }
        }, this)
    }

    //获取可预约课时信息
    private fun getLessonBookData(ticketType: Int) {
        showProgress()
        LoaderService.getBookTimeInfo(ticketType, object : OkHttpRequestCallBack<LessonSelectableResponse>() {
            override fun onBizSuccess(data: LessonSelectableResponse?) {
                hideProgress()
                // Runs before the slot map is replaced, so mCurrentCourseType and mLeftTicket
                // already belong to the requested type when the count is redrawn below.
                reSetTicketInfo(ticketType)
                mCourseDateList.clear()
                data?.selectableTimeList?.let { timeList ->
                    mCourseDataMap = timeList.groupBy { courseDateInfo -> courseDateInfo.lessonDate }
                    mSelectCourseList.clear()
                    setTicketLeftCount()
                }
                // Only the first date key starts selected. A date is marked selectable only if at
                // least one of its slots is selectable and not yet ordered.
                var index = 0
                mCourseDataMap.keys.forEach {
                    var item = BookCourseDateInfo()
                    item.date = it
                    val courseList = mCourseDataMap[it]
                    //判断是否存在有可预约时段
                    if (courseList!!.any {
                                it.isCanSelect && !it.hasOrdered()
                            }) {
                        item.isCanSelect = true
                    }
                    //设置默认选中
                    item.isSelect = index == 0
                    mCourseDateList.add(item)
                    index++
                }
                setDateAndTimeData()
            }

            // On failure only the progress is hidden, and the earlier dates, slots and selection
            // stay on screen.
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

    //获取适合的老师信息
    private fun getSuitableTeacherData() {
        showProgress()
        // Sends the current selection, which the book button has already stamped with the ticket
        // type. A null or empty result shows an error toast instead of the dialog.
        LoaderService.getSuitableTeacherInfo(mSelectCourseList, object : OkHttpRequestCallBack<MutableList<SelectableTimeResponse>>() {
            override fun onBizSuccess(data: MutableList<SelectableTimeResponse>?) {
                hideProgress()
                if (data != null && data.size > 0) {
                    // The second argument is true only for ticket type 2, the same value
                    // setTicketLeftCount labels as a trial-lesson ticket.
                    val confirmButtonDialog = BookCourseConfirmDialog(this@TempCourseBookActivity, mCurrentCourseType == 2)
                    confirmButtonDialog.setOnConfirmClickListener(this@TempCourseBookActivity)
                    confirmButtonDialog.show()
                    confirmButtonDialog.setDataList(data)
                } else {
                    ToastUtil.showErrorToast("获取数据异常，请稍后重试")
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

    //创建预约课程
    private fun createLessonPlan(dataList: MutableList<SelectableTimeResponse>) {
        showProgress()
        LoaderService.createLessonPlan(dataList, object : OkHttpRequestCallBack<CreateLessonPlanInfo>() {
            override fun onBizSuccess(data: CreateLessonPlanInfo?) {
                hideProgress()
                // A null result only hides the progress. Otherwise the result page receives both
                // the booked and the failed slots.
                data?.let {
                    startActivity(CourseBookResultActivity.createIntent(this@TempCourseBookActivity, true, data.successList, data.failureList))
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

    private fun initDateView() {
        // Init date
        val mDateRecyclerView = findViewById<RecyclerView>(R.id.rv_date)
        // Both grids use four columns, and the 12 and 8 dp gaps are converted to pixels for the
        // current screen.
        mDateRecyclerView.layoutManager = GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        mDateRecyclerView.addItemDecoration(GridSpacingItemDecoration(4, DensityUtil.dip2px(this, 12f), DensityUtil.dip2px(this, 8f), false))
        mDateRecyclerView.isNestedScrollingEnabled = false
        mDateAdapter = mDateAdapter ?: TempBookTimeAdapter(this)
        mDateRecyclerView.adapter = mDateAdapter

        //Init Time
        val mTimeRecyclerView = findViewById<RecyclerView>(R.id.rv_time)
        mTimeRecyclerView.layoutManager = GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        mTimeRecyclerView.addItemDecoration(GridSpacingItemDecoration(4, DensityUtil.dip2px(this, 12f), DensityUtil.dip2px(this, 8f), false))
        mTimeRecyclerView.isNestedScrollingEnabled = false
        mTimeAdapter = mTimeAdapter ?: TempBookTimeAdapter(this)
        mTimeRecyclerView.adapter = mTimeAdapter
    }

    //设置预购课信息数据
    private fun setTicketInfo() {
        // With no tickets nothing is set up: no book button handler, no tabs, no grids and no slot
        // request.
        if (mTicketList.isNotEmpty()) {
            //预约课程事件绑定
            val mBookButton = findViewById<TextView>(R.id.btn_book)
            // Fast repeat clicks are ignored. The selection is read at click time, so the check
            // uses whatever type and slots are current when the button is pressed.
            mBookButton!!.setOnClickListener {
                if (!ClickUtils.isFastClick()) {
                    //判断是否选择有可用的时段
                    if (mSelectCourseList.size <= 0) {
                        ToastUtil.showNormalToast(this@TempCourseBookActivity, "请先选择要预约的时段")
                    } else {
                        // Both type and ticketType get the raw ticket type here, and
                        // onConfirmClick later overwrites type with a booking-type constant.
                        mSelectCourseList.forEach {
                            it.type = mCurrentCourseType
                            it.ticketType = mCurrentCourseType
                        }
                        getSuitableTeacherData()
                    }
                }
            }
            mTicketList.forEach {
                val mClassTypeView = LayoutInflater.from(this).inflate(R.layout.view_course_type, null) as TextView
                mClassTypeView.text = it.name
                val layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                layoutParams.setMargins(0, 0, DensityUtil.dip2px(this@TempCourseBookActivity, 12f), 0)
                mClassTypeView.layoutParams = layoutParams
                // reSetTicketInfo finds the active tab by comparing this tag with the requested
                // ticket type.
                mClassTypeView.tag = it.ticketType
                mClassTypeView.setOnClickListener {
                    getLessonBookData(mClassTypeView.tag as Int)
                }
                // Tabs start unselected, so the first load of any type counts as a switch and
                // reads that type's remaining tickets.
                mClassTypeView.isSelected = false
                mTicketTypeViewList.add(mClassTypeView)
                findViewById<LinearLayout>(R.id.ll_class_type)!!.addView(mClassTypeView)
            }
            initDateView()
            //初始化数据
            mCurrentCourseType = mTicketList[0].ticketType ?: 0
            getLessonBookData(mCurrentCourseType)
        }
    }

    //重新设置课种信息
    private fun reSetTicketInfo(ticketType: Int) {
        // Only the tab whose tag equals ticketType ends up selected, and all other tabs are
        // unselected.
        mCurrentCourseType = ticketType
        mTicketTypeViewList.forEach {
            val currentViewTicketType = it.tag
            if (currentViewTicketType is Int && ticketType == currentViewTicketType) {
                // A switch to a different type resets the remaining count and clears the chosen
                // slots. Reloading the type that is already selected keeps the count here.
                if (!it.isSelected) {
                    it.isSelected = true
                    //重新设置剩余课时
                    mTicketList.forEach {
                        if (ticketType == it.ticketType) {
                            mLeftTicket = it.leftAmount ?: 0
                        }
                    }
                    //设置已经选中的课时为空
                    mSelectCourseList.clear()
                    //重新整理剩余课时
                    setTicketLeftCount()
                }
            } else {
                it.isSelected = false
            }
        }
    }

    //设置课时剩余数量
    private fun setTicketLeftCount() {
        // For example, 5 tickets with 2 chosen slots shows 3. The value is floored at 0, so it
        // never shows a negative count.
        val leftTicket = if (mLeftTicket - mSelectCourseList.size > 0) mLeftTicket - mSelectCourseList.size else 0
        val courseTypeName = if (mCurrentCourseType == 2) "体验课" else "课"
        val mTicketText = findViewById<TextView>(R.id.tv_ticket_left)
        mTicketText.text = SpanStringUtils()
                .append("剩余")
                .append(leftTicket.toString())
                .setForegroundColor(ContextCompat.getColor(this, R.color.bright_light_blue))
                .append("张" + courseTypeName + "券")
                .create()
        val mSelectText = findViewById<TextView>(R.id.tv_book_num)
        mSelectText.text = String.format(Locale.getDefault(), "%d节", mSelectCourseList.size)
    }

    //设置日期跟时间段信息
    private fun setDateAndTimeData() {
        // Rebuilds the date grid from a fresh copy of mCourseDateList. The items are shared, so
        // flags set in the click handler show after the rebuild.
        mDateAdapter?.clear()
        mDateAdapter?.setDataList(mCourseDateList.toMutableList())
        // A date tap moves isSelect to that index and recomputes hasSelectCourse from the chosen
        // slots. For example, choosing a slot on D2 and then tapping D1 leaves D2 flagged. The
        // method then reruns to redraw both grids.
        mDateAdapter?.setOnItemClickListener { listIndex ->
            mCourseDateList.forEachIndexed { index, item ->
                item.isSelect = listIndex == index
                item.hasSelectCourse = false
            }
            //判断是否已选日
            mSelectCourseList.forEach {
                for (item in mCourseDateList) {
                    if (it.lessonDate == item.date) {
                        item.hasSelectCourse = true
                        break
                    }
                }
            }
            setDateAndTimeData()
        }
        // The loop stops at the first selected date, and only that date fills the time grid.
        for (item in mCourseDateList) {
            if (item.isSelect) {
                mTimeAdapter?.clear()
                mTimeAdapter?.setTicketType(mCurrentCourseType)
                // A date missing from the map yields an empty slot list.
                mCourseTimeList = mCourseDataMap[item.date]?.toMutableList() ?: mutableListOf()
                mTimeAdapter?.setDataList(mCourseTimeList.toMutableList())
                mTimeAdapter?.setOnItemClickListener {
                    val clickItem = mCourseTimeList!![it]
                    // A chosen slot can always be deselected, but a new one is accepted only while
                    // the selection stays within mLeftTicket. For example, with 3 tickets and 3
                    // chosen slots, a fourth tap shows the toast.
                    if (clickItem.isSelect || mSelectCourseList.size + 1 <= mLeftTicket) {
                        clickItem.isSelect = !clickItem.isSelect
                        if (!clickItem.isSelect) {
                            // The removal matches on startTime and lessonDate rather than object
                            // identity, and only the first matching entry is removed.
                            var removeIndex = -1
                            mSelectCourseList.forEachIndexed { index, item ->
                                if (removeIndex == -1 && clickItem.startTime == item.startTime && clickItem.lessonDate == item.lessonDate) {
                                    removeIndex = index
                                }
                            }
                            if (removeIndex != -1) {
                                mSelectCourseList.removeAt(removeIndex)
                            }
                        } else {
                            mSelectCourseList.add(clickItem)
                        }
                        //设置半小时锁定
                        mCourseTimeList!!.forEachIndexed { index, item ->
                            if (clickItem.startTime != item.startTime && item.startTime!!.startsWith(clickItem.startTime!!.substring(0, 2))) {
                                // Every other slot whose startTime starts with the same first two
                                // characters as the tapped slot takes the tapped slot's new state.
                                // For example, selecting 10:00 locks 10:30, and deselecting it
                                // unlocks 10:30. Each changed row is refreshed with the 291
                                // payload.
                                item.isHalfLock = clickItem.isSelect
                                mTimeAdapter?.notifyItemChanged(index, 291)
                            }
                        }
                        // Runs after every accepted tap so both labels match mSelectCourseList.
                        setTicketLeftCount()
                    } else {
                        ToastUtil.showNormalToast(this@TempCourseBookActivity, "课券不足,不能再预约更多课程了")
                    }
                }
                break
            }
        }
    }

    /**
     * Closes the page when a BookCourseSuccessEvent arrives through the registration made in
     * afterCreate.
     */
    @Suppress("unused", "UNUSED_PARAMETER")
    fun onEvent(event: BookCourseSuccessEvent) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unRegister(this)
    }

    /**
     * Called back by BookCourseConfirmDialog with the slots to book. type becomes the trial or
     * normal booking constant according to PartnerValue.TicketType.isTrail, ticketType keeps the
     * raw type, and the list is copied before being sent.
     */
    override fun onConfirmClick(dataList: List<SelectableTimeResponse>) {
        dataList.forEach { selectableTimeResponse ->
            selectableTimeResponse.type = if (PartnerValue.TicketType.isTrail(mCurrentCourseType)) PartnerValue.BookCourseType.TYPE_TRIAL else PartnerValue.BookCourseType.TYPE_NORMAL
            selectableTimeResponse.ticketType = mCurrentCourseType
        }
        createLessonPlan(dataList.toMutableList())

    }
}
