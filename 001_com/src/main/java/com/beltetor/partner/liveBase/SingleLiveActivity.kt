/*
 * Runs a one-to-one piano live class screen for either the teacher (host) or the student, driven
 * by a process presenter that calls back into the after* methods. Startup is a chain: onCreate
 * checks room status, a successful check asks for runtime permissions, granted permissions load
 * room info, and room info builds the views, starts timers, loads course materials and requests IM
 * login parameters. A successful live SDK login then sets mHasInit and plays any streams already
 * in the room. Four side containers and the main container swap their single child views, and the
 * integer view tags travel with the children. The whiteboard carries the positive tag, so the
 * main-view lookup finds it wherever it sits. mIsJumpWhite and mIsPaused together decide whether
 * leaving the screen pauses the live session.
 */
package com.beltetor.partner.liveBase

import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beltetor.library.common.Description
import com.beltetor.partner.R
import com.beltetor.partner.live.util.LiveErrorToastHelper
import com.beltetor.partner.live.whiteboard.PianoWhiteBoard
import com.beltetor.partner.liveBase.base.LiveViewActivity
import com.beltetor.partner.liveBase.dto.LiveAudienceInfo
import com.beltetor.partner.liveBase.dto.LiveResourceResponse
import com.beltetor.partner.liveBase.interfaces.ILiveProcessPresenter
import com.beltetor.partner.liveBase.interfaces.ILiveProcessPresenterImpl
import com.beltetor.partner.liveBase.presenter.LivePresenter
import com.beltetor.partner.liveBase.widget.AudienceHintDialog
import com.beltetor.partner.liveBase.widget.ExitLiveDialog
import com.beltetor.partner.liveBase.widget.LiveChatFragment
import com.beltetor.partner.liveBase.widget.LiveQRCodeDialog
import com.beltetor.partner.liveBase.widget.LiveQualityAdjustWindow
import com.beltetor.partner.liveBase.widget.LiveScribbleAuthUserFragment
import com.beltetor.partner.liveBase.widget.LiveTechFixFragment
import com.beltetor.partner.liveBase.widget.LiveTechHelpFragment
import com.beltetor.partner.liveBase.widget.LiveTopAreaView
import com.beltetor.partner.liveBase.widget.LiveVolumeSetWindow
import com.beltetor.partner.liveBase.widget.PianoCourseBookPop
import com.beltetor.partner.view.CustomTextureParentView
import com.beltetor.solo.permission.MPermission
import com.beltetor.solo.permission.annotation.OnMPermissionDenied
import com.beltetor.solo.permission.annotation.OnMPermissionGranted
import com.beltetor.solo.permission.annotation.OnMPermissionNeverAskAgain
import com.beltetor.solo.permission.util.MPermissionUtil
import java.util.ArrayList
import kotlin.jvm.JvmField
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.beltetor.library.utils.ClickUtils
import com.beltetor.partner.live.whiteboard.WhiteBoardMessageManager
import com.beltetor.partner.live.whiteboard.holder.VideoSyncHolder
import com.beltetor.partner.timetable.course.CoursePreparationActivity
import com.beltetor.partner.view.CustomOptionFrameLayout
import java.nio.ByteBuffer
import android.widget.RelativeLayout
import android.widget.TextView
import com.garrotra.whiteboardlib.utils.DensityUtil
import android.os.Handler
import com.beltetor.partner.live.activity.StudentLiveEndActivity
import com.beltetor.partner.view.temp.CustomRedDotHintView
import com.beltetor.imlibrary.im.tencentIM.TIMLoginParam
import com.beltetor.library.net.result.TuoResult
import com.beltetor.partner.liveBase.dto.IMLoginParams
import com.beltetor.partner.liveBase.dto.LiveRoomResponse
import com.beltetor.partner.liveBase.dto.LiveRoomStatusResponse
import com.beltetor.partner.liveBase.dto.SeverInfoPackage
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.utils.DeviceUtils
import com.beltetor.partner.liveBase.dto.CommonResult
import com.beltetor.partner.liveBase.dto.HeartBeatResponse
import com.beltetor.partner.liveBase.dto.ZegoLoginResult
import com.alibaba.fastjson.JSONObject
import com.beltetor.finger.util.StringUtil
import com.beltetor.imlibrary.im.dto.IMMsgData
import com.beltetor.imlibrary.im.dto.IMTextMsg
import com.beltetor.partner.evaluate.EvaluationEditActivity
import com.beltetor.partner.liveBase.dto.LiveIMMsgData
import com.beltetor.partner.utils.LogPartner
import com.beltetor.solo.utils.ToastUtil
import android.graphics.Bitmap
import android.widget.ImageView
import com.beltetor.partner.liveBase.dto.LiveRoomMsgData
import com.beltetor.partner.liveBase.util.LiveMsgTransferUtil
import com.beltetor.solo.plugin.qrscan.output.QrscanOutputService
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.partner.event.NotifyResourceRefreshEvent
import com.beltetor.partner.liveBase.event.ClearUserScribbleEvent

/**
 * Activity reached through the router path and implementing the presenter callback interface
 * itself, so the presenter created in getLiveProcessPresenter reports every result straight back
 * to this class.
 */
@Route(path = "/live/single")
@Description(name = "Finger钢琴_【上课】直播间_新版")
class SingleLiveActivity : LiveViewActivity(), ILiveProcessPresenterImpl {

    /**
     * Request code and permission list shared by the request call and the annotated result
     * handlers; the handlers only fire for the same code 100.
     */
    companion object {
        private const val LIVE_PERMISSION_REQUEST_CODE = 100
        const val TAG_CLASS = "SingleLiveActivity"
        /**
         * Tag scheme for the stream containers: side slots are negative (-1 to -4) and the main
         * whiteboard slot is positive (1); the click and swap logic below compares these values
         * with literals, not with these constants.
         */
        private const val TAG_LIVE_VIEW_FOUR = -4
        private const val TAG_LIVE_VIEW_ONE = -1
        private const val TAG_LIVE_VIEW_THREE = -3
        private const val TAG_LIVE_VIEW_TWO = -2
        private const val TAG_MAIN_VIEW = 1

        //直播间所需权限
        private val LIVE_PERMISSIONS = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE")
    }

    /**
     * Starts at -1 and is copied into the live config in onCreate before the status check runs.
     */
    @Autowired(name = "biz_type")
    @JvmField
    var bizType = -1

    /**
     * Same as bizType: -1 until a value is supplied, then copied into mLiveConfig.mBizId in
     * onCreate.
     */
    @Autowired(name = "biz_id")
    @JvmField
    var bizId = -1L

    //是否进入过初始化
    private var mHasInit = false

    //推流view
    internal var mPublishView: CustomTextureParentView? = null

    //拉流view
    internal var mPlayView: CustomTextureParentView? = null

    //三个流view的父布局容器集合
    private val mStreamParentsGroup = ArrayList<ViewGroup>()

    //(三个流view的模型集合)
    private val mStreamViewList = ArrayList<CustomTextureParentView>()

    //推流重试count
    private var mRePublishStreamCount = 0

    //拉流重试count
    private var mRePlayStreamCount = 0

    //IM重试count
    internal var mReIMLoginCount = 0

    /**
     * Ensures the end-of-class ring plays at most once; afterInitLiveInfo seeds it from mIsTimeUp
     * so joining after time is up plays no ring.
     */
    private var mHasPlayEndRing = false

    //顶部悬浮view
    private var mTopAreaView: LiveTopAreaView? = null


    //互动交流
    private var mLiveChatFragment: LiveChatFragment? = null

    //报修功能
    private var mLiveTechFixFragment: LiveTechFixFragment? = null

    //教材
    private var mLiveResourceWindow: PianoCourseBookPop? = null

    //系统设置
    private var mLiveVolumeSetWindow: LiveVolumeSetWindow? = null

    //退出直播二次确认弹窗
    private var mExitLiveDialog: ExitLiveDialog? = null

    //二维码弹窗
    private var mQRCodeDialog: LiveQRCodeDialog? = null

    //直播画质弹窗
    private var mLiveQualityAdjustWindow: LiveQualityAdjustWindow? = null

    //白板布局
    private var mLiveWBView: PianoWhiteBoard? = null

    //上课弹窗界面
    private var mAudienceHintDialog: AudienceHintDialog? = null

    //获取的观众信息
    private var mAudienceInfo: LiveAudienceInfo? = null

    /**
     * Set in onStop when the live state was paused, and read in onResume to resume it exactly
     * once.
     */
    private var mIsPaused = false
    /**
     * Set just before opening the course preparation screen, so onStop keeps the live session
     * running; onResume clears it again.
     */
    private var mIsJumpWhite = false

    /**
     * Created in initTechHelpView and shown in the option container by the tech help button;
     * hideSubOptionView removes it.
     */
    private var mLiveTechHelpFragment: LiveTechHelpFragment? = null

    /**
     * Latest course materials list, replaced each time doGetLiveResource succeeds, either at room
     * init or on a refresh event.
     */
    private var mLiveResourceList: List<LiveResourceResponse>? = null

    //授权功能弹窗
    private var mLiveScribbleAuthFragment: LiveScribbleAuthUserFragment? = null

    override fun getContentViewId(): Int {
        return R.layout.piano_activity_live_base
    }

    /**
     * Builds a new LivePresenter wired to this activity's config, the Zego live presenter and the
     * IM presenter; callbacks come back through the impl returned by getLiveProcessPresenterImpl.
     */
    override fun getLiveProcessPresenter(): ILiveProcessPresenter {
        return LivePresenter(this, mLiveConfig, this.getZegoLivePresenter(), this.getIMPresenter(), mLiveProcessPresenterImpl)
    }

    override fun getLiveProcessPresenterImpl(): ILiveProcessPresenterImpl {
        return this
    }

    /**
     * Entry point of the startup chain; nothing is drawn here, since the live views are only built
     * after room info arrives in afterInitLiveInfo.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The biz id and type must be in the config before doCheckLiveStatus, which reports back
        // to afterCheckLiveStatus.
        mLiveConfig?.mBizId = bizId
        mLiveConfig?.mBizType = bizType


        mLiveProcessPresenter?.doCheckLiveStatus()
    }

    /**
     * Resumes only when onStop actually paused, so a trip to course preparation (mIsJumpWhite set)
     * does not trigger a resume.
     */
    override fun onResume() {
        super.onResume()
        if (mIsPaused) {
            resumeLiveState(true, true)
            mIsPaused = false
        }
        // Always cleared here so the next onStop pauses normally unless another jump sets it
        // again.
        mIsJumpWhite = false
    }

    override fun onStart() {
        super.onStart()
        mLiveWBView?.onStart()
    }

