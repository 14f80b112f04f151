/*
 * Runs one live lesson screen for both the teacher side and the student side. After the
 * permissions are granted it requests the lesson, and once liveInfoResponse is set,
 * initLiveByLiveInfo starts a one-second clock and logs into IM. The login result then starts the
 * heartbeat and traffic loops and syncs chat room state, and the audio/video room is joined
 * through iSdkManager, either by a subclass or after a mic response. All timed work runs as
 * self-reposting messages on one Handler, dispatched by handleMessage. Incoming IM text arrives as
 * JSON and is routed by its action field in handleIMUserMsg. isAnchor, cameraMode and
 * mCameraOrientation together decide which layout container holds the local view, the remote view,
 * the score pager or the empty placeholder, and detachViewParent and attachViewParentWithChild are
 * the only way views move between containers.
 */
package com.beltetor.partner.live.activity

import android.Manifest
import android.os.Build
import android.os.Handler
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.view.View
import android.widget.LinearLayout
import com.garrotra.whiteboardlib.ScaleSketchView
import com.beltetor.imlibrary.im.liveIM.LiveIMPresent
import com.beltetor.library.AppHolder
import com.beltetor.library.utils.MLog
import com.beltetor.partner.live.activity.sdk.ISdkManager
import com.beltetor.partner.live.activity.sdk.ISdkStateObserver
import com.beltetor.partner.live.activity.sdk.SdkFactory
import com.beltetor.partner.live.adapter.LessonScoreAdapter
import com.beltetor.partner.live.bean.ViewAdjustParam
import com.beltetor.partner.live.bean.request.HeartBeatRequest
import com.beltetor.partner.live.dialog.OfflineDialog
import com.beltetor.partner.live.dialog.UserStatusDialog
import com.beltetor.partner.live.manager.im.ManagerIm
import com.beltetor.partner.live.notify.AdminNotifyHelper
import com.beltetor.partner.live.receiver.NetWorkChangeReceiver
import com.beltetor.partner.live.util.LiveErrorToastHelper
import com.beltetor.partner.live.util.LiveStatusNotificationHelper
import com.beltetor.partner.liveBase.dto.LiveInfoResponse
import com.beltetor.partner.liveBase.dto.LiveNetInfo
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.view.CustomClickViewPager
import com.beltetor.solo.permission.MPermission
import com.beltetor.solo.permission.util.MPermissionUtil
import com.beltetor.solo.view.base.TuoActivity
import com.garrotra.whiteboardlib.bean.SketchData
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.facebook.drawee.view.SimpleDraweeView
import com.beltetor.imlibrary.im.dto.IMMsgData
import com.beltetor.imlibrary.im.dto.IMTextMsg
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.partner.R
import com.beltetor.partner.utils.LogPartner
import com.beltetor.partner.view.CustomDragRelativeLayout
import com.beltetor.partner.view.CustomOptionFrameLayout
import com.beltetor.imlibrary.im.listener.IMMsgListener
import com.beltetor.imlibrary.im.listener.IMUserStatusListener
import com.beltetor.library.image.FrescoUtil
import com.beltetor.library.net.OkHttpRequestCallBackBase
import com.beltetor.library.net.result.TuoResult
import com.beltetor.partner.live.activity.sdk.ISdkLiveInfoProviderZegoImpl
import com.beltetor.partner.live.manager.ManagerLive
import com.beltetor.partner.liveBase.dto.LiveRoomResponse
import com.beltetor.partner.score.detail.ScoreDetailHttpManager
import com.beltetor.partner.utils.TimeUtil
import com.beltetor.solo.utils.global.EnvironmentUtils
import com.beltetor.solo.view.base.PlainCustomAlertDialog
import com.alibaba.fastjson.JSONObject
import com.beltetor.library.utils.ClickUtils
import com.beltetor.partner.live.bean.request.SwitchSdkRequest
import com.beltetor.partner.live.whiteboard.WBDataWrapper
import com.beltetor.partner.timetable.event.EventRefreshTimetableList
import com.beltetor.solo.utils.DialogUtil
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.ToastUtil
import com.beltetor.solo.view.base.CustomAlertDialog
import com.garrotra.whiteboardlib.bean.StrokeRecord
import android.widget.Toast
import com.beltetor.finger.util.StringUtil
import com.beltetor.library.utils.ListUtils
import com.beltetor.library.utils.UtilThread
import com.beltetor.partner.live.bean.LiveChatRoomSyncInfo
import com.beltetor.partner.live.event.CameraModeEvent
import com.beltetor.partner.liveBase.LiveLoaderService
import com.beltetor.partner.timetable.course.CoursePreparationActivity
import com.beltetor.solo.common.ActionFinishListener
import com.beltetor.solo.common.ActionResult
import android.net.TrafficStats
import android.util.Log
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.partner.utils.JSONFileUtil
import android.os.Message
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import com.beltetor.partner.live.event.EventSdkSwitch
import com.beltetor.partner.live.event.LoadScoreEvent
import com.beltetor.partner.live.notify.EventAdminNotifyHistory
import com.beltetor.partner.live.whiteboard.event.EventClearView
import com.beltetor.partner.live.whiteboard.event.EventDraw
import com.beltetor.partner.live.whiteboard.event.EventLoadCache
import com.beltetor.partner.live.whiteboard.event.EventLoadWhiteBoardFile
import com.beltetor.partner.live.whiteboard.util.WbUtil
import android.content.Context
import android.widget.FrameLayout
import com.beltetor.library.utils.DisplayUtil
import com.beltetor.library.utils.FileUtils
import com.beltetor.partner.PartnerValue
import com.beltetor.partner.live.activity.sdk.ISdkManagerZegoImpl
import com.beltetor.partner.utils.AudioFileUtil
import com.zego.zegoliveroom.callback.IZegoAudioRecordCallback2
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile

/**
 * Acts as the Handler.Callback for the handler built in initLiveActivity, so every timed message
 * lands in handleMessage. Acts as the ISdkStateObserver that the current SDK manager reports room,
 * user, network and device events to through the overrides further down.
 */
abstract class LiveBaseActivity2 : TuoActivity(), ISdkStateObserver, Handler.Callback {

    /**
     * Read only in onUserJoined to choose which render view receives the other side's stream;
     * while false the remote view is used.
     */
    private var isRemoteInBig = false
    /**
     * True on the teacher side: any non-zero teacherRoleSign counts. It stays false while
     * liveInfoResponse is null, so role-dependent code that runs before the lesson data arrives
     * takes the student branch.
     */
    internal val isAnchor: Boolean
        get() = liveInfoResponse != null && liveInfoResponse!!.teacherRoleSign != 0

    /**
     * Set from the launching intent in onCreate and left at 0 when the extra is missing. It names
     * the traffic log file, the in-class audio folder and the whiteboard cache, and it is passed
     * to the score selection screen.
     */
    protected var lessonPlanId: Long = 0L


    /**
     * Lesson data for this room. Many methods dereference it with !!, so they may only run after
     * it has been assigned; isAnchor and the id getters also read it.
     */
    var liveInfoResponse: LiveInfoResponse? = null

    /**
     * Fallback list of score ids: when the chat room sync gives no song id, loadChatRoomInfo loads
     * the first entry.
     */
    var musicSongIds: List<Long>? = null

    /**
     * Created in initLiveActivity with this activity as its callback. Before that it is null, and
     * the start methods that use ?. then post nothing.
     */
    var handler: Handler? = null
        private set
    // 直播时间
    var liveCountDown: Long = 0
        private set

    /**
     * Built on the first heartbeat that is actually sent, carrying the live id, and reused
     * afterwards. Each later send only refreshes living and type.
     */
    private var heartBeatRequest: HeartBeatRequest? = null

    /**
     * Set on the first tick after isStartLive becomes true, so the teacher's ping loop is
     * considered at most once per activity.
     */
    private var anchorSendPing = false

    /**
     * Orientation taken from "camera_direction" messages. The value 1 selects the horizontal
     * layouts, a 120 dp top margin and the student-side transport mirroring; any other value
     * selects the vertical layouts.
     */
    var mCameraOrientation: Int = 0


    /**
     * Set whenever IM reports the user offline. The network receiver retries doLogin on reconnect
     * only while this is true.
     */
    var mIsNeedReLoginIM: Boolean = false
    /**
     * Once this exceeds 5, doLogin resets it to 0 and posts LOGIN_IM with a 5 s delay instead of
     * logging in at once.
     */
    var mReLoginIMTimes: Int = 0

    /**
     * 当前得分板id
     */
    var currSongId: Long = 0

    /**
     * 得分板adapter
     */
    var scoreAdapter: LessonScoreAdapter? = null

    /**
     * 得分板ViewPager
     */
    var mScoreVp: CustomClickViewPager? = null

    /**
     * Placeholder put in the main container whenever the pager has no pages. Subclasses fill it in
     * dispatchInitNoneScoreView.
     */
    protected var mEmptyScoreView: LinearLayout? = null

    /**
     * Becomes true in joinChannelSuccess. Camera mode and orientation changes received earlier are
     * stored, but they are applied only once the room is joined.
     */
    var isStartLive: Boolean = false

    /**
     * Set to 1 when the other user joins the room. heartBeat reports living as courseStatus == 1.
     */
    var courseStatus: Int = 0

    /**
     * True after the other user joins the room or the IM chat room, and false after either leave.
     * tickTock uses it for the online label and for the teacher's decision to ping.
     */
    protected var isOtherOnline = false
    /**
     * 直播场景
     */
    var cameraMode = 3
        private set

    /**
     * updateLessonTime shows the wait-for-end status only when this is true and timeUpReason is 1.
     * It also gates the student's exit button in refreshExitBtn.
     */
    var isTimeUp: Boolean = false
    var isTeacherIn: Boolean = false
    var timeUpReason: Int = 0

    /**
     * Created in initLiveActivity on the decor view. updateLessonTime calls it only when the
     * status text actually changes, so each notice shows once per transition.
     */
    protected var notificationHelper: LiveStatusNotificationHelper? = null

    /**
     * 录课长度单位ms
     */
    protected var mRecordTimer: Int = 0


    /**
     * Created on the first server disconnect and shown again on later ones.
     */
    private var offlineDialog: OfflineDialog? = null
    /**
     * Built on the first tap of rl_audio_warn once lesson data exists, with the other party's
     * info. tickTock feeds it the clock every second afterwards.
     */
    private var userStatusDialog: UserStatusDialog? = null
    /**
     * Created in initViewAfterLiveInfo. System notices and history events arriving before that are
     * not shown.
     */
    private var adminNotifyHelper: AdminNotifyHelper? = null

    /**
     * Created on the first onResume and registered again on every resume; onPause unregisters it
     * each time, so the two calls must stay paired.
     */
    private var mNetWorkChangeReceiver: NetWorkChangeReceiver? = null

    /**
     * Holds the last traffic totals and rates. calculateData rewrites it every 3 s and writes the
     * whole object to a file.
     */
    private var mNetInfo = LiveNetInfo()
    /**
     * Empty until the first calculateData, which resolves the path from lessonPlanId once and
     * reuses it.
     */
    private var mNetInfoPath = ""


    /**
     * Last quality reported for this user. It starts at excellent, so the first report at the bad
     * level or worse shows a warning.
     */
    private var lastSelfNetworkQuality: Int = ISdkManager.CODE_NETWORK_QUALITY_EXCELLENT
    private var lastOtherNetworkQuality: Int = ISdkManager.CODE_NETWORK_QUALITY_EXCELLENT

    /**
     * True only between creating the recording file and writing its first chunk, so the WAV header
     * is prefixed once per new file.
     */
    private var mIsAudioInit = false
    /**
     * Set by the audio callback when the file cannot be created or written, and cleared at each
     * recording start. handleAudioFile reports failure whenever it is set.
     */
    @Volatile
    private var mAudioRecordFailed = false
    /**
     * True from ringing until the next idle state, so the audio module is switched back only after
     * a ring this listener saw.
     */
    private var mCalling = false


    /**
     * zego音频录课文件路径
     */
    private var mZegoAudioRecordFilePath = ""


    /**
     * Zego SDK实例
     */
    private val sdkManagerZegoImpl = SdkFactory.createSdk(ISdkManager.SDK_ZEGO)

    /**
     * 当前SDK实例
     */
    var iSdkManager: ISdkManager = sdkManagerZegoImpl //默认zego


    /**
     * One-shot callback: it is set just before a view swap, run by a post 500 ms later, then
     * cleared.
     */
    interface OnScoreSizeChangeListener {
        fun onScoreSizeChange()
    }

    private var mOnScoreSizeChangeListener: OnScoreSizeChangeListener? = null

    /**
     * Created in initIMSDK and handed to ManagerIm, which sends all outgoing IM messages;
     * destroyed in onDestroy.
     */
    var mImPresent: LiveIMPresent? = null

    /**
     * 老师与客户端支持的SDK类型集合
     */
    protected var studentSupportSdk: List<Int>? = null

    /**
     * 本端支持的SDK类型
     */
    private val sdkSupportArray = arrayListOf(ISdkManager.SDK_ZEGO)

    /**
     * 服务器SDK类型
     */
    var mSeverSdkType = 0


    /**
     * True while the video view sits in view_adjust_parent. "video_adjust" checks it so that
     * repeated enter or exit requests do nothing, and setAdjustVideoParam exits first when it is
     * set.
     */
    private var mIsInVideoAdjustMode: Boolean = false
    /**
     * While true, the full-screen buttons refuse to switch views, and loadScore closes whiteboard
     * mode before loading.
     */
    protected var mIsInWBMode: Boolean = false
    /**
     * Cleared when a heartbeat request is sent. While it stays false, every later 5-second
     * heartbeat tick is skipped.
     */
    var isLastHeartBeatFinish = true


    /**
     * Own camera view. It is recreated and tagged TAG_LOCAL_RENDER_VIEW in addLiveSdkView each
     * time the SDK observer starts, and switchViewRender reads that tag.
     */
    private var mLocalView: View

    /**
     * View for the other side's stream, recreated and tagged TAG_REMOTE_RENDER_VIEW in the same
     * place.
     */
    private var mRemoteView: View

    /**
     * 当前预览视图parentTag
     */
    private var mCurrentViewParentTag = 0

