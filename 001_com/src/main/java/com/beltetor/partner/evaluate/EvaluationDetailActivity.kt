/*
 * Shows one lesson evaluation in detail mode. It reads the launch extras, fetches the evaluation
 * from one of two loader endpoints and fills the screen section by section: the header, then a
 * star rating or badges, then performance dimensions, the teacher comment with audio clips, and a
 * pager of course-point images. afterCreate must run handleIntent before reloadData, because the
 * request reads the fields that handleIntent sets. Every request callback replaces the progress
 * view with either content or an error view, and toggles the action bar to match. onDestroy stops
 * and releases all media players.
 */
package com.beltetor.partner.evaluate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.google.android.flexbox.FlexboxLayout
import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.library.analyze.AnalyzeUtil
import com.beltetor.library.analyze.Event
import com.beltetor.library.image.FrescoUtil
import com.beltetor.library.net.result.TuoResult
import com.beltetor.library.utils.StringUtils
import com.beltetor.media.PlayerFactory
import com.beltetor.partner.PartnerValue
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity
import com.beltetor.partner.evaluate.dto.CourseEvaluationDetailInfo
import com.beltetor.partner.evaluate.dto.LessonEvaluationDSR
import com.beltetor.partner.evaluate.dto.LessonEvaluationResource
import com.beltetor.partner.evaluate.vh.CoursePointDetailAdapter
import com.beltetor.partner.evaluate.vh.EvaluateAudioAdapter
import com.beltetor.partner.evaluate.vh.EvaluatePerformAdapter
import com.beltetor.partner.evaluate.widget.EvaluateBadgeView
import com.beltetor.partner.net.LoaderService
import com.beltetor.partner.user.dto.UserResponse
import com.beltetor.partner.utils.SimpleDateUtil
import com.beltetor.partner.view.GridSpacingItemDecoration
import com.beltetor.solo.utils.OkHttpRequestCallBack
import kotlinx.android.synthetic.main.piano_activity_evaluate.*

import java.util.Date

class EvaluationDetailActivity : PBaseActivity() {

    /**
     * Created only when the fetched comment has at least one audio resource, and stays null
     * otherwise.
     */
    private var mAudioAdapter: EvaluateAudioAdapter? = null

    /**
     * Selects the endpoint in reloadData. When true, the request is keyed by evaluation id alone.
     * When false, the student endpoint also receives mBizType.
     */
    private var mIsScanTeacherSelf = false

    /**
     * The -1 defaults apply when the extras are absent, and they are passed to the loader
     * unchanged.
     */
    private var mEvaluationId: Long = -1L
    private var mBizType: Int = -1
    /**
     * Used only as the entrance value of the analytics event, and is empty when the extra was null
     * or missing.
     */
    private var mEntranceDesc: String = ""

