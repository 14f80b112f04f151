/*
 * Shows the signed-in user's courses as a paged list. One INetwork object serves both the first
 * and the later pages: it GETs the user's lesson list and passes each page to innerFragment.
 * assembly then turns each StudentCourseInfo into a StudentCourseVH row, backed by a data provider
 * that builds the display text and click navigation. It turns an Int marker into an empty footer
 * row. The hint view is bound in onViewCreated and filled from each successful response's
 * customData.
 */
package com.beltetor.partner.course.fragment

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.TypeReference
import com.beltetor.library.net.result.TuoResult
import com.beltetor.partner.PartnerValue
import com.beltetor.partner.R
import com.beltetor.partner.course.activity.CourseDetailActivity
import com.beltetor.partner.course.dto.StudentCourseInfo
import com.beltetor.partner.course.dto.StudentCourseListInfo
import com.beltetor.partner.course.vh.StudentCourseVH
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.solo.router.FRouter
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.global.EnvironmentUtils
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment
import com.beltetor.solo.view.base.fragment.waterfall.EmptyFooterViewHolder
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject
import java.util.Locale

class MyCourseFragment : SimpleFragment() {
    /**
     * Stays null until onViewCreated runs, so the network callback writes to it only through a
     * safe call.
     */
    private var tv_hint: TextView? = null

    companion object {
        fun getInstance(): MyCourseFragment {
            val fragment = MyCourseFragment()
            return fragment
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.piano_fragment_my_course
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tv_hint = view.findViewById<TextView>(R.id.tv_hint)
    }

    /**
     * The same instance is returned for first and more pages, and pagenation returns true, so
     * paging state lives in the base fragment rather than here.
     */
    private val mINetwork = object : INetwork {
        override fun getHttpMethod(): String {
            return "GET"
        }

        override fun getUrl(): String {
            // Locale.US keeps the %d user id in ASCII digits whatever the device locale, so the
            // path segment stays numeric.
            return String.format(Locale.US, "%s/api/v1.0/users/%d/newLessonList", EnvironmentUtils.getHttpServerUrl(), AccountManagerPartner.getInstance().userId)
        }

        override fun getRequestBody(): Any? {
            return null
        }

        override fun getTypeReference(): TypeReference<*> {
            return object : TypeReference<TuoResult<StudentCourseListInfo>>() {}
        }

        override fun getCallBack(): OkHttpRequestCallBack<*> {
            return object : OkHttpRequestCallBack<StudentCourseListInfo>() {

                override fun onBizSuccess(data: StudentCourseListInfo?) {
                    tv_hint?.let {
                        it.text = data?.customData
                    }
                    // Only runs while the fragment has a context, so a response arriving after
                    // detach does not touch resources.
                    context?.let { innerFragment.view?.setBackgroundColor(ContextCompat.getColor(it, R.color.piano_bg_color)) }
                    // Requires pagination and its isEnd to be present whenever pageData is; isEnd
                    // tells innerFragment whether to stop requesting pages.
                    if (data != null && data.pageData != null) {
                        innerFragment.receiveData(data.pageData, true,
                                data.pagination?.isEnd!!)
                    } else if (data != null && data.pagination?.pageIndex == 1) {
                        // With no page data on page 1, the Int 1 is sent in place of a list;
                        // assembly maps any Int input to an EmptyFooterViewHolder row. An empty
                        // later page sends nothing.
                        innerFragment.receiveData(1, true,
                                true)
                    }
                }
            }
        }

        override fun pagenation(): Boolean {
            return true
        }
    }

    override fun getFirstPageNetwork(): INetwork {
        return mINetwork
    }

    override fun getMorePageNetwork(): INetwork? {
        return mINetwork
    }

    /**
     * Adds nothing for null input or for inputs that are neither StudentCourseInfo nor Int.
     */
    override fun assembly(input: Any?, outputs: ArrayList<WaterfallViewDataObject>?, isLast: Boolean, isFirst: Boolean, pageDescription: String?) {
        super.assembly(input, outputs, isLast, isFirst, pageDescription)
        if (input == null) {
            return
        }
        if (input is StudentCourseInfo) {
            val data = object : StudentCourseVH.IDataProvider {
                // Never yields null despite its Boolean? type; a null performWay gives false.
                override val isSupportStorePerform: Boolean? get() {
                    return input.performWay != null && input.performWay == PartnerValue.CoursePerformType.TYPE_TO_STORE
                }

                override fun courseDetailClick() {
                    // Pro courses open an H5 page with a fixed query; other courses open
                    // CourseDetailActivity, passing -1 for each missing id, and only while
                    // attached to an activity.
                    if (PartnerValue.CourseType.isProCourse(input.goodsAuthorityType ?: -1)) {
                        FRouter.build("/app/h5").withString("url", StringBuffer().also {
                            // Throws NullPointerException when no server URL is configured.
                            it.append(EnvironmentUtils.getServerUrl()
                                    ?: throw NullPointerException())
                            it.append(String.format(Locale.US, "/activity/vip-exam/item.html?categoryId=%d", 6))
                            it.append("&tt_style=1")
                        }.toString()).navigation()
                    } else if (activity != null) {
                        startActivity(CourseDetailActivity.createIntent(activity ?: throw NullPointerException(), input.goodsAuthorityId
                                ?: -1, input.goodsAuthorityType
                                ?: -1, input.goodsId ?: -1, input.performWay
                                ?: -1))
                    }
                }

                // Pro and C2C courses always report 1; other courses report leftAmount, or 0 when
                // it is null.
                override fun bookCount(): Int {
                    return if (PartnerValue.CourseType.isProCourse(input.goodsAuthorityType
                                    ?: -1) ||
                            PartnerValue.CourseType.isC2CCourse(input.goodsAuthorityType
                                    ?: -1)) {
                        1
                    } else {
                        input.leftAmount ?: 0
                    }

                }

                override val courseCover: String? get() {
                    return input.coverPath
                }

                override val courseTitle: String? get() {
                    return input.title
                }

                override val courseSubTitle: String? get() {
                    return input.subTitle
                }

                override val courseStatusDes: String? get() {
                    return courseStatusDes(input)
                }
            }


            outputs?.add(WaterfallViewDataObject(StudentCourseVH::class.java, data))
        } else if (input is Int) {
            outputs?.add(WaterfallViewDataObject(EmptyFooterViewHolder::class.java, null))
        }
    }

    /**
     * Builds the status line from goodsAuthorityType: types 1 to 5 give a remaining-bookings count
     * (leftAmount 3 gives "剩余3次可约"), type 6 gives the total live lesson count, and type 7 is based
     * on the VIP plan's remaining valid days.
     */
    private fun courseStatusDes(input: StudentCourseInfo): String {
        var des = ""
        when (input.goodsAuthorityType) {
            3, 1, 2, 4, 5 -> {
                des = "剩余" + input.leftAmount + "次可约"
            }
            6 -> {//直播
                des = input.totalAmount.toString() + "节直播课程"
            }
            7 -> {//VIP
                des = if (input.vipStudyPlanResponse?.remainingValidDay ?: 0 < 1000) {
                    "剩余有效期" + (input.vipStudyPlanResponse?.remainingValidDay ?: 0) + "天"
                } else {
                    "不限时"
                }

            }
        }
        // Any type not matched above, including null, returns the empty string.
        return des
    }
}
