/*
 * Shows a paginated list of course records and reloads it when a filter changes. One request
 * object, mINetwork, serves both the first page and later pages. Its callback either shows an
 * empty placeholder or passes the page to one of two assemble methods, chosen by filter mode.
 * Those methods push items through innerFragment.receiveData, and assembly turns each item into a
 * row. A record becomes a record row, an Int becomes a month header, and an empty-state provider
 * becomes the placeholder. Filter mode and student id come from the arguments that getInstance
 * writes and onViewCreated reads.
 */
package com.beltetor.partner.course.fragment

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import com.alibaba.fastjson.TypeReference
import com.beltetor.finger.util.DateUtil
import com.beltetor.finger.util.StringUtil
import com.beltetor.library.analyze.AnalyzeUtil
import com.beltetor.library.analyze.Event
import com.beltetor.library.net.result.PaginationResult
import com.beltetor.library.net.result.TuoResult
import com.beltetor.partner.R
import com.beltetor.partner.common.emptyVH.CommonEmptyVH
import com.beltetor.partner.course.activity.CoursePlaybackActivity
import com.beltetor.partner.course.dto.CoursePlaybackResponse
import com.beltetor.partner.course.dto.CourseRecordInfo
import com.beltetor.partner.course.vh.CourseRecordHeaderVH
import com.beltetor.partner.course.vh.CourseRecordVH
import com.beltetor.partner.net.LoaderService
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.ToastUtil
import com.beltetor.solo.utils.global.EnvironmentUtils
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject
import java.util.Locale

class CourseRecordFragment : SimpleFragment() {
    /**
     * The last record handed to the list, kept across pages so that a month header is not repeated
     * where one page ends and the next begins with the same month. It is reset on the first page.
     */
    private var mLastPageEndData: CourseRecordInfo? = null

    /**
     * The two filter values are used only in the filter-mode URL. A null value becomes an empty
     * query parameter.
     */
    private var mFilterType: Int? = null
    private var mFilterTeacherId: Long? = null
    /**
     * -1 means no student, matching the default used when the argument is read.
     */
    private var mStudentId: Long = -1
    private var mIsFilterMode: Boolean = false

    /**
     * Each setter calls initData right away, so setting both the type and the teacher starts two
     * loads.
     */
    fun setFilterType(filterType: Int?) {
        mFilterType = filterType
        initData()
    }

    fun setFilterTeacherId(filterTeacherId: Long?) {
        mFilterTeacherId = filterTeacherId
        initData()
    }

    override fun getFirstPageNetwork(): SimpleFragment.INetwork? = mINetwork

    override fun getMorePageNetwork(): SimpleFragment.INetwork? = mINetwork

