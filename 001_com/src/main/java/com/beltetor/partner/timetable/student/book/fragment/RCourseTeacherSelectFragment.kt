/*
 * Shows a paged list of teachers loaded from the server and opens the regular-course booking
 * screen for the teacher the user taps. One network descriptor serves both the first page and
 * later pages. Its callback hands each page to the inner fragment, along with flags saying whether
 * this is the first page and whether the list has ended. The base class then passes each item to
 * assembly, which wraps every TeacherDetailInfo in a view-holder data object whose click handler
 * uses the course type read from the arguments in onViewCreated.
 */
package com.beltetor.partner.timetable.student.book.fragment

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alibaba.fastjson.TypeReference
import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.library.net.result.PaginationResult
import com.beltetor.library.net.result.TuoResult
import com.beltetor.partner.timetable.dto.TeacherDetailInfo
import com.beltetor.partner.timetable.student.book.RegularCourseBookActivity
import com.beltetor.partner.timetable.student.book.vh.RCourseTeacherSelectVH
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.view.GridSpacingItemDecoration
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.global.EnvironmentUtils
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject
import java.util.ArrayList

class RCourseTeacherSelectFragment : SimpleFragment() {

    companion object {
        private const val EXTRA_COURSE_TYPE = "course_type"

        /**
         * The course type travels in the arguments bundle so it is restored if the fragment is
         * recreated.
         */
        fun getInstance(courseType: Int): RCourseTeacherSelectFragment {
            val bundle = Bundle()
            bundle.putInt(EXTRA_COURSE_TYPE, courseType)
            val fragment = RCourseTeacherSelectFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Stays -1 when no course type was supplied, and is then passed unchanged to the booking
     * screen.
     */
    private var mCourseType = -1

    private val mINetwork = object : INetwork {
        override fun getCallBack(): OkHttpRequestCallBack<*> {
            return object : OkHttpRequestCallBack<PaginationResult<MutableList<TeacherDetailInfo>>>() {
                override fun onBizSuccess(data: PaginationResult<MutableList<TeacherDetailInfo>>?) {
                    // With a null result or pagination, the first-page flag is false and the end
                    // flag is true, because null != false, so loading stops.
                    innerFragment.receiveData(data?.pageData,
                            data?.pagination?.pageIndex == 1,
                            data?.pagination?.isEnd != false)
                }
            }
        }

        override fun getUrl(): String {
            // The path contains the current user's id, so each account gets its own teacher list.
            return String.format(EnvironmentUtils.getServerUrl() + "/api/v1.0/users/" + AccountManagerPartner.getInstance().userId + "/teacher/subscribe")
        }

        override fun getRequestBody(): Any? {
            return null
        }

        override fun getHttpMethod(): String {
            return "POST"
        }

        // An anonymous subclass keeps the full nested generic type, so fastjson can parse the
        // result wrapper, the pagination and the teacher list.
        override fun getTypeReference(): TypeReference<*> {
            return object : TypeReference<TuoResult<PaginationResult<MutableList<TeacherDetailInfo>>>>() {}
        }

        override fun pagenation(): Boolean {
            return true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            mCourseType = it.getInt(EXTRA_COURSE_TYPE, -1)
        }
    }

    override fun getFirstPageNetwork(): INetwork {
        return mINetwork
    }

    override fun getMorePageNetwork(): INetwork {
        return mINetwork
    }

    override fun getItemOffsetsByItemViewType(itemViewType: Class<*>?): RecyclerView.ItemDecoration? {
        return if (itemViewType == RCourseTeacherSelectVH::class.java) {
            // Only teacher rows get this spacing of 24dp and 10dp converted to pixels; other view
            // types fall back to the base class.
            GridSpacingItemDecoration(1, DensityUtil.dip2px(context, 24f), DensityUtil.dip2px(context, 10f), true)
        } else super.getItemOffsetsByItemViewType(itemViewType)
    }

    override fun assembly(input: Any?, outputs: ArrayList<WaterfallViewDataObject>?, isLast: Boolean, isFirst: Boolean, pageDescription: String?) {
        super.assembly(input, outputs, isLast, isFirst, pageDescription)
        // Inputs of any other type add no row.
        if (input != null && input is TeacherDetailInfo) {
            val dataProvider = object : RCourseTeacherSelectVH.IDataProvider {
                override fun getData(): TeacherDetailInfo {
                    return input
                }

                override fun onItemClick(teacherId: Long) {
                    // Opens booking for the tapped teacher's id with this fragment's course type.
                    activity?.startActivity(RegularCourseBookActivity.createIntent(activity!!, teacherId, mCourseType))
                }
            }
            outputs?.add(WaterfallViewDataObject(RCourseTeacherSelectVH::class.java, dataProvider))
        }
    }
}
