/*
 * Shows a student's daily-study tab. It fetches one study-tab response and draws a header with a
 * my-course button, an optional booking button and a dismissible inspection banner. It then shows
 * an optional guide card and, only when no guide card arrives, a calendar with a list of that
 * day's courses. reloadData runs on every resume, and its success callback calls setHeaderView,
 * setGuideCardView, initCalender and setCourseTableView in that order. The schedule list and the
 * VIP card from the last load stay in fields, so calendar callbacks can rebuild the list for
 * another date without a new request.
 */
package com.beltetor.partner.main.student

import android.net.Uri
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.beltetor.finger.util.DateUtil
import com.beltetor.finger.util.StringUtil
import com.beltetor.library.analyze.AnalyzeUtil
import com.beltetor.library.analyze.Event
import com.beltetor.library.image.FrescoUtil
import com.beltetor.library.net.OkHttpUtils
import com.beltetor.library.net.result.TuoResult
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseFragment
import com.beltetor.partner.common.emptyVH.CommonEmptyVH
import com.beltetor.partner.course.activity.MyCourseActivity
import com.beltetor.partner.main.student.dto.CommonResourceInfo
import com.beltetor.partner.main.student.dto.CommonTextInfo
import com.beltetor.partner.main.student.dto.CourseTableInfo
import com.beltetor.partner.main.student.dto.GuideOptionInfo
import com.beltetor.partner.main.student.dto.TabStudyResponse
import com.beltetor.partner.main.student.dto.VipCourseCardInfo
import com.beltetor.partner.main.student.vh.StudyCourseTableAdapter
import com.beltetor.partner.net.LoaderService
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.view.VideoPlayDialog
import com.beltetor.partner.view.customSimpleCalendar.SimpleCalendarView
import com.beltetor.solo.router.FRouter
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.PrefUtils

import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap

class DailyStudyFragment : PBaseFragment() {
    /**
     * Set on each load that has no guide card, and placed first in the course list whenever it is
     * non-null.
     */
    private var mCurrentVipProCardData: VipCourseCardInfo? = null
    /**
     * The schedule entries from the last load without a guide card; getSchemeDate and
     * getCourseTableDataByDate both read it.
     */
    private var mCourseTabInfos: List<CourseTableInfo>? = null
    /**
     * Starts as the moment the fragment is created and is not reset on reload, so a resumed screen
     * lists courses for the date picked last.
     */
    private var mSelectDate = Date()
    /**
     * Created once and reused by every later call to setCourseTableView.
     */
    private var mAdapter: StudyCourseTableAdapter? = null

