/*
 * Drives a student's class-control screen: it fetches the console data for one schedule, fills the
 * header, and builds a list of step cards whose text, buttons and states depend on how the course
 * is held, its goods type and its schedule status. On each onResume, reloadData requests
 * StudentConsoleInfo and, on success, fillData renders the header and hands the steps built by
 * assembleStepListInfo to StudentConsoleStepAdapter. Click handlers on those steps open course
 * preparation, the live room, replays, evaluations and the after-sale flow. For live and waiting
 * classes, a device-check step is added; its actions report device and network check results back
 * through reportDeviceDetectResult and reportNetDetectResult.
 */
package com.beltetor.partner.course.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSONObject
import com.facebook.drawee.view.SimpleDraweeView
import com.beltetor.finger.util.StringUtil
import com.beltetor.library.analyze.AnalyzeUtil
import com.beltetor.library.analyze.Event
import com.beltetor.library.common.Description
import com.beltetor.library.image.FrescoUtil
import com.beltetor.library.net.result.TuoResult
import com.beltetor.library.utils.DeviceUtils
import com.beltetor.partner.PartnerValue
import com.beltetor.partner.R
import com.beltetor.partner.base.PBaseActivity
import com.beltetor.partner.course.LiveHintDialog
import com.beltetor.partner.course.dto.CommonConsoleStepInfo
import com.beltetor.partner.course.dto.CoursePlaybackResponse
import com.beltetor.partner.course.dto.DetectConsoleStepInfo
import com.beltetor.partner.course.dto.StudentConsoleInfo
import com.beltetor.partner.course.vh.StudentConsoleStepAdapter
import com.beltetor.partner.evaluate.EvaluationDetailActivity
import com.beltetor.partner.evaluate.report.ActivityReviewDetail
import com.beltetor.partner.liveBase.deviceDetect.DeviceDetectProcessor
import com.beltetor.partner.liveBase.deviceDetect.dto.DetectReportRequest
import com.beltetor.partner.liveBase.deviceDetect.dto.DeviceDetectResult
import com.beltetor.partner.liveBase.deviceDetect.dto.NetDetectResult
import com.beltetor.partner.net.LoaderService
import com.beltetor.partner.score.activity.MaterialListActivity
import com.beltetor.partner.timetable.course.CoursePreparationActivity
import com.beltetor.partner.timetable.course.TeacherDetailActivity
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.utils.DialogUtil
import com.beltetor.partner.utils.SimpleDateUtil
import com.beltetor.partner.view.PianoCommonDialog
import com.beltetor.solo.router.FRouter
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.PrefUtils

import kotlin.jvm.JvmField

@Description(name = "Finger钢琴_【上课】上课控制台")
@Route(path = "/live/console")
class StudentConsoleActivity : PBaseActivity() {

    /**
     * Schedule whose console is shown; it is bound to the EXTRA_SCHEDULE_ID extra and stays -1
     * when none is supplied. It is sent in every request and used as the live-room and router id.
     */
    @JvmField
    @Autowired(name = EXTRA_SCHEDULE_ID)
    var scheduleId: Long = -1
    /**
     * Value bound to EXTRA_AUTHORITY_TYPE and passed unchanged to the console request, the replay
     * request and the material list as its type argument.
     */
    @JvmField
    @Autowired(name = EXTRA_AUTHORITY_TYPE)
    var type: Int = -1
    /**
     * Copied from the loaded StudentConsoleInfo in fillData (-1 when the server omits it) and sent
     * as biz_type by toLiveRoom; it remains -1 until the first successful load.
     */
    var goodsType: Int = -1

    /**
     * Created once in initView; each fillData passes it a new step list.
     */
    private var mAdapter: StudentConsoleStepAdapter? = null

    /**
     * Set by onResume and cleared by the first reloadData after it, so the full-screen progress
     * view appears only once per resume.
     */
    private var mIsFirst: Boolean = false

    override fun getContentViewId() = R.layout.piano_activity_student_console

    /**
     * Pull-to-refresh and the hidden action bar are set up before the views are wired. Data is not
     * loaded here, because onResume triggers the first load.
     */
    override fun afterCreate(savedInstanceState: Bundle?) {
        super.afterCreate(savedInstanceState)
        enablePullRefresh()

        hideActionBar()
        initView()
    }

    /**
     * Wires the static views once: the close and service buttons, the step list with its adapter,
     * and an invisible WebView in the hint area.
     */
    private fun initView() {
        findViewById<ImageView>(R.id.btn_close)
                .setOnClickListener {
                    finish()
                }
        findViewById<TextView>(R.id.btn_service)
                .setOnClickListener {
                    DialogUtil.showServiceCallDialog(this, getString(R.string.service_phone), "Finger钢琴_【上课】上课控制台")
                }

        // The vertical layout manager must be set before the adapter is attached. Turning nested
        // scrolling off keeps the list from taking part in nested scroll gestures, so its parent
        // handles scrolling.
        findViewById<RecyclerView>(R.id.rv_step).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_step).isNestedScrollingEnabled = false
        mAdapter = StudentConsoleStepAdapter(this)
        findViewById<RecyclerView>(R.id.rv_step).adapter = mAdapter

