/*
 * Runs a paged music-book search for one student and shows the hits as grid items. getInstance
 * puts the student id, lesson plan id, keyword and edit flag into the arguments. onViewCreated
 * reads them back and builds the one GET request object that serves both first and later pages.
 * Its callback hands each page to innerFragment.receiveData. assembly then turns each ScoreInfo
 * into a ScoreVH item whose click opens ScoreDetailActivity.
 */
package com.beltetor.partner.score.fragment

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View

import com.alibaba.fastjson.TypeReference
import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.library.net.result.TuoResult
import com.beltetor.partner.score.activity.ScoreDetailActivity
import com.beltetor.partner.score.dto.ScoreInfo
import com.beltetor.partner.score.dto.ScoreInfoImpl
import com.beltetor.partner.score.dto.ScoreSquareInfo
import com.beltetor.partner.score.viewHolder.ScoreVH
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.view.GridSpacingItemDecoration
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject

import java.net.URLEncoder
import java.util.ArrayList
import java.util.Locale

/**
 * @认识乐谱
 */
class AboutScoreFragment : SimpleFragment() {

    /**
     * Stays null until onViewCreated runs, so both page getters return null before then.
     */
    private var mINetwork: SimpleFragment.INetwork? = null

    private var mLessonPlanId: Long = 0
    private var mIsEditable: Boolean = false
    private var mKeyword: String = ""

    var mStudentId: Long = 0
    /**
     * Stays null when the keyword argument is absent.
     */
    var mKeyWords: String? = null

    companion object {
        /**
         * The bundle keys here must match the ones read in onViewCreated, or the fields keep their
         * defaults.
         */
        fun getInstance(studentId: Long, lessonPlanId: Long,keyword: String, isEditable: Boolean): AboutScoreFragment {
            val fragment = AboutScoreFragment()
            val bundle = Bundle()
            bundle.putLong("partner_student_id", studentId)
            bundle.putLong("partner_lesson_plan_id", lessonPlanId)
            bundle.putBoolean("partner_is_editable", isEditable)
            bundle.putString("keyword",keyword)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getFirstPageNetwork() = mINetwork

    override fun getMorePageNetwork() = mINetwork

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, the fields keep 0, null and false.
        if (arguments!=null){
            mStudentId = arguments!!.getLong("partner_student_id")
            mLessonPlanId = arguments!!.getLong("partner_lesson_plan_id")
            mKeyWords = arguments!!.getString("keyword")
            mIsEditable = arguments!!.getBoolean("partner_is_editable",false)
        }
        // Built after the arguments are read, so getUrl and the item click use the values passed
        // to getInstance.
        mINetwork = object : SimpleFragment.INetwork {

            // Returning true makes the same request object serve later pages as well as the first.
            override fun pagenation() = true

            override fun getHttpMethod() = "GET"

            // Builds the search path. A non-positive user id leaves that segment empty. The
            // keyword goes in URL-encoded, and a null keyword becomes the text "null". For example,
            // user 12, keyword "a" and student 5 give
            // /api/v1.0/users/12/musicbook/searchMusicBook?keyword=a&studentId=5.
            override fun getUrl() = String.format(Locale.US,
                    "/api/v1.0/users/%s/musicbook/searchMusicBook?keyword=%s&studentId=%d",
                    if ((AccountManagerPartner.getInstance().userId > 0)) {
                        AccountManagerPartner.getInstance().userId.toString()
                    } else "",
                    URLEncoder.encode(mKeyWords.toString(), "UTF-8"),mStudentId )



            override fun getRequestBody(): Any? = null

            // Passes data only when both data and searchResult are non-null. The first-page flag
            // is true only when pageIndex is 1, so a page with index 2 goes in as a later page.
            // isEnd is passed as the last-page flag.
            override fun getCallBack() = object : OkHttpRequestCallBack<ScoreSquareInfo>() {
                override fun onBizSuccess(data: ScoreSquareInfo?) {
                    if (data != null && data.searchResult != null) {
                        innerFragment.receiveData(data.searchResult.pageData,
                                (if (data.searchResult.pagination.pageIndex == 1) true else false),
                                data.searchResult.pagination.isEnd)
                    }

                }
            }

            // Tells fastjson to parse the reply as a TuoResult that wraps a ScoreSquareInfo.
            override fun getTypeReference() = object : TypeReference<TuoResult<ScoreSquareInfo>>() {}
        }
    }

    /**
     * ScoreVH items take a span size of 2. Every other view type uses the base class's value.
     */
    override fun getSpanSizeByItemViewType(itemViewType: Class<*>): Int?
            = if (itemViewType == ScoreVH::class.java) 2 else super.getSpanSizeByItemViewType(itemViewType)

    override fun getItemOffsetsByItemViewType(itemViewType: Class<*>): RecyclerView.ItemDecoration? {
        return if (itemViewType == ScoreVH::class.java) {
            // The 15dp gap is turned into pixels for the screen density before it goes to the
            // decoration.
            GridSpacingItemDecoration(3, context.let { DensityUtil.dip2px(it, 15F) }, true)
        } else super.getItemOffsetsByItemViewType(itemViewType)
    }

    /**
     * The base assembly runs first. Only ScoreInfo input adds anything here: exactly one ScoreVH
     * item.
     */
    override fun assembly(input: Any?, outputs: ArrayList<WaterfallViewDataObject>, isLast: Boolean, isFirst: Boolean, pageDescription: String) {
        super.assembly(input, outputs, isLast, isFirst, pageDescription)
        if (input != null && input is ScoreInfo) {
            outputs.add(WaterfallViewDataObject(ScoreVH::class.java, object : ScoreVH.IDataProvider {
                // A missing keyword shows as an empty string here, while the URL encodes it as
                // "null".
                override fun getKeywords(): String = mKeyWords?:""

                override fun getScoreName(): String = input.name

                override fun getScoreCover(): String = input.coverPath

                override fun onItemClick() {
                    // Opens the detail screen for this score, passing -1, the lesson plan id and
                    // the edit flag that came from the arguments.
                    activity?.startActivity(ScoreDetailActivity.createIntent(activity, input as ScoreInfoImpl, -1,mLessonPlanId, mIsEditable))
                }


            }))
        }
    }
}