    private val mINetwork = object : SimpleFragment.INetwork {
        override fun getUrl(): String {
            // Outside filter mode, the endpoint depends on whether the current account is a
            // student or a teacher.
            if (!mIsFilterMode) {
                return if (AccountManagerPartner.getInstance().isStudent)
                    String.format(Locale.US, "%s/api/v1.0/users/%d/goodsPerformRecords", EnvironmentUtils.getHttpServerUrl(), AccountManagerPartner.getInstance().userId)
                else
                    String.format(Locale.US, "%s/api/v1.0/users/%d/teacherGoodsPerformRecords?", EnvironmentUtils.getHttpServerUrl(), AccountManagerPartner.getInstance().userId)
            }
            // A negative student id is passed to %d as null, which String.format writes as the
            // text null.
            return String.format(Locale.US, "%s/api/v1.0/users/%d/studentGoodsPerformRecords?teacherId=%s&studentId=%d&type=%s", EnvironmentUtils.getHttpServerUrl(), AccountManagerPartner.getInstance().userId, mFilterTeacherId?.toString() ?: "", if (mStudentId < 0) null else mStudentId, mFilterType?.toString() ?: "")
        }

        override fun pagenation(): Boolean = true

        override fun getHttpMethod(): String = "GET"

        override fun getRequestBody(): Any? = null

        // This must describe the same payload type as the callback below, or the page will not
        // arrive as PaginationResult<List<CourseRecordInfo>>.
        override fun getTypeReference(): TypeReference<*> = object : TypeReference<TuoResult<PaginationResult<List<CourseRecordInfo>>>>() {}

        override fun getCallBack(): OkHttpRequestCallBack<*> = object : OkHttpRequestCallBack<PaginationResult<List<CourseRecordInfo>>>() {
            override fun onBizSuccess(data: PaginationResult<List<CourseRecordInfo>>?) {
                // context!! throws if the fragment is no longer attached when the response
                // arrives.
                innerFragment.view?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.piano_bg_color))
                // A missing payload shows the empty placeholder. The two true flags clear the list
                // and mark it as ended.
                if (data == null) {
                    innerFragment.receiveData(object : CommonEmptyVH.IDataProvider {
                        override fun getIconRes(): Int? = R.drawable.piano_ic_record_empty

                        override fun getHintText(): String? = "暂时还没有记录"

                    }, true, true)
                    return
                }
                // Only an empty first page shows the placeholder. Empty later pages go on to
                // assembly.
                if (data.pagination.pageIndex == 1 && (data.pageData == null || data.pageData.isEmpty())) {
                    innerFragment.receiveData(object : CommonEmptyVH.IDataProvider {
                        override fun getIconRes(): Int? = R.drawable.piano_ic_record_empty

                        override fun getHintText(): String? = "暂时还没有记录"
                    }, true, true)
                    return
                }
                if (!mIsFilterMode) {
                    this@CourseRecordFragment.assembleCommonModeCourseRecord(data.pagination.pageIndex == 1, data.pagination.isEnd, data.pageData)
                } else {
                    this@CourseRecordFragment.assembleFilterModeCourseRecord(data.pagination.pageIndex == 1, data.pagination.isEnd, data.pageData)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Until this runs, the fragment stays in non-filter mode with student id -1.
        if (arguments != null) {
            mIsFilterMode = arguments!!.getBoolean(EXTRA_IS_FILTER_MODE, false)
            mStudentId = arguments!!.getLong("partner_student_id", -1)
        }
    }

    /**
     * Filter mode passes the whole page as one list, with no month headers.
     */
    private fun assembleFilterModeCourseRecord(isNeedClear: Boolean, isEnd: Boolean, data: List<CourseRecordInfo>) {
        innerFragment.receiveData(data, isNeedClear, isEnd)
    }

    // Inserts a month header before each record whose month differs from the previous record
    private fun assembleCommonModeCourseRecord(isNeedClear: Boolean, isEnd: Boolean, data: List<CourseRecordInfo>) {
        // On the first page, clearing this makes the first record always get a header.
        if (isNeedClear) {
            mLastPageEndData = null
        }
        data.forEachIndexed { itemIndex, courseRecordInfo ->
            var lastDataMonth = if (mLastPageEndData != null) DateUtil.getDateArray(mLastPageEndData?.planningStartTime)[1] else null
            var curDataMonth = DateUtil.getDateArray(courseRecordInfo.planningStartTime)[1]
            if (lastDataMonth != curDataMonth) {
                // Only the header before the first item of the first page clears the list. A
                // header never ends the list.
                innerFragment.receiveData(curDataMonth, isNeedClear && itemIndex == 0, false)
            }
            // The end flag goes only to the last item of a final page. With 3 items and isEnd
            // true, only index 2 carries it.
            innerFragment.receiveData(courseRecordInfo, false, (isEnd && itemIndex == data.size - 1))
            mLastPageEndData = courseRecordInfo
        }
    }

    /**
     * This receives every item sent through receiveData and picks a view-holder class by its
     * runtime type. Any other type adds no row.
     */
    override fun assembly(input: Any?, outputs: ArrayList<WaterfallViewDataObject>?, isLast: Boolean, isFirst: Boolean, pageDescription: String?) {
        super.assembly(input, outputs, isLast, isFirst, pageDescription)

        input?.let {
            when (it) {
                is CourseRecordInfo -> {
                    val data = object : CourseRecordVH.IDataProvider {
                        override val data: CourseRecordInfo get() = it

                        override fun getIsFilterMode(): Boolean = mIsFilterMode

                        // Fetches the playback for a schedule. A non-empty recordPath opens the
                        // player, an empty one shows a toast, and a null response does nothing.
                        override fun showLessonRecordVideo(): ((scheduleId: Long, goodsAuthorityType: Int) -> Unit)?
                                = { scheduleId, goodsAuthorityType ->
                            LoaderService.getLessonRecordVideo(scheduleId, goodsAuthorityType, object : OkHttpRequestCallBack<CoursePlaybackResponse>() {

                                override fun onBizSuccess(data: CoursePlaybackResponse?) {
                                    data?.let {
                                        if (StringUtil.isNotEmpty(it.recordPath)) {
                                            // The analytics event is sent before the player is
                                            // opened.
                                            AnalyzeUtil.sendEvent(context, Event("PIANO_WATCH_VIDEO", "【Finger钢琴】查看视频"), "VIDEO_TYPE", "回放视频", "VIDEO_NAME", it.title)
                                            CoursePlaybackActivity.toCoursePlayback(it.recordPath!!)
                                        } else {
                                            ToastUtil.showNormalToast(context, "暂无回放")
                                        }
                                    }
                                }

                            }, this)
                        }
                    }
                    if (outputs != null) {
                        outputs.add(WaterfallViewDataObject(CourseRecordVH::class.java, data))
                    }
                }
                is Int -> {
                    if (outputs != null) {
                        outputs.add(WaterfallViewDataObject(CourseRecordHeaderVH::class.java, it))
                    }
                }
                is CommonEmptyVH.IDataProvider -> {
                    if (outputs != null) {
                        outputs.add(WaterfallViewDataObject(CommonEmptyVH::class.java, it))
                    }
                }
            }

        }
    }

    companion object {
        const val EXTRA_IS_FILTER_MODE = "is_filter_mode"

        /**
         * Stores the mode and student id in arguments so they are restored with the fragment. The
         * "partner_student_id" key must match the key read in onViewCreated.
         */
        fun getInstance(isFilterMode: Boolean, studentId: Long): CourseRecordFragment {
            val fragment = CourseRecordFragment()
            val bundle = Bundle()
            bundle.putBoolean(EXTRA_IS_FILTER_MODE, isFilterMode)
            bundle.putLong("partner_student_id", studentId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