    companion object {
        /**
         * Rebuilt in setHeaderView from the current user id, so each user has their own key.
         */
        var EXTRA_IS_CLOSED_INSPECTION = "${AccountManagerPartner.getInstance().userId}_is_closed_inspection"

        /**
         * Returns a new fragment on each call, not a shared one.
         */
        fun getInstance(): DailyStudyFragment {
            return DailyStudyFragment()
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.piano_fragment_daily_study
    }

    override fun afterCreate(parentView: View) {
        super.afterCreate(parentView)
        enablePullRefresh()
    }

    override fun reloadData() {
        // Without an attached activity no request is made; the activity is also handed to the
        // request and later to OkHttpUtils.cancel in onDestroy.
        activity?.let {
            LoaderService.getStudyTabInfo(object : OkHttpRequestCallBack<TabStudyResponse>() {
                override fun onBizSuccess(data: TabStudyResponse?) {
                    // The callback can arrive after the fragment's view is gone, and everything
                    // below uses view!!, so it stops here.
                    if (view == null) {
                        return
                    }
                    if (data == null) {
                        showEmptyView()
                        return
                    }
                    showContentView()
                    setHeaderView(data.bookLessonButtonResponse, data.inspectEnterResponse)
                    setGuideCardView(data.guideOperateEnterResponse)
                    // A guide card replaces the calendar section, and mCourseTabInfos and
                    // mCurrentVipProCardData keep the values of any earlier load.
                    if (data.guideOperateEnterResponse == null) {
                        mCourseTabInfos = data.dateRangeScheduleResponseList
                        initCalender()
                        mCurrentVipProCardData = data.vipStudyPlanResponse
                        setCourseTableView(getCourseTableDataByDate(mSelectDate))
                    } else {
                        view!!.findViewById<LinearLayout>(R.id.ll_course_container).visibility = View.GONE
                    }
                }

                override fun onBizFailure(tuoResult: TuoResult<*>?) {
                    super.onBizFailure(tuoResult)
                    // A missing message shows the server error view with an empty string.
                    showServerErrorView(tuoResult?.msg ?: "")
                }

                override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                    super.onSystemFailure(requestUrl, errorMsg)
                    showNetErrorView()
                }
            }, it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        OkHttpUtils.getInstance().cancel(activity)
    }

    override fun onResume() {
        super.onResume()
        // Every return to the screen refetches the tab, so a booking made elsewhere shows up.
        reloadData()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // The page path is sent each time the tab becomes visible to the user, not once per
            // creation.
            AnalyzeUtil.sendPagePath("Finger钢琴_【TAB】每日学习", context, true)
        }
    }

    private fun setHeaderView(btnData: CommonTextInfo?, inspectData: CommonResourceInfo?) {
        // The my-course listener is set again on every load, replacing the previous one.
        view!!.findViewById<TextView>(R.id.btn_my_course).setOnClickListener {
            activity?.run {
                startActivity(MyCourseActivity.createIntent(activity!!))
            }
        }
        if (btnData == null) {
            view!!.findViewById<TextView>(R.id.btn_book).visibility = View.GONE
        } else {
            view!!.findViewById<TextView>(R.id.btn_book).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.btn_book)!!.text = btnData.title
            view!!.findViewById<TextView>(R.id.btn_book)!!.setOnClickListener {
                // Navigates to whatever link the server sent for the booking button.
                FRouter.build(Uri.parse(btnData.link)).navigation()
            }
        }
        // The key is rebuilt before every read and write below, so a different logged-in user gets
        // their own closed flag.
        EXTRA_IS_CLOSED_INSPECTION = "${AccountManagerPartner.getInstance().userId}_is_closed_inspection"
        // Once closed, the banner stays hidden on later loads for this user even when the server
        // sends inspection data.
        if (inspectData == null || PrefUtils.getBoolean(EXTRA_IS_CLOSED_INSPECTION, false)) {
            view!!.findViewById<FrameLayout>(R.id.fl_inquiry_container).visibility = View.GONE
        } else {
            view!!.findViewById<FrameLayout>(R.id.fl_inquiry_container).visibility = View.VISIBLE
            FrescoUtil.displayImage(view!!.findViewById<SimpleDraweeView>(R.id.sdv_icon), AccountManagerPartner.getInstance().userProfile.userInfo.iconPath)
            view!!.findViewById<TextView>(R.id.tv_content)!!.text = inspectData.title
            // With inspectCount above 0 the button shows a clear icon; with 0 or null it shows an
            // arrow. Only the clear state reacts to taps below.
            view!!.findViewById<ImageView>(R.id.btn_right)!!.setImageResource(if (inspectData?.inspectCount ?: 0 > 0) R.drawable.ic_clear else R.drawable.piano_ic_right_solid_arrow)
            view!!.findViewById<ImageView>(R.id.btn_right)!!.setOnClickListener {
                // For count 0 a tap on this button does nothing, so the banner can only be
                // dismissed while there are inspections.
                if (inspectData?.inspectCount ?: 0 > 0) {
                    view!!.findViewById<FrameLayout>(R.id.fl_inquiry_container).visibility = View.GONE
                    PrefUtils.setBoolean(EXTRA_IS_CLOSED_INSPECTION, true)
                }
            }
            // A tap anywhere else on the banner opens the inspection link.
            view!!.findViewById<FrameLayout>(R.id.fl_inquiry_container)!!.setOnClickListener {
                FRouter.build(Uri.parse(inspectData?.link)).navigation()
            }
        }
    }