    companion object {
        private const val EXTRA_EVALUATION_ID = "evaluation_id"
        private const val EXTRA_ENTRANCE_DESC = "entrance_desc"
        private const val EXTRA_IS_SCAN_TEACHER_SELF = "is_scan_teacher_self"

        /**
         * The biz type key is a literal rather than a constant, so handleIntent must read the same
         * literal. A null entranceDesc is allowed and later becomes an empty string.
         */
        fun toEvaluationDetail(context: Context, bizType: Int, evaluationId: Long, entranceDesc: String?, isScanTeacherSelf: Boolean): Intent {
            return Intent(context, EvaluationDetailActivity::class.java).putExtra("biz_type", bizType).putExtra(EXTRA_EVALUATION_ID, evaluationId).putExtra(EXTRA_ENTRANCE_DESC, entranceDesc).putExtra(EXTRA_IS_SCAN_TEACHER_SELF, isScanTeacherSelf)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.piano_activity_evaluate
    }

    /**
     * Order matters: the intent fields must be set before reloadData builds the request.
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        handleIntent()
        initView()
        reloadData()
    }

    private fun handleIntent() {
        mEvaluationId = intent.getLongExtra(EXTRA_EVALUATION_ID, -1)
        mBizType = intent.getIntExtra("biz_type", -1)
        mEntranceDesc = intent.getStringExtra(EXTRA_ENTRANCE_DESC) ?: ""
        mIsScanTeacherSelf = intent.getBooleanExtra(EXTRA_IS_SCAN_TEACHER_SELF, false)
    }

    /**
     * The send button is hidden on this screen; the assemble methods likewise show detail
     * containers and hide edit ones.
     */
    private fun initView() {
        hideActionBar()
        btn_back.setOnClickListener { finish() }
        btn_send.visibility = View.GONE
    }


    /**
     * The progress view is shown first. The two branches share identical callbacks and differ only
     * in the request made.
     */
    override fun reloadData() {
        showProgressView()
        if (mIsScanTeacherSelf) {
            LoaderService.getEvaluationDetailInfo(mEvaluationId, object : OkHttpRequestCallBack<CourseEvaluationDetailInfo>() {
                override fun onBizSuccess(result: CourseEvaluationDetailInfo?) {
                    // On success the action bar is hidden again, which undoes showActionBar from
                    // an earlier failed attempt.
                    this@EvaluationDetailActivity.hideActionBar()
                    this@EvaluationDetailActivity.showContentView()
                    fillDetailData(result)
                }

                // On a business failure the action bar is shown alongside the server error view.
                override fun onBizFailure(tuoResult: TuoResult<*>?) {
                    super.onBizFailure(tuoResult)
                    this@EvaluationDetailActivity.showActionBar()
                    this@EvaluationDetailActivity.showServerErrorView()
                }

                // A transport failure gets the network error view instead, again with the action
                // bar shown.
                override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                    super.onSystemFailure(requestUrl, errorMsg)
                    this@EvaluationDetailActivity.showNetErrorView()
                    this@EvaluationDetailActivity.showActionBar()
                }

            }, this)
        } else {
            LoaderService.getEvaluationDetailInfoByStudent(mBizType, mEvaluationId, object : OkHttpRequestCallBack<CourseEvaluationDetailInfo>() {
                override fun onBizSuccess(result: CourseEvaluationDetailInfo?) {
                    this@EvaluationDetailActivity.hideActionBar()
                    this@EvaluationDetailActivity.showContentView()
                    fillDetailData(result)
                }

                override fun onBizFailure(tuoResult: TuoResult<*>?) {
                    super.onBizFailure(tuoResult)
                    this@EvaluationDetailActivity.showActionBar()
                    this@EvaluationDetailActivity.showServerErrorView()
                }

                override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                    super.onSystemFailure(requestUrl, errorMsg)
                    this@EvaluationDetailActivity.showNetErrorView()
                    this@EvaluationDetailActivity.showActionBar()
                }

            }, this)
        }
    }

    /**
     * A null result fills nothing, so the content view that was just shown stays empty.
     */
    private fun fillDetailData(data: CourseEvaluationDetailInfo?) {
        if (data != null) {
            // Biz types 6, 7 and 8 map to their own labels and any other value maps to the
            // fallback. The label is used only in the analytics event.
            val classDesc = when (mBizType) {
                6 -> "少儿陪练"
                7 -> "少儿钢琴"
                8 -> "成人钢琴"
                else -> "未知"
            }
            AnalyzeUtil.sendEvent(this, Event("LOOK_CLASS_REVIEW", "【Finger钢琴】陪练单详情"), "HANDLE_OBJECT", classDesc, "TRAIN_GOODS_NAME", data.lessonName, "LOOK_ENTRANCE", mEntranceDesc, "liveTime", SimpleDateUtil.getCurrentTime(data.planningStartDate))
            fillHeaderInfo(data.studentInfo, data.planningStartDate, data.planningEndDate, data.lessonName)
            // Partner lessons get stars and main lessons get badges. Any other biz type calls
            // neither method.
            if (mBizType == PartnerValue.BizType.TYPE_PARTNER) {  //如果是少儿陪练
                assembleStarInfo(data.score)
            } else if (mBizType == PartnerValue.BizType.TYPE_MAIN) {
                assembleBadgeInfo(data.bestTags)
            }
            assemblePerformDimensionInfo(data.lessonEvaluationDSR)
            assembleCommentInfo(data.teacherInfo, data.commentContent, data.commentResourceList)
            assembleCoursePointInfo(data.musicBook)
        }
    }

    /**
     * A null student leaves the whole header untouched, even when the dates and lesson name are
     * present.
     */
    private fun fillHeaderInfo(response: com.beltetor.partner.user.dto.UserResponse?, planningStartDate: Date?, planningEndDate: Date?, lessonName: String?) {
        if (response != null) {
            FrescoUtil.displayImage(sdv_avatar, response.iconPath)
            tv_name.text = response.realName + "同学"
            // Indexes 1 and 2 of each array fill the month and day parts. Indexes 3 and 4 are
            // padded by getCompleteNum around the colon, and null elements become 0.
            val startTimerArr = SimpleDateUtil.getDateArray(planningStartDate)
            val endTimeArr = SimpleDateUtil.getDateArray(planningEndDate)
            // The weekday falls back to the current date when planningStartDate is null, so a time
            // range still renders.
            tv_time.text = String.format("${startTimerArr[1]}月${startTimerArr[2]}日\t" + SimpleDateUtil.getWeekStr(planningStartDate ?: Date()) + '\t'
                    + SimpleDateUtil.getCompleteNum(startTimerArr[3] ?: 0) + ':' + SimpleDateUtil.getCompleteNum(startTimerArr[4] ?: 0) + '-'
                    + SimpleDateUtil.getCompleteNum(endTimeArr[3] ?: 0) + ':' + SimpleDateUtil.getCompleteNum(endTimeArr[4] ?: 0))
            tv_course_name.text = lessonName
        }

    }

    /**
     * A missing score falls back to 1. numStars equals the score, so every star is always filled:
     * a score of 4 gives 4 stars with rating 4.0.
     */
    private fun assembleStarInfo(score: Int?) {
        ll_evaluate_star_container.visibility = View.VISIBLE
        fbl_badge_container.visibility = View.GONE
        rb_evaluate.setIsIndicator(true)
        rb_evaluate.numStars = score ?: 1
        rb_evaluate.rating = (score ?: 1).toFloat()
        tv_star_hint.text = EvaluationResTool.getEvaluateStarTxt(score
                ?: 1)
    }

    /**
     * Badge size in dp depends on the count: 1 gives 160, 2 or 4 gives 140, and 3 or 5 and more
     * give 112. Each badge is appended to the container.
     */
    private fun assembleBadgeInfo(badgeList: List<Int?>?) {
        ll_evaluate_star_container.visibility = View.GONE
        fbl_badge_container.visibility = View.VISIBLE
        if (badgeList != null && badgeList.isNotEmpty()) {
            val wh = when (badgeList.size) {
                1 -> 160
                2 -> 140
                4 -> 140
                else -> 112
            }
            badgeList.forEachIndexed { index, value ->
                val bv = EvaluateBadgeView(this, null, 0, EvaluationResTool.getSelectorBadgeImg(value
                        ?: -1), EvaluationResTool.getBadgeDesc(value ?: -1))
                bv.isSelected = true
                val lp = FlexboxLayout.LayoutParams(DensityUtil.dip2px(this, wh.toFloat()), DensityUtil.dip2px(this, wh.toFloat()))
                // Four badges wrap before index 2, giving two rows of two. More than four wrap
                // before index 3, so three badges sit on the first row.
                lp.isWrapBefore = (badgeList.size == 4 && index == 2) || (badgeList.size > 4 && index == 3)
                fbl_badge_container.addView(bv, lp)
            }
        }
    }


    /**
     * A null or empty list leaves the recycler without a layout manager or adapter.
     */
    private fun assemblePerformDimensionInfo(optionList: List<LessonEvaluationDSR>?) {
        if (optionList != null && optionList.isNotEmpty()) {
            // The dimensions are copied into a list of Any before being given to the adapter.
            val dataList = ArrayList<Any>()
            dataList.addAll(optionList)
            rv_perform_list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            // Nested scrolling is turned off so the list scrolls with its parent instead of on its
            // own.
            rv_perform_list.isNestedScrollingEnabled = false
            rv_perform_list.addItemDecoration(GridSpacingItemDecoration(1, DensityUtil.dip2px(this, 16f), false))
            val adapter = EvaluatePerformAdapter(this)
            rv_perform_list.adapter = adapter
            adapter.addAllData(dataList)
        }
    }

    /**
     * The teacher avatar and name are set even when teacherInfo is null, since both are read
     * through safe calls.
     */
    private fun assembleCommentInfo(teacherInfo: UserResponse?, comment: String?, audioList: List<LessonEvaluationResource>?) {
        ll_detail_comment_container.visibility = View.VISIBLE
        ll_edit_comment_container.visibility = View.GONE
        FrescoUtil.displayImage(sdv_teacher_avatar, teacherInfo?.iconPath)
        tv_teacher_name.text = teacherInfo?.realName
        // The comment text view is hidden for an empty or null comment.
        tv_comment.visibility = if (StringUtils.isEmpty(comment)) View.GONE else View.VISIBLE
        tv_comment.text = comment
        if (audioList != null && audioList.isNotEmpty()) {
            rv_detail_audio_resource_list.visibility = View.VISIBLE
            rv_detail_audio_resource_list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            rv_detail_audio_resource_list.addItemDecoration(GridSpacingItemDecoration(1, DensityUtil.dip2px(this, 16f), false))
            rv_detail_audio_resource_list.isNestedScrollingEnabled = false
            mAudioAdapter = EvaluateAudioAdapter(this, false)
            rv_detail_audio_resource_list.adapter = mAudioAdapter
            // The header label goes in first and the clips follow, so two clips produce three
            // adapter entries.
            mAudioAdapter?.addData("语音点评")
            mAudioAdapter?.addData(audioList)
        } else {
            rv_detail_audio_resource_list.visibility = View.GONE
        }
    }

    /**
     * With three images the counter starts at "1/3", and selecting position 2 shows "3/3". An
     * empty or null list shows "0/0" and sets no adapter.
     */
    private fun assembleCoursePointInfo(imgList: List<String>?) {
        ll_detail_point_container.visibility = View.VISIBLE
        ll_edit_point_container.visibility = View.GONE
        tv_point_hint.visibility = View.GONE
        if (imgList != null && imgList.isNotEmpty()) {
            // Keeps up to three pages on each side of the current one attached.
            vp_detail_point.offscreenPageLimit = 3
            vp_detail_point.pageMargin = DensityUtil.dip2px(this, 20f)
            val vpAdapter = CoursePointDetailAdapter(this, imgList)
            vp_detail_point.adapter = vpAdapter
            vp_detail_point.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(pos: Int) {
                    tv_page_number.text = String.format("${pos + 1}/${imgList.size}")
                }
            })
            // Set directly because onPageSelected does not fire for the first page when the
            // adapter is attached.
            tv_page_number.text = String.format("1/${imgList.size}")
        } else {
            tv_page_number.text = String.format("0/0")
        }
    }

    /**
     * Players are paused before they are released.
     */
    override fun onDestroy() {
        super.onDestroy()
        PlayerFactory.pauseAllPlayers()
        PlayerFactory.release()
    }
}
