/*
 * Shows a teacher's course timetable: a calendar strip above a list of the selected day's courses.
 * Each resume triggers reloadData, which fetches per-day schedule info and stores it in
 * mCourseTabInfos. On success it marks days that have courses on the calendar, then builds the
 * list for mSelectDate. Calendar week changes and date taps update mSelectDate and rebuild the
 * list from the stored data without refetching. Business and network failures switch the fragment
 * to the matching error view.
 */
package com.beltetor.partner.main.teacher

import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.beltetor.finger.util.DateUtil
import com.beltetor.library.analyze.AnalyzeUtil
import com.beltetor.library.net.result.TuoResult
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseFragment
import com.beltetor.partner.main.student.dto.CourseTableInfo
import com.beltetor.partner.main.student.vh.StudyCourseTableAdapter
import com.beltetor.partner.main.teacher.dto.TeacherCourseTableInfo
import com.beltetor.partner.net.LoaderService
import com.beltetor.partner.common.emptyVH.CommonEmptyVH
import com.beltetor.partner.view.customSimpleCalendar.SimpleCalendarView
import com.beltetor.solo.utils.OkHttpRequestCallBack

import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap

class CourseTableFragment : PBaseFragment() {

    private var scv_calendar: SimpleCalendarView? = null
    private var rv_cal: RecyclerView? = null
    private var mAdapter: StudyCourseTableAdapter? = null

    /**
     * Per-day schedule entries from the last successful load; null until the first load succeeds.
     */
    private var mCourseTabInfos: List<CourseTableInfo?>? = null
    /**
     * Starts as the current moment and is only changed by the calendar listeners, so a reload on
     * resume shows the same day again.
     */
    private var mSelectDate: Date = Date()

    override fun getContentViewId(): Int =
        R.layout.piano_fragment_course_table

    override fun afterCreate(parentView: View) {
        super.afterCreate(parentView)

        scv_calendar = parentView.findViewById(R.id.scv_calendar)
        rv_cal = parentView.findViewById(R.id.rv_cal)

        enablePullRefresh()
    }

    override fun onResume() {
        super.onResume()
        reloadData()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            AnalyzeUtil.sendPagePath("Finger钢琴_【讲师端】Tab1_课程表", getContext(), true)
        }
    }

    override fun reloadData() {
        LoaderService.getTeacherCourseTabInfo(object : OkHttpRequestCallBack<TeacherCourseTableInfo>() {
            override fun onBizSuccess(data: TeacherCourseTableInfo?) {
                if (data == null) {
                    showEmptyView()
                } else {
                    showContentView()
                    // The list must be stored before initCalender and the lookup below, since both
                    // read it.
                    mCourseTabInfos = data.dateRangeScheduleResponseList
                    initCalender()
                    setCourseTableView(getCourseTableDataByDate(mSelectDate))
                }
            }

            override fun onBizFailure(tuoResult: TuoResult<*>?) {
                super.onBizFailure(tuoResult)
                // A null result or message yields an empty string rather than null.
                showServerErrorView(tuoResult?.msg ?: "")
            }

            override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                super.onSystemFailure(requestUrl, errorMsg)
                showNetErrorView()
            }
        }, activity!!)
    }

    private fun initCalender() {
        scv_calendar?.updateDateScheme(getSchemeDate())
        // Both listeners are registered again on every successful load, and both do the same
        // thing.
        scv_calendar?.setOnWeekChangeListener {
            mSelectDate = it
            setCourseTableView(getCourseTableDataByDate(mSelectDate))
        }
        scv_calendar?.setOnDateSelectListener {
            mSelectDate = it
            setCourseTableView(getCourseTableDataByDate(mSelectDate))
        }
    }

    // Days that have courses, keyed by the start-of-day timestamp
    private fun getSchemeDate(): Map<Long, Date> {
        // LinkedHashMap keeps response order; two entries on the same day share a key, so the
        // later one wins. An entry with a null currentDate is recorded under today.
        val schemeDate: MutableMap<Long, Date> = LinkedHashMap()
        if (mCourseTabInfos != null && !mCourseTabInfos!!.isEmpty()) {
            for (cdi in mCourseTabInfos!!) {
                if (cdi != null && cdi.hasCourse()) {
                    schemeDate[DateUtil.getDateStart(cdi.currentDate ?: Date()).time] = cdi.currentDate ?: Date()
                }
            }
        }
        return schemeDate
    }

    private fun getCourseTableDataByDate(date: Date): CourseTableInfo? {
        if (mCourseTabInfos == null || mCourseTabInfos!!.isEmpty()) {
            return null
        }
        // The first entry whose day matches is returned; an entry with a null currentDate counts
        // as today.
        for (cdi in mCourseTabInfos!!) {
            if (DateUtil.isSameDate(cdi?.currentDate ?: Date(), date)) {
                return cdi
            }
        }
        return null
    }

    private fun setCourseTableView(courseData: CourseTableInfo?) {
        val dataList = ArrayList<Any>()
        // The layout manager is replaced on every call, while the adapter is created only once and
        // only while an activity is attached.
        rv_cal?.layoutManager = LinearLayoutManager(context)
        if (activity != null && mAdapter == null) {
            mAdapter = StudyCourseTableAdapter(activity!!, true)
        }
        rv_cal?.adapter = mAdapter

        // A missing entry or a null or zero count goes to the empty-state branch. With a positive
        // count, unfinished courses come first. The header string is added only when the finished
        // list is non-empty, so a positive count with both lists empty leaves the list blank on a
        // white background.
        if (courseData != null && (courseData.currentDateScheduleCount ?: 0) > 0) {
            rv_cal?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.white))
            if (!courseData.unifiedScheduleNotEndResponseList.isNullOrEmpty()) {
                dataList.addAll(courseData.unifiedScheduleNotEndResponseList!!)
            }
            if (!courseData.unifiedScheduleHasEndResponseList.isNullOrEmpty()) {
                dataList.add("已结束课程")
                dataList.addAll(courseData.unifiedScheduleHasEndResponseList!!)
            }
        } else {
            // A single provider item stands for the whole empty state.
            dataList.add(object : CommonEmptyVH.IDataProvider {
                override fun getIconRes(): Int? {
                    return R.drawable.piano_ic_course_empty
                }

                override fun getHintText(): String? {
                    return "这一天还没有课程哦～"
                }
            })
            rv_cal?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.piano_bg_color))
        }

        // Adding the data is posted, so it runs after the current message has finished rather than
        // during this call.
        rv_cal?.post { mAdapter?.addAllData(dataList) }
    }
}