    /**
     * When the screen stops for any reason other than the course preparation jump, the live state
     * is paused and mIsPaused records it for onResume.
     */
    override fun onStop() {
        super.onStop()
        if (!mIsJumpWhite) {
            mIsPaused = true
            pauseLiveState()
        }
        mLiveWBView?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mLiveWBView?.destroy()
    }



    /**
     * Back is swallowed until the SDK login has succeeded (mHasInit); afterwards it opens the exit
     * dialog instead of closing the screen, and super is never called.
     */
    override fun onBackPressed() {
        if (mHasInit) {
            showExitDialog()
        }
    }

    //检查直播间的权限
    private fun checkLivePermission() {
        LiveLogUtil.setLog(LiveLogUtil.TAG_PERMISSION, "SingleLiveActivity->checkLivePermission:\tbrand = " + Build.BRAND
                + ",model = " + Build.MODEL)
        // Asks for storage, camera, microphone and phone state together; the outcome arrives
        // through onRequestPermissionsResult and is dispatched to one of the annotated handlers
        // below.
        MPermission.with(this).addRequestCode(LIVE_PERMISSION_REQUEST_CODE).permissions(*LIVE_PERMISSIONS).request()
    }


    override
    /**
     * Forwards the result to MPermission so it can invoke the method annotated for this request
     * code before the framework default runs.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        LiveLogUtil.setLog(LiveLogUtil.TAG_PERMISSION, "SingleLiveActivity->onRequestPermissionsResult")
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    /**
     * All requested permissions granted: continues the startup chain by loading room info, which
     * lands in afterInitLiveInfo.
     */
    @OnMPermissionGranted(LIVE_PERMISSION_REQUEST_CODE)
    fun onLivePermissionGranted() {
        LiveLogUtil.setLog(LiveLogUtil.TAG_PERMISSION, "SingleLiveActivity->onLivePermissionGranted")

        // Without this call the room never initializes, since doInitLiveInfo is only reached
        // through the granted handler.
        mLiveProcessPresenter?.doInitLiveInfo()
    }

    /**
     * Some permissions were refused but may be asked again; the dialog text lists the refused ones
     * and the room does not start.
     */
    @OnMPermissionDenied(LIVE_PERMISSION_REQUEST_CODE)
    fun onLivePermissionDenied() {
        LiveLogUtil.setLog(LiveLogUtil.TAG_PERMISSION, "SingleLiveActivity->onLivePermissionDenied")
        // Recomputed against the full permission list so the tip names exactly the permissions
        // still missing.
        val deniedPermissions = MPermission.getDeniedPermissions(this, LIVE_PERMISSIONS)
        val tip = "您拒绝了" + MPermissionUtil.toString(deniedPermissions) + "权限，无法开启直播"
        LiveErrorToastHelper.showPermissionDenyDialog(this, tip)
    }

    @OnMPermissionNeverAskAgain(LIVE_PERMISSION_REQUEST_CODE)
    fun onLivePermissionDeniedAsNeverAskAgain() {
        // Builds one message naming the permissions marked never ask again, and, when present, the
        // other denied ones that can still be granted next time.
        LiveLogUtil.setLog(LiveLogUtil.TAG_PERMISSION, "SingleLiveActivity->onLivePermissionDeniedAsNeverAskAgain")
        //甚至可以解析具体是因为那些权限没有询问完成,而点了不在提醒
        val deniedPermissions = MPermission.getDeniedPermissionsWithoutNeverAskAgain(this, LIVE_PERMISSIONS)
        //提取出全部点中不在询问的权限
        val neverAskAgainPermission = MPermission.getNeverAskAgainPermissions(this, LIVE_PERMISSIONS)
        // Message starts with the instruction to enable permissions in system settings, followed
        // by the never-ask-again names.
        val sb = StringBuilder()
        sb.append("无法开启直播，请到系统设置页面开启权限")

        sb.append(MPermissionUtil.toString(neverAskAgainPermission))

        // The second part is appended only when at least one denied permission can still be asked
        // for.
        if (deniedPermissions != null && !deniedPermissions.isEmpty()) {
            sb.append(",下次询问请授予权限")
            sb.append(MPermissionUtil.toString(deniedPermissions))
        }
        LiveErrorToastHelper.showPermissionDenyDialog(this, sb.toString())
    }

    /**
     * Called once from afterInitLiveInfo after the room parameters are set; the order matters
     * because initMainStreamView reads stream ids from the config and later handlers assume the
     * fragments and dialogs below exist.
     */
    override fun initLiveView() {
        initTopArea()
        initMainStreamView()
        initRightBtnAreaData()
        initChatView()
        initTechHelpView()
        initScribbleAuthView()
        initTechFixView()
        initAudienceHintDialog()
        initExitLiveDialog()

        // Tapping the shadow area closes whatever option panel is open in the side container.
        findViewById<FrameLayout>(R.id.btn_shadow).setOnClickListener {
            hideSubOptionView()
        }
    }

    /**************************************************************
    ** 注释描述：顶部用户交互区域
    */
    private fun initTopArea() {
        // Top bar whose exit button mirrors onBackPressed: the exit dialog only opens once
        // mHasInit is true.
        mTopAreaView = LiveTopAreaView(this)
        mTopAreaView?.setOnExitClickListener {
            if (mHasInit) {
                showExitDialog()
            }
        }

        mTopAreaView?.setOnUserClickListener {
            mAudienceHintDialog?.show()
        }

        // Adds the top bar into its frame container in the layout.
        mTopAreaView.let {
            findViewById<FrameLayout>(R.id.fl_top_area).addView(it)
        }

        // Battery level may already be known before the view exists, so it is pushed immediately
        // when positive; later changes arrive through afterBatteryChanged.
        if (mCurBattery > 0) {
            mTopAreaView?.updateBatteryState(mCurBattery)
        }
    }
    /**
     * Builds the local publish view and the remote play view, places them in the first two side
     * slots with tags -1 and -2, registers the four side slots in order, and puts the whiteboard
     * into the main container with tag 1.
     */
    private fun initMainStreamView() {
        //初始化播放自己视频的View
        mPublishView = CustomTextureParentView.Builder(this@SingleLiveActivity)
            .setIsHost(false)
            .setIsExternalCamera(false)
            .setViewMirrorOptionBtn(mLiveConfig?.mIsHost == true, false) {
                // Only the host may change its own mirror; the selected state of the button is
                // passed as the new mirror value.
                if (mLiveConfig?.mIsHost == true) {
                    mLiveProcessPresenter?.optionSelfPublishMirror(it.isSelected)
                }
            }
            .setCameraOrientationOptionBtn(true) {
                // The button toggles first and the camera orientation gets the negated state; for
                // example the first tap selects the button and passes false.
                it.isSelected = !it.isSelected
                val rotation = !it.isSelected
                mLiveProcessPresenter?.optionCameraOrientation(rotation)
            }
            .create()
        // The publish view is keyed by the local user: the host id and stream for a teacher, the
        // audience id and stream for a student, so getStreamViewByStreamId can match it later.
        mPublishView?.setStreamId(
            if (mLiveConfig?.mIsHost == true) mLiveConfig?.mHostUserId.toString() else mLiveConfig?.mAudienceUserId.toString(),
            if (mLiveConfig?.mIsHost == true) mLiveConfig?.mHostStreamId else mLiveConfig?.mAudienceStreamId
        )
        // Registering the view lets stream callbacks find it by stream id instead of creating a
        // new one.
        mStreamViewList.add(mPublishView!!)
        //初始化播放其他人视频的View
        mPlayView = CustomTextureParentView.Builder(this@SingleLiveActivity)
            .setIsHost(mLiveConfig?.mIsHost ?: false)
            .setViewMirrorOptionBtn(mLiveConfig?.mIsHost == true, false) {
                if (mLiveConfig?.mIsHost == true) {
                    // Host only: asks the presenter to mirror the student's stream for the current
                    // audience user, with -1 when no config is present; the result callback is
                    // empty.
                    mLiveProcessPresenter?.optionOtherPublishMirror(it.isSelected, mLiveConfig?.mAudienceUserId ?: -1L) {
                    }
                }
            }
            .setLiveViewOptionBtn(mLiveConfig?.mIsHost == true) {
                // The live view option button is only enabled for the host; its clicks go to
                // liveViewOptionClick.
                liveViewOptionClick(it)
            }
            .create()
        // 将老师操作的权限传递到学生端
        mPlayView?.updateViewOptionState(mLiveConfig == null || !mLiveConfig!!.mStudentCloseLocalLive)
        // The play view is keyed by the other side, the reverse of the publish view mapping above.
        mPlayView?.setStreamId(
            if (mLiveConfig?.mIsHost == true) mLiveConfig?.mAudienceUserId.toString() else mLiveConfig?.mHostUserId.toString(),
            if (mLiveConfig?.mIsHost == true) mLiveConfig?.mAudienceStreamId else mLiveConfig?.mHostStreamId
        )
        mStreamViewList.add(mPlayView!!)
        // Shared click handler for all four side slots; fast repeated clicks are ignored so swaps
        // cannot interleave.
        val mLiveViewOnClickListener = View.OnClickListener {
            if (ClickUtils.isFastClick()) {
                return@OnClickListener
            }
            // Both tags negative means a stream is already in the main area and the whiteboard
            // sits in a side slot. Example: left_two holds the whiteboard (1), main holds the
            // publish view (-1), and tapping left_one (-2 after an earlier swap) rotates three
            // ways: the tapped stream goes to main, the whiteboard moves into the tapped slot, and
            // the old main stream returns to the slot the whiteboard left.
            if ((it.tag as Int) < 0 && (findViewById<FrameLayout>(R.id.cof_main).tag as Int) < 0) {
                changeChildView(it as ViewGroup, findViewById<FrameLayout>(R.id.cof_main), getMainViewParent())
                return@OnClickListener
            }
            // The whiteboard is about to leave the main area, so scribbling is turned off and its
            // button deselected.
            if (findViewById<FrameLayout>(R.id.cof_main).tag == 1) {
                findViewById<LinearLayout>(R.id.btn_scribble).isSelected = false
                mLiveWBView?.setEnableEdit(false)
            }
            // Two-way swap between the tapped slot and the main area, taking tags along; tapping
            // the slot that holds the whiteboard brings it back to main.
            changeChildView(it as ViewGroup, findViewById<FrameLayout>(R.id.cof_main), null)
        }

        //设置播放自己视频的View
        findViewById<CustomOptionFrameLayout>(R.id.cof_left_one).addView(mPublishView)
        // Slot for the local publish view; it is the only side slot made visible here.
        findViewById<CustomOptionFrameLayout>(R.id.cof_left_one).setTag(-1)
        findViewById<CustomOptionFrameLayout>(R.id.cof_left_one).visibility = View.VISIBLE
        findViewById<CustomOptionFrameLayout>(R.id.cof_left_one).setOnClickListener(mLiveViewOnClickListener)
        mStreamParentsGroup.add(findViewById<CustomOptionFrameLayout>(R.id.cof_left_one))
        //设置播放其他人视频的View
        findViewById<CustomOptionFrameLayout>(R.id.cof_left_two).addView(mPlayView)
        // Slot for the remote play view; its visibility is set later when a stream plays.
        findViewById<CustomOptionFrameLayout>(R.id.cof_left_two).tag = -2
        findViewById<CustomOptionFrameLayout>(R.id.cof_left_two).setOnClickListener(mLiveViewOnClickListener)
        mStreamParentsGroup.add(findViewById<CustomOptionFrameLayout>(R.id.cof_left_two))
        //设置 创始人直播间 播放其他人视频的View[不显示]
        findViewById<CustomOptionFrameLayout>(R.id.cof_left_three).setOnClickListener(mLiveViewOnClickListener)
        // Extra slots three and four start empty and are used by getNoneChildStreamViewParent when
        // a stream arrives that has no view yet.
        findViewById<CustomOptionFrameLayout>(R.id.cof_left_three).tag = -3
        mStreamParentsGroup.add(findViewById<CustomOptionFrameLayout>(R.id.cof_left_three))
        //设置 创始人直播间 播放其他人视频的View[不显示]
        findViewById<CustomOptionFrameLayout>(R.id.cof_left_four).setOnClickListener(mLiveViewOnClickListener)
        findViewById<CustomOptionFrameLayout>(R.id.cof_left_four).tag = -4
        mStreamParentsGroup.add(findViewById<CustomOptionFrameLayout>(R.id.cof_left_four))
        //设置白板
        initLiveWBView()
        // The whiteboard fills the main area, and tag 1 marks it as the positive, main-content
        // view for getMainViewParent.
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        findViewById<FrameLayout>(R.id.cof_main).addView(mLiveWBView, layoutParams)
        // Must be set together with the whiteboard child, since the click handler and
        // changeChildView read this tag.
        findViewById<FrameLayout>(R.id.cof_main).tag = 1
    }

