/*
 * Shows the scores, teaching materials and requirement tags attached to one lesson plan, and
 * fetches them again from the server on every resume. handleIntent reads the ids from the
 * launching Intent and initView wires the two lists and the buttons. The success path of
 * reloadData passes the response to fillData, which caches it in mCourseInfo and the tag fields
 * and sets the visibility of every section. A tag's selection is kept in its DemandTagInfo id
 * field; onPause snapshots the selected tags so the reload on return can reapply them by name.
 * finish posts a refresh event and, when tags are editable, uploads the selected tag names before
 * the screen actually closes.
 */
package com.beltetor.partner.timetable.course

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.TypeReference
import com.google.android.flexbox.FlexboxLayout
import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.finger.util.StringUtil
import com.beltetor.library.common.Description
import com.beltetor.library.net.OkHttpUtils
import com.beltetor.library.net.result.TuoResult
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.partner.PartnerValue
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity
import com.beltetor.partner.course.vh.TeacherConsoleScoreAdapter
import com.beltetor.partner.event.NotifyResourceRefreshEvent
import com.beltetor.partner.live.event.LoadScoreEvent
import com.beltetor.partner.net.LoaderService
import com.beltetor.partner.score.activity.MaterialLibraryActivity
import com.beltetor.partner.score.activity.ScoreSquareActivity
import com.beltetor.partner.score.detail.ActivityScoreSongDetail
import com.beltetor.partner.timetable.DemandTagInfo
import com.beltetor.partner.timetable.course.adapter.CourseScoreAdapter
import com.beltetor.partner.timetable.dto.CourseOptionRequest
import com.beltetor.partner.timetable.dto.CoursePreparationInfo
import com.beltetor.partner.timetable.dto.CourseScoreInfo
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.global.EnvironmentUtils
import kotlinx.android.synthetic.main.activity_course_preparation.*

/**
 * 课程准备界面activity
 */
@Description(name = "Finger钢琴_【陪练】本节陪练曲谱")
@Route(path = "/musicsheet/type_list")
class CoursePreparationActivity : PBaseActivity() {

    // Assigned once in handleIntent; missing extras become 0 for the two ids and -1 for the biz
    // type, so these are non-null after afterCreate.
    private var mStudentId: Long? = null
    private var mLessonId: Long? = null
    private var mBizType: Int? = null
    private var mIsFromLiving = false
    private var mScoreAdapter: CourseScoreAdapter? = null
    // Same list object as mCourseInfo.demandTags; tag clicks change its items in place, and
    // onPause and finish read the selection from it.
    private var mDemandTags: List<DemandTagInfo>? = null
    private var mCourseInfo: CoursePreparationInfo? = null
    private var mRequirement: String? = ""
    // True only when lessonScheduleStatus is 1 and the account is a student; it decides whether
    // tags are editable and whether finish uploads them, and it is cleared after a successful
    // upload so the next finish call closes the screen.
    private var mIsCanModify: Boolean = false
    // Stays null until the first onPause after tags have loaded; from then on it holds the tags
    // that were selected, which setTagView restores by name.
    private var mSelectDemandTags: MutableList<DemandTagInfo>? = null
    private var mBookAdapter: TeacherConsoleScoreAdapter? = null

    companion object {

        const val EXTRA_IS_FROM_LIVING = "is_from_living"

        /**
         * The extra keys written here must match the strings read back in handleIntent.
         */
        fun createIntent(context: Context, bizType: Int, lessonId: Long, studentId: Long, isFromLiving: Boolean = false): Intent {
            return Intent(context, CoursePreparationActivity::class.java)
                    .putExtra("biz_type", bizType)
                    .putExtra("partner_lesson_plan_id", lessonId)
                    .putExtra("partner_student_id", studentId)
                    .putExtra(EXTRA_IS_FROM_LIVING, isFromLiving)
        }

        /**
         * Always passes biz type -1, so the check against 6 in fillData never hides the book
         * section for intents built here; a null student id becomes -1.
         */
        fun getNavigateIntent(context: Context, lessonId: Long, studentId: Long?, isFromLiving: Boolean): Intent =
                createIntent(context, -1, lessonId, studentId ?: -1, isFromLiving)

    }

