/*
 * Shows a teacher's timetable for the seven days starting today. A vertical time axis of half-hour
 * labels sits beside a seven-column course grid. afterCreate fills the time axis and the date
 * headers, then reloadData fetches the current user's course list, and fillData arranges it into
 * the grid. The two lists mirror each other's scrolling through scrollSync. The shared flags in
 * mViewScrollStateList stop a mirrored scroll from being echoed back.
 */
package com.beltetor.partner.timetable.teacher

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.beltetor.library.net.result.TuoResult
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity
import com.beltetor.partner.net.LoaderService
import com.beltetor.partner.timetable.dto.TeacherSchedulingTableInfo
import com.beltetor.partner.timetable.teacher.vh.TeacherSchedulingTableAdapter
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.utils.SimpleDateUtil
import com.beltetor.solo.utils.OkHttpRequestCallBack
import kotlinx.android.synthetic.main.piano_activity_teacher_scheduling_table.*

import java.util.Calendar
import java.util.Date

class TeacherSchedulingTableActivity : PBaseActivity() {
    private val mTimeTitleList = mutableListOf<String>()
    /**
     * Index 0 belongs to the time axis and index 1 to the course grid. A flag is set to true just
     * before its list is scrolled from code, so that list's next onScrolled only clears the flag
     * instead of scrolling the other list again, which would make the two lists bounce scrolls
     * back and forth.
     */
    private var mViewScrollStateList = mutableListOf(false, false)

    override fun getContentViewId() = R.layout.piano_activity_teacher_scheduling_table

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)

        //init views
        initializeHeader("课程表")
        initDateTitleData()
        initTimeTitleData()

        reloadData()
    }

    override fun reloadData() {
        showProgressView()
        LoaderService.getTeacherSchedulingTableInfo(AccountManagerPartner.getInstance().userId, object : OkHttpRequestCallBack<List<TeacherSchedulingTableInfo>>() {
            override fun onBizSuccess(response: List<TeacherSchedulingTableInfo>?) {
                // A null or empty list shows the empty view, so fillData only ever receives a
                // non-empty list, which is why the !! below cannot fail.
                if (response.isNullOrEmpty()) {
                    showEmptyView()
                } else {
                    showContentView()
                    fillData(response!!)
                }
            }

            override fun onBizFailure(result: TuoResult<*>?) {
                showServerErrorView(result?.msg ?: "")
            }

            override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                showNetErrorView(errorMsg ?: "")
            }
        }, this)
    }

    private fun fillData(response: List<TeacherSchedulingTableInfo>) {
        val courseData = assembleCourseData(response)
        // Seven spans per row, one for each day column.
        val lm = GridLayoutManager(this, 7, GridLayoutManager.VERTICAL,false)
        lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(pos: Int): Int {
                // Positions 0 and courseData.size+1 span all 7 columns, and every other position
                // takes one day cell.
                return if (pos == 0 || pos == courseData.size+1) 7 else 1
            }

        }
        rv_course.layoutManager = lm
        rv_course.adapter = TeacherSchedulingTableAdapter(this, courseData)
        // onScrolled also fires for scrolls caused by scrollBy, so the flag check tells a user
        // scroll apart from one mirrored from the time axis.
        rv_course.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (mViewScrollStateList[1]) {
                    mViewScrollStateList[1] = false
                } else {
                    scrollSync(1, dx, dy)
                }
            }
        })
    }

    /**
     * The response is read as twelve consecutive slots per day: entries 0 to 11 belong to day 0,
     * entries 12 to 23 to day 1, and so on. Each row i and day j takes entry i + j * 12, so row 2
     * of day 3 reads entry 38. The result always has 84 cells, padded with null where the response
     * is short; entries past index 83 are never read.
     */
    private fun assembleCourseData(response: List<TeacherSchedulingTableInfo>): List<TeacherSchedulingTableInfo?> {
        val data = mutableListOf<TeacherSchedulingTableInfo?>()
        //组织displayList, 输入List，输出是二维数组按行展开的一维List
        for (i in 0..11) {
            for (j in 0..6) {
                val index = i + j * 12
                if (index < response.size)
                    data.add(response[index])
                else
                    data.add(null)
            }
        }
        return data
    }

    private fun initTimeTitleData() {
        // Fills the seven date and weekday headers rather than the time axis. Header 0 reads 今天
        // and the others take their weekday from SimpleDateUtil. Calendar.add rolls over month and
        // year ends.
        val dateViewList = mutableListOf<TextView>(tv_date_1, tv_date_2, tv_date_3, tv_date_4, tv_date_5, tv_date_6, tv_date_7)
        val weekViewList = mutableListOf<TextView>(tv_week_1, tv_week_2, tv_week_3, tv_week_4, tv_week_5, tv_week_6, tv_week_7)
        val cal = Calendar.getInstance()
        cal.time = Date()
        for (i in 0..6) {
            val arr = SimpleDateUtil.getDateArray(cal.time)
            if (i == 0) {
                weekViewList[i].text = "今天"
            } else {
                weekViewList[i].text = SimpleDateUtil.getWeekStr(cal.time)
            }
            // arr[1] is placed before 月 and arr[2] before 日.
            dateViewList[i].text = String.format("${arr[1]}月${arr[2]}日")
            cal.add(Calendar.DAY_OF_MONTH, 1)
        }

    }

    private fun initDateTitleData() {
        rv_time_title.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Builds 25 labels using integer division: i=0 gives 9:00, i=1 gives 9:30, and i=24 gives
        // 21:00.
        for (i in 0..24) {
            if (i % 2 == 0) mTimeTitleList.add((i / 2 + 9).toString() + ":00")
            else mTimeTitleList.add((i / 2 + 9).toString() + ":30")
        }
        // The adapter holds this same list, so it must be fully filled before the adapter is set.
        rv_time_title.adapter = TimeTitleAdapter(this, mTimeTitleList)
        rv_time_title.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (mViewScrollStateList[0]) {
                    mViewScrollStateList[0] = false
                } else {
                    scrollSync(0, dx, dy)
                }
            }
        })
    }

    /**
     *
     * @param fromWhere 0  涉及时间轴
     * *                  1  涉及课程表
     */
    private fun scrollSync(fromWhere: Int, dx: Int, dy: Int) {
        val view: View
        // A scroll coming from the grid moves the time axis and raises flag 0, and the reverse
        // raises flag 1. This way only the list being mirrored ignores its next callback.
        if (fromWhere == 1) {
            mViewScrollStateList[0] = true
            view = rv_time_title
        } else {
            mViewScrollStateList[1] = true
            view = rv_course
        }
        view.scrollBy(dx, dy)
    }

    /**
     * Shows one time label per row, with the item count taken from the list it was given.
     */
    class TimeTitleAdapter(context: Context, titleList: List<String>) : RecyclerView.Adapter<TimeTitleAdapter.TimeTitleVH>() {
        private val mContext = context
        private val mTitleList = titleList

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeTitleVH {
            val view = LayoutInflater.from(mContext).inflate(R.layout.piano_vh_scheduling_table_time_title, parent, false)
            return TimeTitleVH(view)
        }

        override fun getItemCount() = mTitleList.size

        override fun onBindViewHolder(viewHolder: TimeTitleVH, pos: Int) {
            val itemView = viewHolder.itemView
            // The view is looked up on every bind because TimeTitleVH stores no view references.
            itemView.findViewById<TextView>(R.id.tv_time_title).text = mTitleList[pos]
        }

        class TimeTitleVH(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