    /**
     * 设置白板
     */
    private fun initLiveWBView() {
        // Creates the whiteboard, tells it whether this side is the host, and wires how it sends
        // data.
        mLiveWBView = PianoWhiteBoard(this)
        mLiveWBView?.setHost(mLiveConfig?.mIsHost)
        // Whiteboard messages go out through the presenter's IM send, and the boolean result is
        // turned into the success or failure callback.
        mLiveWBView?.setSender(object : WhiteBoardMessageManager.MessageSender {
            override fun sendMessage(msg: String, callback: WhiteBoardMessageManager.MessageCallback?) {
                mLiveProcessPresenter?.sendWhiteBoardMsg(msg) {
                    if (it) callback?.onSuccess() else callback?.onFailed()
                }
            }

            // Binary media side info goes through the Zego presenter along with the published
            // stream; incoming side info returns via handleMediaSideInfo.
            override fun sendMediaInfo(info: ByteBuffer, len: Int) {
                getZegoLivePresenter()?.sendMediaInfo(info, len)
            }
        })
        // Tapping an empty whiteboard as host opens course preparation; the student side does
        // nothing.
        mLiveWBView?.setCallback(object : PianoWhiteBoard.PWBCallback {
            override fun onEmptyClick() {
                if (mLiveConfig?.mIsHost == true) {
                    startActivity(
                        CoursePreparationActivity.createIntent(
                            this@SingleLiveActivity,
                            mLiveConfig?.mBizType ?: -1,
                            mLiveConfig?.mBizId ?: -1L,
                            mLiveConfig?.mAudienceUserId ?: -1L,
                            true
                        )
                    )
                    // Set after starting the activity so the coming onStop does not pause the live
                    // session.
                    mIsJumpWhite = true
                }
            }
        })
        // Clears the video sync cache for this context when the whiteboard is built.
        VideoSyncHolder.clearCache(this)
    }

    /**
     * Student buttons are shown only when a config exists and is not the host; a missing config
     * falls to the teacher set. The score button is shared by both.
     */
    private fun initRightBtnAreaData() {
        //初始化操作按钮区域数据,老师/学生区分开
        if (mLiveConfig != null && !mLiveConfig!!.mIsHost) {
            initStudentRightBtnAreaViewData()
        } else {
            initTeacherRightBtnAreaViewData()
        }

        //曲谱按钮
        findViewById<TextView>(R.id.btn_score).apply {
            visibility = View.VISIBLE
            isSelected = false
            // The teacher sees the class catalogue, the student sees the score upload entry.
            text = if (mLiveConfig?.mIsHost == true) "上课目录" else "上传曲谱"
        }
        // Host taps toggle the course book popup, which deselects the button on dismiss; students
        // open course preparation and mark the jump so the live session stays up.
        findViewById<TextView>(R.id.btn_score).setOnClickListener {
            if (mLiveConfig?.mIsHost == true) {
                findViewById<TextView>(R.id.btn_score).isSelected = !findViewById<TextView>(R.id.btn_score).isSelected
                if (findViewById<TextView>(R.id.btn_score).isSelected) {
                    liveResourceWindow.show(findViewById<FrameLayout>(R.id.rl_main_area))
                }
            } else {
                // Missing config values fall back to -1 for biz type, biz id and audience user.
                startActivity(CoursePreparationActivity.createIntent(this, mLiveConfig?.mBizType
                        ?: -1, mLiveConfig?.mBizId ?: -1, mLiveConfig?.mAudienceUserId
                        ?: -1, true))
                mIsJumpWhite = true
            }
        }

    }

    /**
     * Student button set: assist QR code, question chat, scribble and volume; each toggles its
     * selected state before acting.
     */
    private fun initStudentRightBtnAreaViewData() {
        //助教上课
        findViewById<LinearLayout>(R.id.btn_assist_live).apply {
            visibility = View.VISIBLE
        }.setOnClickListener {
            // Only a tap that selects the button shows the QR dialog; its dismiss listener
            // deselects it again.
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                showAssistLiveDialog()
            }
        }