    override fun getContentViewId(): Int {
        return R.layout.activity_course_preparation
    }

    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        handleIntent()
        // No data is requested here; the first load happens in onResume.
        initView()
    }

    private fun handleIntent() {
        mLessonId = intent.getLongExtra("partner_lesson_plan_id", 0L)
        mStudentId = intent.getLongExtra("partner_student_id", 0L)
        mBizType = intent.getIntExtra("biz_type", -1)
        mIsFromLiving = intent.getBooleanExtra(EXTRA_IS_FROM_LIVING, false)
    }

    private fun initView() {
        supportReturn()
        setCenterText("教材中心")
        // Turns off nested scrolling for this list, so its scroll gestures are not dispatched to a
        // nested-scrolling parent.
        rv_book_list.isNestedScrollingEnabled = false
        rv_book_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mBookAdapter = TeacherConsoleScoreAdapter(this, false)
        rv_book_list.adapter = mBookAdapter

        rv_score_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_score_list.isNestedScrollingEnabled = false
        mScoreAdapter = CourseScoreAdapter(this)
        // When opened from a live session with the partner biz type, a click posts LoadScoreEvent
        // with the song id (0 if the item is null) and closes through the overridden finish;
        // otherwise the score detail screen opens.
        mScoreAdapter?.setOnItemClickListener {
            if (mIsFromLiving && mBizType == PartnerValue.BizType.TYPE_PARTNER) {
                EventBusUtil.post(LoadScoreEvent(it?.songId ?: 0, true))
                finish()
            } else {
                startActivity(ActivityScoreSongDetail.createIntent(this, it?.songId
                        ?: 0, false, false))
            }
        }
        mScoreAdapter?.setOnDeleteBtnClickListener { deleteScore(it) }
        rv_score_list.adapter = mScoreAdapter
        btn_requirement.setOnClickListener {
            // The run on mCourseInfo makes these buttons do nothing until a load has succeeded;
            // inside run, this is the info object, so the activity must be named explicitly. The
            // last argument is true only for status 1.
            mCourseInfo?.run {
                startActivity(CourseRequirementActivity.createIntent(this@CoursePreparationActivity, mLessonId, mRequirement, mCourseInfo?.lessonScheduleStatus == 1))
            }
        }

        btn_add_book.setOnClickListener {
            mCourseInfo?.run {
                // Falls back to -1 only if the lesson id is null, which handleIntent prevents.
                MaterialLibraryActivity.toMaterialLibrary(mLessonId ?: -1)
            }
        }

        btn_add_score.setOnClickListener {
            mCourseInfo?.run {
                // The last argument is false only when the lesson status is 3.
                startActivity(ScoreSquareActivity.createIntent(this@CoursePreparationActivity, mStudentId
                        ?: 0, mLessonId
                        ?: 0, mCourseInfo?.lessonScheduleStatus != 3))
            }
        }
        btn_history_score.setOnClickListener {
            mCourseInfo?.run {
                // Passes the inverse of hasCourseFinished and the cached song list, or a new empty
                // list when there is none.
                startActivity(HistoryScoreActivity.createIntent(this@CoursePreparationActivity, mStudentId, mLessonId, mCourseInfo?.hasCourseFinished() == false, mCourseInfo?.musicSongList
                        ?: ArrayList()))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the lists after the user returns from the add,
        // library or history screens.
        reloadData()
    }

    override fun onPause() {
        super.onPause()
        // Example: with tags A, B and C and only B selected, the snapshot is [B]; on the next load
        // setTagView sets B's id to 1 and A's and C's to 0, whatever ids the server sent.
        if (mDemandTags == null) return
        mSelectDemandTags = ArrayList()
        for (item in mDemandTags ?: ArrayList()) {
            if (item.isSelect()) {
                mSelectDemandTags?.add(item)
            }
        }
    }

    // GETs the lesson plan for the current user id. A business failure shows the server error
    // view, a system failure shows the network error view with its message, a null payload shows
    // the empty view, and any other payload shows the content and is passed to fillData.
    override fun reloadData() {
        showProgressView()
        OkHttpUtils.getInstance().sendAsync("GET", "${EnvironmentUtils.getHttpServerUrl()}/api/v1.1/users/${AccountManagerPartner.getInstance().userId}/musicbook/getMusicSongForLessonPlan?lessonPlanId=$mLessonId",
                null, object : OkHttpRequestCallBack<CoursePreparationInfo>() {
            override fun onBizFailure(tuoResult: TuoResult<*>?) {
                super.onBizFailure(tuoResult)
                showServerErrorView()
            }

            override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                super.onSystemFailure(requestUrl, errorMsg)
                showNetErrorView(errorMsg ?: "")
            }

            override fun onBizSuccess(data: CoursePreparationInfo?) {
                if (data == null) {
                    showEmptyView()
                } else {
                    showContentView()
                    fillData(data)
                }
            }
        }, this, object : TypeReference<TuoResult<CoursePreparationInfo>>() {})
    }

    private fun fillData(data: CoursePreparationInfo) {
        mCourseInfo = data
        mRequirement = data.demand
        // Example: status 1 with a student account gives true, which shows the requirement button
        // and, when the demand is non-empty, colours the text primary instead of grey.
        mIsCanModify = data.lessonScheduleStatus == 1 && AccountManagerPartner.getInstance().isStudent
        mDemandTags = data.demandTags
        // Must run after mIsCanModify is set, because setTagView chooses between editable and
        // read-only chips from it.
        setTagView(data.demandTags)
        btn_requirement.visibility = if (mIsCanModify) View.VISIBLE else View.GONE
        tv_content.text = if (StringUtil.isEmpty(data.demand)) "暂无要求" else data.demand
        tv_content.setTextColor(ContextCompat.getColor(this, if (mIsCanModify && !StringUtil.isEmpty(data.demand)) R.color.piano_text_color_primary else R.color.warm_grey))

        btn_add_book.visibility = if (data.lessonScheduleStatus == 3) View.GONE else View.VISIBLE
        // Elvis binds tighter than !=, so a null biz type is compared as -1; books are shown only
        // when the biz type isn't 6 and the account isn't a student.
        if (mBizType ?: -1 != 6) {
            if (!AccountManagerPartner.getInstance().isStudent) {
                rl_book_container.visibility = View.VISIBLE
                if (!data.goodsContentList.isNullOrEmpty()) {
                    // Copies the goods into a new List<Any> for the adapter's item type.
                    mBookAdapter?.addAllData(ArrayList<Any>().apply { addAll(data.goodsContentList!!) })
                    tv_book_empty_hint.visibility = View.GONE
                } else {
                    mBookAdapter?.clear()
                    tv_book_empty_hint.visibility = View.VISIBLE
                }
            } else {
                rl_book_container.visibility = View.GONE
            }
        } else {
            rl_book_container.visibility = View.GONE
        }

        // Status 3 hides the add-score and history buttons, just as it hides add-book above.
        btn_add_score.visibility = if (data.lessonScheduleStatus == 3) View.GONE else View.VISIBLE
        btn_history_score.visibility = if (data.lessonScheduleStatus == 3) View.GONE else View.VISIBLE
        if (!data.musicSongList.isNullOrEmpty()) {
            mScoreAdapter?.addAllData(data.musicSongList!!)
            tv_score_empty_hint.visibility = View.GONE
        } else {
            mScoreAdapter?.clear()
            tv_score_empty_hint.visibility = View.VISIBLE
        }
    }

    // A null or empty tag list only hides the tag layout. On the first load there is no snapshot,
    // so the selection sent by the server stands.
    private fun setTagView(demandTags: List<DemandTagInfo>?) {
        if (demandTags?.size ?: 0 > 0) {
            // Tags are matched by name to the snapshot from onPause, and each match is marked with
            // id 1, the same value the click handler writes for a selected tag; the rest get 0.
            if (mSelectDemandTags != null) {
                for (item in demandTags!!) {
                    item.id = 0
                    for (selectItem in mSelectDemandTags ?: ArrayList()) {
                        if (selectItem.name == item.name) {
                            item.id = 1
                        }
                    }
                }
            }
            val selectItems = demandTags?.filter { it.isSelect() }
            // The layout is hidden only in read-only mode with nothing selected; in editable mode
            // it is always shown so tags can be picked.
            if (!mIsCanModify && selectItems.isNullOrEmpty()) {
                fbl_demand_tag.visibility = View.GONE
            } else {
                fbl_demand_tag.visibility = View.VISIBLE
                fbl_demand_tag.removeAllViews()
                if (mIsCanModify) {
                    // Editable mode draws every tag as a toggle chip. The view's tag holds the
                    // list index, so a click flips the chip's selected state and writes id 1 or 0
                    // into that DemandTagInfo; nothing is sent until finish.
                    for ((index, info) in demandTags!!.withIndex()) {
                        val tagTv = TextView(this)
                        val lp = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT)
                        tagTv.layoutParams = lp
                        tagTv.background = ContextCompat.getDrawable(this, R.drawable.selector_cor_4_border_grey_blue)
                        tagTv.text = info.name
                        tagTv.textSize = 13f
                        tagTv.tag = index
                        tagTv.isSelected = info.isSelect()
                        tagTv.setTextColor(ContextCompat.getColorStateList(this, R.color.selector_txt_999999_light_blue))
                        tagTv.setOnClickListener {
                            tagTv.isSelected = !tagTv.isSelected
                            val position = tagTv.tag as Int
                            demandTags[position].run { id = if (!tagTv.isSelected) 0 else 1 }
                        }
                        tagTv.setPadding(DensityUtil.dip2px(this, 8f), DensityUtil.dip2px(this, 4f), DensityUtil.dip2px(this, 8f), DensityUtil.dip2px(this, 4f))
                        lp.setMargins(0, DensityUtil.dip2px(this, 5f), DensityUtil.dip2px(this, 10f), 0)
                        fbl_demand_tag.addView(tagTv)
                    }
                } else {
                    // Read-only mode draws only the selected tags, as plain text wrapped in #
                    // marks and with no click handler.
                    for (info in demandTags!!) {
                        if (info.isSelect()){
                            val tagTv = TextView(this)
                            val lp = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT)
                            tagTv.layoutParams = lp
                            tagTv.text = String.format("#" + info.name + "#")
                            tagTv.textSize = 13f
                            tagTv.setTextColor(ContextCompat.getColor(this, R.color.bright_light_blue))
                            lp.setMargins(0, DensityUtil.dip2px(this, 5f), DensityUtil.dip2px(this, 5f), 0)
                            fbl_demand_tag.addView(tagTv)
                        }

                    }
                }

            }
        } else {
            fbl_demand_tag.visibility = View.GONE
        }

    }

    // Sends the lesson id and a one-item song id list, or an empty list when the item or its
    // songId is null. On success the same object is removed from the cached list and the list is
    // rebound without a reload; this callback handles only success.
    private fun deleteScore(courseScoreInfo: CourseScoreInfo?) {
        val request = CourseOptionRequest().apply {
            lessonPlanId = mLessonId
            musicSongIdList = listOfNotNull(courseScoreInfo?.songId)
        }
        OkHttpUtils.getInstance().sendAsync("POST", "${EnvironmentUtils.getHttpServerUrl()}/api/v1.0/users/${AccountManagerPartner.getInstance().userId}/musicbook/deleteMusicSongForLessonPlan",
                request, object : OkHttpRequestCallBack<Any>() {
            override fun onBizSuccess(data: Any?) {
                mCourseInfo?.musicSongList?.remove(courseScoreInfo)
                if (!mCourseInfo?.musicSongList.isNullOrEmpty()) {
                    mScoreAdapter?.addAllData(mCourseInfo?.musicSongList!!)
                    tv_score_empty_hint.visibility = View.GONE
                } else {
                    mScoreAdapter?.clear()
                    tv_score_empty_hint.visibility = View.VISIBLE
                }
            }
        }, this, object : TypeReference<TuoResult<Void>>() {})
    }


    override fun finish() {
        // Posted on every call, so it is sent twice when the tag upload path ends by calling
        // finish again.
        EventBusUtil.post(NotifyResourceRefreshEvent())
        if (mIsCanModify) {
            // When tags are editable but none exist, there is nothing to upload, so the screen
            // closes at once with the same result rule as the read-only path.
            if (mDemandTags?.size ?: 0 <= 0) {
                if ((mCourseInfo?.musicSongList?.size ?: 0) > 0) {
                    // RESULT_OK is set only when the cached song list is non-empty; otherwise the
                    // result stays unset.
                    setResult(Activity.RESULT_OK)
                }
                super@CoursePreparationActivity.finish()
                return
            }

            // Only the names of tags whose id marks them selected are sent, together with the
            // lesson id.
            val request = CourseOptionRequest()
            request.demandTags = ArrayList<String>().apply {
                for (item in mDemandTags ?: ArrayList()) {
                    if (item.isSelect()) {
                        add(item.name)
                    }
                }
            }
            request.lessonPlanId = mLessonId
            LoaderService.addCourseRequirementTag(request, object : OkHttpRequestCallBack<Void>() {
                override fun onBizSuccess(data: Void?) {
                    // Clearing the flag first makes the nested finish call take the read-only
                    // branch, which sets the result and closes. The activity closes only on
                    // success, since this callback handles nothing else.
                    mIsCanModify = false
                    finish()
                }
            }, this)
        } else {
            if ((mCourseInfo?.musicSongList?.size ?: 0) > 0) {
                setResult(Activity.RESULT_OK)
            }
            super@CoursePreparationActivity.finish()
        }
    }

}
