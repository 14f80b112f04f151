/*
 * Shows a paged course detail list with a header card, a divider, schedule rows or an empty
 * placeholder, plus a bottom bar with the remaining count and a booking button. SimpleFragment
 * fetches each page through mINetwork. Its callback updates the bottom bar with setBottomArea and
 * pushes the header, a divider marker, the schedule list or an empty provider into
 * innerFragment.receiveData. assembly then turns each pushed object into a WaterfallViewDataObject
 * by its runtime type. The ids and perform way stored by getInstance drive both the request URL
 * and the header's detail button.
 */
package com.beltetor.partner.course.fragment

import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.TypeReference
import com.beltetor.library.net.result.PaginationResult
import com.beltetor.library.net.result.TuoResult
import com.beltetor.library.utils.DisplayUtil
import com.beltetor.library.utils.StringUtils
import com.beltetor.partner.PartnerValue
import com.beltetor.partner.R
import com.beltetor.partner.common.emptyVH.CommonEmptyVH
import com.beltetor.partner.commonDto.VHTextDto
import com.beltetor.partner.course.activity.BookTypeSelectActivity
import com.beltetor.partner.course.dto.CourseDetailHeaderInfo
import com.beltetor.partner.course.dto.CourseDetailResponse
import com.beltetor.partner.course.dto.ScheduleResponse
import com.beltetor.partner.course.dto.StudentCourseInfo
import com.beltetor.partner.course.vh.CourseDetailHeaderVH
import com.beltetor.partner.course.vh.CourseDetailVH
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.solo.router.FRouter
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.global.EnvironmentUtils
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject
import com.beltetor.solo.viewholder.common.SplitLineViewHolder
import java.util.Locale

