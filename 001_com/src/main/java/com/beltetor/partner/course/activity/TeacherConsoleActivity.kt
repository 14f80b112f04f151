/*
 * Shows a teacher's console for one scheduled lesson. The router injects a schedule id and
 * authority type, LoaderService fetches a TeacherConsoleInfo, and fillData renders the lesson
 * time, notice, store, student card or sign-up count, teaching material, requirements and an enter
 * button. onResume sets mIsFirst and calls reloadData, so the full-screen progress view appears
 * only on the first load after a resume. fillData re-applies visibility, text, adapters and click
 * listeners from the latest info on each successful load. The enter button calls toLiveRoom, which
 * picks a live route from routeType, first showing LiveHintDialog unless a per-user preference
 * says the hint was closed.
 */
package com.beltetor.partner.course.activity

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.drawee.view.SimpleDraweeView
import com.beltetor.finger.util.StringUtil
import com.beltetor.library.common.Description
import com.beltetor.library.image.FrescoUtil
import com.beltetor.library.net.result.TuoResult
import com.beltetor.partner.PartnerValue
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity
import com.beltetor.partner.course.LiveHintDialog
import com.beltetor.partner.course.dto.TeacherConsoleInfo
import com.beltetor.partner.course.vh.TeacherConsoleScoreAdapter
import com.beltetor.partner.net.LoaderService
import com.beltetor.partner.score.activity.CoursewarePreviewActivity
import com.beltetor.partner.score.activity.ScoreSquareActivity
import com.beltetor.partner.timetable.course.CoursePreparationActivity
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.user.mine.UserInfoActivity
import com.beltetor.partner.utils.DialogUtil
import com.beltetor.partner.utils.SimpleDateUtil
import com.beltetor.partner.view.PianoCommonDialog
import com.beltetor.solo.router.FRouter
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.PrefUtils

import java.util.ArrayList

import kotlin.jvm.JvmField

/**
 * 【教师端】上课控制台
 */
@Description(name = "Finger钢琴_【讲师端】上课控制台")
@Route(path = "/live/teacher_console")
class TeacherConsoleActivity : PBaseActivity() {

    /**
     * Filled from the EXTRA_SCHEDULE_ID extra and stays -1L when the extra is absent; it is sent
     * to the loader and reused as lessonPlanId or biz_id in toLiveRoom.
     */
    @Autowired(name = EXTRA_SCHEDULE_ID)
    @JvmField
    var scheduleId: Long = -1L
    /**
     * Only passed to LoaderService; fillData branches on info.authorityType from the response, not
     * on this field.
     */
    @Autowired(name = EXTRA_AUTHORITY_TYPE)
    @JvmField
    var type = -1
    /**
     * Set true by onResume and cleared by reloadData right after the progress view is shown, so
     * later reloads before the next resume keep the current view while loading.
     */
    private var mIsFirst: Boolean = false

    override fun getContentViewId(): Int
        = R.layout.piano_activity_teacher_console

    /**
     * Sets up the header and pull-to-refresh, then adds a zero-sized WebView to the requirement
     * container so one is created before it is needed.
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        initializeHeader("课程信息")
        enablePullRefresh()
        //预加载WebView
        val web = WebView(this)
        // Zero width and height keep the preloaded WebView from taking any space in the layout.
        web.layoutParams = LinearLayout.LayoutParams(0, 0)
        findViewById<LinearLayout>(R.id.ll_course_requirement).addView(web)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Data is fetched again each time the activity resumes, for example after returning from
     * CoursePreparationActivity or ScoreSquareActivity, so added material shows up.
     */
    override fun onResume() {
        super.onResume()
        mIsFirst = true
        reloadData()
    }