    /**
     * Shared adjust parameters. They come from chat room sync, from the teacher's adjustment or
     * from a student-side message, and they are applied whenever a view is attached with
     * isNeedOldParam true.
     */
    var mCurrentAdjustParam: ViewAdjustParam? = null
        private set

    /**
     * Made false by setScoreInMainView when it swaps a score view into the main container, and
     * made true again by the delayed work 500 ms later. Work that depends on the score's size
     * waits for that.
     */
    private var mIsScoreInMainView = false

    /**
     * Views are created with the default SDK at construction so the non-null fields hold something
     * before initLiveSdkObserve replaces them with tagged ones.
     */
    init {
        mLocalView = iSdkManager.createLocalView(AppHolder.getApplication())
        mRemoteView = iSdkManager.createRemoteView(AppHolder.getApplication())

        mCurrentAdjustParam = ViewAdjustParam()
        mCurrentViewParentTag = -1
        //默认mAdjustParam的parentTag为主视图
        mIsScoreInMainView = true
    }


    companion object {
        /**
         * The ids 10000 to 10008 reappear below under HANDLER_EVENT_ and MSG_ names with equal
         * values. A message posted under one name is therefore handled and removed under the
         * other.
         */
        const val TICK_TOCK = 10000
        const val HEART_BEAT = 10001
        const val PING = 10002
        const val MIC_REQ = 10003
        const val LOGIN_IM = 10004
        const val AUDIO_COUNTDOWN = 10005
        const val AUDIO_SAVE = 10006
        const val HANDLE_AUDIO_FILE = 10007
        const val LIVE_NET_INFO = 10008

        const val LIVE_PERMISSION_REQUEST_CODE = 100

        /**
         * Same text as the intent extra key that onCreate reads the lesson id from.
         */
        const val LESSON_PLAN_ID = "lessonPlanId"

        /**
         * 图片点在主View
         */
        const val TAG_MAIN_VIEW = 17
        /**
         * Tags 17 to 21 are set on the layout containers in initMainView. getViewParent maps each
         * one back to its container, and switchViewRender compares them when deciding whether to
         * keep adjust parameters.
         */
        const val TAG_PARENT_VERTICAL_LEFT = 18
        const val TAG_PARENT_VERTICAL_RIGHT = 19
        /**
         * 助教在左边(中上)
         */
        const val TAG_PARENT_HORIZONTAL_LEFT = 20
        /**
         * 助教在右边(中下)
         */
        const val TAG_PARENT_HORIZONTAL_RIGHT = 21

        const val MODE_VERTICAL = 0

        const val MODE_HORIZONTAL = 1

        /**
         * remote异步存储绑定标记,用于异步加载时,检测当前view的tag是否与保存时的tag一致
         */
        const val TAG_REMOTE_RENDER_VIEW = 0

        /**
         * local异步存储绑定标记,用于异步加载时,检测当前view的tag是否与保存时的tag一致
         */
        const val TAG_LOCAL_RENDER_VIEW = 1


        const val HANDLER_EVENT_TICK_TOCK = 10000
        const val HANDLER_EVENT_HEART_BEAT = 10001
        const val HANDLER_EVENT_PING_FREE = 10002//自由举手
        const val HANDLER_EVENT_MIC_REQUEST = 10003
        const val HANDLER_EVENT_RECORD_LIVE_NET_INFO = 10008//直播信息记录
        /**
         * updateLessonTime compares the status label against these texts to detect a change before
         * showing a notice.
         */
        const val LESSON_STATUS_ING = "上课中"
        const val LESSON_STATUS_WAIT_OVER = "等下课"
        internal const val MSG_RECORDER_TICK = 10005
        internal const val MSG_AUDIO_SAVE_SUCCESS = 10006
        internal const val MSG_AUDIO_SAVE_STOP = 10007
    }

    /**
     * Runs after the first score loads, or directly when there is none. The teacher pushes its
     * whiteboard file to the student, and the student asks the teacher for its strokes.
     */
    internal var wbSyncRunnable: Runnable = Runnable {
        if (isAnchor) {
            MLog.d("TAG_LIVE_WB", "LiveBaseActivity->onJoinChannelSuccess 老师主动发送同步文件")
            sendSyncAck()
        } else {
            MLog.d("TAG_LIVE_WB", "LiveBaseActivity->onJoinChannelSuccess 学生请求老师同步线段")
            ManagerIm.getInstance().sendAskSyncWhiteBoardData(chatRoomId, teacherId)
        }
    }

    /**
     * Because toString on a null userId yields the text "null", this is null only when
     * liveInfoResponse itself is null.
     */
    val studentId: String?
        get() {
            return if (liveInfoResponse != null) {
                liveInfoResponse!!.studentInfo?.userId.toString()
            } else {
                null
            }
        }

    /**
     * Same rule as studentId; IM messages addressed to the teacher use it.
     */
    val teacherId: String?
        get() {
            return if (liveInfoResponse != null) {
                liveInfoResponse!!.teacherInfo?.userId.toString()
            } else {
                null
            }
        }

    /**
     * Compared with the room id of every incoming IM message. It yields the text "null" when the
     * chat room id is missing.
     */
    val chatRoomId: String?
        get() {
            return if (liveInfoResponse != null) {
                liveInfoResponse!!.chatRoomId.toString()
            } else {
                null
            }
        }

    /**
     * Reads the pager's current page, so it requires mScoreVp whenever scoreAdapter is set.
     */
    protected val currScorePath: String?
        get() {
            if (scoreAdapter != null) {
                return scoreAdapter!!.getScoreImagePath(mScoreVp?.currentItem!!)
            }
            return null
        }

    protected val currScoreSketchData: SketchData?
        get() {
            if (scoreAdapter != null) {
                return scoreAdapter!!.getSketchData(mScoreVp?.currentItem!!)
            }
            return null
        }

    /**
     * Unlike the getters around it, this needs both scoreAdapter and mScoreVp to be non-null.
     */
    protected val currScoreDocId: String
        get() = scoreAdapter!!.getScoreDocId(mScoreVp?.getCurrentItem()!!)

    protected val currScoreView: ScaleSketchView?
        /**
         * 当前预览的图片View
         */
        get() = if (scoreAdapter != null) {
            scoreAdapter?.getScoreView(mScoreVp?.getCurrentItem()!!)?.getScoreView()
        } else null