        //课堂提问
        findViewById<RelativeLayout>(R.id.btn_student_quiz).apply {
            visibility = View.VISIBLE
        }.setOnClickListener {
            // Selected opens the chat panel, deselected closes every option panel.
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                showChatView()
            } else {
                hideSubOptionView()
            }
        }

        //涂鸦
        findViewById<LinearLayout>(R.id.btn_scribble).apply {
            visibility = View.VISIBLE
        }.setOnClickListener {
            // Edit mode follows the selection; when turning it on, the whiteboard is brought back
            // to the main area unless it is already there.
            it.isSelected = !it.isSelected
            mLiveWBView?.setEnableEdit(it.isSelected)
            if (it.isSelected) {
                val mainViewParent: ViewGroup = getMainViewParent()
                // getMainViewParent returns the main container itself, tag 1, when no side slot
                // holds the whiteboard, so no swap is needed.
                if (mainViewParent.tag == 1) return@setOnClickListener
                changeChildView(mainViewParent, findViewById<FrameLayout>(R.id.cof_main), null)
            }
        }

        //音量设置
        findViewById<LinearLayout>(R.id.btn_volume_set).apply {
            visibility = View.VISIBLE
        }.setOnClickListener {
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                // The volume popup is anchored under the top area with a 110dp offset.
                getVolumeSetWindow().show(findViewById<FrameLayout>(R.id.fl_top_area) as View, DensityUtil.dip2px(this, 110f))
            }
        }
    }

    /**
     * Teacher button set: scribble, mute, camera, recording, scribble authorization, quality,
     * chat, tech help, tech fix and volume.
     */
    private fun initTeacherRightBtnAreaViewData() {
        //涂鸦
        findViewById<LinearLayout>(R.id.btn_scribble).apply {
            visibility = View.VISIBLE
        }.setOnClickListener {
            // Same whiteboard recall as the student scribble button.
            it.isSelected = !it.isSelected
            mLiveWBView?.setEnableEdit(it.isSelected)
            if (it.isSelected) {
                val mainViewParent: ViewGroup = getMainViewParent()
                if (mainViewParent.tag == 1) return@setOnClickListener
                changeChildView(mainViewParent, findViewById<FrameLayout>(R.id.cof_main), null)
            }
        }

        //静音
        findViewById<LinearLayout>(R.id.btn_mute).apply {
            visibility = View.VISIBLE
        }.setOnClickListener {
            // Selected means muted: the mute hint is shown and the microphone is turned off by
            // passing the inverse.
            it.isSelected = !it.isSelected
            findViewById<TextView>(R.id.view_mute_hint).apply {
                visibility = if (it.isSelected) View.VISIBLE else View.GONE
            }
            // optionMic receives true to enable the microphone, which is the unselected state.
            mLiveProcessPresenter?.optionMic(!it.isSelected)
        }

        //视频关闭
        findViewById<LinearLayout>(R.id.btn_close_view).apply {
            visibility = View.VISIBLE
        }.setOnClickListener {
            // The button toggles first; the publish view only changes its viewing state when the
            // presenter reports the camera change succeeded.
            it.isSelected = !it.isSelected
            if (mLiveProcessPresenter?.optionCamera(!it.isSelected) == true) {
                mPublishView?.updateIsViewing(!it.isSelected)
            }
        }

        //录音管理
        findViewById<LinearLayout>(R.id.btn_audio_record).apply {
            visibility = View.VISIBLE
        }.setOnClickListener {
            // The first tap starts recording and selects the button; while recording, further taps
            // open the recording dialog instead of stopping.
            if (!it.isSelected) {
                it.isSelected = !it.isSelected
                optionAudioRecordHintView(true)
                executeAudioRecord()
            } else {
                // optionAudioRecordHintView below keeps this button's selected state in step with
                // the hint view.
                showAudioRecordingDialog()
            }
        }

        //涂鸦授权
        findViewById<LinearLayout>(R.id.btn_scribble_auth).apply {
            visibility = View.VISIBLE
        }.setOnClickListener {
            // Any open panel is removed before the authorization list is shown, since all panels
            // share one container.
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                hideSubOptionView()
                showScribbleAuthView()
            } else {
                hideSubOptionView()
            }
        }

        //画质调整
        findViewById<LinearLayout>(R.id.btn_quality_adjust).apply {
            visibility = View.VISIBLE
        }.setOnClickListener {
            // The quality popup is anchored to the top area, shifted by a third of its width and
            // 10dp down.
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                getLiveQualityAdjustWindow().show(findViewById<FrameLayout>(R.id.fl_top_area) as View, findViewById<FrameLayout>(R.id.fl_top_area).width / 3, DensityUtil.dip2px(this, 10f))
            }
        }

        //课堂提问
        findViewById<RelativeLayout>(R.id.btn_student_quiz).apply {
            visibility = View.VISIBLE
        }.setOnClickListener {
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                hideSubOptionView()
                showChatView()
            } else {
                hideSubOptionView()
            }
        }

        //技术帮助
        findViewById<LinearLayout>(R.id.btn_tech_help).apply {
            visibility = View.VISIBLE
        }.setOnClickListener {
            // Shows the container and replaces its content with the tech help fragment;
            // deselecting removes all panels.
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                findViewById<RelativeLayout>(R.id.rl_option_container).apply {
                    visibility = View.VISIBLE
                }
                // Requires initTechHelpView to have run, since the fragment is read with a
                // non-null assertion.
                supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.fl_option_container, mLiveTechHelpFragment!!)
                        .commit()
            } else {
                hideSubOptionView()
            }
        }

        //技术修复
        findViewById<LinearLayout>(R.id.btn_tech_fix).apply {
            visibility = View.VISIBLE
        }.setOnClickListener {
            // Same panel pattern as tech help, using the tech fix fragment.
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                findViewById<RelativeLayout>(R.id.rl_option_container).apply {
                    visibility = View.VISIBLE
                }
                supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.fl_option_container, mLiveTechFixFragment!!)
                        .commit()
            } else {
                hideSubOptionView()
            }
        }

        //音量设置
        findViewById<LinearLayout>(R.id.btn_volume_set).apply {
            visibility = View.VISIBLE
        }.setOnClickListener {
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                getVolumeSetWindow().show(findViewById<FrameLayout>(R.id.fl_top_area) as View, DensityUtil.dip2px(this, 110f))
            }
        }
    }

    fun close4Exception(message: String) {
    }

    /**
     * Hides the option container and removes all four panel fragments, whichever one was showing;
     * each fragment must already exist.
     */
    private fun hideSubOptionView() {
        findViewById<RelativeLayout>(R.id.rl_option_container).visibility = View.GONE
        // Separate transactions are committed for each fragment.
        supportFragmentManager.beginTransaction().remove(mLiveChatFragment!!).commit()
        supportFragmentManager.beginTransaction().remove(mLiveScribbleAuthFragment!!).commit()
        supportFragmentManager.beginTransaction().remove(mLiveTechHelpFragment!!).commit()
        supportFragmentManager.beginTransaction().remove(mLiveTechFixFragment!!).commit()
    }

    /**
     * Shows the chat fragment and clears the unread counter badge, since the messages are now
     * visible.
     */
    private fun showChatView() {

        findViewById<RelativeLayout>(R.id.rl_option_container).visibility = View.VISIBLE
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_option_container, mLiveChatFragment!!)
                .commit()
        // Resetting to 0 matches the increment in afterReceiveUserMsg, which only counts while
        // chat is closed.
        findViewById<CustomRedDotHintView>(R.id.crdhv_message_num).num = 0
        findViewById<CustomRedDotHintView>(R.id.crdhv_message_num).visibility = View.GONE
    }

    private fun showScribbleAuthView() {

        findViewById<RelativeLayout>(R.id.rl_option_container).visibility = View.VISIBLE
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_option_container, mLiveScribbleAuthFragment!!)
                .commit()
    }

    /**
     * The dialog shows the other party: the host sees the student info, the student sees the host
     * info.
     */
    private fun initAudienceHintDialog() {
        mAudienceHintDialog = AudienceHintDialog(this)
        // Null when no config exists, in which case every copied field below becomes null or the
        // text form of null.
        var audienceInfo = mLiveConfig?.let {
            if (it.mIsHost) {
                it.mAudienceInfo
            } else {
                it.mHostInfo
            }

        }
        // A fresh LiveAudienceInfo is kept in mAudienceInfo so afterTickTock can change its type
        // on each tick.
        mAudienceInfo = LiveAudienceInfo()
        mAudienceInfo?.userId = audienceInfo?.userId.toString()
        mAudienceInfo?.userIcon = audienceInfo?.iconPath
        mAudienceInfo?.userName = audienceInfo?.realName
        // Type starts at -1; afterTickTock later sets 0 when the other side is present or -2 for
        // the host before class starts.
        mAudienceInfo?.type = -1

        mAudienceHintDialog?.updateAudienceInfo(mLiveConfig?.mBizId ?: -1, mAudienceInfo, -1)
    }

    /**
     * Temporary leave just closes the screen; the close choice ends the class for the host or
     * leads the student to evaluation.
     */
    private fun initExitLiveDialog() {
        mExitLiveDialog = ExitLiveDialog(this)
        // Finishing without doCloseLive leaves the class open on the server side for re-entry.
        mExitLiveDialog?.setTempLeaveClickListener {
            mExitLiveDialog?.dismiss()
            finish()
        }
        // The host path ends with afterCloseLive, which opens the evaluation editor and finishes.
        mExitLiveDialog?.setCloseLiveClick {
            mExitLiveDialog?.dismiss()

            // Students go to the end page with biz id, biz type and host details, -1 where
            // missing, then finish at once.
            if (mLiveConfig?.mIsHost == true) {
                mLiveProcessPresenter?.doCloseLive()
            } else {
                //学生
                StudentLiveEndActivity.toStudentEvaluate(mLiveConfig?.mBizId ?: -1,
                        mLiveConfig?.mBizType ?: -1, mLiveConfig?.mHostInfo?.userId
                        ?: -1L, mLiveConfig?.mHostInfo?.realName, mLiveConfig?.mHostInfo?.iconPath)

                finish()
            }
        }
    }

    /**
     * Same end handling as the close choice, but the student screen is only finished, after 500
     * ms, when the config marks this as not a single live.
     */
    fun forceClose() {
        if (mLiveConfig?.mIsHost == true) {
            mLiveProcessPresenter?.doCloseLive()
        } else {

            //学生


            StudentLiveEndActivity.toStudentEvaluate(mLiveConfig?.mBizId ?: -1,
                    mLiveConfig?.mBizType ?: -1, mLiveConfig?.mHostInfo?.userId
                    ?: -1, mLiveConfig?.mHostInfo?.realName, mLiveConfig?.mHostInfo?.iconPath)

            // A null config compares unequal to false here, so no delayed finish is posted in that
            // case.
            if (mLiveConfig?.mSingleLive == false) {
                Handler().postDelayed({
                    finish()
                }, 500)
            }
        }
    }

    /************************************** option: Chat  **********************************************************/
    private fun initChatView() {
        // Sent chat text goes through the presenter with an empty result callback; dismissing the
        // chat deselects the question button.
        mLiveChatFragment = LiveChatFragment()
        mLiveChatFragment?.setOnSendClickListener {
            mLiveProcessPresenter?.sendChatMsg(it) { }
        }
        mLiveChatFragment?.setDismissListener {
            findViewById<RelativeLayout>(R.id.btn_student_quiz).isSelected = false
        }
    }

    /************************************** option: Tech Help  **********************************************************/
    private fun initTechHelpView() {
        // The tech help fragment is created with the live id from the config; a successful request
        // closes all panels.
        mLiveTechHelpFragment = LiveTechHelpFragment.getInstance(mLiveConfig?.mLiveId)
        mLiveTechHelpFragment?.setDismissListener {
            findViewById<LinearLayout>(R.id.btn_tech_help).isSelected = false
        }
        mLiveTechHelpFragment?.setTechHelpSuccessListener {
            hideSubOptionView()
        }
    }

    /************************************** option: Scribble Auth  **********************************************************/
    private fun initScribbleAuthView() {
        // Authorization list fragment; a successful grant closes the panel and dismissal deselects
        // the authorization button.
        mLiveScribbleAuthFragment = LiveScribbleAuthUserFragment.getInstance(mLiveConfig?.mLiveId)
        mLiveScribbleAuthFragment?.setAuthSuccessListener {
            //关闭手写授权弹窗
            hideSubOptionView()
        }
        mLiveScribbleAuthFragment?.setDismissListener {
            findViewById<LinearLayout>(R.id.btn_scribble_auth).isSelected = false
        }
    }

    /************************************** option: Tech Fix  **********************************************************/
    private fun initTechFixView() {
        // The success listener receives a list of fix types; null entries are skipped and each
        // remaining type goes to handleTechFix before the panels close.
        mLiveTechFixFragment = LiveTechFixFragment.getInstance(mLiveConfig?.mLiveId)
        mLiveTechFixFragment?.setTechFixSuccessListener {
            it.forEach {
                it?.run {
                    handleTechFix(this)
                }
            }
            hideSubOptionView()
        }
        mLiveTechFixFragment?.setDismissListener {
            findViewById<LinearLayout>(R.id.btn_tech_fix).isSelected = false
        }
    }

    /**
     * Only type 1 has an action here, a whiteboard resync; other types are ignored.
     */
    private fun handleTechFix(fixType: Int) {
        when (fixType) {
            1 -> {
                mLiveWBView?.reSync()
            }
        }
    }
    /**
     * Result of doCheckLiveStatus; the branch order matters because data is tested for null before
     * any cast.
     */
    override fun afterCheckLiveStatus(info: SeverInfoPackage) {

        // A successful result whose canEnter is not true means the class is over; only canEnter
        // true continues to the permission request.
        when {
            info.data == null -> {
                LiveLogUtil.setLog(LiveLogUtil.TAG_CHECK_LIVE_STATUS, "SingleLiveActivity->doCheckLiveStatus(直播间状态检查):数据为空，失败")
                showNotCancelDialog(this@SingleLiveActivity, "直播间检查失败，请退出重新进入", "确定")
            }
            info.isSuccess -> {
                val statusInfo = info.data as LiveRoomStatusResponse
                if (statusInfo.canEnter == true) {
                    LiveLogUtil.setLog(LiveLogUtil.TAG_CHECK_LIVE_STATUS, "SingleLiveActivity->doCheckLiveStatus(直播间状态检查):成功")
                    checkLivePermission()
                } else {
                    LiveLogUtil.setLog(LiveLogUtil.TAG_CHECK_LIVE_STATUS, "SingleLiveActivity->doCheckLiveStatus(直播间状态检查):课程已结束")
                    showNotCancelDialog(this@SingleLiveActivity, "课程已结束", "确定")
                }
            }
            // String data stands for a network failure; any other failure carries a TuoResult
            // whose status is turned into a course status text.
            info.data is String -> {
                LiveLogUtil.setLog(LiveLogUtil.TAG_CHECK_LIVE_STATUS, "SingleLiveActivity->doCheckLiveStatus(直播间状态检查):网络异常")
                showNotCancelDialog(this@SingleLiveActivity, "网络异常，请重新进入", "确定")
            }
            else -> {
                val liveData = info.data as TuoResult<*>
                showNotCancelDialog(this@SingleLiveActivity, LiveConstant.CourseStatus.getDesc(liveData.status), "确定")
                LiveLogUtil.setLog(LiveLogUtil.TAG_CHECK_LIVE_STATUS, "SingleLiveActivity->doCheckLiveStatus(直播间状态检查):${LiveConstant.CourseStatus.getDesc(liveData.status)}")
            }
        }
    }

    /**
     * Result of doInitLiveInfo; on success it configures the room and starts the rest of the
     * startup chain, ending with the IM parameter request.
     */
    override fun afterInitLiveInfo(info: SeverInfoPackage) {
        when {
            info.data == null -> {
                LiveLogUtil.setLog(LiveLogUtil.TAG_INIT_LIVE_INFO, "SingleLiveActivity->afterInitLiveInfo(获取直播间信息):数据为空，失败")
                showNotCancelDialog(this@SingleLiveActivity, "获取课程信息失败，请退出重新进入", "确定")
            }
            info.isSuccess -> {
                LiveLogUtil.setLog(LiveLogUtil.TAG_INIT_LIVE_INFO, "SingleLiveActivity->afterInitLiveInfo(获取直播间信息):成功")
                val liveData = info.data as LiveRoomResponse
                // A missing liveInfo or missing status both become -1, which is treated as a
                // finished class, and nothing else is set up.
                val status = liveData.liveInfo?.status ?:-1
                if(status==-1){
                    showNotCancelDialog(this, "课程已结束，点击确定退出直播间", "确定")
                    return
                }
                // Room params must be stored before initLiveView, because the stream views and
                // dialogs read ids and host flags from the config.
                mLiveConfig?.setLiveParams(liveData)
                initLiveVolumeConfig()
                initLiveView()

                // Seeded from mIsTimeUp so afterTickTock does not ring the end bell for a class
                // that was already over on entry.
                mHasPlayEndRing = mLiveConfig?.mIsTimeUp?:false
                executeTickTock()
                executeHeartBeat()
                executeRecordNetInfo()
                // The top bar label is prefixed with the role of the other party, with the student
                // name and icon for the host and the teacher's for the student.
                mTopAreaView?.let {
                    val userInfo = if (mLiveConfig?.mIsHost == true) "学生:\t${liveData.liveInfo?.studentInfo?.realName}" else "讲师:\t${liveData.liveInfo?.teacherInfo?.realName}"
                    val iconPath = if (mLiveConfig?.mIsHost == true) liveData.liveInfo?.studentInfo?.iconPath?:"" else liveData.liveInfo?.teacherInfo?.iconPath?:""
                    it.updateUserInfo(true,userInfo,iconPath)
                }

                //处理涂写权限
                if(mLiveConfig?.mIsHost==false){
                    // Students start with scribble allowed only if their user id is in the
                    // authorized list; false as the second argument enables the button without
                    // turning editing on.
                    val isAuth = liveData.authorizeScribbleUserIds?.contains(AccountManagerPartner.getInstance().userId)?:false
                    handleScribbleAuth(isAuth,false)
                }


                //获取乐谱
                mLiveProcessPresenter?.doGetLiveResource {
                    // On success the same list goes to the whiteboard, the course book popup and
                    // mLiveResourceList.
                    if(it.isSuccess){
                        val data = it.data as MutableList<LiveResourceResponse>
                        mLiveWBView?.setData(data)
                        liveResourceWindow.setData(data)
                        mLiveResourceList = data
                    }
                }

                //处理镜像状态
                if (mLiveConfig?.mIsHost == true) {
                    // Host only: restores the remote mirror button from config and resets its own
                    // publish mirror to off.
                    if(mLiveConfig?.mIsOtherMirror == true){
                        mPlayView?.updateMirrorBtnState(true)
                    }
                    mLiveProcessPresenter?.optionSelfPublishMirror(false)

                }
                // Last step of initialization; its result arrives in afterGetIMLoginParams.
                mLiveProcessPresenter?.doGetIMLoginParams()
            }
            info.data is String -> {
                LiveLogUtil.setLog(LiveLogUtil.TAG_INIT_LIVE_INFO, "SingleLiveActivity->afterInitLiveInfo(获取直播间信息):网络异常")
                showNotCancelDialog(this@SingleLiveActivity, "网络异常，请重新进入", "确定")
            }
            else -> {
                val liveData = info.data as TuoResult<*>
                LiveLogUtil.setLog(LiveLogUtil.TAG_INIT_LIVE_INFO, "SingleLiveActivity->afterInitLiveInfo(获取直播间信息):${LiveConstant.CourseStatus.getDesc(liveData.status)}")
                showNotCancelDialog(this@SingleLiveActivity, LiveConstant.CourseStatus.getDesc(liveData.status), "确定")
            }
        }
    }

    /**
     * Fixes the call volume at 6 and the media volume at 50 for the host or 20 for the student,
     * and stores the media value so the volume popup opens at it.
     */
    private fun initLiveVolumeConfig(){
        DeviceUtils.setSystemCallPhoneVolume(this,6)
        setLiveMediaVolume(if(mLiveConfig?.mIsHost==true) 50 else 20)
        mLiveConfig?.mCurMediaVolume = if(mLiveConfig?.mIsHost==true) 50 else 20
    }


    /**
     * On success logs into IM with the current user id and the returned signature; on failure
     * retries every 0.5 s and shows a retry dialog once the counter passes 3.
     */
    override fun afterGetIMLoginParams(info: SeverInfoPackage) {
        if (info.isSuccess) {
            LiveLogUtil.setLog(LiveLogUtil.TAG_LOGIN_IM, "SingleLiveActivity->afterGetIMLoginParams(获取IM登录签名):成功")
            val data = info.data as IMLoginParams
            val imLoginParams = TIMLoginParam()
            // The IM identifier is the account user id as text, not a value from the server
            // response.
            imLoginParams.identifier = AccountManagerPartner.getInstance().userId.toString()
            imLoginParams.userSig = data.sig
            mLiveProcessPresenter?.doIMInit(imLoginParams,afterGetIMLoginParamsCallback(this))
        } else {
            LiveLogUtil.setLog(LiveLogUtil.TAG_LOGIN_IM, "SingleLiveActivity->afterGetIMLoginParams(获取IM登录签名):失败")
            // Counting example: failures at counts 0, 1, 2 and 3 each schedule a retry and end at
            // 4; the next failure sees 4 > 3, resets the counter and asks the user.
            if (mReIMLoginCount>3) {
                LiveLogUtil.setLog(LiveLogUtil.TAG_LOGIN_IM, "SingleLiveActivity->afterGetIMLoginParams(IM登录):失败,超过重连次数,获取签名失败")
                mReIMLoginCount = 0
                showCanCancelDialog(this, "IM登录失败(获取签名失败)", "退出重试", null,"立即重试", View.OnClickListener {
                    mLiveProcessPresenter?.doGetIMLoginParams()
                })
            }else{
                LiveLogUtil.setLog(LiveLogUtil.TAG_LOGIN_IM, "SingleLiveActivity->afterGetIMLoginParams(IM登录):失败,获取签名失败,0.5s后重试")
                // Incremented before the delayed retry is posted, so each failure counts once.
                mReIMLoginCount++
                Handler().postDelayed({
                    mLiveProcessPresenter?.doGetIMLoginParams()
                },500)
            }
        }
    }

    /**
     * Result of the live SDK login; success finishes initialization, failure retries every second
     * up to a limit.
     */
    override fun afterLiveSDKLogin(data: CommonResult) {
        data as ZegoLoginResult
        // Stored into mIsIMLogined although it reflects the live SDK login result.
        mLiveConfig?.mIsIMLogined = data.isSuccess
        if (data.isSuccess) {
            LiveLogUtil.setLog(LiveLogUtil.TAG_LOGIN_LIVE_SDK, "SingleLiveActivity->afterLiveSDKLogin(直播SDK登录):成功")
            // From here on back and the exit button open the exit dialog.
            mHasInit = true
            //房间内已有流时逐个播放,否则不带画面开始播放
            if (data.roomStreamList?.size ?: 0 > 0) {
                // Each stream already in the room gets a view found or created by its id, starts
                // playing, and gets play volume 100; the config volume is only updated when
                // setting it succeeds.
                data.roomStreamList?.forEach {
                    val streamView = getStreamViewByStreamId(it.streamID, true)
                    mLiveProcessPresenter?.doPlayStream(streamView)
                    //播放音量设为100
                    if (setLivePlayVolume(100, it.streamID)) {
                        mLiveConfig?.mCurPlayStreamVolume = 100
                    }
                }
            } else {
                // With no streams present, play is still started with a null view.
                mLiveProcessPresenter?.doPlayStream(null)
            }
            //非主播端按是否关闭本地画面开关摄像头
            if (!(mLiveConfig?.mIsHost ?: false)) {
                // Students switch the camera by the stored close-local-live flag; true in the flag
                // turns the camera off.
                mLiveProcessPresenter?.optionCamera(!(mLiveConfig?.mStudentCloseLocalLive ?: false))
            }
            //SDK登录后设置推流质量
            mLiveProcessPresenter?.optionPublishQuality(false, mPublishView, mLiveConfig?.mCurLiveQuality ?: 1, null)
        } else {
            // A missing config reads as 100, so it goes straight to the dialog. Otherwise failures
            // at counts 0 through 10 each retry after 1 s, and the failure seen at 11 resets the
            // count and shows the retry dialog.
            if ((mLiveConfig?.mIMReLoginTimes ?: 100) > 10) {
                LiveLogUtil.setLog(LiveLogUtil.TAG_LOGIN_LIVE_SDK, "SingleLiveActivity->afterLiveSDKLogin(直播SDK登录):失败_${data.errCode}-${data.errMsg}，超过重连次数,退出重试")
                mLiveConfig?.mIMReLoginTimes = 0
                showCanCancelDialog(this@SingleLiveActivity, "直播SDK登录失败(${data.errCode}-${data.errMsg})", "退出重试", null, "立即重试", View.OnClickListener {
                    mLiveProcessPresenter?.doLiveSDKLogin()
                })
            } else {
                // Increments the stored count from 0 when it was absent.
                mLiveConfig?.mIMReLoginTimes = (mLiveConfig?.mIMReLoginTimes ?: 0) + 1
                LiveLogUtil.setLog(LiveLogUtil.TAG_LOGIN_LIVE_SDK, "SingleLiveActivity->afterLiveSDKLogin(直播SDK登录):失败_${data.errCode}-${data.errMsg}，1s后重试")
                Handler().postDelayed({
                    mLiveProcessPresenter?.doLiveSDKLogin()
                }, 1000)
            }
        }
    }

    /**
     * Called on every countdown tick; plays bells, updates the top bar and refreshes both dialogs
     * from the config.
     */
    override fun afterTickTock() {
        // The start bell plays only when the countdown is exactly 0, not when it passes below.
        if (mLiveConfig?.mCountDown == 0L) {
            playClassRing(true)
        }
        // End bell plays once after time is up, guarded by mHasPlayEndRing.
        if (mLiveConfig?.mIsTimeUp ?: false && !mHasPlayEndRing) {
            playClassRing(false)
            mHasPlayEndRing = true
        }
        // Missing values fall back to false and -100 for the dialogs and top bar.
        mTopAreaView?.updateCourseStatus(mLiveConfig?.mIsTimeUp ?: false, mLiveConfig?.mCountDown ?: -100)
        // Audience type: 0 when the other side is in the room, -2 for the host while the countdown
        // is positive, otherwise -1.
        if (mLiveConfig?.mIsOtherIn ?: false) {
            mAudienceInfo?.type = 0
        } else if (mLiveConfig?.mCountDown ?: 0L > 0L) {
            if (mLiveConfig?.mIsHost ?: false) {
                mAudienceInfo?.type = -2
            } else {
                mAudienceInfo?.type = -1
            }
        } else {
            mAudienceInfo?.type = -1
        }
        mAudienceHintDialog?.updateCourseTime(mLiveConfig?.mIsTimeUp ?: false, mLiveConfig?.mCountDown ?: -100)
        mAudienceHintDialog?.updateAudienceInfo(mLiveConfig?.mBizId ?: -1L, mAudienceInfo, -1)
        mExitLiveDialog?.updateDialogInfo(mLiveConfig?.mIsHost ?: false, mLiveConfig?.mIsTimeUp ?: false, mLiveConfig?.mCountDown
                ?: -100)
    }

    /**
     * Heartbeat result; it marks the previous beat finished, then copies time-up and other-side
     * presence into the config when the response has the expected type.
     */
    override fun afterHeartBeat(info: SeverInfoPackage) {
        // Set before the type check, so a failed beat still allows the next one.
        mLiveConfig?.mIsLastHeartBeatFinish = true
        if (info.data is HeartBeatResponse) {
            val response = info.data as HeartBeatResponse
            mLiveConfig?.mIsTimeUp = response.isTimeUp ?: false
            // The host tracks the student's presence, the student tracks the teacher's.
            mLiveConfig?.mIsOtherIn = if (mLiveConfig?.mIsHost ?: false) response.isStudentIn ?: false else response.isTeacherIn ?: false
            // Only a student reacts to a close flag: timers are stopped, then reason 1 shows a
            // non-dismissable exit dialog, and other reasons show a fixed close message.
            if (!(mLiveConfig?.mIsHost ?: true) && response.isClose == true) {
                executeRemoveHandlerMsg()
                // Reason 1 reuses the exit dialog so the student can still pick the evaluation
                // path.
                if (response.liveCloseReason == 1) {
                    mExitLiveDialog?.setDialogCancelable(false)
                    showExitDialog()
                } else {
                    showNotCancelDialog(this@SingleLiveActivity, LiveConstant.CourseCloseStatus.getDesc(response.liveCloseReason, mLiveConfig?.mIsHost
                            ?: false), "确定")
                }
            }
        }
    }

    /**
     * Another device joined with this account; confirming the dialog finishes the screen.
     */
    override fun afterUserKickOut() {
        showNotCancelDialog(this@SingleLiveActivity, "您已在其他设备登录房间,当前设备将退出", "确定", View.OnClickListener {
            finish()
        })
    }

    /**
     * The result data is the stream id; a success marks the room as living, shows the stream's
     * slot and resets the retry count.
     */
    override fun afterPlayStream(result: CommonResult) {
        // Lookup only, never creating a view, so an unknown id gives null and the view updates are
        // skipped.
        val streamId = result.data as String? ?: ""
        val streamView = getStreamViewByStreamId(streamId, false)
        if (result.isSuccess) {
            mLiveConfig?.mIsLiving = true
            (streamView?.parent as View?)?.visibility = View.VISIBLE
            // When the student has turned off their local video, the host keeps the play view in
            // the not-viewing state even though play succeeded.
            val liveConfig = if (mLiveConfig?.mIsHost ?: false) mLiveConfig else null
            if ((mLiveConfig?.mIsHost
                            ?: false) && liveConfig?.mStudentCloseLocalLive ?: false && streamView == mPlayView) {
                mPlayView?.updateIsViewing(false)
            } else {
                streamView?.updateIsViewing(result.isSuccess)
            }
            // Reset on success so later failures get five fresh retries.
            mRePlayStreamCount = 0
        } else if (mRePlayStreamCount < 5) {
            // Up to five retries 3 s apart; after the fifth failure nothing more is scheduled and
            // the count stays at 5 until a later success resets it.
            mRePlayStreamCount++
            Handler().postDelayed({
                mLiveProcessPresenter?.doPlayStream(streamView)
            }, 3000)
        }
    }

    override fun afterPlayQualityCallback(streamId: String, rtt: Int, pkgLostRate: Int) {
    }

    /**
     * Result of publishing the local stream, with the same 5-retry, 3 s pattern as play, followed
     * by a dialog that offers an SDK re-login.
     */
    override fun afterPublishStream(result: CommonResult) {
        val streamId = result.data as String? ?: ""
        val streamView = getStreamViewByStreamId(streamId, false)
        // Mirror of the play case: a student with local video closed keeps the publish view in the
        // not-viewing state.
        val liveConfig = if (!(mLiveConfig?.mIsHost ?: true)) mLiveConfig else null
        if (!(mLiveConfig?.mIsHost ?: true) && liveConfig?.mStudentCloseLocalLive ?: false && streamView == mPublishView) {
            mPublishView?.updateIsViewing(false)
        } else {
            streamView?.updateIsViewing(result.isSuccess)
        }
        // Example: after five failed retries the count is 5, so the next failure resets it to 0
        // and shows the dialog.
        if (result.isSuccess) {
            mRePublishStreamCount = 0
        } else if (mRePublishStreamCount < 5) {
            mRePublishStreamCount++
            Handler().postDelayed({
                mLiveProcessPresenter?.doPublishStream(streamView)
            }, 3000)
        } else {
            // Reset before the dialog so a user-triggered re-login starts with fresh retries.
            mRePublishStreamCount = 0
            showCanCancelDialog(this@SingleLiveActivity, "推流失败(${result.errCode}-${result.errMsg})", "退出重试", null, "立即重试", View.OnClickListener {
                mLiveProcessPresenter?.doLiveSDKLogin()
            })
        }
    }

    /**
     * Only publish quality is shown in the top bar; the play quality callback above is empty.
     */
    override fun afterPublishQualityCallback(streamId: String, rtt: Int, pkgLostRate: Int) {
        mTopAreaView?.updateNetStatus(rtt, pkgLostRate)
    }
    /**
     * 1v1 关闭后  处理
     */
    override fun afterCloseLive() {
        // Result of doCloseLive: the host goes to the evaluation editor for the biz id, the
        // student to the end page with the host details.
        if (mLiveConfig?.mIsHost == true) {
            //跳转评价
            startActivity(
                EvaluationEditActivity.toEditEvaluation(this@SingleLiveActivity,
                    mLiveConfig?.mBizId ?: -1)
            )
            finish()
        } else {
            // 跳转到学生评价结果页
            StudentLiveEndActivity.toStudentEvaluate(mLiveConfig?.mBizId ?: -1,
                mLiveConfig?.mBizType ?: -1,
                mLiveConfig?.mHostInfo?.userId ?: -1,
                mLiveConfig?.mHostInfo?.realName,
                mLiveConfig?.mHostInfo?.iconPath)
            finish()
        }
    }

    //处理流的增加和移除
    override fun afterStreamUpdateCallback(isAdd: Boolean, userId: String, streamId: String) {
        // Creates a view in the first empty side slot if the stream id is new; null when all four
        // slots are filled.
        val streamView = getStreamViewByStreamId(streamId, true);
        if (isAdd) {
            (streamView?.parent as? View)?.visibility = View.VISIBLE
            // Stopping first keeps a repeated add notice from playing the same stream twice.
            mLiveProcessPresenter?.doStopPlayStream(streamView)// 防止服务器通知重复播流，先同尝试停止播流,保证流只会播放一次
            mLiveProcessPresenter?.doPlayStream(streamView)
            // New streams get the last chosen play volume, 100 by default.
            val curPlayStreamVolume = mLiveConfig?.mCurPlayStreamVolume ?: 100
            setLivePlayVolume(curPlayStreamVolume, streamId)
            mLiveConfig?.mIsLiving = true
        } else {
            (streamView?.parent as? ViewGroup)?.let {
                // A leaving stream in the main area is first swapped with the whiteboard's side
                // slot, so the whiteboard returns to main and the stream moves out; the hide below
                // then hides that side slot instead of the main area.
                if (it == findViewById<FrameLayout>(R.id.cof_main)) {
                    changeChildView(getMainViewParent(), findViewById<FrameLayout>(R.id.cof_main) as ViewGroup, null)
                }
            }
            (streamView?.parent as? View)?.visibility = View.GONE
            // Playback stops after the slot is hidden; the view stays registered in
            // mStreamViewList.
            mLiveProcessPresenter?.doStopPlayStream(streamView)
        }
    }

    // 观众列表刷新
    override fun afterAudienceListUpdateCallback(audienceList: MutableList<LiveAudienceInfo>?) {
        // Refreshes the user list in the scribble authorization panel.
        mLiveScribbleAuthFragment?.updateUserList(audienceList)
    }

    //观众进入直播间
    override fun afterAudienceAdd(audience: LiveAudienceInfo) {
        // Only arrivals of the counterpart matter, compared as text ids; the host also notifies
        // the whiteboard of the new member before showing the hint.
        if (mLiveConfig?.mIsHost == true) { //老师
            if (audience.userId == mLiveConfig?.mAudienceUserId.toString()) {
                // Runs only on the host side, when the expected student arrives.
                mLiveWBView?.onNewMemberJoin()
                showUserComeOrLeaveHint(true, true)
            }
        } else { // 学生
            if (audience.userId == mLiveConfig?.mHostUserId.toString()) {
                //提示老师来到直播间
                showUserComeOrLeaveHint(false, true)
            }
        }
    }

    //观众从直播间离开
    override fun afterAudienceDelete(audience: LiveAudienceInfo) {
        // Same id match as arrivals, showing the leave hint for the counterpart only.
        if (mLiveConfig?.mIsHost == true) { //老师
            val audienceId = mLiveConfig?.mAudienceUserId
            if (audience.userId == audienceId.toString()) {
                showUserComeOrLeaveHint(true, false)
            }
        } else {  //学生
            val hostUserId = mLiveConfig?.mHostUserId
            if (audience.userId == hostUserId.toString()) {
                showUserComeOrLeaveHint(false, false)
            }
        }
    }

    /**
     * Each system message is expected to carry text content, which is parsed as JSON in
     * handleSystemMsg.
     */
    override fun afterReceiveSystemMsg(msgList: List<IMMsgData>) {
        for (msg in msgList) {
            // Cast assumes every system message is a text message.
            val msgContent = msg.msgContent as IMTextMsg
            val content = msgContent.content
            handleSystemMsg(content)
        }
    }

    //处理系统消息
    private fun handleSystemMsg(content: String) {
        // Empty content is skipped; otherwise the JSON becomes LiveIMMsgData and userAction picks
        // the branch, with unknown actions ignored.
        if (!StringUtil.isEmpty(content)) {
            val data =
                JSONObject.parseObject(content, LiveIMMsgData::class.java)
            // Messages without action params are dropped before the switch, so every branch below
            // has params.
            if (data.actionParam == null) {
                return
            }
            val actionParam = data.actionParam
            // Handled actions are 10, 14, 7, 8, 15, 16 and 9; each reads its values from the
            // params map as strings.
            when (data.userAction) {
                10 -> { // 教务通知文案
                    LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG,
                        "收到直播间教务通知消息")
                    showAdminNotification(actionParam?.get("msg"))
                }
                14 -> { // 下课消息
                    LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG,
                        "收到关闭直播间消息")
                    val closeReason: String? = actionParam?.get("liveCloseReason")
                    // Defaults to the class-ended text; a non-empty reason is parsed as a number
                    // and mapped through the close status text for this role.
                    var closeTip = "课程已结束"
                    if (StringUtil.isNotEmpty(closeReason)) {
                        // Confirming the dialog that follows finishes the screen.
                        closeTip = LiveConstant.CourseCloseStatus.getDesc(
                            (closeReason ?: "1").toInt(), (mLiveConfig?.mIsHost ?: false)
                        )
                    }
                    showNotCancelDialog(
                        this@SingleLiveActivity, closeTip, "确定"
                    ) { finish() }
                }
                7 -> { // 连麦学生摄像头开关状态推送
                    LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG,
                        "收到连麦学生视频开关消息")
                    // A missing key becomes the text null, which is not "0", so it counts as video
                    // off.
                    val student_open_video: String = actionParam?.get("videoStatus").toString()
                    // "0" means video on: the camera is enabled and the publish view shows the
                    // picture, while the stored close flag becomes false.
                    mLiveProcessPresenter?.optionCamera("0" == student_open_video)
                    mPublishView?.updateIsViewing("0" == student_open_video)
                    // Kept in the config so later publish and login callbacks respect the
                    // student's video choice.
                    mLiveConfig?.mStudentCloseLocalLive = "0" != student_open_video
                    LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG,
                        "收到连麦学生视频开关消息: ${if ("0" == student_open_video) "开启视频" else "关闭视频"}")
                }
                8 -> { // 画笔授权状态 从学生老师侧发的消息
                    // Ignored unless the config exists and is not the host, since only students
                    // receive scribble rights.
                    if (mLiveConfig?.mIsHost != false) return
                    LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG,
                        "收到直播间画笔授权消息")
                    val state: String? = actionParam?.get("authorizeStatus")
                    // "1" grants the pen; the toast and the auto-enable only happen when the
                    // button was disabled, so a repeated grant does nothing.
                    if ("1" == state) {
                        val scribbleIsEnable =
                            findViewById<LinearLayout>(R.id.btn_scribble).isEnabled
                        // Passing true as the second argument also selects the button and turns
                        // whiteboard editing on.
                        if (!scribbleIsEnable) {
                            handleScribbleAuth(true, true)
                            ToastUtil.showNormalToast(this@SingleLiveActivity,
                                "老师已授权画笔功能")
                        }
                    } else {
                        // Any other value revokes: the button is disabled and editing stops.
                        handleScribbleAuth(false, true)
                    }
                }
                15 -> {  // 镜像
                    // "1" turns the local publish mirror on; any other value, including a missing
                    // key, turns it off.
                    val mirrorStatus: String = actionParam?.get("videoMirrorStatus").toString()
                    mLiveProcessPresenter?.optionSelfPublishMirror(mirrorStatus == "1")
                    LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG,
                        "收到学生推流镜像调整消息: ${if ("1" == mirrorStatus) "开启镜像" else "关闭镜像"}")
                }
                16 -> {  // 画质
                    // "0" requests the high definition option, sent to the presenter as quality 1;
                    // anything else sends 0.
                    val targetQuality: String = actionParam?.get("imageQuality").toString()
                    LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG,
                        "收到学生推流画质调整消息: ${if ("0" == targetQuality) "高清画质" else "流畅画质"}")
                    // The config keeps the new quality only after the presenter reports success.
                    mLiveProcessPresenter?.optionPublishQuality(
                        false,
                        mPublishView,
                        if ("0" == targetQuality) 1 else 0
                    ) {
                        if (it) {
                            mLiveConfig?.mCurLiveQuality = if ("0" == targetQuality) 1 else 0
                        }
                    }
                }
                // Triggers an upload of the local logs.
                9 -> { // 学生端日志上传
                    LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG,
                        "收到日志上传消息")
                    LogPartner.logReport(true)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Only messages of type 0 are converted; actions 11 and 12 go to the whiteboard and 13 to
     * chat.
     */
    override fun afterReceiveUserMsg(msgList: List<IMMsgData>) {
        //消息转换
        val data = msgList.filter { data -> data.msgType == 0 }
        // Every remaining message is turned into a LiveRoomMsgData before the action filters run.
        val userMsgList = transferChatMsg(data)
        // 11、12：白板/课件消息
        val wbResourceMsgList = userMsgList.filter { data ->
            when ((data).userAction) {
                11 -> true
                12 -> true
                else -> false
            }
        }
        // 13：聊天消息
        val chatMsgList = userMsgList.filter { data ->
            when ((data).userAction) {
                13 -> true
                else -> false
            }
        }

        // Chat messages update the fragment even when it is hidden, so history is complete when it
        // opens.
        if (chatMsgList.isNotEmpty()) {
            //更新聊天信息
            mLiveChatFragment?.updateChatMsgList(chatMsgList.toMutableList())

            // The badge only counts while the question panel is closed, and grows by one per
            // batch, not per message: a batch of three chat messages adds 1.
            if (!findViewById<RelativeLayout>(R.id.btn_student_quiz).isSelected) {
                val messageNumView = findViewById<CustomRedDotHintView>(R.id.crdhv_message_num)
                // After the increment the value is at least 1 from a zero start, so the badge
                // becomes visible.
                messageNumView.num += 1
                if (messageNumView.num > 0) {
                    messageNumView.visibility = View.VISIBLE
                } else {
                    messageNumView.visibility = View.GONE
                }
            }
        }
        // Each whiteboard or courseware message is passed with its action so the whiteboard can
        // tell the two kinds apart.
        if (wbResourceMsgList.isNotEmpty()) {
            //更新白板和课件
            wbResourceMsgList.forEach { data ->
                LiveLogUtil.setLog(LiveLogUtil.TAG_SYSTEM_MSG, "SingleLiveActivity->afterReceiveUserMsg(收到白板/课件消息):content:${data.msgContent},action:${data.userAction}")
                mLiveWBView?.onReceiveMessage(data.msgContent, data.userAction)
            }
        }
    }

    /**
     * Converts each message in order through LiveMsgTransferUtil.
     */
    private fun transferChatMsg(msgList: List<IMMsgData>): List<LiveRoomMsgData> {
        val chatList = mutableListOf<LiveRoomMsgData>()
        msgList.forEach { chatList.add(LiveMsgTransferUtil.transferIMMsgToLiveIMMsgData(it)) }
        return chatList
    }

    //处理书写权限的变化（被动）
    private fun handleScribbleAuth(isAuth: Boolean, isNeedOption: Boolean) {
        // The button is enabled by the grant alone; selection and editing need both the grant and
        // isNeedOption. Example: (true, false) at room init leaves the button enabled but off,
        // while (true, true) from a system message turns editing on.
        findViewById<LinearLayout>(R.id.btn_scribble).isEnabled = isAuth
        findViewById<LinearLayout>(R.id.btn_scribble).isSelected = isAuth && isNeedOption
        mLiveWBView?.setEnableEdit(isAuth && isNeedOption)
        // The hint icon follows the grant so it matches the button's enabled state.
        findViewById<ImageView>(R.id.iv_btn_scribble_hint).isEnabled = isAuth
    }

    /**
     * Type 1 is a busy camera or microphone, type 2 a lost room connection; any other type shows a
     * generic error, and all three dialogs cannot be dismissed.
     */
    override fun handleException(exceptionType: Int) {
        when (exceptionType) {
            1 -> {
                showNotCancelDialog(this, "摄像头或者麦克风被占用，请确保没有其他应用正在使用手机麦克风和摄像头", "退出检查")
            }
            2 -> {
                showNotCancelDialog(this, "直播间已断开连接，请重新进入", "确定")
            }
            else -> {
                showNotCancelDialog(this, "直播异常，请重新进入", "确定", null)
            }
        }
    }

    /**
     * Battery changes only update the top bar once it exists.
     */
    override fun afterBatteryChanged(batteryLevel: Int) {
        mTopAreaView?.updateBatteryState(batteryLevel)
    }

    //处理媒体辅助信息
    override fun handleMediaSideInfo(info: String) {
        // Side info received with the stream is forwarded to the whiteboard for syncing.
        mLiveWBView?.onReceiveMediaInfo(info)
    }

    override fun handleAudioRecordCallback(result: CommonResult) {
        //do nothing
    }

    /**
     * Keeps the record button selected exactly while the recording hint is shown.
     */
    override fun optionAudioRecordHintView(isShow: Boolean) {
        super.optionAudioRecordHintView(isShow)
        findViewById<LinearLayout>(R.id.btn_audio_record).isSelected = isShow
    }

    /**
     * 离开直播室【需要判断学生是否可以评价】
     */
    private fun showExitDialog() {
        // Students first ask the server whether they may evaluate; the dialog opens on success and
        // on either kind of failure, with the evaluate flag set only for status 1.
        if (mLiveConfig?.mIsHost == false) {
            LiveLoaderService.checkStudentEvaluateStatus(mLiveConfig?.mBizId ?: -1, mLiveConfig?.mBizType ?: -1, object : OkHttpRequestCallBack<Int>() {
                override fun onBizSuccess(status: Int?) {
                    mExitLiveDialog?.updateStudentEvaluateStatus(status == 1)
                    // Guarded because the reply arrives later and the screen may already be
                    // finishing.
                    if (!isFinishing) {
                        mExitLiveDialog?.show()
                    }
                }

                override fun onBizFailure(tuoResult: TuoResult<*>?) {
                    super.onBizFailure(tuoResult)
                    if (!isFinishing) {
                        mExitLiveDialog?.show()
                    }
                }

                override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                    super.onSystemFailure(requestUrl, errorMsg)
                    if (!isFinishing) {
                        mExitLiveDialog?.show()
                    }
                }

            }, this)
        } else {
            // Hosts skip the evaluation check and show the dialog at once.
            if (!isFinishing) {
                mExitLiveDialog?.show()
            }
        }

    }

    /**
     * Builds the QR dialog once and reuses it, so the link holds the live, chat room and stream
     * ids from the first call.
     */
    internal fun showAssistLiveDialog() {
        if (mQRCodeDialog == null) {
           // The link encodes the live id, chat room id, the student's stream id and the current
           // user id for the assist device.
           var qrCodeJumpLink = "ttpl://pp/live/assist_live?liveId=${mLiveConfig?.mLiveId}&chatRoomId=${mLiveConfig?.mChatRoomId}&streamId=${mLiveConfig?.mAudienceStreamId}&streamUserId=${AccountManagerPartner.getInstance().userId}&channel=0"
            // A 130dp square QR bitmap is generated from the link.
            var codeRes=QrscanOutputService().createQrImage(qrCodeJumpLink, DensityUtil.dip2px(this, 130f),
                    DensityUtil.dip2px(this, 130f)
            ) as Bitmap
            mQRCodeDialog = LiveQRCodeDialog(
                    this,
                    codeRes
            )
            mQRCodeDialog?.setOnDismissListener {
                findViewById<LinearLayout>(R.id.btn_assist_live).isSelected = false
            }
        }
        // Avoids calling show on a dialog that is already visible.
        if (mQRCodeDialog?.isShowing != true) {
            mQRCodeDialog?.show()
        }
    }

    /**
     * Created on first access with the main area width read at that moment; later accesses return
     * the same popup.
     */
    private val liveResourceWindow: PianoCourseBookPop
        get() {
            if (mLiveResourceWindow == null) {
                // The popup gets the whiteboard so selections can act on it directly.
                mLiveResourceWindow = PianoCourseBookPop(this, findViewById<FrameLayout>(R.id.rl_main_area).width)
                mLiveResourceWindow?.let {
                    it.setPianoBoard(mLiveWBView)
                    it.setOnDismissListener {
                        findViewById<TextView>(R.id.btn_score).isSelected = false
                    }
                    // The add entry opens course preparation and sets mIsJumpWhite so the live
                    // session is not paused.
                    it.setCallback(object : PianoCourseBookPop.Callback {
                        override fun onClickAdd() {
                            this@SingleLiveActivity.startActivity(CoursePreparationActivity.createIntent(
                                    this@SingleLiveActivity,
                                    mLiveConfig?.mBizType ?: -1,
                                    mLiveConfig?.mBizId ?: -1,
                                    mLiveConfig?.mAudienceUserId ?: -1,
                                    true
                            ))
                            mIsJumpWhite = true
                        }
                    })
                }
            }
            return mLiveResourceWindow!!
        }

    /**
     * Created once with the main area width, the role and the current volumes (100 play and 0
     * media when missing), then reused.
     */
    private fun getVolumeSetWindow(): LiveVolumeSetWindow {
        if (mLiveVolumeSetWindow == null) {
            // The stored volumes are only read here, so a reused popup keeps its own values.
            mLiveVolumeSetWindow = LiveVolumeSetWindow(
                    this@SingleLiveActivity,
                    findViewById<FrameLayout>(R.id.rl_main_area).width, //主体内容布局的宽度
                    mLiveConfig?.mIsHost ?: false,
                    mLiveConfig?.mCurPlayStreamVolume ?: 100,
                    mLiveConfig?.mCurMediaVolume ?: 0
            )
            //设置流音量监听
            mLiveVolumeSetWindow?.setLivePlayVolumeSetListener { volume: Int ->
                val success = setLivePlayVolume(volume, if (mLiveConfig?.mIsHost == true) mLiveConfig?.mAudienceStreamId else mLiveConfig?.mHostStreamId)
                // Play volume goes to the other side's stream and is saved only when applying it
                // succeeded.
                if (success) {
                    mLiveConfig?.mCurPlayStreamVolume = volume
                }
            }
            //设置伴奏音量监听
            mLiveVolumeSetWindow?.setLiveMediaVolumeSetListener { volume: Int ->
                setLiveMediaVolume(volume)
                // Media volume is saved unconditionally after being applied.
                mLiveConfig?.mCurMediaVolume = volume
            }
            mLiveVolumeSetWindow?.setOnDismissListener {
                findViewById<LinearLayout>(R.id.btn_volume_set).isSelected = false
            }
        }
        return mLiveVolumeSetWindow!!
    }

    /**
     * 获取画质调整窗口
     */
    private fun getLiveQualityAdjustWindow(): LiveQualityAdjustWindow {
        if (mLiveQualityAdjustWindow == null) {
            // Opens on the stored quality, or 2 when no config exists; the selection listener
            // stores the chosen value in the config.
            mLiveQualityAdjustWindow = LiveQualityAdjustWindow(this@SingleLiveActivity, mLiveConfig?.mCurLiveQuality ?: 2)
            //清晰度选中监听
            mLiveQualityAdjustWindow?.setQualitySelectListener { quality: Int ->
                mLiveConfig?.mCurLiveQuality = quality
            }
            mLiveQualityAdjustWindow?.setOnDismissListener {
                findViewById<LinearLayout>(R.id.btn_quality_adjust).isSelected = false
            }
        }
        return mLiveQualityAdjustWindow!!
    }

    /**
     * Reloads course materials when a refresh event arrives; the manual flag from the event is
     * passed to the whiteboard.
     */
    fun onEvent(refreshEvent: NotifyResourceRefreshEvent) {
        mLiveProcessPresenter?.doGetLiveResource {
            if (it.isSuccess) {
                val data = it.data as MutableList<LiveResourceResponse>
                // Unlike the init path, this setData overload also receives whether the refresh
                // was manual.
                mLiveWBView?.setData(refreshEvent.isManual, data)
                liveResourceWindow.setData(data)
                mLiveResourceList = data
            }
        }
    }

    /**
     * Removes the scribbles of the given user from the whiteboard.
     */
    fun onEvent(event: ClearUserScribbleEvent) {
        mLiveWBView?.eraseUser(event.userId)
    }

    /**
     * 通过流id获取流view
     */
    private fun getStreamViewByStreamId(streamId: String, needCreate: Boolean): CustomTextureParentView? {
        // Returns the registered view whose stream id matches; with needCreate it creates one in
        // the first empty side slot, and returns null when none is free.
        var streamView: CustomTextureParentView? = null
        // Linear search stops at the first match, so the first registered view wins if two share
        // an id.
        for (item in mStreamViewList) { //看看在不在list中
            if (streamId == item.getStreamId()) {
                streamView = item
                break
            }
        }
        //获取不到view
        if (streamView == null && needCreate) {
            //获取空的父view
            val parentView = getNoneChildStreamViewParent()
            // Slots are checked in registration order one, two, three, four; at startup only three
            // and four are empty.
            if (parentView != null) {
                // New views are built without a user id, so their stored user id is the text null.
                streamView = createStreamView(null, streamId)
                parentView.addView(streamView)
            } else {
                LiveLogUtil.setLog(LiveLogUtil.TAG_LIVE_UTIL, "SingleLiveActivity->getStreamViewByStreamId:没有可用的流View存放位置，生成流View失败")
            }
        }
        return streamView
    }

    /**
     * 生成流view
     */
    private fun createStreamView(userId: Long?, streamId: String): CustomTextureParentView {
        val streamView = CustomTextureParentView.Builder(this@SingleLiveActivity)
                .setIsHost(mLiveConfig?.mIsHost ?: false)
                .create() //生成流view
        // The stream id is what later lookups match on; the view is added to the list before
        // returning.
        streamView.setStreamId(userId.toString(), streamId) //绑定流id
        mStreamViewList.add(streamView) //加入list管理
        return streamView
    }

    /**
     * 获取无流内容的父view
     */
    private fun getNoneChildStreamViewParent(): ViewGroup? {
        //返回一个没有子view的父view
        for (item in mStreamParentsGroup) {
            // A slot counts as free only when it has no child at all.
            if (item.childCount <= 0) {
                return item
            }
        }
        return null
    }

    /**
     * 获取主视频窗口的父view
     */
    private fun getMainViewParent(): ViewGroup {
        // Finds the side slot holding the positive-tagged whiteboard, and falls back to the main
        // container when every side slot is negative.
        if (findViewById<CustomOptionFrameLayout>(R.id.cof_left_one).tag as Int > 0)
            return findViewById<CustomOptionFrameLayout>(R.id.cof_left_one) as ViewGroup
        else if (findViewById<CustomOptionFrameLayout>(R.id.cof_left_two).tag as Int > 0)
            return findViewById<CustomOptionFrameLayout>(R.id.cof_left_two) as ViewGroup
        else if (findViewById<CustomOptionFrameLayout>(R.id.cof_left_three).tag as Int > 0)
            return findViewById<CustomOptionFrameLayout>(R.id.cof_left_three) as ViewGroup
        else if (findViewById<CustomOptionFrameLayout>(R.id.cof_left_four).tag as Int > 0)
            return findViewById<CustomOptionFrameLayout>(R.id.cof_left_four) as ViewGroup
        else return findViewById<FrameLayout>(R.id.cof_main) as ViewGroup
    }

    /**
     * 替换两个父view的子view
     */
    private fun changeChildView(parentViewOne: ViewGroup, mainViewParent: ViewGroup, parentViewTwo: ViewGroup?) {
        // Swaps the single children of the containers along with their tags, so the tags always
        // describe the content. Every container is assumed to hold a child at index 0.
        val layoutParam = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        val first = parentViewOne.getChildAt(0)
        val firstTag = parentViewOne.tag
        val main = mainViewParent.getChildAt(0)
        val tagMain = mainViewParent.tag
        val second = parentViewTwo?.getChildAt(0)
        val tagSecond = parentViewTwo?.tag
        // Three-way case: one gets two's child, main gets one's child, two gets main's child, each
        // with the matching tag.
        if (parentViewTwo != null) {
            parentViewOne.removeAllViews()
            mainViewParent.removeAllViews()
            parentViewTwo.removeAllViews()

            // All three containers are emptied before re-adding, since a view can belong to only
            // one parent at a time.
            parentViewOne.addView(second, layoutParam)
            parentViewOne.tag = tagSecond
            mainViewParent.addView(first, layoutParam)
            mainViewParent.tag = firstTag
            parentViewTwo.addView(main, layoutParam)
            parentViewTwo.tag = tagMain
        } else {
            // Two-way case: one and main simply exchange children and tags.
            parentViewOne.removeAllViews()
            mainViewParent.removeAllViews()

            // Example: one holds the whiteboard (1) and main holds the play view (-2); afterwards
            // one holds the play view tagged -2 and main the whiteboard tagged 1.
            parentViewOne.addView(main, layoutParam)
            parentViewOne.tag = tagMain
            mainViewParent.addView(first, layoutParam)
            mainViewParent.tag = firstTag
        }
    }
}