class CourseDetailFragment : SimpleFragment() {
    override fun getContentViewId() = R.layout.piano_fragment_course_detail
    /**
     * These stay null until onViewCreated runs, so setBottomArea's null-checked calls do nothing
     * to views that do not exist yet.
     */
    private var ll_bottom_container: View? = null
    private var tv_count: TextView? = null
    private var btn_book: View? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ll_bottom_container = view.findViewById<LinearLayout>(R.id.ll_bottom_container)
        tv_count = view.findViewById(R.id.tv_count)
        btn_book = view.findViewById<TextView>(R.id.btn_book)
    }

    /**
     * A null info leaves the bar unchanged. A C2C course type hides the bar. Any other type shows
     * it, fills the count, wires the button and enables it when credits remain. A missing type is
     * tested as -1.
     */
    fun setBottomArea(info: StudentCourseInfo?) {
        info ?: return
        if (PartnerValue.CourseType.isC2CCourse(info.goodsAuthorityType ?: -1)) {
            ll_bottom_container?.visibility = View.GONE
            return
        }
        ll_bottom_container?.visibility = View.VISIBLE
        tv_count?.let {
            // A null leftAmount shows as zero, so 3 gives "3次" and null gives "0次".
            val string = "${info.leftAmount ?: 0}次"
            tv_count?.text = String.format(string)
        }
        btn_book?.setOnClickListener {
            // Missing ids fall back to -1, and those values are passed on to
            // BookTypeSelectActivity.
            var goodsAuthorityId: Long = -1
            var goodsAuthorityType: Int = -1
            info.goodsAuthorityId?.let { id -> goodsAuthorityId = id }
            info.goodsAuthorityType?.let { id -> goodsAuthorityType = id }
            // Trial courses open a routed page with both ids in its query, writing a missing id as
            // -1. Other courses open BookTypeSelectActivity, whose last flag is true only when
            // performWay equals TYPE_TO_STORE.
            if (PartnerValue.CourseType.isTrialCourse(info.goodsAuthorityType ?: -1)) {
                val url = """ttpl://pp/weex/common?weexId=10030&isHideNavigationBar=1&goodsAuthorityId=${info.goodsAuthorityId ?: -1}&goodsAuthorityType=${info.goodsAuthorityType
                        ?: -1}"""
                FRouter.build(Uri.parse(url)).navigation()
            } else {
                BookTypeSelectActivity.toBookTypeSelect(goodsAuthorityId, goodsAuthorityType, info.performWay == PartnerValue.CoursePerformType.TYPE_TO_STORE)
            }
        }
        // With leftAmount at 0 or null the button is disabled, although its click listener was
        // still set above.
        btn_book?.isEnabled = (info.leftAmount ?: 0) > 0
    }

    /**
     * A single instance serves both the first page and the following pages, as getFirstPageNetwork
     * and getMorePageNetwork both return it.
     */
    private val mINetwork = object : SimpleFragment.INetwork {
        override fun getTypeReference(): TypeReference<*> = object : TypeReference<TuoResult<PaginationResult<CourseDetailResponse>>>() {}

        override fun pagenation(): Boolean = true

        // The user id fills both the path and the userId query value. Locale.US keeps the numbers
        // in ASCII digits. If the arguments are absent, each %d receives null and prints "null".
        override fun getUrl(): String = String.format(Locale.US,
                "%s/api/v1.0/users/%d/newLessonDetailList?userId=%d&authorityId=%d&authorityType=%d&goodsId=%d",
                EnvironmentUtils.getHttpServerUrl(),
                AccountManagerPartner.getInstance().getUserId(),
                AccountManagerPartner.getInstance().getUserId(),
                arguments?.getLong(PARAM_AUTHORITY_ID),
                arguments?.getInt(PARAM_AUTHORITY_TYPE),
                arguments?.getLong(PARAM_GOODS_ID)
        )

        override fun getRequestBody(): Any? = null

        override fun getCallBack(): OkHttpRequestCallBack<*> = object : OkHttpRequestCallBack<PaginationResult<CourseDetailResponse>>() {
            override fun onBizSuccess(data: PaginationResult<CourseDetailResponse>?) {
                // context!! requires the fragment to be attached when the response arrives, or it
                // throws.
                innerFragment.view?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.piano_bg_color))
                // No data at all, or an empty first page: show the empty placeholder only
                if (data == null || (data?.pagination?.pageIndex == 1 && data?.pageData == null)) {
                    innerFragment.receiveData(object : CommonEmptyVH.IDataProvider {
                        override fun getIconRes(): Int? = R.drawable.piano_ic_record_empty
                        override fun getHintText(): String? = "暂时还没有记录"
                    }, true, true)
                    return
                }
                // The bottom bar is refreshed on any page whose response carries goods info, not
                // only the first page.
                data?.pageData?.newGoodsInfoResponse?.let {
                    setBottomArea(it)
                }
                // The header and the divider marker are added for page 1 only. The Int 1 has no
                // meaning of its own and becomes the 8dp split line in assembly.
                data?.pageData?.newHeadResponse?.let {
                    if (data.pagination.pageIndex == 1) {
                        innerFragment.receiveData(it, data.pagination.pageIndex == 1, false)
                        innerFragment.receiveData(1, false, false)
                    }
                }
                // The schedule list carries pagination.isEnd, and the return here means the
                // placeholder below is reached only when a page has no schedule list.
                data?.pageData?.unifiedScheduleResponseList?.let {
                    innerFragment.receiveData(it, false, data.pagination.isEnd)
                    return
                }
                // Unlike the empty case above, the second argument here is false, so the
                // placeholder appears below any header already pushed for page 1.
                if (data.pagination.pageIndex == 1) {
                    innerFragment.receiveData(object : CommonEmptyVH.IDataProvider {
                        override fun getIconRes(): Int? = R.drawable.piano_ic_record_empty
                        override fun getHintText(): String? = "暂时还没有记录"
                    }, false, true)
                }
            }
        }

        override fun getHttpMethod(): String = "GET"
    }

    override fun getFirstPageNetwork(): SimpleFragment.INetwork = mINetwork

    override fun getMorePageNetwork(): SimpleFragment.INetwork = mINetwork

    /**
     * Dispatches on runtime type: the header is wrapped by assemblyHeaderInfo, schedules and empty
     * providers pass through, and any Int becomes an 8dp divider in the background color. Null or
     * any other type adds nothing.
     */
    override fun assembly(input: Any?, outputs: ArrayList<WaterfallViewDataObject>?, isLast: Boolean, isFirst: Boolean, pageDescription: String?) {
        super.assembly(input, outputs, isLast, isFirst, pageDescription)
        input ?: return
        when (input) {
            is CourseDetailHeaderInfo -> outputs?.add(WaterfallViewDataObject(CourseDetailHeaderVH::class.java, assemblyHeaderInfo(input)))
            is ScheduleResponse -> outputs?.add(WaterfallViewDataObject(CourseDetailVH::class.java, input))
            is Int -> outputs?.add(WaterfallViewDataObject(SplitLineViewHolder::class.java, SplitLineViewHolder.Config(DisplayUtil.dp2px(8f), R.color.piano_bg_color)))
            is CommonEmptyVH.IDataProvider -> outputs?.add(WaterfallViewDataObject(CommonEmptyVH::class.java, input))
        }

    }

    /**
     * Adapts the header DTO to the view holder's provider, reading fields from input on each call.
     * Each text is passed with a null second value.
     */
    private fun assemblyHeaderInfo(input: CourseDetailHeaderInfo) = object : CourseDetailHeaderVH.IDataProvider {

        override fun getCover(): String? = input.coverPath
        override fun getTitle(): VHTextDto = VHTextDto(input.title, null)
        override fun getSkuDes(): VHTextDto = VHTextDto(input.skuName, null)
        override fun getCountDes(): VHTextDto = VHTextDto(input.countDesc, null)
        // An empty link makes the detail button do nothing.
        override fun onDetailBtnClick() {
            if (StringUtils.isNotEmpty(input.link)) {
                FRouter.build(Uri.parse(input.link)).navigation()
            }
        }

        override fun onBackBtnClick() {
            activity?.finish()
        }

        // The detail button shows unless the stored perform way equals TYPE_TO_STORE. Missing
        // arguments show it, and a missing key reads as 0.
        override fun showDetailBtn(): Boolean {
            val args = arguments
            if (args == null || args.getInt(PARAM_PERFORM_WAY) != PartnerValue.CoursePerformType.TYPE_TO_STORE)
                return true
            else
                return false
        }
    }

    companion object {
        private const val PARAM_AUTHORITY_ID = "authority_id"
        private const val PARAM_AUTHORITY_TYPE = "authority_type"
        private const val PARAM_GOODS_ID = "goods_id"
        private const val PARAM_PERFORM_WAY = "partner_perform_way"

        /**
         * Build instances here, because getUrl and showDetailBtn read these exact argument keys.
         */
        fun getInstance(authorityId: Long, authorityType: Int, goodsId: Long, performWay: Int): CourseDetailFragment {
            val fragment = CourseDetailFragment()
            val args = Bundle()
            args.putLong(PARAM_AUTHORITY_ID, authorityId)
            args.putInt(PARAM_AUTHORITY_TYPE, authorityType)
            args.putLong(PARAM_GOODS_ID, goodsId)
            args.putInt(PARAM_PERFORM_WAY, performWay)
            fragment.setArguments(args)
            return fragment
        }
    }
}