    /**
     * Outcomes map to views: a null body shows the empty view, a non-null body shows content and
     * runs fillData, a system failure shows the network error view, and a business failure shows
     * the server error view with the result's message.
     */
    override fun reloadData() {
        if (mIsFirst) {
            showProgressView()
            mIsFirst = false
        }
        LoaderService.getTeacherConsoleInfo(scheduleId, type, object : OkHttpRequestCallBack<TeacherConsoleInfo>() {
            override fun onBizSuccess(info: TeacherConsoleInfo?) {
                if (info == null) {
                    showEmptyView()
                } else {
                    showContentView()
                    fillData(info)
                }
            }

            override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                super.onSystemFailure(requestUrl, errorMsg)
                // A null error message is replaced by an empty string before it reaches the error
                // view.
                showNetErrorView(errorMsg ?: "")
            }

            override fun onBizFailure(tuoResult: TuoResult<*>?) {
                super.onBizFailure(tuoResult)
                // A null result or null msg both give an empty message.
                val msg = tuoResult?.msg ?: ""
                showServerErrorView(msg)
            }

        },this)
    }

    /**
     * Reruns on every successful load, so each branch sets both the shown and the hidden state of
     * its views rather than relying on the layout defaults.
     */
    private fun fillData(info: TeacherConsoleInfo) {
        // Elements 0 to 4 of each array are used as year, month, day, hour and minute. A null
        // element becomes 0 before getCompleteNum, while the year is printed as is. Only the end
        // time's hour and minute are shown.
        val startTimeArr = SimpleDateUtil.getDateArray(info.startTime)
        val endTimeArr = SimpleDateUtil.getDateArray(info.endTime)

        findViewById<TextView>(R.id.tv_course_time).text = String.format("${startTimeArr[0]}年${SimpleDateUtil.getCompleteNum(startTimeArr[1]?.toLong() ?: 0)}月${SimpleDateUtil.getCompleteNum(startTimeArr[2]?.toLong() ?: 0)}日\t${SimpleDateUtil.getCompleteNum(startTimeArr[3]?.toLong() ?: 0)}:${SimpleDateUtil.getCompleteNum(startTimeArr[4]?.toLong() ?: 0)}-${SimpleDateUtil.getCompleteNum(endTimeArr[3]?.toLong() ?: 0)}:${SimpleDateUtil.getCompleteNum(endTimeArr[4]?.toLong() ?: 0)}")
        // The entry hint is hidden when liveNotice is empty and otherwise shows the notice text.
        if (StringUtil.isEmpty(info.liveNotice)) {
            findViewById<TextView>(R.id.tv_course_enter_hint).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_course_enter_hint).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_course_enter_hint).text = info.liveNotice
        }
        // 门店直播
        if (info.performWay != PartnerValue.CoursePerformType.TYPE_TO_STORE){
            // The store block appears only for TYPE_TO_STORE lessons, and a missing schoolInfo or
            // field shows as an empty string.
            findViewById<LinearLayout>(R.id.ll_store_info).visibility = View.GONE
        }else{
            findViewById<LinearLayout>(R.id.ll_store_info).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_store_name).text = info.schoolInfo?.schoolName ?:""
            findViewById<TextView>(R.id.tv_store_address).text = info.schoolInfo?.address ?:""
        }
        // To-store lessons use the store-specific status wording, and a null status is looked up
        // as -1.
        findViewById<TextView>(R.id.tv_course_status).text =
                if (info.performWay != PartnerValue.CoursePerformType.TYPE_TO_STORE)PartnerValue.ScheduleStatus.getStatusDesc(info.scheduleStatus ?: -1)
                else PartnerValue.ScheduleStatus.getStorePerformStatusDesc(info.scheduleStatus?:-1)

        // Status text turns red when isUnusual reports the status and brownish grey otherwise.
        findViewById<TextView>(R.id.tv_course_status).setTextColor(ContextCompat.getColor(this, if (PartnerValue.ScheduleStatus.isUnusual(info.scheduleStatus ?: -1)) R.color.red_F94866 else R.color.brownish_grey))

        // Title and subtitle appear only for C2C lessons; the subtitle is the first entry of
        // titleList, or null when the list is missing or empty.
        if (info.authorityType != PartnerValue.CourseType.TYPE_C2C) {
            findViewById<LinearLayout>(R.id.ll_course_info).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_course_info).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_course_title).text = info.des
            findViewById<TextView>(R.id.tv_course_sub_title).text = info.titleList?.getOrNull(0)
        }

        // Non-C2C lessons show a single student card, while C2C lessons show only how many people
        // signed up.
        if (info.authorityType != PartnerValue.CourseType.TYPE_C2C) {
            findViewById<LinearLayout>(R.id.ll_sign_up_container).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_student).visibility = View.VISIBLE

            FrescoUtil.displayImage(findViewById<SimpleDraweeView>(R.id.sdv_avatar), info.studentInfo?.iconPath)
            findViewById<TextView>(R.id.tv_name).text = info.studentInfo?.realName
            // A null level shows 未知; otherwise the number is followed by 级, e.g. 5 gives "5级".
            findViewById<TextView>(R.id.tv_level).text = if (info.studentInfo?.instrumentLevel == null) "未知" else "${info.studentInfo?.instrumentLevel}级"
            findViewById<TextView>(R.id.tv_age).text = if (info.studentInfo?.age == null) "未知" else String.format("${info.studentInfo?.age}岁")
            // Only sex == 1 shows 男; any other value, including null, shows 女.
            findViewById<TextView>(R.id.tv_gender).text = if (info.studentInfo?.sex == 1) "男" else "女"
            // 学员详情
            findViewById<TextView>(R.id.btn_student_detail).setOnClickListener {
                // studentId is passed through unchanged here, while the course record below
                // substitutes -1L for null.
                startActivity(UserInfoActivity.createIntent(this,info.studentId))
            }
            // 课程记录
            findViewById<FrameLayout>(R.id.btn_course_record).setOnClickListener {
                startActivity(CourseRecordActivity.createIntent(this,true,info.studentId ?: -1L))
            }
        } else {
            findViewById<LinearLayout>(R.id.ll_sign_up_container).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_student).visibility = View.GONE

            // A null studentCount is shown as "0人报名课程".
            if (info.studentCount == null) {
                findViewById<TextView>(R.id.tv_student_count).text = String.format("0人报名课程")
            } else {
                findViewById<TextView>(R.id.tv_student_count).text = String.format("${info.studentCount}人报名课程")
            }
        }

        // 添加谱子按钮（隐藏）
        findViewById<TextView>(R.id.btn_score).visibility = if (PartnerValue.ScheduleStatus.isFinish(info.scheduleStatus) || PartnerValue.ScheduleStatus.isUnusual(info.scheduleStatus)) View.GONE else if (info.scheduleStatus == 0) View.GONE else View.VISIBLE
        // 教材/曲谱
        if (PartnerValue.CourseType.isMainCourse(info.authorityType ?: -1)) {

            // Main courses label the section as teaching material, and the add button opens
            // CoursePreparationActivity with goodsType, scheduleId and studentId, each falling
            // back to -1 when null.
            findViewById<TextView>(R.id.tv_score_title).text = "上课教材"
            findViewById<TextView>(R.id.btn_score).text = "添加教材"
            findViewById<TextView>(R.id.btn_score).setOnClickListener {
                startActivity(CoursePreparationActivity.createIntent(this,info.goodsType ?: -1,info.scheduleId ?: -1L,info.studentId ?: -1L))

            }
            // With nothing uploaded, the material container is hidden and a hint asks the teacher
            // to pick units and scores. Otherwise both lists are reset to GONE and each is shown
            // only if its data is non-empty.
            if (!info.hasUploadCourseMaterial()) {
                findViewById<LinearLayout>(R.id.ll_course_material_container).visibility = View.GONE
                findViewById<TextView>(R.id.tv_score_empty_hint).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_score_empty_hint).text = "上课前，请老师先指定本节需要学习的教材单元和曲谱"
            } else {
                findViewById<LinearLayout>(R.id.ll_course_material_container).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_score_empty_hint).visibility = View.GONE
                // The reset matters because fillData runs again on reload, and a list shown by an
                // earlier load would otherwise stay visible after its data became empty.
                findViewById<RecyclerView>(R.id.rv_book).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rv_score).visibility = View.GONE
                //教材
                if (info.goodsContentResponseList?.isNotEmpty() == true) {
                    findViewById<RecyclerView>(R.id.rv_book).visibility = View.VISIBLE
                    // Books are a vertical list with nested scrolling off, so it scrolls with the
                    // page; scores below are a horizontal strip.
                    findViewById<RecyclerView>(R.id.rv_book).isNestedScrollingEnabled = false
                    findViewById<RecyclerView>(R.id.rv_book).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                    // A new adapter is built on each load, so addAllData never appends to items
                    // from a previous load. The boolean is false for the book list and true for
                    // the score lists.
                    val adapter = TeacherConsoleScoreAdapter(this, false)
                    findViewById<RecyclerView>(R.id.rv_book).adapter = adapter
                    val list = ArrayList<Any>()
                    list.addAll(info.goodsContentResponseList!!)
                    adapter.addAllData(list)
                }
                // 谱子
                if (info.musicSongList?.isNotEmpty() == true) {
                    findViewById<RecyclerView>(R.id.rv_score).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_score).isNestedScrollingEnabled = true
                    findViewById<RecyclerView>(R.id.rv_score).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                    val adapter = TeacherConsoleScoreAdapter(this, true)
                    findViewById<RecyclerView>(R.id.rv_score).adapter = adapter
                    val list = ArrayList<Any>()
                    list.addAll(info.musicSongList!!)
                    adapter.addAllData(list)
                }
            }
        } else {
            // Partner courses are titled 陪练曲谱 and all other non-main courses 上课曲谱; the add button
            // text is the same for both.
            findViewById<TextView>(R.id.tv_score_title).text = if (PartnerValue.CourseType.isPartnerCourse(info.authorityType ?: -1)) "陪练曲谱" else "上课曲谱"
            findViewById<TextView>(R.id.btn_score).text = "添加曲谱"
            findViewById<TextView>(R.id.btn_score).setOnClickListener {
                // Partner courses open CoursePreparationActivity with the student id; other
                // courses open ScoreSquareActivity with the schedule id and a true flag.
                if (PartnerValue.CourseType.isPartnerCourse(info.authorityType ?: -1)) {
                    startActivity(CoursePreparationActivity.createIntent(this,info.goodsType ?:-1,info.scheduleId ?: -1L,info.studentId ?: -1L))
                } else {
                    startActivity(ScoreSquareActivity.createIntent(this, info.goodsType ?: -1, info.scheduleId ?: -1L, true))
                }
            }
            // Non-main courses show only the score list, and only when musicSongList is non-empty;
            // otherwise the hint says the student has not uploaded scores (partner) or asks the
            // teacher to pick units.
            if (info.musicSongList?.isNotEmpty() == true) {
                findViewById<LinearLayout>(R.id.ll_course_material_container).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.rv_score).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_score_empty_hint).visibility = View.GONE

                findViewById<RecyclerView>(R.id.rv_score).isNestedScrollingEnabled = true
                findViewById<RecyclerView>(R.id.rv_score).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                val adapter = TeacherConsoleScoreAdapter(this, true)
                findViewById<RecyclerView>(R.id.rv_score).adapter = adapter
                val list = ArrayList<Any>()
                list.addAll(info.musicSongList!!)
                adapter.addAllData(list)
            } else {
                findViewById<LinearLayout>(R.id.ll_course_material_container).visibility = View.GONE
                findViewById<RecyclerView>(R.id.rv_score).visibility = View.GONE
                findViewById<TextView>(R.id.tv_score_empty_hint).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_score_empty_hint).text = if (PartnerValue.CourseType.isPartnerCourse(info.authorityType ?: -1)) "学员还未上传陪练曲谱" else "上课前，请老师先指定本节需要学习的教材单元"
            }
        }

        // 上课要求
        findViewById<LinearLayout>(R.id.ll_course_requirement).visibility = View.VISIBLE

        // Requirement text is each selected tag as "#name#" on its own line, followed by
        // extendInfo["demand"] when non-empty. For example, tags A (selected) and B (not selected)
        // with demand "slow" give "#A#\nslow"; an empty result shows 暂无要求.
        val demandStr = StringBuilder()
        if (info.demandTags?.isNotEmpty() == true) {
            for (item in info.demandTags!!) {
                if (item.isSelect()) {
                    demandStr.append("#${item.name}#\n")
                }
            }
        }
        if (StringUtil.isNotEmpty(info.extendInfo?.get("demand"))) {
            demandStr.append(info.extendInfo?.get("demand"))
        }

        findViewById<TextView>(R.id.tv_course_requirement).apply {
            text = if (StringUtil.isNotEmpty(demandStr.toString())) demandStr else "暂无要求"
        }

        // 上课按钮
        findViewById<TextView>(R.id.btn_enter_live).isEnabled = info.canEnter ?: false
        // To-store lessons open the courseware preview instead of a live room. C2C lessons use
        // route -1 (the multiple-user room), and other lessons use info.routeType.
        findViewById<TextView>(R.id.btn_enter_live).setOnClickListener {
            if (info.performWay != PartnerValue.CoursePerformType.TYPE_TO_STORE){
                if (PartnerValue.CourseType.isC2CCourse(info.authorityType ?: -1)) {
                    toLiveRoom(-1,info.goodsType ?: -1)
                } else {
                    if (PartnerValue.CourseType.isMainCourse(info.authorityType ?: -1)) {
                        toLiveRoom(info.routeType,info.goodsType ?: -1)
                    } else {
                        toLiveRoom(info.routeType,info.goodsType ?: -1)
                    }
                }
            }else{
                startActivity(CoursewarePreviewActivity.toStoreLessonIntent(this, info.scheduleId ?: -1L))
            }
        }

    }

    /**
     * The hint preference key is the current user id's string followed by
     * EXTRA_IS_CLOSED_LIVE_HINT. When it is true, navigation happens at once; otherwise
     * LiveHintDialog is shown and its callback runs the same routing.
     */
    private fun toLiveRoom(routeType: Int?, goodsType: Int) {
        val userId = AccountManagerPartner.getInstance().userId
        if (PrefUtils.getBoolean(userId.toString() + PartnerValue.EXTRA_IS_CLOSED_LIVE_HINT, false)) {
            // Route 0 opens /live/anchor and 2 opens /live/anchor_v2, both keyed by lessonPlanId.
            // Route 1 opens /live/single and -1 opens /live/multiple, both with biz_type and
            // biz_id. Any other value, including null, shows a one-button dialog asking the user
            // to update the app.
            when (routeType) {
                0 -> FRouter.build("/live/anchor").withLong("lessonPlanId", scheduleId).navigation()
                2 -> FRouter.build("/live/anchor_v2").withLong("lessonPlanId", scheduleId).navigation()
                1 -> FRouter.build("/live/single").withInt("biz_type", goodsType).withLong("biz_id", scheduleId).navigation()
                -1 -> FRouter.build("/live/multiple").withInt("biz_type", goodsType).withLong("biz_id", scheduleId).navigation()
                else -> DialogUtil.showNoAnyCancelDialog(this, "", "当前app版本过低 ，请前往应用商店更新app至最新版本", "确定", object : PianoCommonDialog.PCDialogInterface {
                    // The only button just dismisses the dialog, so an unknown route leaves the
                    // user on this screen.
                    override fun onClick(dialog: android.app.Dialog) {
                        dialog.dismiss()
                    }

                    fun onCancelClicked(dialog: PianoCommonDialog) {
                        dialog.dismiss()
                    }
                })
            }
        } else {
            // The lambda holds the same routing table as the direct branch, so a new routeType
            // must be added in both places.
            LiveHintDialog(this) {
                when (routeType) {
                    0 -> FRouter.build("/live/anchor").withLong("lessonPlanId", scheduleId).navigation()
                    2 -> FRouter.build("/live/anchor_v2").withLong("lessonPlanId", scheduleId).navigation()
                    1 -> FRouter.build("/live/single").withInt("biz_type", goodsType).withLong("biz_id", scheduleId).navigation()
                    -1 -> FRouter.build("/live/multiple").withInt("biz_type", goodsType).withLong("biz_id", scheduleId).navigation()
                    else -> DialogUtil.showNoAnyCancelDialog(this, "", "当前app版本过低 ，请前往应用商店更新app至最新版本", "确定", object : PianoCommonDialog.PCDialogInterface {
                        override fun onClick(dialog: android.app.Dialog) {
                            dialog.dismiss()
                        }

                        fun onCancelClicked(dialog: PianoCommonDialog) {
                            dialog.dismiss()
                        }
                    })
                }
            }.show()
        }
    }

    companion object {

        const val EXTRA_SCHEDULE_ID = "scheduleId"
        const val EXTRA_AUTHORITY_TYPE = "authorityType"

        /**
         * 跳转老师课程控制台
         */
        fun toTeacherConsole(scheduleId: Long, authorityType: Int) {
            // The path must equal the @Route path on this class for navigation to reach this
            // activity.
            FRouter.build("/live/teacher_console")
                    .withLong(EXTRA_SCHEDULE_ID, scheduleId)
                    .withInt(EXTRA_AUTHORITY_TYPE, authorityType)
                    .navigation()
        }
    }
}