    private fun setGuideCardView(data: GuideOptionInfo?) {
        if (data == null) {
            view!!.findViewById<View>(R.id.view_guide_card).visibility = View.GONE
        } else {
            view!!.findViewById<View>(R.id.view_guide_card).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_guide_card_title)!!.text = data.title
            // The description is parsed as HTML, so markup sent by the server is rendered as
            // styled text.
            view!!.findViewById<TextView>(R.id.tv_guide_card_content)!!.text = Html.fromHtml(data.des)
            view!!.findViewById<View>(R.id.view_guide_card).requestLayout()
            if (data.guideResource == null) {
                view!!.findViewById<SimpleDraweeView>(R.id.sdv_img).visibility = View.GONE
                view!!.findViewById<RelativeLayout>(R.id.rl_video_play_hint).visibility = View.GONE
            } else {
                view!!.findViewById<SimpleDraweeView>(R.id.sdv_img).visibility = View.VISIBLE
                FrescoUtil.displayImage(view!!.findViewById<SimpleDraweeView>(R.id.sdv_img), data.guideResource?.cover)
                // The play overlay shows only when the resource has a non-empty video path; a
                // resource with only a cover shows the image alone.
                view!!.findViewById<RelativeLayout>(R.id.rl_video_play_hint).visibility = if (StringUtil.isNotEmpty(data.guideResource?.resourcePath)) View.VISIBLE else View.GONE
                view!!.findViewById<RelativeLayout>(R.id.rl_video_play_hint).setOnClickListener {
                    // The resource and path are checked again at tap time before logging the watch
                    // event and opening the video dialog.
                    if (data.guideResource != null) {
                        if (StringUtil.isNotEmpty(data.guideResource?.resourcePath)) {
                            AnalyzeUtil.sendEvent(context, Event("PIANO_WATCH_VIDEO", "【Finger钢琴】查看视频"), "VIDEO_TYPE", "其他", "VIDEO_NAME", "引导购买")
                            VideoPlayDialog(activity, data.guideResource?.resourcePath).show()
                        }
                    }
                }
            }
            if (data.guideOperateButton == null) {
                view!!.findViewById<TextView>(R.id.btn_option).visibility = View.GONE
            } else {
                view!!.findViewById<TextView>(R.id.btn_option).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.btn_option)!!.text = data.guideOperateButton?.title
                view!!.findViewById<TextView>(R.id.btn_option).setOnClickListener {
                    FRouter.build(Uri.parse(data.guideOperateButton?.link)).navigation()
                }
            }
            // An empty or missing suggestion text hides the hint line.
            if (StringUtil.isEmpty(data.suggestDes)) {
                view!!.findViewById<TextView>(R.id.tv_hint).visibility = View.GONE
            } else {
                view!!.findViewById<TextView>(R.id.tv_hint).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tv_hint)!!.text = data.suggestDes
            }
        }
    }

    private fun initCalender() {
        // Re-shown here because a load with a guide card hides this container.
        view!!.findViewById<LinearLayout>(R.id.ll_course_container).visibility = View.VISIBLE
        view!!.findViewById<SimpleCalendarView>(R.id.scv_calendar).updateDateScheme(getSchemeDate())
        // Changing the week and picking a day both store the new date and rebuild the list from
        // the cached schedule, with no network call.
        view!!.findViewById<SimpleCalendarView>(R.id.scv_calendar).setOnWeekChangeListener {
            mSelectDate = it
            setCourseTableView(getCourseTableDataByDate(mSelectDate))
        }
        view!!.findViewById<SimpleCalendarView>(R.id.scv_calendar).setOnDateSelectListener {
            mSelectDate = it
            setCourseTableView(getCourseTableDataByDate(mSelectDate))
        }
    }

    /**
     * Builds the marked days for the calendar from entries whose hasCourse() is true. The key is
     * DateUtil.getDateStart's millisecond value for the entry's date, and the value is the date
     * itself. An entry with a null date uses now. A later entry with the same key replaces the
     * value but keeps the first insertion position.
     */
    private fun getSchemeDate(): Map<Long, Date> {
        val map = LinkedHashMap<Long, Date>()
        // Null and empty lists both return an empty map, so the calendar marks nothing.
        if (mCourseTabInfos == null || mCourseTabInfos?.isEmpty() != false) {
            return map
        }
        for (info in mCourseTabInfos!!) {
            if (info != null && info.hasCourse()) {
                map[DateUtil.getDateStart(info.currentDate ?: Date()).time] = info.currentDate ?: Date()
            }
        }
        return map
    }

    /**
     * Returns the first entry whose date is the same day as the given date, or null if none
     * matches. An entry with a null date is compared as now, so it matches whenever today is
     * selected.
     */
    private fun getCourseTableDataByDate(date: Date): CourseTableInfo? {
        if (mCourseTabInfos == null || mCourseTabInfos?.isEmpty() == true) {
            return null
        }
        for (info in mCourseTabInfos!!) {
            if (DateUtil.isSameDate(info?.currentDate ?: Date(), date)) {
                return info
            }
        }
        return null
    }

    private fun setCourseTableView(courseData: CourseTableInfo?) {
        val dataList = ArrayList<Any?>()
        // A new vertical layout manager is set on each call. Nested scrolling is turned off so the
        // list scrolls with its parent.
        view!!.findViewById<RecyclerView>(R.id.rv_cal).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.rv_cal)!!.isNestedScrollingEnabled = false
        if (mAdapter == null) {
            mAdapter = StudyCourseTableAdapter(context!!, false)
        }
        view!!.findViewById<RecyclerView>(R.id.rv_cal)!!.adapter = mAdapter

        if (mCurrentVipProCardData != null) {
            dataList.add(mCurrentVipProCardData)
        }

        // With no entry for the day or a count of 0 or below, only the VIP card or an empty
        // placeholder appears. The placeholder is added only when there is no VIP card, so the
        // list is never blank.
        if (courseData == null || (courseData.currentDateScheduleCount ?: 0) <= 0) {
            if (mCurrentVipProCardData == null) {
                dataList.add(object : CommonEmptyVH.IDataProvider {
                    override fun getIconRes(): Int {
                        return R.drawable.piano_ic_course_empty
                    }

                    override fun getHintText(): String {
                        return "你还没有预约课程哦～"
                    }
                })
            }
        } else {
            // Example: a VIP card, count 2, one upcoming and one ended course give five rows:
            // card, date header, upcoming item, the ended-section string header, ended item. The
            // row kind is told apart by each item's type.
            if (courseData.unifiedScheduleNotEndResponseList != null && (courseData.unifiedScheduleNotEndResponseList?.size
                            ?: 0) > 0) {
                dataList.add(courseData.currentDate)
                dataList.addAll(courseData.unifiedScheduleNotEndResponseList!!)
            }
            if (courseData.unifiedScheduleHasEndResponseList != null && (courseData.unifiedScheduleHasEndResponseList?.size
                            ?: 0) > 0) {
                dataList.add("已结束课程")
                dataList.addAll(courseData.unifiedScheduleHasEndResponseList!!)
            }
        }

        // The data is handed to the adapter in a runnable posted to the RecyclerView rather than
        // at once.
        view!!.findViewById<RecyclerView>(R.id.rv_cal).post {
            mAdapter?.addAllData(dataList)
        }
    }
}