        // 在提示区域加入一个 0x0 大小的 WebView
        WebView(this).apply {
            layoutParams = LinearLayout.LayoutParams(0, 0)
            this@StudentConsoleActivity.findViewById<LinearLayout>(R.id.ll_adjust_hint).addView(this)
        }
    }

    /**
     * Loads the console data for scheduleId and type. A null body shows the empty view, a network
     * failure shows the net-error view, and a business failure shows the server message. In each
     * of these three cases the action bar is shown again, so the user can still leave the screen.
     */
    override fun reloadData() {
        if (mIsFirst) {
            showProgressView()
            mIsFirst = false
        }
        // The activity itself is passed as the last argument of the request, along with the
        // callback.
        LoaderService.getStudentConsoleInfo(scheduleId, type, object : OkHttpRequestCallBack<StudentConsoleInfo>() {
            override fun onBizSuccess(info: StudentConsoleInfo?) {
                // A successful call with no body is handled like an empty result rather than an
                // error.
                if (info == null) {
                    showActionBar()
                    showEmptyView()
                } else {
                    showContentView()
                    fillData(info)
                }
            }

            // The base handling runs first, and then the net-error view is shown with the message,
            // or with an empty string when the message is null.
            override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                super.onSystemFailure(requestUrl, errorMsg)
                showActionBar()
                showNetErrorView(errorMsg ?: "")
            }

            // Same pattern as the network failure, but the message comes from the result's msg
            // field.
            override fun onBizFailure(tuoResult: TuoResult<*>?) {
                super.onBizFailure(tuoResult)
                showActionBar()
                showServerErrorView(tuoResult?.msg ?: "")
            }
        }, this)
    }

    /**
     * Renders one StudentConsoleInfo into the header, the step list and the bottom cancel area.
     * Every click listener set here captures this info object, so a later reload replaces the
     * listeners together with the data they use.
     */
    private fun fillData(info: StudentConsoleInfo) {
        // Saved in a field so that toLiveRoom, which runs later from a step's button, can send it.
        goodsType = info.goodsType ?: -1

        // The date and time views are deselected for unusual or finished schedules and selected
        // for all other statuses. This lets the layout style upcoming and live classes differently
        // from past ones.
        if (PartnerValue.ScheduleStatus.isUnusual(info.scheduleStatus) || info.scheduleStatus == PartnerValue.ScheduleStatus.STATUS_FINISHED) {
            findViewById<TextView>(R.id.tv_course_date).isSelected = false
            findViewById<TextView>(R.id.tv_course_time).isSelected = false
        } else {
            findViewById<TextView>(R.id.tv_course_date).isSelected = true
            findViewById<TextView>(R.id.tv_course_time).isSelected = true
        }

        // 上课时间
        if (info.startTime != null) {
            // Elements 0 to 4 of the array are used as year, month, day, hour and minute, as the
            // labels below show. A null element is treated as 0 before being padded by
            // getCompleteNum. When startTime is null, both texts keep their previous values.
            val dateArr = SimpleDateUtil.getDateArray(info.startTime)
            findViewById<TextView>(R.id.tv_course_date).text = String.format("上课时间\t" +
                    "${dateArr[0]}年${SimpleDateUtil.getCompleteNum(dateArr[1]?.toLong() ?: 0)}月${SimpleDateUtil.getCompleteNum(dateArr[2]?.toLong() ?: 0)}日")
            findViewById<TextView>(R.id.tv_course_time).text = String.format("${SimpleDateUtil.getCompleteNum(dateArr[3]?.toLong() ?: 0)}:${SimpleDateUtil.getCompleteNum(dateArr[4]?.toLong() ?: 0)}")
        }

        // 校区
        findViewById<TextView>(R.id.tv_campus_name).text = info.schoolName
        // 教室名称
        findViewById<TextView>(R.id.tv_classroom_name).text = info.classroomName
        // 老师名
        findViewById<TextView>(R.id.tv_teacher_name).text = info.teacherIconResponse?.realName
        // 老师头像
        FrescoUtil.displayImage(findViewById<SimpleDraweeView>(R.id.sdv_teacher_avatar), info.teacherIconResponse?.iconPath)
        // 跳转老师详情
        val teacherClick = View.OnClickListener {
            // The teacher's user id defaults to -1 when the teacher block or the id is missing.
            // The same listener is attached to both the name and the avatar.
            startActivity(TeacherDetailActivity.createIntent(this@StudentConsoleActivity, info.teacherIconResponse?.userId ?: -1))
        }
        findViewById<TextView>(R.id.tv_teacher_name).setOnClickListener(teacherClick)
        findViewById<SimpleDraweeView>(R.id.sdv_teacher_avatar).setOnClickListener(teacherClick)

        // The adapter receives null when assembleStepListInfo finds no matching step builder.
        mAdapter?.addAllData(assembleStepListInfo(info)?.toMutableList())

        findViewById<TextView>(R.id.tv_bottom_hint).apply {
            // The hint is hidden when cancelButtonTip is empty and is shown with that text
            // otherwise.
            visibility = if (StringUtil.isEmpty(info.cancelButtonTip)) View.GONE else View.VISIBLE
            text = info.cancelButtonTip
        }
        findViewById<TextView>(R.id.btn_cancel).apply {
            visibility = if (info.showCancelButton == true) View.VISIBLE else View.GONE
        }

        // The bottom container is visible only if at least one of its two children is visible. For
        // example, an empty tip with showCancelButton true gives GONE plus VISIBLE, so the area is
        // shown; an empty tip with the flag false or null hides the whole area.
        if (findViewById<TextView>(R.id.tv_bottom_hint).visibility == View.VISIBLE || findViewById<TextView>(R.id.btn_cancel).visibility == View.VISIBLE) {
            findViewById<LinearLayout>(R.id.ll_bottom_area).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_bottom_area).visibility = View.GONE
        }

        // The listener is set even when the button is hidden. For courses held in a store, it only
        // offers a confirm dialog that leads to the service phone dialog.
        findViewById<TextView>(R.id.btn_cancel)
                .setOnClickListener {
                    // For to-store courses, dismissing the confirm dialog opens a service call
                    // with performCancelButtonService, or an empty number when that is null.
                    if (info.performWay == PartnerValue.CoursePerformType.TYPE_TO_STORE) {
                        DialogUtil.showConfirmDialog(this, "是否确认退课？", "请联系商家给定的电话，直接与客服沟通，创建售后单。",
                                "联系客服", PianoCommonDialog.DialogButtonClickCallback { dialog, _ ->
                            DialogUtil.dismiss(dialog)
                            DialogUtil.showServiceCallDialog(this@StudentConsoleActivity, info.performCancelButtonService
                                    ?: "", "")
                        })
                    } else {
                        // Online cancellation picks the first argument of
                        // AfterSaleActivity.create. Main goods always pass 1. Other goods pass 1
                        // only when canCurrencyCancel is true and cancelTime is set, and pass 2
                        // otherwise. For example, a partner course with canCurrencyCancel true but
                        // a null cancelTime falls through to 2.
                        if (info.goodsType == PartnerValue.BizType.TYPE_MAIN) {
                            var goods = info.goodsType ?: -1
                            AfterSaleActivity.create(this@StudentConsoleActivity, 1, goods, info.scheduleId ?: -1)
                        } else if (info.canCurrencyCancel == true && info.cancelTime != null) {
                            AfterSaleActivity.create(this@StudentConsoleActivity, 1, info.goodsType
                                    ?: -1, info.scheduleId ?: -1)
                        } else {
                            AfterSaleActivity.create(this@StudentConsoleActivity, 2, info.goodsType
                                    ?: -1, info.scheduleId ?: -1)
                        }
                    }
                }
    }

    /**
     * Chooses the step builder. The store check comes first, so a to-store course uses the store
     * steps whatever its goodsType. The goods types not listed here get null and so no steps.
     */
    private fun assembleStepListInfo(info: StudentConsoleInfo): List<CommonConsoleStepInfo>? = when {
        info.performWay == PartnerValue.CoursePerformType.TYPE_TO_STORE -> assembleStorePerformStepListInfo(info)
        info.goodsType == PartnerValue.BizType.TYPE_PARTNER -> assemblePartnerStepListInfo(info)
        info.goodsType == PartnerValue.BizType.TYPE_MAIN -> assembleMainCourseStepListInfo(info)
        info.goodsType == PartnerValue.BizType.TYPE_C2C -> assembleC2CStepListInfo(info)
        else -> null
    }

    /**
     * Builds the partner-course steps in order: prepare, enter, evaluate, teacher review, and then
     * the device-check step when there is one. Status 0, 1 or 2 is set on each step for the
     * adapter to render. A status matched by no branch leaves the enter, evaluate and review steps
     * at their default values.
     */
    private fun assemblePartnerStepListInfo(info: StudentConsoleInfo): List<CommonConsoleStepInfo> {
        val list = ArrayList<CommonConsoleStepInfo>()

        val prepareAction = CommonConsoleStepInfo().apply {
            // The music count decides both texts and the button background. A count above 0 shows
            // the count with a plain "view" button; 0 or null asks the user to add scores and uses
            // the highlighted background.
            content = if ((info.musicCount ?: 0) > 0) "你已添加${info.musicCount}章练习曲谱" else "上课前，请先添加需要练习纠错的曲谱"
            btnTitle = if ((info.musicCount ?: 0) > 0) "查看曲谱" else "添加曲谱"
            btnBg = if ((info.musicCount ?: 0) > 0) null else R.drawable.piano_cor_rect_25_bg_0097ff
            btnClick = {
                startActivity(CoursePreparationActivity.createIntent(this@StudentConsoleActivity, info.goodsType
                        ?: -1, info.scheduleId
                        ?: -1, AccountManagerPartner.getInstance().userId))
            }
        }
        val enterAction = CommonConsoleStepInfo()
        val cancelAction = CommonConsoleStepInfo()
        val teacherScoreAction = CommonConsoleStepInfo()
        // Stays null except for the waiting and live statuses, so only those two add the
        // device-check card at the end.
        var deviceDetectAction: DetectConsoleStepInfo? = null
        when (info.scheduleStatus) {
            PartnerValue.ScheduleStatus.STATUS_WAIT_LIVING -> {
                enterAction.btnTitle = "进入教室"
                // Only an explicit false blocks entry: null counts as allowed. When entry is
                // blocked, the enter button gets the _cccccc background, no click handler and
                // status 2, and the prepare step is marked status 1.
                if (info.canEnter == false) {
                    prepareAction.status = 1
                    enterAction.content = "课程暂未开始"
                    enterAction.btnBg = R.drawable.piano_cor_rect_25_bg_cccccc
                    enterAction.status = 2
                } else {
                    prepareAction.status = 0
                    enterAction.content = "请提前\"2分钟\"进入教室"
                    enterAction.btnBg = R.drawable.piano_cor_rect_25_bg_0097ff
                    enterAction.btnClick = {
                        toLiveRoom(info.routeType)
                    }
                    enterAction.status = 1
                }
                cancelAction.content = "无法评价课程"
                cancelAction.status = 2
                teacherScoreAction.content = "等待老师评价"
                teacherScoreAction.status = 2
                // Each call creates a fresh DetectConsoleStepInfo whose listeners are bound to
                // this activity.
                deviceDetectAction = getDetectStepInfo()
            }
            PartnerValue.ScheduleStatus.STATUS_LIVING -> {
                prepareAction.status = 0
                // The closing time shown comes from elements 3 and 4 of endTime, used as hour and
                // minute as in the header.
                val deadTimeArr = SimpleDateUtil.getDateArray(info.endTime)
                enterAction.btnTitle = "进入教室"
                enterAction.content = "教室已开放，预计${SimpleDateUtil.getCompleteNum(deadTimeArr[3]?.toLong()
                        ?: 0)}:${SimpleDateUtil.getCompleteNum(deadTimeArr[4]?.toLong() ?: 0)}关闭，快进入吧！"
                enterAction.btnBg = R.drawable.piano_cor_rect_25_bg_0097ff
                enterAction.btnClick = {
                    toLiveRoom(info.routeType)
                }
                enterAction.status = 1
                cancelAction.content = "无法评价课程"
                cancelAction.status = 2
                teacherScoreAction.content = "等待老师评价"
                teacherScoreAction.status = 2
                deviceDetectAction = getDetectStepInfo()
            }
            PartnerValue.ScheduleStatus.STATUS_FINISHED -> {
                prepareAction.status = 0
                enterAction.content = "课程已结束"
                enterAction.status = 0
                // 评价课程
                if (info.hasEvaluated == true) {
                    cancelAction.content = "你已对课程作出评价"
                    cancelAction.status = 0
                } else {
                    cancelAction.content = "请对课程做出评价（7日后将默认好评哦）"
                    cancelAction.btnBg = R.drawable.piano_cor_rect_25_bg_0097ff
                    cancelAction.btnTitle = "评价课程"
                    // The evaluate button is offered only when hasEvaluated is not true, and it
                    // uses the partner-specific action.
                    cancelAction.btnClick = EvaluateCourseAction(info)
                    cancelAction.status = 1
                }
                // 老师点评
                if (info.teacherHasEvaluated == true) {
                    teacherScoreAction.content = "讲师已点评"
                    teacherScoreAction.btnBg = null
                    teacherScoreAction.btnTitle = "查看点评"
                    // clientVersion 2 opens EvaluationDetailActivity. Any other value, including
                    // null, goes through ActivityReviewDetail.toReviewDetail.
                    teacherScoreAction.btnClick = {
                        if (info.clientVersion == 2) {
                            startActivity(EvaluationDetailActivity.toEvaluationDetail(this@StudentConsoleActivity, info.goodsType
                                    ?: -1, info.scheduleId
                                    ?: -1, "课程详情页", false))
                        } else {
                            ActivityReviewDetail.toReviewDetail(info.scheduleId
                                    ?: -1, info.goodsType ?: -1)
                        }
                    }
                    teacherScoreAction.status = 0
                } else {
                    teacherScoreAction.content = "等待讲师点评"
                    // The review step takes the opposite state from the evaluate step: a pending
                    // student evaluation (status 1) gives 0 here, and a finished one (status 0)
                    // gives 1.
                    teacherScoreAction.status = if (cancelAction.status == 1) 0 else 1
                }
            }
            // For these three error statuses, an empty score list clears the prepare button title.
            // exceptionReason is shown under the enter text.
            PartnerValue.ScheduleStatus.STATUS_ERROR_STUDENT_ABSENT, PartnerValue.ScheduleStatus.STATUS_ERROR_TEACHER_ABSENT, PartnerValue.ScheduleStatus.STATUS_ERROR_TEACHER_LEAVE -> {
                if ((info.musicCount ?: 0) <= 0) {
                    prepareAction.btnTitle = ""
                }
                prepareAction.status = 0
                enterAction.content = "课程已结束"
                enterAction.subContent = info.exceptionReason
                enterAction.status = 0
            }
        }
        // When isUnusual matches the status, only prepare and enter are listed, so the evaluate
        // and review steps are dropped even if they were filled in.
        if (PartnerValue.ScheduleStatus.isUnusual(info.scheduleStatus)) {
            list.add(prepareAction)
            list.add(enterAction)
        } else {
            list.add(prepareAction)
            list.add(enterAction)
            list.add(cancelAction)
            list.add(teacherScoreAction)
        }
        // The device-check card is always appended last, after the status-based steps.
        deviceDetectAction?.let { list.add(deviceDetectAction) }
        return list
    }

    /**
     * Follows the partner flow, but with main-course differences: a finished course clears the
     * prepare button when no scores were added, a demo-video button is offered when hasDemoVideo
     * is true, evaluation uses the main-course action, and teacher review always opens
     * EvaluationDetailActivity.
     */
    private fun assembleMainCourseStepListInfo(info: StudentConsoleInfo): List<CommonConsoleStepInfo> {
        val list = ArrayList<CommonConsoleStepInfo>()

        val prepareAction = CommonConsoleStepInfo().apply {
            content = if ((info.musicCount ?: 0) > 0) "你已添加${info.musicCount}章练习曲谱" else "你还未添加曲谱"
            btnTitle = if ((info.musicCount ?: 0) > 0) "查看曲谱" else "添加曲谱"
            btnBg = if ((info.musicCount ?: 0) > 0) null else R.drawable.piano_cor_rect_25_bg_0097ff
            btnClick = {
                startActivity(CoursePreparationActivity.createIntent(this@StudentConsoleActivity, info.goodsType
                        ?: -1, info.scheduleId ?: -1, AccountManagerPartner.getInstance().userId))
            }
        }
        val enterAction = CommonConsoleStepInfo()
        val cancelAction = CommonConsoleStepInfo()
        val teacherScoreAction = CommonConsoleStepInfo()
        var deviceDetectAction: DetectConsoleStepInfo? = null
        when (info.scheduleStatus) {
            PartnerValue.ScheduleStatus.STATUS_WAIT_LIVING -> {
                enterAction.btnTitle = "进入教室"
                if (info.canEnter == false) {
                    prepareAction.status = 1
                    enterAction.content = "课程暂未开始"
                    enterAction.btnBg = R.drawable.piano_cor_rect_25_bg_cccccc
                    enterAction.status = 2
                } else {
                    prepareAction.status = 0
                    enterAction.content = "请提前\"2分钟\"进入教室"
                    enterAction.btnBg = R.drawable.piano_cor_rect_25_bg_0097ff
                    enterAction.btnClick = {
                        toLiveRoom(info.routeType)
                    }
                    enterAction.status = 1
                }
                cancelAction.content = "无法评价课程"
                cancelAction.status = 2
                teacherScoreAction.content = "等待老师评价"
                teacherScoreAction.status = 2
                deviceDetectAction = getDetectStepInfo()
            }
            PartnerValue.ScheduleStatus.STATUS_LIVING -> {
                prepareAction.status = 0
                enterAction.btnTitle = "进入教室"
                val deadTimeArr = SimpleDateUtil.getDateArray(info.endTime)
                enterAction.content = "教室已开放，预计${SimpleDateUtil.getCompleteNum(deadTimeArr[3]?.toLong()
                        ?: 0)}:${SimpleDateUtil.getCompleteNum(deadTimeArr[4]?.toLong() ?: 0)}关闭，快进入吧！"
                enterAction.btnBg = R.drawable.piano_cor_rect_25_bg_0097ff
                enterAction.btnClick = {
                    toLiveRoom(info.routeType)
                }
                enterAction.status = 1
                cancelAction.content = "无法评价课程"
                cancelAction.status = 2
                teacherScoreAction.content = "等待老师评价"
                teacherScoreAction.status = 2
                deviceDetectAction = getDetectStepInfo()
            }
            // Unlike the partner flow, a finished main course with no scores loses its prepare
            // button title.
            PartnerValue.ScheduleStatus.STATUS_FINISHED -> {
                if ((info.musicCount ?: 0) <= 0) {
                    prepareAction.btnTitle = ""
                }
                prepareAction.status = 0
                enterAction.content = "课程已结束"
                // The demo-video button opens the material list for this schedule, filtered to
                // teacher demonstrations. Without a demo video, the enter step has text only.
                if (info.hasDemoVideo == true) {
                    enterAction.btnTitle = "查看示范视频"
                    enterAction.btnBg = null
                    enterAction.btnClick = {
                        MaterialListActivity.toMaterialList(info.scheduleId ?: -1, type, PartnerValue.MaterialType.TYPE_TEACHER_DEMONSTRATION)
                    }
                }
                enterAction.status = 0

                // 评价课程
                if (info.hasEvaluated == true) {
                    cancelAction.content = "你已对课程作出评价"
                    cancelAction.status = 0
                } else {
                    cancelAction.content = "请对课程做出评价（7日后将默认好评哦）"
                    cancelAction.btnBg = R.drawable.piano_cor_rect_25_bg_0097ff
                    cancelAction.btnTitle = "评价课程"
                    // The main-course evaluation action is used here instead of the partner one.
                    cancelAction.btnClick = EvaluateCourseMainAction(info)
                    cancelAction.status = 1
                }
                // 老师点评
                if (info.teacherHasEvaluated == true) {
                    teacherScoreAction.content = "讲师已点评"
                    teacherScoreAction.btnBg = null
                    teacherScoreAction.btnTitle = "查看点评"
                    teacherScoreAction.btnClick = {
                        startActivity(EvaluationDetailActivity.toEvaluationDetail(this@StudentConsoleActivity, info.goodsType
                                ?: -1, info.scheduleId ?: -1, "课程详情页", false))
                    }
                    teacherScoreAction.status = 0
                } else {
                    teacherScoreAction.content = "等待讲师点评"
                    teacherScoreAction.status = if (cancelAction.status == 1) 0 else 1
                }
            }
            PartnerValue.ScheduleStatus.STATUS_ERROR_STUDENT_ABSENT, PartnerValue.ScheduleStatus.STATUS_ERROR_TEACHER_ABSENT, PartnerValue.ScheduleStatus.STATUS_ERROR_TEACHER_LEAVE -> {
                if ((info.musicCount ?: 0) <= 0) {
                    prepareAction.btnTitle = ""
                }
                prepareAction.status = 0
                enterAction.content = "课程已结束"
                if (info.hasDemoVideo == true) {
                    enterAction.btnTitle = "查看示范视频"
                    enterAction.btnBg = null
                    enterAction.btnClick = {
                        MaterialListActivity.toMaterialList(info.scheduleId ?: -1, type, PartnerValue.MaterialType.TYPE_TEACHER_DEMONSTRATION)
                    }
                }
                enterAction.subContent = info.exceptionReason
                enterAction.status = 0
            }
        }
        if (PartnerValue.ScheduleStatus.isUnusual(info.scheduleStatus)) {
            list.add(prepareAction)
            list.add(enterAction)
        } else {
            list.add(prepareAction)
            list.add(enterAction)
            list.add(cancelAction)
            list.add(teacherScoreAction)
        }

        deviceDetectAction?.let { list.add(deviceDetectAction) }
        return list
    }

    /**
     * Builds the steps for the C2C goods type: download material, enter, and evaluate. There is no
     * teacher-review step and no device-check step, and the same isUnusual rule trims the list to
     * two entries.
     */
    private fun assembleC2CStepListInfo(info: StudentConsoleInfo): List<CommonConsoleStepInfo> {
        val list = ArrayList<CommonConsoleStepInfo>()

        // The prepare step is the same for every status: it always opens the image materials for
        // this schedule.
        val prepareAction = CommonConsoleStepInfo().apply {
            content = "上课前，请先下载需要练习纠错的课件"
            btnTitle = "下载课件"
            btnBg = null
            btnClick = {
                MaterialListActivity.toMaterialList(info.scheduleId ?: -1, type, PartnerValue.MaterialType.TYPE_IMG)
            }
        }
        val enterAction = CommonConsoleStepInfo()
        val cancelAction = CommonConsoleStepInfo()
        // Statuses not handled below leave the enter and evaluate steps empty, but those steps are
        // still listed.
        when (info.scheduleStatus) {
            PartnerValue.ScheduleStatus.STATUS_WAIT_LIVING -> {
                enterAction.btnTitle = "进入教室"
                if (info.canEnter == false) {
                    enterAction.content = "课程暂未开始"
                    enterAction.btnBg = R.drawable.piano_cor_rect_25_bg_cccccc
                    enterAction.status = 2
                } else {
                    enterAction.content = "请提前\"2分钟\"进入教室"
                    enterAction.btnBg = R.drawable.piano_cor_rect_25_bg_0097ff
                    // This type always routes with -1 and ignores info.routeType, so toLiveRoom
                    // opens the "/live/multiple" room.
                    enterAction.btnClick = {
                        toLiveRoom(-1)
                    }
                    enterAction.status = 1
                }
                // 评价课程
                // 无法评价课程
                cancelAction.content = "无法评价课程"
                cancelAction.status = 2
            }
            PartnerValue.ScheduleStatus.STATUS_LIVING -> {
                enterAction.btnTitle = "进入教室"
                val deadTimeArr = SimpleDateUtil.getDateArray(info.endTime)
                enterAction.content = "教室已开放，预计${SimpleDateUtil.getCompleteNum(deadTimeArr[3]?.toLong()
                        ?: 0)}:${SimpleDateUtil.getCompleteNum(deadTimeArr[4]?.toLong() ?: 0)}关闭，快进入吧！"
                enterAction.btnBg = R.drawable.piano_cor_rect_25_bg_0097ff
                enterAction.btnClick = {
                    toLiveRoom(-1)
                }
                enterAction.status = 1
                // 评价课程
                // 无法评价课程
                cancelAction.content = "无法评价课程"
                cancelAction.status = 2
            }
            // For a finished course the enter step turns into a replay button when liveRecordPath
            // is non-empty. Otherwise the button title is cleared.
            PartnerValue.ScheduleStatus.STATUS_FINISHED -> {
                enterAction.content = "课程已结束"
                // 查看回放
                if (StringUtil.isNotEmpty(info.liveRecordPath)) {
                    enterAction.btnTitle = "观看回放"
                    enterAction.btnBg = null
                    enterAction.btnClick = {
                        showLessonRecordVideo(info.scheduleId ?: -1, type)
                    }
                } else {
                    enterAction.btnTitle = ""
                    enterAction.btnBg = null
                }
                enterAction.status = 0
                // 评价课程
                if (info.hasEvaluated == true) {
                    cancelAction.content = "你已对课程作出评价"
                    cancelAction.status = 0
                } else {
                    cancelAction.content = "请对课程做出评价（7日后将默认好评哦）"
                    cancelAction.btnBg = R.drawable.piano_cor_rect_25_bg_0097ff
                    cancelAction.btnTitle = "评价课程"
                    cancelAction.btnClick = EvaluateCourseC2CAction(info)
                    cancelAction.status = 1
                }
            }
            PartnerValue.ScheduleStatus.STATUS_ERROR_STUDENT_ABSENT, PartnerValue.ScheduleStatus.STATUS_ERROR_TEACHER_ABSENT, PartnerValue.ScheduleStatus.STATUS_ERROR_TEACHER_LEAVE -> {
                enterAction.content = "课程已结束"
                // 查看回放
                if (StringUtil.isNotEmpty(info.liveRecordPath)) {
                    enterAction.btnTitle = "观看回放"
                    enterAction.btnBg = null
                    enterAction.btnClick = {
                        showLessonRecordVideo(info.scheduleId ?: -1, type)
                    }
                } else {
                    enterAction.btnTitle = ""
                    enterAction.btnBg = null
                }
                enterAction.subContent = info.exceptionReason
                enterAction.status = 0
            }
        }
        if (PartnerValue.ScheduleStatus.isUnusual(info.scheduleStatus)) {
            list.add(prepareAction)
            list.add(enterAction)
        } else {
            list.add(prepareAction)
            list.add(enterAction)
            list.add(cancelAction)
        }
        return list
    }

    /**
     * Builds the steps for courses held in a store, where check-in replaces entering a room. Each
     * branch adds only its own steps. Live status, teacher leave, and any other unmatched status
     * therefore produce an empty list.
     */
    private fun assembleStorePerformStepListInfo(info: StudentConsoleInfo): List<CommonConsoleStepInfo> {
        val list = ArrayList<CommonConsoleStepInfo>()

        val arriveLessonAction = CommonConsoleStepInfo()
        val cancelAction = CommonConsoleStepInfo()
        val teacherScoreAction = CommonConsoleStepInfo()

        // The waiting status shows one check-in card with the school info. Finished shows
        // check-in, evaluate and review. Student absence shows one card with an explanation.
        // Teacher absence shows check-in plus a course-ended card that explains the refund.
        when (info.scheduleStatus) {
            PartnerValue.ScheduleStatus.STATUS_WAIT_LIVING -> {
                arriveLessonAction.content = "到店后，请在前台“签到打卡”"
                arriveLessonAction.schoolInfo = info.schoolInfo
                arriveLessonAction.status = 1
                list.add(arriveLessonAction)
            }
            PartnerValue.ScheduleStatus.STATUS_FINISHED -> {
                arriveLessonAction.content = "已签到打卡"
                arriveLessonAction.status = 0
                // 评价课程
                if (info.hasEvaluated == true) {
                    cancelAction.content = "你已对课程作出评价"
                    cancelAction.status = 0
                } else {
                    cancelAction.content = "请对课程做出评价（7日后将默认好评哦）"
                    cancelAction.btnBg = R.drawable.piano_cor_rect_25_bg_0097ff
                    cancelAction.btnTitle = "评价课程"
                    cancelAction.btnClick = EvaluateStoreAction(info)
                    cancelAction.status = 1
                }
                // 老师点评
                if (info.teacherHasEvaluated == true) {
                    teacherScoreAction.content = "讲师已点评"
                    teacherScoreAction.btnBg = null
                    teacherScoreAction.btnTitle = "查看点评"
                    teacherScoreAction.btnClick = {
                        startActivity(EvaluationDetailActivity.toEvaluationDetail(this@StudentConsoleActivity, info.goodsType
                                ?: -1, info.scheduleId ?: -1, "课程详情页", false))
                    }
                    teacherScoreAction.status = 0
                } else {
                    teacherScoreAction.content = "等待讲师点评"
                    teacherScoreAction.status = if (cancelAction.status == 1) 0 else 1
                }
                list.add(arriveLessonAction)
                list.add(cancelAction)
                list.add(teacherScoreAction)
            }
            // The student-absence text is fixed here instead of being taken from
            // info.exceptionReason.
            PartnerValue.ScheduleStatus.STATUS_ERROR_STUDENT_ABSENT -> {
                arriveLessonAction.content = "未签到打卡"
                arriveLessonAction.subContent = "由于您未如约参加课程，且未提前请假，系统自动扣除本节课时，下次可别再旷课了哦～"
                arriveLessonAction.status = 0
                list.add(arriveLessonAction)
            }
            PartnerValue.ScheduleStatus.STATUS_ERROR_TEACHER_ABSENT -> {
                arriveLessonAction.content = "已签到打卡"
                arriveLessonAction.status = 0
                cancelAction.content = "课程已结束"
                cancelAction.subContent = "由于讲师原因未能正常履行课程服务，系统已自动退还本节课时，不影响您下次预约使用"
                cancelAction.status = 0
                list.add(arriveLessonAction)
                list.add(cancelAction)
            }
        }
        // The list can be empty, and the adapter then receives an empty list rather than null.
        return list
    }

    /**
     * Requests the replay for a schedule and opens the player only when the response has a
     * non-empty recordPath, which is why the !! that follows cannot fail. An empty or missing path
     * does nothing, and failures use the base callback's handling.
     */
    private fun showLessonRecordVideo(scheduleId: Long, goodsAuthorityType: Int) {
        LoaderService.getLessonRecordVideo(scheduleId, goodsAuthorityType, object : OkHttpRequestCallBack<CoursePlaybackResponse>() {
            override fun onBizSuccess(data: CoursePlaybackResponse?) {
                // A watch event, carrying the video type and title, is sent before the player
                // opens.
                if (data != null && StringUtil.isNotEmpty(data.recordPath)) {
                    AnalyzeUtil.sendEvent(this@StudentConsoleActivity, Event("PIANO_WATCH_VIDEO", "【Finger钢琴】查看视频"),
                            "VIDEO_TYPE", "回放视频", "VIDEO_NAME", data.title)
                    CoursePlaybackActivity.toCoursePlayback(data.recordPath!!)
                }
            }
        }, this)
    }

    /**
     * Opens the live room that matches routeType, using goodsType and scheduleId from this
     * activity. Route -1 opens multiple and 1 opens single, both with biz_type and biz_id. Route 0
     * opens audience and 2 opens audience_v2, both with lessonPlanId. Any other value, including
     * null, shows an upgrade dialog with no cancel option.
     */
    private fun toLiveRoom(routeType: Int?) {
        // The hint-closed flag is stored per user by appending EXTRA_IS_CLOSED_LIVE_HINT to the
        // user id. While it is false, the routing runs inside the block given to LiveHintDialog
        // instead of running at once.
        if (!PrefUtils.getBoolean(AccountManagerPartner.getInstance().userId.toString() + PartnerValue.EXTRA_IS_CLOSED_LIVE_HINT, false)) {
            // This branch repeats the routing table below, except that its upgrade dialog uses
            // LiveHintUpgradeCallback.
            LiveHintDialog(this) {
                when (routeType) {
                    -1 -> FRouter.build("/live/multiple")
                            .withInt("biz_type", goodsType)
                            .withLong("biz_id", scheduleId)
                            .navigation()
                    0 -> FRouter.build("/live/audience")
                            .withLong("lessonPlanId", scheduleId)
                            .navigation()
                    1 -> FRouter.build("/live/single")
                            .withInt("biz_type", goodsType)
                            .withLong("biz_id", scheduleId)
                            .navigation()
                    2 -> FRouter.build("/live/audience_v2")
                            .withLong("lessonPlanId", scheduleId)
                            .navigation()
                    else -> {
                        DialogUtil.showNoAnyCancelDialog(this@StudentConsoleActivity, "", "当前app版本过低 ，请前往应用商店更新app至最新版本", "确定",
                                LiveHintUpgradeCallback())
                    }
                }
            }.show()
        } else {
            // When the hint has been closed for this user, navigation happens immediately, and
            // unknown routes use UpgradeDialogCallback.
            when (routeType) {
                -1 -> FRouter.build("/live/multiple")
                        .withInt("biz_type", goodsType)
                        .withLong("biz_id", scheduleId)
                        .navigation()
                0 -> FRouter.build("/live/audience")
                        .withLong("lessonPlanId", scheduleId)
                        .navigation()
                1 -> FRouter.build("/live/single")
                        .withInt("biz_type", goodsType)
                        .withLong("biz_id", scheduleId)
                        .navigation()
                2 -> FRouter.build("/live/audience_v2")
                        .withLong("lessonPlanId", scheduleId)
                        .navigation()
                else -> {
                    DialogUtil.showNoAnyCancelDialog(this, "", "当前app版本过低 ，请前往应用商店更新app至最新版本", "确定",
                            UpgradeDialogCallback())
                }
            }
        }
    }

    /*********************************设备检测_Start*********************************/
    private fun getDetectStepInfo(): DetectConsoleStepInfo {
        // Gives the detect step its two listeners. Both are bound to this activity, so their
        // results can come back through the report methods below.
        return DetectConsoleStepInfo().apply {
            deviceDetectClickListener = DeviceDetectAction(this@StudentConsoleActivity)
            netDetectClickListener = NetDetectAction(this@StudentConsoleActivity)
        }
    }

    internal var mDeviceDetectProcessor: DeviceDetectProcessor? = null

    internal var mNetDetectProcessor: DeviceDetectProcessor? = null

    /**
     * Sends one device-check result. Each entry of mDetectStepResult is copied into the request
     * through setDeviceDetectParamsByDetectType. A null or empty map skips that copy. The response
     * is ignored on success.
     */
    internal fun reportDeviceDetectResult(detectResult: DeviceDetectResult) {
        val request = DetectReportRequest()
        request.userId = AccountManagerPartner.getInstance().userId
        // The fixed bizType and the device model in bizId are set here for every report. The net
        // report sets the same values.
        request.bizType = 2
        request.bizId = DeviceUtils.getAndroidModel()
        val detectStepResult = detectResult.mDetectStepResult
        if (detectStepResult != null && !detectStepResult.isEmpty()) {
            for (entry in detectStepResult.entries) {
                request.setDeviceDetectParamsByDetectType(entry.key, entry.value)
            }
        }
        // paramsMap is serialized only after all the setters above have run. Moving this line
        // earlier would send JSON without the detect entries.
        request.params = JSONObject.toJSONString(request.paramsMap)

        LoaderService.reportDeviceDetectResult(request, object : OkHttpRequestCallBack<Void>() {
            override fun onBizSuccess(data: Void?) {}
        }, this)
    }

    /**
     * Sends a network-check result. setNetDetectParams fills paramsMap, and the map is serialized
     * into params after that, as in the device report.
     */
    internal fun reportNetDetectResult(detectResult: NetDetectResult) {
        val request = DetectReportRequest()
        request.userId = AccountManagerPartner.getInstance().userId
        request.bizType = 2
        request.bizId = DeviceUtils.getAndroidModel()
        request.setNetDetectParams(detectResult)
        request.params = JSONObject.toJSONString(request.paramsMap)

        LoaderService.reportNetDetectResult(request, object : OkHttpRequestCallBack<Void>() {
            override fun onBizSuccess(data: Void?) {}
        }, this)
    }
    /*********************************设备检测_End*********************************/

    override fun onResume() {
        // Each resume sets the flag and reloads, so data changed on other screens, such as added
        // scores or a new evaluation, shows up when the user returns.
        super.onResume()
        mIsFirst = true
        reloadData()
    }

    companion object {
        const val EXTRA_SCHEDULE_ID = "scheduleId"
        const val EXTRA_AUTHORITY_TYPE = "authorityType"

        /**
         * Opens this screen through the router, putting scheduleId as a Long and authorityType as
         * an Int under the keys that the fields expect.
         */
        fun toStudentConsole(scheduleId: Long, authorityType: Int) {
            FRouter
                    .build("/live/console")
                    .withLong(StudentConsoleActivity.EXTRA_SCHEDULE_ID, scheduleId)
                    .withInt(StudentConsoleActivity.EXTRA_AUTHORITY_TYPE, authorityType)
                    .navigation()
        }
    }
}