    /**
     * Ringing marks a call and calls optionAudioModule(true); the next idle state reverses it.
     * Off-hook has no case, so the flag stays set through an answered call, and the idle state
     * after hang-up restores audio.
     */
    private var mPhoneCallReceiver: PhoneStateListener? = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            super.onCallStateChanged(state, incomingNumber)
            when (state) {
                TelephonyManager.CALL_STATE_IDLE -> if (mCalling) {
                    mCalling = false
                    iSdkManager.optionAudioModule(false)
                }
                TelephonyManager.CALL_STATE_RINGING -> {
                    mCalling = true
                    iSdkManager.optionAudioModule(true)
                }
            }
        }
    }

    /**
     * Requested together in requestLivePermission and checked again in both denial handlers.
     */
    private val LIVE_PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE)

    /**
     * 申请上课所需要的权限
     */
    protected fun requestLivePermission() {
        MLog.d("TAG_PERMISSION", "LiveBaseActivity->requestLivePermission brand = " + Build.BRAND + ",model = " + Build.MODEL)
        MPermission.with(this).addRequestCode(LIVE_PERMISSION_REQUEST_CODE).permissions(*LIVE_PERMISSIONS).request()
    }

    /**
     * 申请权限成功后获取直播间数据
     */
    protected fun permissionGranted() {
        // Lesson data is fetched only after every permission in LIVE_PERMISSIONS is granted.
        getLiveInfo(lessonPlanId)
    }

    /**
     * 拒绝但没有选择从来不再询问
     */
    protected fun permissionDenied() {
        //用户拒绝了权限，还会继续询问
        val deniedPermissions = MPermission.getDeniedPermissions(this, LIVE_PERMISSIONS)
        // The dialog names the permissions that are still denied.
        val tip = "您拒绝了" + MPermissionUtil.toString(deniedPermissions) + "权限，无法开启直播"
        LiveErrorToastHelper.showPermissionDenyDialog(this, tip)
    }

    /**
     * 选择从来不再询问的时候调用
     */
    protected fun permissionDeniedAndNeverAskAgain() {
        // Lists the never-ask-again permissions to enable in system settings. The merely denied
        // ones are appended only when there are any.
        val deniedPermissions = MPermission.getDeniedPermissionsWithoutNeverAskAgain(this, LIVE_PERMISSIONS)
        val neverAskAgainPermission = MPermission.getNeverAskAgainPermissions(this, LIVE_PERMISSIONS)
        val tip = StringBuilder()
        tip.append("无法开启直播，请到系统设置页面开启权限").append(MPermissionUtil.toString(neverAskAgainPermission))
        if (deniedPermissions != null && !deniedPermissions.isEmpty()) {
            tip.append(",下次询问请授予权限").append(MPermissionUtil.toString(deniedPermissions))
        }

        LiveErrorToastHelper.showPermissionDenyDialog(this, tip.toString())
    }

    /**
     * 处理收到的IM自定义消息
     *
     * @param item 消息
     */
    private fun handleIMUserMsg(item: IMMsgData) {
        val content = (item.msgContent as IMTextMsg).content
        try {
            // A parse failure, a missing field or a bad number anywhere below falls to the catch,
            // which logs the error and drops the message.
            val json = JSON.parseObject(content)
            val fromRoomId = json.getString("chatroom_id")//房间id
            val action = json.getString("action")//行为动作
            val value = json.getString("value")

            MLog.d("TAG_LIVE", "LiveBaseActivity->Receive 收到IM消息 $json")

            //只处理本直播间的消息和白板消息
            if (chatRoomId == fromRoomId || action == "wb") {
                when (action) {
                    "ping" -> onReceivePing()//收到ping
                    "pong" -> onReceivePong()//收到心跳回复
                    "onmic_req" -> onReceiveMicRequest()//收到连麦请求
                    "onmic_resp" -> onReceiveMicResponse(value)//收到连麦请求回复
                    "camera" -> onReceiveLivePattern(value)//横竖屏信息接收
                    "wb" -> { //收到白板的消息
                        // The sender id becomes the stroke owner in optionWBData, where it is
                        // parsed as a Long.
                        val fromAccount = item.sender.userId
                        onReceiveWhiteBoardData(json, fromAccount)
                    }
                    "change_vendor" -> {//收到切换SDK
                        val sdk = json.getString("vendor")
                        onReceiveSdkChange(sdk)
                    }
                    "vendor_req" -> onReceiveSdkSupportReq()//收到SDK支持情况请求
                    "vendor_resp" -> onReceiveSdkSupportResp(value)//收到SDK支持情况反馈
                    "log_upload" -> {//收到上报log信息
                        LogPartner.logReport(true)
                    }
                    "switch_line" -> {//收到SDK自动切换
                        // Switches only once the student's SDK list has arrived and the requested
                        // type differs from the current one. needNotify true also stores sync info
                        // and reports the switch to the server.
                        val sdkType = value.toInt()
                        //已收到学生端支持SDK列表时才切换
                        if (studentSupportSdk != null) {
                            if (sdkType != iSdkManager.getSdkProviderType()) {
                                //sdk需要进行更改线路操作
                                changeLiveSDK(sdkType, true)
                            }
                        }

                    }
                    "camera_direction" -> {
                        // Stores the new orientation and re-lays out at once if the room is
                        // already joined; otherwise joinChannelSuccess applies it later.
                        if (mCameraOrientation != value.toInt()) {
                            mCameraOrientation = value.toInt()
                            if (isStartLive) {
                                checkAndSwitchCameraMode()
                            }
                        }
                    }
                    "video_adjust" -> {//进入或退出调整模式，只有学生收到才处理
                        // A value of 1 enters and anything else exits. Each direction runs only
                        // when the mode differs, so duplicate messages are ignored.
                        if (!isAnchor) {
                            val enter = 1 == value.toInt()
                            if (enter) {
                                if (!mIsInVideoAdjustMode) {
                                    enterAdjustMode()
                                }
                            } else {
                                if (mIsInVideoAdjustMode) {
                                    exitAdjustMode(true)
                                }
                            }
                        }
                    }

                    "video_adjust_param" -> {//调整画面信息，只有学生收到才处理
                        if (!isAnchor) {
                            // The fields come from the separate keys scale, rotation, px and py,
                            // each a string parsed as a number. A missing key throws and the whole
                            // message is dropped.
                            val adjustParam: ViewAdjustParam = ViewAdjustParam()

                            val scale = json.getString("scale")
                            adjustParam.scaleSize = scale.toFloat()

                            val rotation = json.getString("rotation")
                            adjustParam.rotation = rotation.toDouble()

                            val centerX = json.getString("px")
                            adjustParam.centerPointOffsetXPercentage = centerX.toFloat()

                            val centerY = json.getString("py")
                            adjustParam.centerPointOffsetYPercentage = centerY.toFloat()

                            setAdjustVideoParam(adjustParam)
                        }
                    }
                    "offset_y" -> {
                        // The offset goes to manualScrollScore, which negates it before scrolling.
                        if (!isAnchor) {
                            val valueY = json.getString("value")
                            manualScrollScore(valueY.toFloat())
                        }
                    }
                }
            } else {
                MLog.d("TAG_LIVE", "LiveBaseActivity->onEvent 收到非该直播间消息:$fromRoomId")
            }

        } catch (e: Exception) {
            e.printStackTrace()
            MLog.d(
                    "TAG_LIVE",
                    "LiveBaseActivity->解析自定义消息出错: " + e
            )
        }

    }

    /**
     * 解析处理IM系统消息。主要处理公告消息
     */
    private fun handleIMSystemMsg(item: IMMsgData?) {
        if (item != null) {
            try {
                val fromAccount = item.sender.userId  //发送消息的人id
                MLog.d(
                        "TAG_LIVE",
                        "LiveBaseActivity->onEvent 消息fromAccount = $fromAccount"
                )
                // Skips messages with no sender and the user's own messages.
                if (!TextUtils.isEmpty(fromAccount) && fromAccount != AccountManagerPartner.getInstance().userId.toString()) {   //忽略自己发送的消息
                    val msgType = item.msgType //消息类型（文件，音频，视频等）
                    // Type 0 is parsed as JSON whose actionParam.msg is shown as a notice; type 6
                    // is only logged.
                    if (msgType != null && msgType == 0) {
                        val content = (item.msgContent as IMTextMsg).content  //这是json内容
                        if (!TextUtils.isEmpty(content)) {
                            MLog.d(
                                    "TAG_LIVE",
                                    "LiveBaseActivxity->onEvent 收到文本类型消息$content"
                            )
                            val json1 = JSON.parseObject(content)
                            val json = json1.getJSONObject("actionParam")
                            val msg = json.getString("msg")
                            val chatroomId =
                                    item.conversation.conversationId.toString()   //消息发送至哪个房间id

                            // The notice shows only when the conversation matches the lesson chat
                            // room and adminNotifyHelper exists. liveInfoResponse must be set by
                            // this point.
                            if (!TextUtils.isEmpty(chatroomId) && chatroomId == liveInfoResponse!!.chatRoomId.toString()) {
                                //处于同一聊天房间
                                if (adminNotifyHelper != null) {
                                    adminNotifyHelper!!.showMessage(msg)
                                }
                            }

                        }

                    } else if (msgType != null && msgType == 6) {
                        //应该是文件类型
                        MLog.d(
                                "TAG_LIVE",
                                "LiveBaseActivity->onEvent 收到文件类型消息"
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                MLog.d(
                        "TAG_LIVE",
                        "LiveBaseActivity->解析自定义消息出错: $e"
                )
            }
        }
    }

    /**
     * Activity被创建后回调
     *
     * @param savedInstanceState
     * @see Activity.onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assumes the theme provides a support action bar.
        supportActionBar!!.hide()
        val bundle = intent
        // Lesson id from the launching intent, or 0 when the extra is absent.
        lessonPlanId = bundle.getLongExtra("lessonPlanId", 0L)

        // Runs before afterCreate, so subclasses find the views, handler and IM already set up.
        initLiveActivity(savedInstanceState)
    }

    protected open fun afterCreate(savedInstanceState: Bundle?) {}

    override fun onResume() {
        // The receiver is built once and registered on every resume; onPause unregisters it.
        if (mNetWorkChangeReceiver == null) {
            mNetWorkChangeReceiver = NetWorkChangeReceiver()
            if (null != mNetWorkChangeReceiver) {
                mNetWorkChangeReceiver!!.setOnNetConnectListener { netStatus ->
                    var netStr = ""
                    // Statuses 1 and 4 both read as Wi-Fi, 2 as mobile data, 0 as disconnected and
                    // -1 as unknown. The text is only logged.
                    when (netStatus) {
                        -1 -> netStr = "未获取到连接情况"
                        0 -> netStr = "网络已断开"

                        2 -> netStr = "数据网络已连接"

                        1 -> netStr = "WIFI网络已连接"

                        4 -> netStr = "WIFI网络已连接"
                        else -> {
                        }
                    }
                    MLog.d("TAG_LIVE", "LiveBaseActivity->网络监听回调: $netStr")
                    // Any status except 0 retries the IM login, but only after IM has reported the
                    // user offline.
                    if (netStatus != 0) {
                        if (mIsNeedReLoginIM) {
                            doLogin()
                        }
                    }
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        registerReceiver(mNetWorkChangeReceiver, filter)
        super.onResume()
    }

    override fun onPause() {
        unregisterReceiver(mNetWorkChangeReceiver)
        super.onPause()
    }


    /**
     * 业务初始化
     */
    private fun initLiveActivity(savedInstanceState: Bundle?) {
        // Registered first so events posted during setup reach this activity; onDestroy
        // unregisters it.
        EventBusUtil.register(this)

        //保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        //初始化界面
        initView()

        //初始化弹出提示View
        notificationHelper = LiveStatusNotificationHelper(window.decorView)
        // The handler must exist before startTickTock and the other loop starters run. They use ?.
        // and would post nothing without it.
        handler = Handler(this)

        LiveStatusHolder.reset()

        //初始化IM SDK
        initIMSDK()

        //设置通话状态监听
        registerPhoneCallingListener(true)

        //onCreate()中处理
        afterCreate(savedInstanceState)
    }

    /**
     * 初始化界面
     */
    private fun initView() {
        // The layout must be set before the init calls below look up their views.
        setContentView(R.layout.activity_live)

        initHeaderView()
        initMainView()
        initBottomView()
    }

    /**
     * 头部功能
     * 头像信息和退出按钮
     *
     */
    private fun initHeaderView() {
        val ivUserIcon = findViewById<SimpleDraweeView>(R.id.userIcon)
        ivUserIcon.setOnClickListener(this)
        val ivExit = findViewById<TextView>(R.id.btnExit)
        ivExit.setOnClickListener(this)
    }


    /**
     * 中部功能
     * 视频渲染所有区域
     */
    private fun initMainView() {

        //大图容器，用于放置乐谱图片
        mScoreVp = CustomClickViewPager(this)//乐谱功能view

        //增加乐谱点击事件监听
        if (mScoreVp != null) {
            // A click on the pager swaps it into the main container only when its current parent
            // is a container tagged other than TAG_MAIN_VIEW.
            mScoreVp!!.setOnClickListener {
                if (mScoreVp?.parent != null && mScoreVp?.parent is CustomOptionFrameLayout) {
                    val mScoreHolderTag = (mScoreVp?.parent as View).tag
                    if (mScoreHolderTag != null && mScoreHolderTag as Int != TAG_MAIN_VIEW) {
                        //乐谱被点击, 若乐谱不是全屏状态, 则切换
                        switchViewRender(
                                findViewById(R.id.fl_big_container),
                                mScoreVp?.parent as CustomOptionFrameLayout
                        )
                    }
                }
            }
        }

        //无乐谱时占位view
        mEmptyScoreView = LinearLayout(this)
        mEmptyScoreView?.orientation = LinearLayout.VERTICAL
        mEmptyScoreView?.gravity = Gravity.CENTER
        //提供无乐谱状态界面给子类布局
        dispatchInitNoneScoreView(mEmptyScoreView)

        //增加到主视图中
        detachViewParent(mEmptyScoreView)
        // Placed in the main container with fresh adjust parameters and a full-size layout.
        attachViewParentWithChild(
                findViewById(R.id.fl_big_container),
                mEmptyScoreView,
                isNeedOldParam = false,
                isNeedResetLP = false
        )
        //大容器标记
        findViewById<CustomOptionFrameLayout>(R.id.fl_big_container).tag =
                TAG_MAIN_VIEW

        //布局初始化
        //小视频渲染view的容器
        findViewById<CustomOptionFrameLayout>(R.id.fl_small_container).setOnClickListener(this)

        //整合小视频渲染区和小乐谱渲染区，进行拖拽控制
        findViewById<CustomDragRelativeLayout>(R.id.rl_main_view).addDragChildView(R.id.fl_play_container)

        // These tags let getViewParent and switchViewRender identify each container later; clicks
        // go to onClick.
        findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).tag =
                TAG_PARENT_HORIZONTAL_LEFT
        findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).setOnClickListener(this)
        findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_right).tag =
                TAG_PARENT_HORIZONTAL_RIGHT
        findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_right).setOnClickListener(this)
        findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_left).tag =
                TAG_PARENT_VERTICAL_LEFT
        findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_left).setOnClickListener(this)
        findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_right).tag =
                TAG_PARENT_VERTICAL_RIGHT
        findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_right).setOnClickListener(this)

        //画面调整
        findViewById<TextView>(R.id.btn_cancel_adjust).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_reset_adjust).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_complete_adjust).setOnClickListener(this)

        //小助手

        findViewById<TextView>(R.id.btn_custom_close).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_save_record).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_cancel_record).setOnClickListener(this)
    }

    /**
     * 底部功能
     */
    private fun initBottomView() {
        findViewById<ImageView>(R.id.mSwitchCamera).setOnClickListener(this)
        // Subclasses wire their own bottom controls.
        dispatchInitBottomView(findViewById<View>(R.id.teacher_regular_bottom_control))
    }
    private fun initIMSDK() {
        // The test server selects one IM app id and every other environment selects the other.
        val imSdkAppId = if (EnvironmentUtils.isTestServer())
            "1400000001"
        else
            "YOUR_IM_SDK_APPID"
        // A disconnect and an expired signature both count as offline and trigger a new login.
        // Kick-out does nothing in this listener.
        mImPresent = LiveIMPresent(this, imSdkAppId, 1, object : IMUserStatusListener {
            override fun onKickOut() {

            }

            override fun onUserDisconnected(event: Int, errorInfo: String?) {
                this@LiveBaseActivity2.onOnlineStatusChanged(false)
            }

            override fun onUserSigExpired() {
                this@LiveBaseActivity2.onOnlineStatusChanged(false)
            }

            override fun onUserConnected() {
                this@LiveBaseActivity2.onOnlineStatusChanged(true)
            }
        }, object : IMMsgListener {
            override fun onReceiveMsg(msgList: List<IMMsgData>) {
                val imTxtMessage = ArrayList<IMMsgData>()//普通文本消息
                val imSystemMessage = ArrayList<IMMsgData>()//系统消息

                for (item in msgList) {
                    // Only messages whose conversation id equals chatRoomId are handled.
                    // Conversation type 4 goes to the system handler and every other type goes to
                    // the user handler.
                    if (item.conversation != null && item.conversation.conversationId == chatRoomId) {
                        // 会话类型 4 为系统消息
                        if (item.conversation.conversationType == 4) {
                            handleIMSystemMsg(item)
                        } else {
                            handleIMUserMsg(item)
                        }
                    }
                }
            }
        })
        ManagerIm.getInstance().setIMEntity(mImPresent)
    }

    /**
     * 获得直播间信息 此部分的详情数据
     */
    private fun getLiveInfo(id: Long) {
        val tag = "TAG_LIVE"
        MLog.d(tag, "LiveBaseActivity->getLiveInfo 获取直播信息")
        // The progress indicator is hidden after the callback whatever the result.
        val callBack = LiveInfoCallBack(this)
        callBack.addAfterCallbackListener(object : OkHttpRequestCallBackBase.AfterCallbackListener {
            override fun execute(result: TuoResult<Any>) {
                this@LiveBaseActivity2.hideProgress()
            }
        })
        ManagerLive.getInstance().getLiveInfo(id, callBack)
    }


    /**
     * Needs liveInfoResponse already set, because countdown is read with !!. The Zego manager
     * receives the room info even when another manager is current.
     */
    internal fun initLiveByLiveInfo(result: LiveRoomResponse) {
        sdkManagerZegoImpl.setLiveInfo(
                ISdkLiveInfoProviderZegoImpl(result))
        val liveCountDown = liveInfoResponse!!.countdown
        // Converts milliseconds to seconds, truncating toward zero: 125500 gives 125 and -90500
        // gives -90.
        this.liveCountDown = liveCountDown!! / 1000
        updateLessonTime(isTimeUp)
        // The clock starts before the IM login, so the timer runs while IM connects.
        startTickTock()
        doLogin()
        initViewAfterLiveInfo()
    }

    /*
        显示对方的头像和昵称
     */
    private fun initViewAfterLiveInfo() {
        val decorView = window.decorView
        adminNotifyHelper = AdminNotifyHelper(decorView)

        val iconPathUrl: String?
        iconPathUrl = if (isAnchor) {
            liveInfoResponse!!.studentInfo?.iconPath
        } else {
            liveInfoResponse!!.teacherInfo?.iconPath
        }
        FrescoUtil.displayImage(findViewById<SimpleDraweeView>(R.id.userIcon), iconPathUrl)
        findViewById<TextView>(R.id.tv_name).text = if (isAnchor)
            liveInfoResponse?.studentInfo?.userNick
        else
            liveInfoResponse?.teacherInfo?.userNick
    }

    private fun startTickTock() {
        val tag = "TAG_LIVE"
        MLog.d(tag, "LiveBaseActivity->startTickTock 计时开始")
        // Removing pending copies first keeps one loop running even if this is called twice.
        handler?.removeMessages(HANDLER_EVENT_TICK_TOCK)
        handler?.sendEmptyMessage(HANDLER_EVENT_TICK_TOCK)
    }

    /**
     * start heartbeat network
     */
    private fun startHeartBeat() {
        val tag = "TAG_LIVE"
        MLog.d(tag, "LiveBaseActivity->startHeartBeat 心跳开始")
        // Uses the same remove-then-send pattern. Both loginDone and joinChannelSuccess call it,
        // and the removal keeps them from stacking two 5-second loops.
        handler?.removeMessages(HANDLER_EVENT_HEART_BEAT)
        handler?.sendEmptyMessage(HANDLER_EVENT_HEART_BEAT)
    }

    /**
     * 记录直播数据
     *
     */
    private fun startRecordLiveNetInfo() {
        val tag = "TAG_LIVE"
        MLog.d(tag, "LiveBaseActivity->startRecordLiveNetInfo 记录网络信息开始")
        // Starts the 3-second traffic sampling loop. It is called from the same two places as
        // startHeartBeat, with the same removal first.
        handler?.removeMessages(HANDLER_EVENT_RECORD_LIVE_NET_INFO)
        handler?.sendEmptyMessage(HANDLER_EVENT_RECORD_LIVE_NET_INFO)
    }

    protected fun ping() {
        val tag = "TAG_LIVE"
        MLog.d(tag, "LiveBaseActivity->ping ")
        // Starts the 5-second ping loop, which runs until onReceivePong removes it.
        handler?.removeMessages(HANDLER_EVENT_PING_FREE)
        handler?.sendEmptyMessage(HANDLER_EVENT_PING_FREE)
    }

    protected fun requestMic() {
        val tag = "TAG_LIVE"
        MLog.d(tag, "LiveBaseActivity->requestMic ")

        // Starts the 5-second mic request loop, which runs until onReceiveMicResponse removes it.
        handler?.sendEmptyMessage(HANDLER_EVENT_MIC_REQUEST)
    }

    /**
     * show the dialog telling that the lesson is over
     */
    internal fun showCloseDialog() {
        showCustomDialog("课程已结束，点击确定退出直播间", "确定")
    }

    /**
     * show custom dialog
     *
     * @param message        dialog input content
     * @param confirmText    text of the confirm button
     * @param confimListener called on confirm; when null the activity finishes
     */
    fun showCustomDialog(message: String?, confirmText: String, confimListener: View.OnClickListener? = null) {

        // With no listener the confirm button finishes the activity. Touching outside does not
        // close the dialog, and cancel only hides it.
        PlainCustomAlertDialog.Builder(this)
                .setMessage(message)
                .setConfirmText(confirmText)
                .setConfirmTextColor(R.color.bright_sky_blue)
                .setShowCancelBtn(false)
                .setCanceledOnTouchOutside(false)
                .setBtnClickListener(object : PlainCustomAlertDialog.OnBtnClickListener {
                    override fun onConfirmClicked(plainCustomAlertDialog: PlainCustomAlertDialog) {
                        plainCustomAlertDialog.hide()
                        if (confimListener != null) {
                            confimListener.onClick(null)
                        } else {
                            finish()
                        }
                    }

                    override fun onCancelClicked(plainCustomAlertDialog: PlainCustomAlertDialog) {
                        plainCustomAlertDialog.hide()
                    }
                }).build()
                .show()

    }



    private fun loadScore(songId: Long, notify: Boolean, callback: Runnable?) {
        val tag = "TAG_LIVE"
        MLog.d(tag, "LiveBaseActivity->loadScore songId = " + songId + ",manual = " + notify)
        // A request for the score already loaded returns at once, so its callback never runs.
        if (currSongId == songId) {
            MLog.d(tag, "LiveBaseActivity->loadScore 与当前曲谱id相同，不需要加载：currSongId = " + currSongId)
            return
        }
        // Whiteboard mode is closed before the new score loads.
        if (mIsInWBMode) {
            //在白板模式，关闭它
            exitWbMode()
        }

        // Loading and the after-load callback are left to LoadScoreCallback; notify is logged as
        // manual.
        val callBack = LoadScoreCallback(this, songId, notify, callback)
        ScoreDetailHttpManager.getMusicSongProfile(songId, callBack, this)
    }


    internal fun uiModeChange(hasScore: Boolean) {
        // detachViewParent clears the whole parent, so both views leave wherever they sit before
        // one of them is placed in the main container.
        detachViewParent(mEmptyScoreView)
        detachViewParent(mScoreVp)
        val lesson = findViewById<CustomOptionFrameLayout>(R.id.fl_big_container)
        attachViewParentWithChild(lesson, if (hasScore) mScoreVp else mEmptyScoreView, false, false)
    }

    /**
     * 更新界面上的用户状态（比如自由模式、录谱中等）
     *
     * @param status 要显示的状态文字
     */
    private fun updateUserStatus(status: String) {
        findViewById<TextView>(R.id.userStatus)!!.text = status
    }

    /**
     * 更新上课阶段 和 时长（显示）
     *
     * @param timedOut 课程是否已结束
     */
    private fun updateLessonTime(timedOut: Boolean) {
        // Chooses one of three states. A negative clock shows the countdown label. Time up with
        // reason 1 shows the wait-for-end status. Anything else shows the in-class status. The
        // notices fire only when the label text changes, so calling this every second does not
        // repeat them, and the time label updates on every call.
        if (liveCountDown < 0) {
            findViewById<TextView>(R.id.tvLessonStatus)!!.text = "倒计时"
        } else if (timedOut && timeUpReason == 1) {
            val newStatus = LESSON_STATUS_WAIT_OVER
            if (newStatus != findViewById<TextView>(R.id.tvLessonStatus)!!.text.toString()) {
                if (notificationHelper != null) {
                    notificationHelper!!.timeToEndLesson(this)
                }
                findViewById<TextView>(R.id.tvLessonStatus)!!.text = newStatus
            }
        } else {
            val newStatus = LESSON_STATUS_ING
            if (newStatus != findViewById<TextView>(R.id.tvLessonStatus)!!.text.toString()) {
                if (notificationHelper != null) {
                    notificationHelper!!.timeToStartLesson(this)
                }
                findViewById<TextView>(R.id.tvLessonStatus)!!.text = newStatus
            }
        }

        findViewById<TextView>(R.id.lessonTime)!!.text = TimeUtil.calculateTime(liveCountDown)
    }
    /*========================================四个视频窗口的互相切换 start=================================*/
    override fun onClick(v: View?) {
        super.onClick(v)
        // The base class handles the click first; fast repeated clicks are then dropped.
        if (ClickUtils.isFastClick()) {
            return
        }
        when (v!!.id) {

            R.id.iv_show_adjust_cancel//退出调整
            -> exitAdjustMode(true)

            R.id.tv_adjust_return//取消
            -> exitAdjustMode(true)

            R.id.iv_adjust_lock//重置视图调整
            -> (findViewById<View>(R.id.view_adjust_parent) as CustomOptionFrameLayout).resetChildAdjust()

            R.id.iv_adjust_ok//确定
            -> exitAdjustMode(false)

            R.id.tv_leave_class//离开教室
            -> exitLive()

            // Each of the five full-screen buttons swaps one container with the main one. All five
            // are refused in whiteboard mode.
            R.id.tv_viewpager_vertical_left_full_screen//切换视图
            -> if (mIsInWBMode) {
                ToastUtil.showNormalToast(this, "白板模式下不能切换视图")
            } else {
                val bigParent = findViewById<CustomOptionFrameLayout>(R.id.fl_big_container)
                val smallParent1 = findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_left)
                switchViewRender(bigParent, smallParent1)
            }

            R.id.tv_viewpager_vertical_right_full_screen//切换视图
            -> if (mIsInWBMode) {
                ToastUtil.showNormalToast(this, "白板模式下不能切换视图")
            } else {
                val bigParent = findViewById<CustomOptionFrameLayout>(R.id.fl_big_container)
                val smallParent2 = findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_right)
                switchViewRender(bigParent, smallParent2)
            }

            R.id.tv_viewpager_horizontal_left_full_screen//切换视图
            -> if (mIsInWBMode) {
                ToastUtil.showNormalToast(this, "白板模式下不能切换视图")
            } else {
                val bigParent = findViewById<CustomOptionFrameLayout>(R.id.fl_big_container)
                val smallParent3 = findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left)
                switchViewRender(bigParent, smallParent3)
            }

            R.id.tv_viewpager_horizontal_right_full_screen//切换视图
            -> if (mIsInWBMode) {
                ToastUtil.showNormalToast(this, "白板模式下不能切换视图")
            } else {
                val bigParent = findViewById<CustomOptionFrameLayout>(R.id.fl_big_container)
                val smallParent4 = findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_right)
                switchViewRender(bigParent, smallParent4)
            }

            R.id.tv_small_full_screen//切换视图
            -> if (mIsInWBMode) {
                ToastUtil.showNormalToast(this, "白板模式下不能切换视图")
            } else {
                val bigParent = findViewById<CustomOptionFrameLayout>(R.id.fl_big_container)
                val smallParent5 = findViewById<CustomOptionFrameLayout>(R.id.fl_small_container)
                switchViewRender(bigParent, smallParent5)
            }

            R.id.iv_switch_camera//切换摄像头
            -> iSdkManager.switchCamera()

            R.id.ll_tv_speak//取消录音
            -> DialogUtil.createAlertDialog(this, "", "你确认取消录音吗", object : CustomAlertDialog.OnBtnClickListener {
                override fun onConfirmClicked(dialog: CustomAlertDialog) {
                    dialog.cancel()
                    stopAudioRecord(true)
                }

                override fun onCancelClicked(dialog: CustomAlertDialog) {
                    dialog.cancel()
                }
            }).show()

            R.id.tv_submit//结束录音
            -> if (mRecordTimer < 10) {
                ToastUtil.showErrorToast(this, "录音不足10秒，无法保存")
            } else {
                stopAudioRecord(false)
            }

            R.id.rl_audio_warn//用户状况
            -> {
                // The dialog is built once, from the other party's info, and reused on later taps.
                if (null == userStatusDialog && null != liveInfoResponse) {
                    userStatusDialog = UserStatusDialog(this, if (isAnchor) liveInfoResponse!!.studentInfo else liveInfoResponse!!.teacherInfo, lessonPlanId)
                    userStatusDialog!!.setCanceledOnTouchOutside(true)
                }
                if (null != userStatusDialog) {
                    userStatusDialog!!.show()
                }
            }

            else -> {
            }
        }
    }

    /**
     * Swaps the first children of two containers. Both are detached first, then each is reattached
     * into the other container in a post, after layout. A moved view keeps mCurrentAdjustParam and
     * the resized height only when it is the teacher's remote view or the student's local view
     * landing in the horizontal-left container; otherwise it gets fresh parameters and full size.
     */
    private fun switchViewRender(bigParentView: CustomOptionFrameLayout, smallParentView: CustomOptionFrameLayout) {
        val bigView = bigParentView.getChildAt(0)
        val smallView = smallParentView.getChildAt(0)
        detachViewParent(bigView)
        detachViewParent(smallView)

        // 未设置 tag 时记为 -99
        val bigParentViewType = if (bigParentView.tag == null) -99 else bigParentView.tag as Int
        val bigViewType = if (bigView?.tag == null) -99 else bigView.tag as Int
        val smallParentViewType = if (smallParentView.tag == null) -99 else smallParentView.tag as Int
        val smallViewType = if (smallView?.tag == null) -99 else smallView.tag as Int

        // For example, a teacher swapping the main container with fl_horizontal_video_left moves
        // the remote view (tag 0) into the main container with fresh parameters. The score pager
        // that goes to the left container also gets fresh parameters, because its tag is not 0.
        bigParentView.post {
            attachViewParentWithChild(
                    bigParentView,
                    smallView,
                    smallViewType == (if (isAnchor) TAG_REMOTE_RENDER_VIEW else TAG_LOCAL_RENDER_VIEW) && bigParentViewType == TAG_PARENT_HORIZONTAL_LEFT,
                    smallViewType == (if (isAnchor) TAG_REMOTE_RENDER_VIEW else TAG_LOCAL_RENDER_VIEW) && bigParentViewType == TAG_PARENT_HORIZONTAL_LEFT
            )
        }
        smallParentView.post {
            attachViewParentWithChild(smallParentView,
                    bigView,
                    bigViewType == (if (isAnchor) TAG_REMOTE_RENDER_VIEW else TAG_LOCAL_RENDER_VIEW) && smallParentViewType == TAG_PARENT_HORIZONTAL_LEFT,
                    bigViewType == (if (isAnchor) TAG_REMOTE_RENDER_VIEW else TAG_LOCAL_RENDER_VIEW) && smallParentViewType == TAG_PARENT_HORIZONTAL_LEFT)

        }
    }

    override fun onBackPressed() {
        exitLive()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Teardown runs in this order: event bus, timed loops, IM, SDK room, phone listener, log
        // upload, then a timetable refresh event.
        EventBusUtil.unRegister(this)
        removeHandlerMsg()
        mImPresent?.destroy()
        destroyLiveSdkObserve()
        registerPhoneCallingListener(false)
        LogPartner.logReport(true)
        EventBusUtil.post(EventRefreshTimetableList())
    }


    /*========================================返回键/销毁处理 end=======================================*/


    internal fun removeHandlerMsg() {
        // Messages 10000 to 10005 and 10008 are removed.
        if (null != this.handler) {
            this.handler!!.removeMessages(TICK_TOCK)
            this.handler!!.removeMessages(HEART_BEAT)
            this.handler!!.removeMessages(PING)
            this.handler!!.removeMessages(MIC_REQ)
            this.handler!!.removeMessages(LOGIN_IM)
            this.handler!!.removeMessages(AUDIO_COUNTDOWN)
            this.handler!!.removeMessages(LIVE_NET_INFO)
        }
    }

    /*========================================初始化直播SDK start=================================*/
    /**
     * 注册监听器
     */
    private fun initLiveSdkObserve() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->initLiveSdkObserve 注册直播SDK监听器")
        // Views are recreated before the observer registers and init runs, so later render setup
        // targets views from the current SDK.
        addLiveSdkView()
        iSdkManager.observeState(this, true)
        iSdkManager.init()
    }

    /*========================================初始化直播SDK end=================================*/

    /**
     * 反注册监听器
     */
    private fun destroyLiveSdkObserve() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->destroyLiveSdkObserve 反注册直播SDK监听器")
        // Unregisters first, then leaves the room; leaveChannel does nothing while there is no
        // lesson data.
        iSdkManager.observeState(this, false)
        leaveChannel()
    }

    /**
     * 添加视频画布（只添加，不加入房间）
     */
    private fun addLiveSdkView() {
        // Fresh views on each start; the tags let switchViewRender tell them apart.
        mLocalView = iSdkManager.createLocalView(AppHolder.getApplication())
        mLocalView!!.tag = TAG_LOCAL_RENDER_VIEW
        mRemoteView = iSdkManager.createRemoteView(AppHolder.getApplication())
        mRemoteView!!.tag = TAG_REMOTE_RENDER_VIEW
    }

    /**
     * 切换直播SDK
     */
    private fun changeLiveSDK(sdk: Int, needNotify: Boolean) {

        MLog.d("TAG_LIVE", "TeacherLiveActivity->onClick ================================================================")
        MLog.d("TAG_LIVE", "TeacherLiveActivity->onClick =========================切换线路==============================")
        MLog.d("TAG_LIVE", "TeacherLiveActivity->onClick ================================================================")

        //销毁
        destroyLiveSdkObserve()
        releaseRenderView()

        if (sdk == ISdkManager.SDK_ZEGO) {
            this.iSdkManager = sdkManagerZegoImpl
        }
        if (isAnchor) {
            MLog.d("TAG_LIVE", "LiveBaseActivity->changeLiveSDK 老师通知学生，切换供应商消息")
            // The teacher creates the room through the subclass and tells the student which SDK to
            // use. The student asks for the mic and repeats the request every 5 s until the
            // teacher answers.
            createRoom()

            ManagerIm.getInstance().sendChangeLiveSdk(chatRoomId, studentId, sdk)

        } else {
            MLog.d("TAG_LIVE", "LiveBaseActivity->changeLiveSDK 学生切换供应商，向老师申请连麦")
            ManagerIm.getInstance().sendMicLinkReq(this.chatRoomId, this.teacherId)
            handler!!.sendEmptyMessageDelayed(MIC_REQ, 5000)
        }
        if (needNotify) {

            // Stores the sync info, with -1 when the lesson id is missing, then reports the switch
            // to the server. The server reply is ignored.
            ManagerIm.getInstance().setChatRoomInfo(this, if (liveInfoResponse?.id == null) -1L else liveInfoResponse!!.id!!, currSongId.toInt(), cameraMode, iSdkManager.getSdkProviderType(), mCurrentAdjustParam)

            val switchSdkRequest = SwitchSdkRequest()
            switchSdkRequest.liveId = liveInfoResponse!!.id
            switchSdkRequest.type = sdk
            ManagerLive.getInstance().switchSdk(switchSdkRequest, object : OkHttpRequestCallBack<Void>() {
                override fun onBizSuccess(result: Void?) {
                }
            })
        }
    }

    /**
     * 更新收到的白板协议数据
     */
    private fun onReceiveWhiteBoardData(json: JSONObject, fromAccount: String) {
        // Brings the score into the main container first. If a swap happened, the data is applied
        // 500 ms later so it lands on the resized view.
        setScoreInMainView()
        if (!mIsScoreInMainView) {
            mOnScoreSizeChangeListener = object : OnScoreSizeChangeListener {
                override fun onScoreSizeChange() {
                    optionWBData(json, fromAccount)
                }
            }
            mScoreVp?.postDelayed(object : Runnable {
                override fun run() {
                    mOnScoreSizeChangeListener?.onScoreSizeChange()
                    mIsScoreInMainView = true
                    mOnScoreSizeChangeListener = null
                }
            }, 500)
        } else {
            optionWBData(json, fromAccount)
        }
    }

    private fun optionWBData(json: JSONObject, fromAccount: String) {
        val cmd = WBDataWrapper.getCmd(json)
        val docId = WBDataWrapper.getDocId(json)
        MLog.d("TAG_LIVE_WB", "LiveBaseActivity->onReceiveWhiteBoardData 白板消息 cmd = $cmd,docId=$docId,jsonObject=$json")
        // Command 1 adds a stroke, 2 deletes one by owner and sequence, 3 changes song or page, 4
        // answers with the full whiteboard file, and 6 clears a document. Other values are
        // ignored.
        when (cmd) {
            1 -> {
                val strokeRecord = WBDataWrapper.unWrapperDraw(json, fromAccount.toLong())
                addSketchStrokeRecord(docId, strokeRecord)
            }
            2 ->
                deleteSketchStrokeRecord(fromAccount.toLong(), docId, WBDataWrapper.unwrapperDelete(json))
            3 ->
                handleCmdPage(WBDataWrapper.getSongId(json), WBDataWrapper.getIdx(json))
            4 -> sendSyncAck()
            6 -> clearSketchStrokeRecord(docId)
        }
    }

    private fun sendSyncAck() {
        // Builds the whiteboard file from the current song's strokes and sends it to the student.
        val wbFile = LessonScoreAdapter.getWhiteBoardProtocolFile(lessonPlanId.toString(), currSongId, scoreAdapter)
        ManagerIm.getInstance().sendWhiteBoardDataFile(chatRoomId, studentId, currSongId, wbFile.path)
    }

    fun deleteSketchStrokeRecord(uid: Long, docId: String, sq: Int) {
        if (null != scoreAdapter) {
            scoreAdapter!!.deleteScoreRecord(uid, docId, sq)
        }
    }

    fun addSketchStrokeRecord(docId: String, strokeRecord: StrokeRecord) {
        if (null != scoreAdapter) {
            scoreAdapter!!.addScoreRecord(docId, strokeRecord)
        }
    }

    fun clearSketchStrokeRecord(docId: String) {
        if (null != scoreAdapter) {
            scoreAdapter!!.clearScoreRecord(docId)
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="谱子相关的操作">
    private fun handleCmdPage(songId: Long, idx: Int) {
        // A different song saves the current strokes, loads the new score, then flips to idx in
        // the load callback. The same song only makes sure the pager is shown and flips.
        if (currSongId != songId) {
            MLog.d("TAG_LIVE_WB", "LiveBaseActivity->handleCmdPage 曲谱更换：$currSongId->$songId")
            saveLastScoreSketchData()
            // 新曲谱加载完成后再翻到指定页
            val changePageRunnable = Runnable {
                mScoreVp?.currentItem = idx
            }
            loadScore(songId, false, changePageRunnable)
        } else {
            uiModeChange(true)
            MLog.d("TAG_LIVE_WB", "LiveBaseActivity->handleCmdPage 翻页$currSongId:$idx")
            mScoreVp?.currentItem = idx
        }
    }

    private fun saveLastScoreSketchData() {
        MLog.d("TAG_LIVE_WB", "LiveBaseActivity->saveLastScoreSketchData 保存更换前的曲谱：$currSongId")
        // Saves only when the pager is visible and both the lesson and the adapter exist.
        if (liveInfoResponse != null && scoreAdapter != null && mScoreVp?.visibility == View.VISIBLE) {
            scoreAdapter!!.saveSketchDataToWbFile(liveInfoResponse!!.lessonPlanId.toString(), currSongId)
            return
        }
        MLog.d("TAG_LIVE_WB", "LiveBaseActivity->saveLastScoreSketchData 当前白板可能为空，不用保存")
    }

    protected fun selectScore() {
        if (liveInfoResponse != null) {
            val studentId = studentId
            // A studentId that is null or not numeric, such as "null", gives creator 0.
            val creatorId = studentId?.toLongOrNull() ?: 0L
            val intent = CoursePreparationActivity.createIntent(this, 6, lessonPlanId, creatorId, true)
            startActivity(intent)
        } else {
            ToastUtil.showErrorToast(this, "课程信息为空~")
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="IM Message">

    protected open fun onReceivePing() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onReceivePing 收到PING")
        // Every ping is answered with a pong to the other party.
        sendPong()
    }

    protected open fun onReceivePong() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onReceivePong 收到PONG")
        // 取消PING应答超时消息
        handler!!.removeMessages(PING)
    }

    protected open fun onReceiveMicRequest() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onReceiveMicRequest 收到学生连麦请求")
    }

    protected fun onReceiveMicResponse(value: String) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onReceiveMicResponse 老师允许连麦")
        // 取消连麦应答超时消息
        handler!!.removeMessages(MIC_REQ)
        if (!isAnchor) {
            ManagerIm.getInstance().sendCameraOrientation(chatRoomId, teacherId, mCameraOrientation.toString())
        }
        joinChannel()
    }

    private fun checkAndSwitchCameraMode() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->checkAndSwitchCameraMode 检查切换到正确的视频模式,当前cameraMode:" + this.cameraMode)
        // 3 and any other value leave the layout unchanged.
        when (this.cameraMode) {
            0 -> onVoiceModeSelected()
            1 -> onStudentModeSelected()
            2 -> onFaceModeSelected()
            else -> {
            }
        }
    }

    private fun onReceiveLivePattern(value: String) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onReceiveLivePattern 收到直播模式改动消息")
        // A non-numeric value throws, and the message is dropped by handleIMUserMsg's catch.
        this.cameraMode = Integer.valueOf(value)
        if (isStartLive) {
            checkAndSwitchCameraMode()
        }
    }

    private fun onReceiveSdkSupportReq() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onReceiveSdkSupportReq 收到老师询问支持的直播供应商")
        ManagerIm.getInstance().sendSupportedLiveSdk(chatRoomId, teacherId, sdkSupportArray)
    }

    /**
     * sdkSupport 是学生支持的直播供应商列表
     */
    protected open fun onReceiveSdkSupportResp(sdkSupport: String) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onReceiveSdkSupportResp 收到学生支持的直播供应商列表：$sdkSupport")
    }

    private fun onReceiveSdkChange(value: String) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onReceiveSdkChange 收到切换直播消息")
        UtilThread.runOnUiThread { MLog.d("TAG_LIVE", "LiveBaseActivity->onReceiveSdkChange 切换直播") }
        val sdk = Integer.valueOf(value)
        // needNotify false: this side only follows the change and does not report it again.
        changeLiveSDK(sdk, false)
    }

    /**
     * 用户在线状态
     *
     * @param online
     */
    private fun onOnlineStatusChanged(online: Boolean) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onOnlineStatusChanged 用户在线状态：$online")
        // Records whether a reconnect should trigger a new login. Going offline also logs in again
        // at once.
        mIsNeedReLoginIM = !online
        if (!online) {
            doLogin()
        }
    }

    fun doLogin() {
        // After more than 5 attempts the counter resets and login waits 5 s through LOGIN_IM,
        // which calls back here.
        if (mReLoginIMTimes > 5) {
            MLog.d("TAG_LIVE", "LiveBaseActivity->doLogin IM登录次数过多,5秒后重连")
            mReLoginIMTimes = 0
            // 5秒后重新登录IM
            handler!!.sendEmptyMessageDelayed(LOGIN_IM, 5000)
        } else {
            MLog.d("TAG_LIVE", "LiveBaseActivity->doLogin IM登录")
            // The login parameters are fetched first, and DoLoginCallBack takes over from there.
            LiveLoaderService.getIMLoginParams(DoLoginCallBack(this), this)
        }

    }

    fun loginDone(success: Boolean) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->loginDone IM登录结束，是否成功：$success")
        if (success) {
            // Success starts the heartbeat and traffic loops, then syncs the chat room state.
            startHeartBeat()
            startRecordLiveNetInfo()
            loadChatRoomInfo()
        } else {
            MLog.e("TAG_LIVE", "LiveBaseActivity->loginDone IM登录失败，重试")

            Toast.makeText(this, "登录IM聊天室失败,重试", Toast.LENGTH_LONG).show()

            // Failure shows a toast and calls doLogin again immediately.
            doLogin()
        }
    }

    private fun loadChatRoomInfo() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->loadChatRoomInfo 加载聊天室状态同步信息")
        ManagerIm.getInstance().getChatRoomInfo(this, liveInfoResponse?.id ?: -1L, object : ActionFinishListener<Any> {
            override fun onFinish(result: Any?) {
                MLog.d("TAG_LIVE", "LiveBaseActivity->loadChatRoomInfo 处理同步信息")
                // The local currSongId shadows the field. The field changes only through
                // loadScore.
                var currSongId: Long? = null
                var livePattern: Int? = null
                var sdkProvider: Int? = null
                var viewAdjustParam: ViewAdjustParam? = null
                if (result is LiveChatRoomSyncInfo) {
                    currSongId = result.songId
                    livePattern = result.livePattern
                    sdkProvider = result.sdkProvider
                    viewAdjustParam = result.viewAdjustParam
                }
                // With no synced song, the first id of musicSongIds is used when that list is
                // non-empty.
                if (currSongId == null && ListUtils.isNotEmpty(musicSongIds)) {
                    currSongId = musicSongIds?.get(0)
                }
                if (null != currSongId) {
                    // wbSyncRunnable runs as the load callback, so stroke sync follows the score
                    // load. With no song at all it runs on the UI thread right away.
                    loadScore(currSongId, false, wbSyncRunnable)
                } else {
                    UtilThread.runOnUiThread(wbSyncRunnable)
                }
                // Every branch yields the Zego instance.
                iSdkManager = if (sdkProvider != null) {
                    if (sdkProvider == ISdkManager.SDK_ZEGO) sdkManagerZegoImpl else sdkManagerZegoImpl
                } else {
                    if (mSeverSdkType == ISdkManager.SDK_ZEGO) sdkManagerZegoImpl else sdkManagerZegoImpl
                }
                viewAdjustParam?.run {
                    mCurrentAdjustParam = viewAdjustParam
                }
                // The pattern is applied through a non-manual CameraModeEvent, so it is not sent
                // back to the other side.
                livePattern?.run {
                    EventBusUtil.post(CameraModeEvent(livePattern, false))
                }
                // Subclasses continue from here once the sync is done.
                onLoginImSuccess()
            }

        })

    }

    protected open fun onLoginImSuccess() {
        MLog.d("TAG_LIVE", "StudentLiveActivity->onLoginImSuccess IM流程结束")
    }

    protected open fun createRoom() {

    }

    protected fun retryJoinChannel(sdkType: Int) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->retryJoinChannel 重试加入直播间" + sdkType)
        // The retry is dropped if the SDK changed in the meantime, compared against the type
        // captured when the join started.
        if (sdkType == iSdkManager.getSdkProviderType()) {
            joinChannel()
        } else {
            MLog.d("TAG_LIVE", "LiveBaseActivity->retryJoinChannel 已经切换SDK，重试加入直播间的操作取消")
        }
    }

    protected fun joinChannel() {
        // Captured before the join so that a failed join can tell whether the SDK changed
        // meanwhile.
        val sdkType = iSdkManager.getSdkProviderType()
        // Every join attempt recreates the views and re-registers the observer.
        initLiveSdkObserve()
        MLog.d("TAG_LIVE", "LiveBaseActivity->joinChannel 开始加入直播间")
        val listener: ActionResult<Long> = object : ActionResult<Long> {
            override fun onSuccess(result: Long?) {
                joinChannelSuccess(result?.toString())
            }

            override fun onFail(code: Int, msg: String?) {
                // A failed join retries after 1 s through retryJoinChannel.
                UtilThread.postOnUiThreadDelay({ retryJoinChannel(sdkType) }, 1000)
            }
        }
        iSdkManager.joinRoom(isAnchor, listener)
    }

    internal fun joinChannelSuccess(channelId: String?) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onSuccess joinChannel 加入直播间成功")
        // From here on, camera mode and orientation changes are applied immediately.
        isStartLive = true
        iSdkManager.setSpeaker(true)
        startHeartBeat()
        startRecordLiveNetInfo()
        if (StringUtil.isNotEmpty(channelId)) {
            // The SDK channel id is reported to the server only when non-empty; liveInfoResponse
            // must be set.
            ManagerLive.getInstance().reportChannelId(liveInfoResponse!!.id.toString(), channelId)
        }
        checkAndSwitchCameraMode()
        onJoinLiveRoomSuccess()
    }

    protected fun leaveChannel() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->leaveChannel 离开直播间")
        if (liveInfoResponse != null) {
            // Leaving happens only once lesson data exists.
            iSdkManager.leaveRoom(null)
        }
    }

    override fun onJoinedChannel(code: Int, audioFile: String, videoFile: String, elapsed: Int) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onJoinedChannel"
                + "加入直播间完成: " + code
                + ",audioFile = " + audioFile + ",videoFile = " + videoFile
                + ",加入房间耗时" + elapsed + "ms")
        // 20140919 表示加入成功
        if (code != 20140919) {
            MLog.e("TAG_LIVE", "LiveBaseActivity->onJoinedChannel 加入直播间失败，重试")
            Toast.makeText(this, "加入直播间失败,重试", Toast.LENGTH_SHORT).show()
            val sdkType = iSdkManager.getSdkProviderType()
            UtilThread.postOnUiThreadDelay({ retryJoinChannel(sdkType) }, 1000)
        }
    }

    override fun onUserJoined(joinedUserAccount: String) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onUserJoined : " + joinedUserAccount + " 用户加入直播间")
        val canvas: View?
        if (!isAnchor) {
            ManagerIm.getInstance().sendCameraOrientation(chatRoomId, teacherId, mCameraOrientation.toString())
        }
        isOtherOnline = true
        courseStatus = 1
        // Chooses the view that receives the other side's stream.
        canvas = if (isRemoteInBig)
            mLocalView
        else
            mRemoteView
        // The old render on that view is released before the new stream is bound.
        iSdkManager.releaseRenderView(canvas)
        val studentId = liveInfoResponse!!.studentInfo?.userId.toString()
        val teacherId = liveInfoResponse!!.teacherInfo?.userId.toString()
        // A teacher seeing the student's account binds the student's stream. Every other case,
        // including the whole student side, binds the teacher's stream.
        if (isAnchor && joinedUserAccount == studentId) {
            iSdkManager.clearRemoteVideoRender(studentId)
            iSdkManager.setupRemoteVideoRender(studentId, canvas)
        } else {
            iSdkManager.clearRemoteVideoRender(teacherId)
            iSdkManager.setupRemoteVideoRender(teacherId, canvas)
        }

    }

    protected open fun onUserJoinChatRoom() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onUserJoinChatRoom 有用户加入IM房间")
        isOtherOnline = true
    }

    override fun onKickOut() {
        ToastUtil.showErrorToast(this, "您已被踢出")
        finish()
    }

    protected open fun onUserLeaveChatRoom() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onUserLeaveChatRoom 有用户离开IM房间")
        isOtherOnline = false
    }

    override fun onUserLeave(s: String, i: Int) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onUserLeave $s 离开直播间")
        isOtherOnline = false
    }

    override fun onLeaveChannel() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onLeaveChannel 退出直播间成功")
    }

    override fun onDisconnectServer(i: Int) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onDisconnectServer 与服务端断开连接：$i")
        if (offlineDialog == null) {
            // The dialog is created once and shown on every disconnect.
            offlineDialog = OfflineDialog(this)
        }
        offlineDialog?.show()
    }

    override fun onNetworkQuality(account: String, quality: Int) {
        MLog.d("TAG_LIVE", "onNetworkQuality->onNetworkQuality网络质量：quality: $quality ,account = $account")
        // The filtered quality drives both the indicator and the warning.
        val newQuality = filterZegoGarbageNetworkCallback(quality)
        this.updateQualityState(account, newQuality)
        showNetworkWarning(account, newQuality)
    }

    /**
     * 使用 ZEGO SDK 且处于特定推流模式时，忽略回调的网络质量，固定返回 1
     */
    private fun filterZegoGarbageNetworkCallback(quality: Int): Int {
        var newQuality = quality
        // Under Zego, a teacher in any mode but 2 and a student in mode 0 always get quality 1.
        // For example, a teacher in mode 1 whose report is 4 ends up with 1.
        if (iSdkManager.getSdkProviderType() == ISdkManager.SDK_ZEGO
            && (isAnchor && cameraMode != 2
                    || !isAnchor && cameraMode == 0
                    )
        ) {
            newQuality = 1
        }
        return newQuality
    }

    /**
     * 显示网络警告，网络质量由较好首次降到 CODE_NETWORK_QUALITY_BAD 及以下时才弹出警告
     */
    private fun showNetworkWarning(account: String, quality: Int) {
        if (account == AccountManagerPartner.getInstance().userId.toString()) {
            // Warns only on a transition: the previous value was better than BAD and the new one
            // is BAD or worse. With BAD = b, going from b-1 to b shows the toast; the next report
            // of b+1 does not, because b is not below b.
            if (lastSelfNetworkQuality + 1 <= ISdkManager.CODE_NETWORK_QUALITY_BAD && quality >= ISdkManager.CODE_NETWORK_QUALITY_BAD) {
                MLog.d("TAG_LIVE", "LiveBaseActivity->updateQualityState 提示自己网络不好")
                ToastUtil.showErrorToast(this, "你的网络有点差哦")
            }
            lastSelfNetworkQuality = quality
        } else {//对方网络
            if (lastOtherNetworkQuality + 1 <= ISdkManager.CODE_NETWORK_QUALITY_BAD && quality >= ISdkManager.CODE_NETWORK_QUALITY_BAD) {
                MLog.d("TAG_LIVE", "LiveBaseActivity->updateQualityState 提示对方网络不好")
                if (isAnchor) {
                    ToastUtil.showErrorToast(this, (if (isAnchor) "学生" else "老师") + "的网络有点差哦")
                }
            }
            lastOtherNetworkQuality = quality
        }
    }

    private fun updateQualityState(account: String, quality: Int) {
        // Only this user's quality updates the indicator. Values outside the five codes leave it
        // unchanged.
        if (account == AccountManagerPartner.getInstance().userId.toString()) {
            if (quality == ISdkManager.CODE_NETWORK_QUALITY_EXCELLENT) {
                findViewById<ImageView>(R.id.ivNetQuality)!!.setImageResource(R.drawable.icon_net_good)
                findViewById<TextView>(R.id.tvNetQuality)!!.text = "极好"
            } else if (quality == ISdkManager.CODE_NETWORK_QUALITY_GOOD) {
                findViewById<ImageView>(R.id.ivNetQuality)!!.setImageResource(R.drawable.icon_net_good)
                findViewById<TextView>(R.id.tvNetQuality)!!.text = "好"
            } else if (quality == ISdkManager.CODE_NETWORK_QUALITY_POOR) {
                findViewById<ImageView>(R.id.ivNetQuality)!!.setImageResource(R.drawable.icon_net_normal)
                findViewById<TextView>(R.id.tvNetQuality)!!.text = "一般"
            } else if (quality == ISdkManager.CODE_NETWORK_QUALITY_BAD) {
                findViewById<ImageView>(R.id.ivNetQuality)!!.setImageResource(R.drawable.icon_net_bad)
                findViewById<TextView>(R.id.tvNetQuality)!!.text = "差"
            } else if (quality == ISdkManager.CODE_NETWORK_QUALITY_VERY_BAD) {
                findViewById<ImageView>(R.id.ivNetQuality)!!.setImageResource(R.drawable.icon_net_bad)
                findViewById<TextView>(R.id.tvNetQuality)!!.text = "极差"
            }
        }
    }

    override fun onCallEstablished() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onCallEstablished 开始推流")
    }

    override fun onDeviceEvent(code: Int, desc: String) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onDeviceEvent 设备硬件状态 code = $code,desc = $desc")
        LiveErrorToastHelper.showDeviceEventToast(this,code)
    }

    override fun onConnectionTypeChanged(newConnectionType: Int) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onConnectionTypeChanged 网络连接类型变化 $newConnectionType")
    }

    override fun onAudioDeviceChanged(newAudioDevice: Int) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onAudioDeviceChanged 音频设备变化 $newAudioDevice")
    }

    override fun onLiveEvent(liveEvent: Int) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onLiveEvent 直播状态变化: $liveEvent")
    }

    override fun onAudioRecordingCompletion(filePath: String?) {
        Log.e("audio_convert", filePath)
    }

    private fun onVoiceModeSelected() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onVoiceModeSelected 语音模式")
        // Voice mode stops sending video, clears every layout with a 0 dp margin and releases both
        // renders.
        muteLocalVideo(true)
        findViewById<ImageView>(R.id.mSwitchCamera).visibility = View.GONE
        recoverLiveView(0)
        releaseRenderView()
    }

    private fun onStudentModeSelected() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onStudentModeSelected 单向视频模式")
        // The teacher sends no video in one-way mode; only the student's camera is streamed, and
        // only the student sees the camera switch.
        muteLocalVideo(isAnchor)
        // Top margin of the main container: 120 dp when horizontal, 0 otherwise.
        recoverLiveView(if (mCameraOrientation == 1) 120 else 0)
        initRenderView()
        findViewById<View>(R.id.mSwitchCamera).visibility = if (isAnchor) View.GONE else View.VISIBLE
        if (mCameraOrientation == 1) {
            //横向：只在左侧显示一路视频
            findViewById<RelativeLayout>(R.id.rl_horizontal_video).visibility = View.VISIBLE
            findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_right).visibility = View.GONE
            findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).setOptionSwitch(true)
            // Only one view is placed: the teacher shows its remote view and the student its local
            // view, both carrying the saved adjust parameters.
            detachViewParent(if (isAnchor) mRemoteView else mLocalView)
            findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).post {
                attachViewParentWithChild(
                        findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left),
                        if (isAnchor) mRemoteView else mLocalView, true, true)
            }

        } else {
            //竖向：将一路视频放入小窗口
            findViewById<CustomOptionFrameLayout>(R.id.fl_small_container).visibility = View.VISIBLE
            detachViewParent(if (isAnchor) mRemoteView else mLocalView)
            attachViewParentWithChild(findViewById<CustomOptionFrameLayout>(R.id.fl_small_container), if (isAnchor) mRemoteView else mLocalView, false, false)
        }
    }

    private fun onFaceModeSelected() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onFaceModeSelected 双向视频模式")
        // Top margin of the main container: 120 dp when horizontal, 220 dp when vertical.
        recoverLiveView(if (mCameraOrientation == 1) 120 else 220)
        muteLocalVideo(false)
        findViewById<ImageView>(R.id.mSwitchCamera).visibility = View.VISIBLE
        initRenderView()
        if (mCameraOrientation == 1) {
            //横向：将自己和对方的视频渲染view分别添加到左右两侧
            findViewById<RelativeLayout>(R.id.rl_horizontal_video).visibility = View.VISIBLE
            findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_right).visibility = View.VISIBLE
            findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).setOptionSwitch(true)
            detachViewParent(mRemoteView)
            detachViewParent(mLocalView)
            findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).post {
                attachViewParentWithChild(
                        findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left),
                        if (isAnchor) mRemoteView else mLocalView,
                        true, true)
            }
            // The other view goes to the right container at full size, without adjust parameters.
            attachViewParentWithChild(
                    findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_right),
                    if (isAnchor) mLocalView else mRemoteView
                    , false, false)

        } else {
            //竖向：将自己和对方的视频渲染view放入竖向布局中
            findViewById<LinearLayout>(R.id.ll_vertical_video).visibility = View.VISIBLE
            detachViewParent(mRemoteView)
            detachViewParent(mLocalView)
            attachViewParentWithChild(
                    findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_left),
                    if (isAnchor) mRemoteView else mLocalView,
                    false, false)
            attachViewParentWithChild(
                    findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_right),
                    if (isAnchor) mLocalView else mRemoteView,
                    false, false)
        }
    }

    /**
     * Resets the layout before a mode is applied. It hides every video area, sets the main
     * container's top margin, empties all five containers, then puts back either the pager, when
     * it has pages, or the empty placeholder.
     */
    private fun recoverLiveView(mainViewMarginTopDp: Int) {
        findViewById<View>(R.id.rl_horizontal_video).visibility = View.GONE
        findViewById<View>(R.id.ll_vertical_video).visibility = View.GONE
        findViewById<View>(R.id.fl_small_container).visibility = View.GONE

        val layoutParams = findViewById<CustomOptionFrameLayout>(R.id.fl_big_container).layoutParams as RelativeLayout.LayoutParams
        (layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, DensityUtil.dip2px(this, mainViewMarginTopDp.toFloat()), 0, 0)
        findViewById<CustomOptionFrameLayout>(R.id.fl_big_container).layoutParams = layoutParams

        findViewById<ImageView>(R.id.mSwitchCamera).visibility = View.GONE

        detachViewParent(mScoreVp)
        detachViewParent(mEmptyScoreView)
        findViewById<CustomOptionFrameLayout>(R.id.fl_big_container).removeAllViews()
        findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).removeAllViews()
        findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_right).removeAllViews()
        findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_left).removeAllViews()
        findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_right).removeAllViews()


        if (mScoreVp?.adapter != null && (mScoreVp?.adapter?.count ?: 0) > 0) {
            attachViewParentWithChild(
                    findViewById<CustomOptionFrameLayout>(R.id.fl_big_container),
                    mScoreVp,
                    false, false)
        } else {
            attachViewParentWithChild(
                    findViewById<CustomOptionFrameLayout>(R.id.fl_big_container),
                    mEmptyScoreView,
                    false, false)
        }
    }

    private fun releaseRenderView() {
        iSdkManager.releaseRenderView(mLocalView)
        iSdkManager.releaseRenderView(mRemoteView)
    }

    private fun initRenderView() {
        // The remote id is the student's on the teacher side and the teacher's on the student
        // side. The preview is mirrored except for a student in horizontal orientation, and the
        // sent stream is mirrored only in that case.
        val remoteUserId = if (isAnchor) liveInfoResponse!!.studentInfo?.userId.toString() else liveInfoResponse!!.teacherInfo?.userId.toString()
        iSdkManager.setPreviewMirror(mCameraOrientation != 1 || isAnchor)
        iSdkManager.setTransportMirror(mCameraOrientation == 1 && !isAnchor)
        //初始化本地预览视频的渲染
        iSdkManager.clearLocalVideoRender()
        iSdkManager.setupLocalVideoRender(mLocalView)
        //初始化对方流的渲染
        iSdkManager.clearRemoteVideoRender(remoteUserId)
        iSdkManager.setupRemoteVideoRender(remoteUserId, mRemoteView)
    }

    protected fun muteLocalVideo(isMute: Boolean) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->muteLocalVideo 本地推流是否关闭：" + if (isMute) "是" else "否")
        iSdkManager.muteLocalVideo(isMute)
    }

    protected fun muteLocalAudio(isMute: Boolean) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->muteLocalAudio 音频静音： $isMute")
        iSdkManager.muteLocalAudio(isMute)
    }

    /**
     * 计算本 app 的接收与发送速率（KB/s），记录时间并写入文件
     */
    private fun calculateData() {
        //①计算接收进流量
        if (mNetInfo.receiveData < 0) {
            // A negative stored total keeps the rate at 0 and leaves the baseline untouched.
            mNetInfo.receiveRate = 0f
        } else {
            // An unsupported counter reads as 0; the resulting negative difference then gives a
            // rate of 0.
            val curR = if (TrafficStats.getUidRxBytes(applicationInfo.uid) == TrafficStats.UNSUPPORTED.toLong()) 0L else TrafficStats.getUidRxBytes(applicationInfo.uid)
            // df is the bytes received since the previous sample, taken 3 s earlier. For example,
            // 307200 bytes is 300 KB, and 300 divided by 3 gives 100 KB/s.
            val df = curR - mNetInfo.receiveData
            if (df < 0) {
                //如果值出现异常，也是先赋值为0
                mNetInfo.receiveRate = 0f
            } else {
                //差值换算为 KB 后除以 3
                mNetInfo.receiveRate = df.toFloat() / 1024 / 3
            }

            //存储当前接受的总流量
            mNetInfo.receiveData = curR
        }
        //②计算发送出流量
        if (mNetInfo.transformData < 0) {
            mNetInfo.transformRate = 0f
        } else {
            // Sending uses the same steps as receiving.
            val curR = if (TrafficStats.getUidTxBytes(applicationInfo.uid) == TrafficStats.UNSUPPORTED.toLong()) 0L else TrafficStats.getUidTxBytes(applicationInfo.uid)
            val df = curR - mNetInfo.transformData
            if (df < 0) {
                //如果值出现异常，也是先赋值为0
                mNetInfo.transformRate = 0f
            } else {
                //差值换算为 KB 后除以 3
                mNetInfo.transformRate = df.toFloat() / 1024 / 3
            }
            //存储当前发送的总流量
            mNetInfo.transformData = curR
        }
        //记录时间
        mNetInfo.time = System.currentTimeMillis()
        //写入文件
        if (StringUtil.isEmpty(mNetInfoPath)) {
            // The path is resolved once from lessonPlanId.
            mNetInfoPath = LogPartner.getLiveNetRecordPath(this, "$lessonPlanId.txt")
        }
        // The whole object is written on every sample.
        JSONFileUtil.writeStringToFile(mNetInfo.toJsonString(), mNetInfoPath)
    }
    /**
     * 更新直播时间
     */
    private fun tickTock() {
        // Called once per second by the TICK_TOCK loop.
        liveCountDown++
        updateLessonTime(isTimeUp)

        if (userStatusDialog != null) {
            userStatusDialog!!.countDown(liveCountDown, isTimeUp, isStartLive, isOtherOnline)
        }

        MLog.d("TAG_LIVE", "tickTock->tickTock 对方在线：" + isOtherOnline + ", liveCountDown = " + liveCountDown)

        if (isOtherOnline) {
            // The starting mode 3 becomes voice mode 0 the first time the other user is seen
            // online.
            if (cameraMode == 3) {
                cameraMode = 0
            }
            updateUserStatus("在线")
        } else {
            updateUserStatus("离线")
        }

        // The flag is set on the first tick after the live has started, whatever the condition
        // gives, so the ping loop is considered only once per activity.
        if (!anchorSendPing && isStartLive) {
            anchorSendPing = true
            // Starts the teacher's 5-second ping loop only if the other user is offline and the
            // clock is above -300. onReceivePong ends the loop.
            if (isAnchor && isStartLive && liveCountDown > -300 && !isOtherOnline) {
                handler!!.sendEmptyMessage(PING)
            }
        }

        // Refreshed every second so the exit button follows isTimeUp.
        refreshExitBtn()
    }


    /**
     * 刷新退出按钮
     */
    internal fun refreshExitBtn() {
        if (!isAnchor) {
            // Student only: the exit button is blue and clickable when the clock is positive and
            // time is up, and otherwise grey with no click listener.
            if (liveCountDown > 0 && isTimeUp) {
                findViewById<TextView>(R.id.btnExit)!!.setTextColor(ContextCompat.getColor(this, R.color.color_10))
                findViewById<TextView>(R.id.btnExit)!!.background = ContextCompat.getDrawable(this, R.drawable.rectangle_blue_r5)
                findViewById<TextView>(R.id.btnExit)!!.setOnClickListener(this)
            } else {
                findViewById<TextView>(R.id.btnExit)!!.setTextColor(ContextCompat.getColor(this, R.color.color_3))
                findViewById<TextView>(R.id.btnExit)!!.background = ContextCompat.getDrawable(this, R.drawable.rectangle_gray_r5)
                findViewById<TextView>(R.id.btnExit)!!.setOnClickListener(null)
            }
        }
    }

    private fun heartBeat() {
        // A new request is sent only after isLastHeartBeatFinish is set back to true; until then
        // each tick is skipped.
        if (!isLastHeartBeatFinish) {
            MLog.d("TAG_LIVE", "LiveBaseActivity->heartBeat:上一次心跳还没有执行完成，跳过本次")
        } else {
            MLog.d("TAG_LIVE", "LiveBaseActivity->heartBeat:上一次心跳执行完成，执行本次")
            //设置下标记
            isLastHeartBeatFinish = false
            if (heartBeatRequest == null) {
                heartBeatRequest = HeartBeatRequest()
                heartBeatRequest!!.liveId = liveInfoResponse!!.id
            }
            // living reflects whether the other user has joined, and type reports the current SDK.
            heartBeatRequest!!.living = courseStatus == 1
            heartBeatRequest!!.type = iSdkManager.getSdkProviderType()
            ManagerLive.getInstance().heartBeat(heartBeatRequest, HeartBeatCallback(this))
        }
    }


    private fun sendPing() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->sendPing ")
        val id: Long?
        if (isAnchor) {
            // The ping goes to the other party: the teacher pings the student and the student
            // pings the teacher.
            id = liveInfoResponse!!.studentInfo?.userId
        } else {
            id = liveInfoResponse!!.teacherInfo?.userId
        }
        ManagerIm.getInstance().sendPing(liveInfoResponse!!.chatRoomId.toString(), id.toString())
    }

    private fun sendPong() {
        val id: Long?
        if (isAnchor) {
            id = liveInfoResponse!!.studentInfo?.userId
        } else {
            id = liveInfoResponse!!.teacherInfo?.userId
        }
        ManagerIm.getInstance().sendPong(liveInfoResponse!!.chatRoomId.toString(), id.toString())
    }


    private fun sendMicReq() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->sendMicReq 学生请求连麦")
        // Sent to the teacher on each MIC_REQ tick.
        ManagerIm.getInstance().sendMicLinkReq(liveInfoResponse!!.chatRoomId.toString(), liveInfoResponse!!.teacherInfo?.userId.toString())
    }


    /**
     * Each timed case except 10004 reposts itself, so a single initial message starts a loop until
     * the message is removed. 10004, 10006 and 10007 run once.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // 直播计时
            TICK_TOCK -> {
                tickTock()
                // Each loop below reposts itself, so removing its id is the only way it stops.
                handler!!.sendEmptyMessageDelayed(TICK_TOCK, 1000)
            }
            // 心跳
            HEART_BEAT -> {
                heartBeat()
                handler!!.sendEmptyMessageDelayed(HEART_BEAT, 5000)
            }
            // 发送ping
            PING -> {
                sendPing()
                handler?.sendEmptyMessageDelayed(PING, 5000)
            }
            // 学生请求连麦
            MIC_REQ -> {
                sendMicReq()
                handler?.sendEmptyMessageDelayed(MIC_REQ, 5000)
            }
            // 登录
            LOGIN_IM -> {
                doLogin()
            }

            // 录音计时
            AUDIO_COUNTDOWN -> {
                // Shows the current value, then increments it, so the first display reads 0.
                val time = TimeUtil.calculateTime(mRecordTimer.toLong())
                findViewById<TextView>(R.id.tv_record_time).text = String.format("正在录音($time)")
                mRecordTimer++
                handler?.sendEmptyMessageDelayed(AUDIO_COUNTDOWN, 1000)
            }
            // 音频保存结果
            AUDIO_SAVE -> {
                hideProgress()
                // arg1 of 1 means success. This case is reached through sendAudioSaveMsg.
                if (msg.arg1 != 1) {
                    ToastUtil.showErrorToast(this, "音频保存失败，请重试")
                } else {
                    ToastUtil.showNormalToast(this, "音频保存成功")
                }
            }
            // 录音结束
            HANDLE_AUDIO_FILE -> {
                // Reached from stopAudioRecord through MSG_AUDIO_SAVE_STOP, which has the same
                // value.
                handleAudioFile()
            }
            // 音频数据计算
            LIVE_NET_INFO -> {
                calculateData()
                // The 3000 ms period matches the divisor of 3 in calculateData.
                handler?.sendEmptyMessageDelayed(LIVE_NET_INFO, 3000)
            }
        }
        return true
    }

    fun getScoreViewPager(): ViewPager? {
        return mScoreVp
    }

    /**
     * 添加图元到白板
     *
     * @param eventDraw 接受协议解析出的图元数据
     */
    fun onEvent(eventDraw: EventDraw) {
        // Strokes decoded from the protocol file go to the adapter, which ignores them while no
        // score is loaded.
        val docId = eventDraw.docid
        val strokeRecord = eventDraw.strokeRecord
        addSketchStrokeRecord(docId, strokeRecord)
    }

    /**
     * 协议文件拆分完成，加载缓存
     *
     * @param eventLoadCache 拆分完成回调
     */
    fun onEvent(eventLoadCache: EventLoadCache) {
        MLog.d("TAG_LIVE_WB", "LiveBaseActivity->onEvent 协议文件拆分成功，加载缓存")
        // Loads the cached strokes for the lesson plan and current song; liveInfoResponse must be
        // set.
        scoreAdapter?.loadCache(liveInfoResponse!!.lessonPlanId, currSongId)
    }

    /**
     * 清空白板view
     *
     * @param eventClearView 清空白板view
     */
    fun onEvent(eventClearView: EventClearView) {
        MLog.d("TAG_LIVE_WB", "LiveBaseActivity->onEvent 清空白板view")
        scoreAdapter?.clearView()
        // Resetting to 0 lets the next loadScore proceed for any id.
        currSongId = 0
    }

    /**
     * 加载白板文件
     *
     * @param eventLoadWhiteBoardFile 加载白板文件
     */
    fun onEvent(eventLoadWhiteBoardFile: EventLoadWhiteBoardFile) {
        val path = eventLoadWhiteBoardFile.path
        // Splits the protocol file into the lesson's cache.
        WbUtil.spliteWhiteBoardProtocolFileToCache(path, "" + lessonPlanId)
    }

    /**
     * 加载曲谱
     *
     * @param event 加载曲谱
     */
    fun onEvent(event: LoadScoreEvent) {
        // Brings the score area into the main container first. When a swap happened, loading waits
        // 500 ms, posted on the empty placeholder if no score view exists and on the pager
        // otherwise.
        setScoreInMainView()
        if (!mIsScoreInMainView) {
            mOnScoreSizeChangeListener = object : OnScoreSizeChangeListener {
                override fun onScoreSizeChange() {
                    loadScore(event.getScoreId(), event.isManual(), null)
                }
            }
            if (currScoreView == null) {
                if (mEmptyScoreView != null) {
                    mEmptyScoreView!!.postDelayed({
                        if (mOnScoreSizeChangeListener != null) {
                            mOnScoreSizeChangeListener!!.onScoreSizeChange()
                        }
                        mIsScoreInMainView = true
                        mOnScoreSizeChangeListener = null
                    }, 500)
                }

            } else {
                if (mScoreVp != null) {
                    mScoreVp!!.postDelayed({
                        if (mOnScoreSizeChangeListener != null) {
                            mOnScoreSizeChangeListener!!.onScoreSizeChange()
                        }
                        mIsScoreInMainView = true
                        mOnScoreSizeChangeListener = null
                    }, 500)
                }

            }
        } else {
            loadScore(event.getScoreId(), event.isManual(), null)
        }
    }

    fun onEvent(eventAdminNotifyHistory: EventAdminNotifyHistory?) {
        if (eventAdminNotifyHistory == null) return
        val imHistoryDtos = eventAdminNotifyHistory.history
        // Non-empty history only triggers showMessage with null; the history entries are not
        // passed.
        if (imHistoryDtos != null && imHistoryDtos.isNotEmpty() && adminNotifyHelper != null) {
            adminNotifyHelper?.showMessage(null)
        }
    }

    fun onEvent(event: EventSdkSwitch) {
        // A user-driven switch is also stored and reported to the server.
        changeLiveSDK(event.sdkType, true)
    }

    fun onEvent(event: CameraModeEvent) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onEvent 切换直播模式 = " + event.getMode())
        cameraMode = event.getMode()
        if (isStartLive) {
            checkAndSwitchCameraMode()
            // A manual change is sent to the other side, and on the teacher side also stored in
            // the chat room info.
            if (event.isManual) {
                ManagerIm.getInstance().sendChangeLivePattern(liveInfoResponse!!.chatRoomId.toString(), liveInfoResponse!!.studentInfo?.userId.toString(), cameraMode.toString())
                if (isAnchor) {
                    ManagerIm.getInstance().setChatRoomInfo(this, liveInfoResponse?.id ?: -1L, currSongId.toInt(), cameraMode, iSdkManager.getSdkProviderType(), mCurrentAdjustParam)
                }
            }
        }
    }

    private fun detachViewParent(view: View?) {
        // Removes every child of the parent, not only this view. Views whose parent is not a
        // CustomOptionFrameLayout stay where they are.
        if (view != null && view.parent != null && view.parent is CustomOptionFrameLayout) {
            (view.parent as CustomOptionFrameLayout).removeAllViews()
        }
    }
    private fun attachViewParentWithChild(
        parent: CustomOptionFrameLayout?,
        child: View?,
        isNeedOldParam: Boolean,
        isNeedResetLP: Boolean
    ) {

        // A null parent or null child makes this a no-op.
        if (parent == null || child == null) return
        val viewAdjustParam = if (isNeedOldParam) {
            mCurrentAdjustParam ?: ViewAdjustParam()
        } else {
            ViewAdjustParam()
        }
        if (isNeedResetLP) {
            val newWidth = parent.measuredWidth
            // The height follows the screen's aspect ratio at the parent's width, and fixHeight
            // shifts it up by half the excess over 100 dp. For example, on a 1080x1920 screen with
            // a 540 px parent, newHeight is 1920*540/1080 = 960. At density 3, 100 dp is 300 px,
            // so fixHeight is -(960-300)/2 = -330.
            val newHeight = DisplayUtil.getScreenHeight() * newWidth / DisplayUtil.getScreenWidth()
            val adjustParamHeight = -(newHeight - DensityUtil.dip2px(this, 100F)) / 2F
            viewAdjustParam.fixHeight = adjustParamHeight

            Log.e("attach_parent", newHeight.toString() + "====" + adjustParamHeight)
            val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, newHeight)
            parent?.replaceView(child, viewAdjustParam, lp)
        } else {
            // Without a resize, the view fills the parent and carries no height shift.
            viewAdjustParam.fixHeight = 0F
            val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            parent?.replaceView(child, viewAdjustParam, lp)
        }

    }

    fun setScoreInMainView() {
        // The pager is checked first; if it was swapped, the method returns without looking at the
        // placeholder. It sets mIsScoreInMainView to false only when a swap happens, and callers
        // set it back after their 500 ms delay.
        if (mScoreVp?.parent != null && mScoreVp?.parent is CustomOptionFrameLayout) {
            if ((mScoreVp?.parent as ViewGroup).getTag() != TAG_MAIN_VIEW) {
                mIsScoreInMainView = false
                switchViewRender(findViewById<CustomOptionFrameLayout>(R.id.fl_big_container), mScoreVp?.parent as CustomOptionFrameLayout)
                return
            }
        }
        if (mEmptyScoreView?.parent != null && mEmptyScoreView?.parent is CustomOptionFrameLayout) {
            if ((mEmptyScoreView?.parent as ViewGroup).getTag() != TAG_MAIN_VIEW) {
                mIsScoreInMainView = false
                switchViewRender(findViewById<CustomOptionFrameLayout>(R.id.fl_big_container), mEmptyScoreView?.parent as CustomOptionFrameLayout)
            }
        }
    }

    protected fun enterAdjustMode() {
        // The teacher notifies the student before the checks below, so the message goes out even
        // when this side then returns without entering.
        if (isAnchor) {
            ManagerIm
                .getInstance()
                .sendVideoAdjustOption(chatRoomId, studentId, true)
        }
        // Adjust mode needs video (mode 1 or 2) and horizontal orientation.
        if (cameraMode == 3 || cameraMode == 0) return
        if (mCameraOrientation != 1) return
        mIsInVideoAdjustMode = true
        (findViewById<RelativeLayout>(R.id.rl_adjust_container)).visibility = View.VISIBLE
        (findViewById<LinearLayout>(R.id.ll_btn)).visibility = if (isAnchor) View.VISIBLE else View.GONE
        (findViewById<ImageView>(R.id.iv_adjust_hint)).visibility = if (isAnchor) View.VISIBLE else View.GONE
        (findViewById<TextView>(R.id.btn_custom_close)).visibility = if (isAnchor) View.GONE else View.VISIBLE
        (findViewById<CustomOptionFrameLayout>(R.id.view_adjust_parent)).setOptionSwitch(isAnchor)

        //记录当前view的parent tag
        val child = if (isAnchor) {
            mRemoteView
        } else {
            mLocalView
        }

        // Remembers the container the view came from, for exitAdjustMode.
        if (child?.parent != null && (child?.parent as ViewGroup).getTag() != null) {
            mCurrentViewParentTag = (child?.parent as ViewGroup).tag as Int
        }
        // The view is moved in a post, after layout, with fresh parameters at full size.
        detachViewParent(if (isAnchor) mRemoteView else mLocalView)
        (findViewById<CustomOptionFrameLayout>(R.id.view_adjust_parent)).post(object : Runnable {
            override fun run() {
                attachViewParentWithChild(findViewById<CustomOptionFrameLayout>(R.id.view_adjust_parent), if (isAnchor) mRemoteView else mLocalView, false, false)
            }
        })

    }

    private fun exitAdjustMode(justExit: Boolean) {
        //退出调整模式
        //老师发送指令到学生
        if (isAnchor) {
            // Both exits notify the student. Only the confirming exit (justExit false) copies the
            // adjusted parameters, sends them and stores them in the chat room info.
            ManagerIm
                .getInstance()
                .sendVideoAdjustOption(chatRoomId, studentId, false)
            //调整后，保存当前视频调整数据，并广播
            if (!justExit) {
                mCurrentAdjustParam?.copyData((findViewById<CustomOptionFrameLayout>(R.id.view_adjust_parent)).getChildAdjustParam())
                //老师发送指令到学生
                ManagerIm
                    .getInstance()
                    .sendVideoAdjustParam(chatRoomId, studentId, (findViewById<CustomOptionFrameLayout>(R.id.view_adjust_parent)).getChildAdjustParam())
                ManagerIm.getInstance().setChatRoomInfo(this, liveInfoResponse?.id ?: -1L, currSongId.toInt(), cameraMode, iSdkManager.getSdkProviderType(), mCurrentAdjustParam)
            }
        }

        //恢复原来布局
        val child = if (isAnchor) mRemoteView else mLocalView
        detachViewParent(child)

        // Whatever occupies the left container goes back to the remembered container. An unknown
        // tag gives null, and that view is then left detached.
        val oldChild = findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).getChildAt(0)
        if (oldChild != null) {
            findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).removeAllViews()
            attachViewParentWithChild(getViewParent(mCurrentViewParentTag), oldChild, false, false)
        }

        // The video returns to the left container with the saved parameters and the resized
        // height.
        attachViewParentWithChild(findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left), child, true, true)

        mIsInVideoAdjustMode = false
        (findViewById<RelativeLayout>(R.id.rl_adjust_container)).visibility = View.GONE
    }

    /**
     * 手动滚动乐谱，乐谱不在主视图时延迟滚动
     */
    private fun manualScrollScore(yp: Float) {
        setScoreInMainView()
        if (scoreAdapter == null)
            return
        // Uses the current page, or page 0 when there is no pager, and returns quietly if there is
        // no view to scroll.
        val scoreView = scoreAdapter?.getScoreView(mScoreVp?.currentItem ?: 0) ?: return
        val scrollView = scoreView.getScoreView() ?: return
        if (!mIsScoreInMainView) {
            // Scrolls after 500 ms when setScoreInMainView has just swapped the views.
            mScoreVp?.postDelayed(Runnable { scrollView.manualScroll(null, -yp) }, 500L)
        } else {
            scrollView.manualScroll(null, -yp)
        }
    }

    protected abstract fun dispatchInitBottomView(v_bottom_control: View?)

    private fun setAdjustVideoParam(adjustParam: ViewAdjustParam) {
        //设置调整好的视频位置
        if (mIsInVideoAdjustMode) {
            //如果当前正处于调整模式，先退出调整模式
            exitAdjustMode(true)
        }
        // The received parameters become the shared ones before the height shift is computed.
        mCurrentAdjustParam?.copyData(adjustParam);
        if ((findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left)).getChildAt(0) != null) {
            val adjustHeight = DisplayUtil.getScreenHeight()
            // Uses the same height formula as attachViewParentWithChild, with the left container's
            // measured width.
            val newHeight = adjustHeight * (findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left)).measuredWidth / DisplayUtil.getScreenWidth()
            val adJustParamHeight = -(newHeight - DensityUtil.dip2px(this, 100F)) / 2F
            Log.e("attach_parent", newHeight.toString() + "====" + adJustParamHeight)
            adjustParam.fixHeight = adJustParamHeight

        }
        (findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left)).setChildAdjustParam(adjustParam)
    }

    /**
     * Maps the tags 17 to 21 back to their containers; any other tag, including -1, gives null.
     */
    private fun getViewParent(viewTag: Int): CustomOptionFrameLayout? {
        Log.e("view_tag", viewTag.toString())
        when (viewTag) {
            TAG_MAIN_VIEW -> {
                return (findViewById<CustomOptionFrameLayout>(R.id.fl_big_container))
            }
            TAG_PARENT_VERTICAL_LEFT -> {
                return (findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_left))
            }
            TAG_PARENT_VERTICAL_RIGHT -> {
                return (findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_right))
            }
            TAG_PARENT_HORIZONTAL_LEFT -> {
                return (findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left))
            }
            TAG_PARENT_HORIZONTAL_RIGHT -> {
                return (findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_right))
            }
            else -> {
                return null;
            }
        }
    }

    /**
     * 开始录音
     */
    fun startAudioRecord() {
        //开始录音，设置界面上的录音文件场景
        (findViewById<RelativeLayout>(R.id.rl_audio_record_container)).visibility = View.VISIBLE
        //录音文件
        if (iSdkManager.getSdkProviderType() == ISdkManager.SDK_ZEGO) {
            // 设置录音回调
            mZegoAudioRecordFilePath = PartnerValue.AudioRecordPath.getInClassAudioRecordFolderPath(lessonPlanId) + "/" + System.currentTimeMillis() +".wav"
            // Failure state is cleared for each new recording.
            mAudioRecordFailed = false
            (iSdkManager as ISdkManagerZegoImpl).setAudioRecordCallBack(object : IZegoAudioRecordCallback2 {
                // Each chunk is appended to the file. The header is then rewritten at offset 0
                // from the current file length, so the file stays a valid WAV after every chunk.
                override fun onAudioRecordCallback(data: ByteArray, sampleRate: Int, channelCount: Int, bitDepth: Int, type: Int) {
                    //音频采集回调
                    //此回调里处理音频文件的保存，先判断文件是否创建成功，再写入音频数据。
                    val file = File(mZegoAudioRecordFilePath)
                    // A file that cannot be created marks the recording failed and skips the
                    // write.
                    if (!file.exists()) {
                        val fileResult: Boolean = FileUtils.createFile(mZegoAudioRecordFilePath)
                        if (!fileResult) {
                            //文件创建失败
                            MLog.d("TAG_FILE", "LiveBaseActivity--->音频文件创建失败")
                            mAudioRecordFailed = true
                        } else {
                            mIsAudioInit = true
                        }
                    }
                    if (file.exists()) {
                        try {
                            FileOutputStream(file, true).use { wavFos ->
                                if (mIsAudioInit) {
                                    // The header is written only before the first chunk of a new
                                    // file.
                                    AudioFileUtil.writeWavFileHeader(wavFos, data.size, sampleRate, channelCount)
                                    mIsAudioInit = false
                                }
                                wavFos.write(data)
                                wavFos.flush()
                                wavFos.close()
                            }
                            RandomAccessFile(file, "rw").use { wavRaf ->
                                val header = AudioFileUtil.generateWavFileHeader(file.length(), sampleRate, channelCount)
                                wavRaf.seek(0)
                                wavRaf.write(header)
                                wavRaf.close()
                            }
                        } catch (e: Exception) {
                            // Any write error marks the recording failed; later chunks still try
                            // to write.
                            MLog.d("TAG_FILE", "LiveBaseActivity--->音频文件写入失败")
                            mAudioRecordFailed = true
                        }
                    }
                }
            })
        }
        // Recording and the on-screen timer start for any SDK, but the file callback above is set
        // only for Zego.
        iSdkManager.startAudioRecord()
        //更新录音时长
        handler?.sendEmptyMessage(MSG_RECORDER_TICK)

    }

    /**
     * 结束录音，isJustStop为true时直接删除录音文件
     */
    protected fun stopAudioRecord(isJustStop: Boolean) {
        //结束录音
        (findViewById<TextView>(R.id.tv_record_time)).text = String.format("正在录音(00:00)")
        (findViewById<RelativeLayout>(R.id.rl_audio_record_container)).visibility = View.GONE
        // The timer resets before the next recording.
        mRecordTimer = 0
        iSdkManager.stopAudioRecord()
        handler?.removeMessages(MSG_RECORDER_TICK)

        if (isJustStop) {
            //直接删除录音文件
            showProgress()
            // Deletion waits 1 s with the progress indicator shown.
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    File(mZegoAudioRecordFilePath).delete()
                    hideProgress()
                }
            }, 1000L)

        } else if (iSdkManager.getSdkProviderType() == ISdkManager.SDK_ZEGO) {
            // Saving continues in handleAudioFile through the message with the same value.
            handler?.sendEmptyMessage(MSG_AUDIO_SAVE_STOP)
        }
    }

    /**
     * 处理音频文件
     */
    private fun handleAudioFile() {
        if (iSdkManager.getSdkProviderType() == ISdkManager.SDK_ZEGO) {
            // Success means no failure was flagged and the file exists.
            sendAudioSaveMsg(!mAudioRecordFailed && File(mZegoAudioRecordFilePath).exists())
        }
    }

    fun sendAudioSaveMsg(isSuccess:Boolean) {
        val msg = Message()
        msg.what = MSG_AUDIO_SAVE_SUCCESS
        // handleMessage reads arg1 to choose the success or failure toast.
        msg.arg1 = if (isSuccess) 1 else 0
        handler?.sendMessage(msg)
    }

    abstract fun onJoinLiveRoomFailed()

    protected abstract fun dispatchInitNoneScoreView(noneScoreView: LinearLayout?)

    abstract fun exitLive()

    abstract fun onJoinLiveRoomSuccess()

    fun showCustomDialog(message: String?, confirmText: String) {
        showCustomDialog(message, confirmText, null)
    }

    open fun exitWbMode() {

    }

    /**
     * 监听到来电事件
     */
    private fun registerPhoneCallingListener(isRegister: Boolean) {
        // Unregistering also sets the listener to null, so it cannot be registered again
        // afterwards.
        val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (isRegister) {
            tm.listen(mPhoneCallReceiver, PhoneStateListener.LISTEN_CALL_STATE)
        } else {
            tm.listen(mPhoneCallReceiver, PhoneStateListener.LISTEN_NONE)
            mPhoneCallReceiver = null
        }

    }

}
