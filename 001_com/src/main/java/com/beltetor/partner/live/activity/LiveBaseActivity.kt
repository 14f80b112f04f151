/*
 * Runs the shared screen of a two-party live lesson, where isAnchor marks the teacher side and the
 * other party is the student. Startup goes from onCreate to the permission request, getLiveInfo
 * and then initLiveByLiveInfo, which needs liveInfoResponse set. From there it starts the lesson
 * clock, IM login, chat-room entry and the room-state sync that picks the media SDK and camera
 * mode. Incoming IM notifications are routed by their action field to handlers for ping, mic
 * linking, camera mode, whiteboard data, line switching and video adjustment. One Handler drives
 * the clock, heartbeat, ping, mic-request, network-log and recording loops, while helpers move the
 * score and video views between tagged containers.
 */
package com.beltetor.partner.live.activity

import android.os.Handler
import android.telephony.PhoneStateListener
import android.view.View
import android.widget.LinearLayout
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.beltetor.partner.live.activity.sdk.ISdkManager
import com.beltetor.partner.live.activity.sdk.ISdkStateObserver
import com.beltetor.partner.live.adapter.LessonScoreAdapter
import com.beltetor.partner.live.bean.ViewAdjustParam
import com.beltetor.partner.live.bean.request.HeartBeatRequest
import com.beltetor.partner.live.dialog.OfflineDialog
import com.beltetor.partner.live.dialog.UserStatusDialog
import com.beltetor.partner.live.notify.AdminNotifyHelper
import com.beltetor.partner.live.receiver.NetWorkChangeReceiver
import com.beltetor.partner.live.util.LiveStatusNotificationHelper
import com.beltetor.partner.liveBase.dto.LiveInfoResponse
import com.beltetor.partner.liveBase.dto.LiveNetInfo
import com.beltetor.partner.view.CustomClickViewPager
import com.beltetor.solo.view.base.TuoActivity
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.NotificationType
import com.beltetor.library.AppHolder
import com.beltetor.library.utils.MLog
import com.beltetor.partner.live.activity.sdk.SdkFactory
import com.beltetor.partner.live.manager.im.CMDSyncAckAttachment
import com.beltetor.partner.live.manager.im.NimManagerIm
import com.beltetor.partner.live.whiteboard.util.FileAttachDownloadHelper
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.utils.LogPartner
import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.garrotra.whiteboardlib.ScaleSketchView
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.partner.R
import com.beltetor.partner.live.util.LiveErrorToastHelper
import com.beltetor.solo.permission.MPermission
import com.beltetor.solo.permission.util.MPermissionUtil
import com.garrotra.whiteboardlib.bean.SketchData
import android.app.Dialog
import android.view.Gravity
import android.widget.ImageView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.beltetor.library.image.FrescoUtil
import com.beltetor.partner.live.activity.sdk.ISdkLiveInfoProviderNimImpl
import com.beltetor.partner.live.activity.sdk.ISdkLiveInfoProviderZegoImpl
import com.beltetor.partner.live.manager.ManagerLive
import com.beltetor.partner.live.manager.im.core.CustomAttachParser
import com.beltetor.partner.live.notify.ActivityAdminNotify
import com.beltetor.partner.liveBase.dto.LiveRoomResponse
import com.beltetor.partner.view.CustomDragRelativeLayout
import com.beltetor.partner.view.CustomOptionFrameLayout
import com.beltetor.solo.view.base.PlainCustomAlertDialog
import com.beltetor.library.utils.ClickUtils
import com.beltetor.partner.live.bean.request.SwitchSdkRequest
import com.beltetor.partner.score.detail.ScoreDetailHttpManager
import com.beltetor.partner.timetable.event.EventRefreshTimetableList
import com.beltetor.partner.utils.TimeUtil
import com.beltetor.solo.utils.DialogUtil
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.utils.ToastUtil
import com.beltetor.solo.view.base.CustomAlertDialog
import android.widget.Toast
import com.alibaba.fastjson.JSONObject
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.beltetor.library.utils.UtilThread
import com.beltetor.partner.live.whiteboard.WBDataWrapper
import com.beltetor.partner.nim.NimLoginHelper
import com.beltetor.partner.timetable.course.CoursePreparationActivity
import com.garrotra.whiteboardlib.bean.StrokeRecord
import android.util.Log
import com.beltetor.finger.util.StringUtil
import com.beltetor.library.utils.ListUtils
import com.beltetor.partner.live.bean.LiveChatRoomSyncInfo
import com.beltetor.partner.live.event.CameraModeEvent
import com.beltetor.solo.common.ActionFinishListener
import com.beltetor.solo.common.ActionResult
import com.youzan.spiderman.utils.StringUtils
import android.content.res.Configuration
import android.net.TrafficStats
import android.support.v4.content.ContextCompat
import android.widget.RelativeLayout
import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.partner.utils.JSONFileUtil
import android.graphics.Canvas
import android.graphics.Paint
import android.media.MediaScannerConnection
import android.os.Environment
import android.os.Message
import android.support.v4.view.ViewPager
import android.view.ViewGroup
import android.widget.FrameLayout
import com.beltetor.finger.util.ImageUtil
import com.beltetor.library.utils.DisplayUtil
import com.beltetor.partner.live.event.EventSdkSwitch
import com.beltetor.partner.live.event.LoadScoreEvent
import com.beltetor.partner.live.notify.EventAdminNotifyHistory
import com.beltetor.partner.live.whiteboard.event.EventClearView
import com.beltetor.partner.live.whiteboard.event.EventDraw
import com.beltetor.partner.live.whiteboard.event.EventLoadCache
import com.beltetor.partner.live.whiteboard.event.EventLoadWhiteBoardFile
import com.beltetor.partner.live.whiteboard.util.WbUtil
import com.beltetor.partner.utils.BitmapUtil
import com.beltetor.solo.plugin.pro.util.VipScreenshotUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.LayoutInflater
import com.beltetor.library.utils.FileUtils
import com.beltetor.partner.PartnerValue
import com.beltetor.partner.live.activity.sdk.ISdkManagerZegoImpl
import com.beltetor.partner.utils.AudioFileUtil
import com.zego.zegoliveroom.callback.IZegoAudioRecordCallback2
import java.io.FileOutputStream
import java.io.RandomAccessFile
import kotlin.jvm.JvmOverloads

/**
 * Subclasses supply the bottom controls, the empty-score view, exit handling and the join
 * callbacks. The class is itself the ISdkStateObserver passed to iSdkManager.observeState, so
 * media events arrive as the overrides below. It is also the Handler.Callback behind handler, so
 * every timed loop arrives in handleMessage.
 */
abstract class LiveBaseActivity : TuoActivity(), ISdkStateObserver, Handler.Callback {

    /**
     * The two naming sets share values. TICK_TOCK and HANDLER_LIVE_COUNT_DOWN are both 10000, and
     * HEART_BEAT and HANDLER_LIVE_HEART_BEAT are both 10001; the same holds for ping (10002), mic
     * request (10003) and net info (10008), so either name sends or removes the same Handler
     * message. The container tags 17 to 21 are shared the same way by the TAG_PARENT names and the
     * *_TAG names.
     */
    companion object {
        const val HEART_BEAT = 10001 // 发送心跳信号
        /**
         * Repeats every 5 s while the other side has not answered; onReceivePong removes it and so
         * ends the loop.
         */
        const val PING = 10002
        /**
         * Repeats every 5 s, resending the student's mic-link request, until onReceiveMicResponse
         * removes it.
         */
        const val MIC_REQ = 10003
        /**
         * One-shot message. doLogin schedules it 5 s ahead after more than ten failed IM logins,
         * and handleMessage simply calls doLogin again.
         */
        const val LOGIN_IM: Int = 10004
        /**
         * Fires once per second while recording. Each firing shows the elapsed time and then
         * increments mRecordTimer.
         */
        const val AUDIO_COUNTDOWN = 10005
        /**
         * Carries the save outcome in arg1, where 1 means success and anything else failure; see
         * sendAudioSaveMsg.
         */
        const val AUDIO_SAVE = 10006
        /**
         * Triggers handleAudioFile once, either after a NIM recording reports completion or after
         * a Zego recording is kept.
         */
        const val HANDLE_AUDIO_FILE = 10007
        /**
         * Every 3 s calculateData writes traffic figures to the net-info file. The 3 s spacing is
         * also the divisor in its rate formula.
         */
        const val LIVE_NET_INFO: Int = 10008

        const val TICK_TOCK: Int = 10000

        const val LESSON_PLAN_ID = "lessonPlanId"

        /**
         * Set as the view tag on mRemoteView and mLocalView in addLiveSdkView. switchViewRender
         * compares child tags with these values to find the student's video.
         */
        const val TAG_REMOTE_RENDER_VIEW = 0
        const val TAG_LOCAL_RENDER_VIEW = 1
        const val TAG_MAIN_VIEW = 17 // 主画面控件
        const val TAG_PARENT_VERTICAL_LEFT = 18 // 竖屏左边画面控件
        const val TAG_PARENT_VERTICAL_RIGHT = 19 // 竖屏右边画面控件
        const val TAG_PARENT_HORIZONTAL_LEFT = 20 // 横屏左边画面控件
        const val TAG_PARENT_HORIZONTAL_RIGHT = 21 // 横屏右边画面控件

        const val MODE_VERTICAL = 0
        const val MODE_HORIZONTAL = 1


        // 直播所需权限的申请请求码
        const val LIVE_PERMISSION_REQUEST_CODE = 100
        /**
         * Tag of fl_big_container. initMainView and setScoreInMainView test a parent's tag against
         * it to tell whether the score pager already sits in the main area.
         */
        const val BIG_CONTAINER_TAG: Int = 17
        const val VERTICAL_VIDEO_LEFT_TAG: Int = 18
        const val VERTICAL_VIDEO_RIGHT_TAG: Int = 19
        const val HORIZONTAL_VIDEO_LEFT_TAG: Int = 20
        const val HORIZONTAL_VIDEO_RIGHT_TAG: Int = 21
        const val HANDLER_LIVE_COUNT_DOWN = 10000
        const val HANDLER_LIVE_HEART_BEAT = 10001
        const val HANDLER_LIVE_PING = 10002
        const val HANDLER_LIVE_REQUEST_MIC = 10003
        const val HANDLER_LIVE_RECORD_NET_INFO = 10008
        const val TAG: String = "TAG_LIVE"
        /**
         * Camera modes arrive as integers in 'camera' notifications and in CameraModeEvent.
         * checkAndSwitchCameraMode maps 0 to audio only, 1 to one-way student video and 2 to
         * two-way video. The value 3 is the starting value and has no layout of its own; tickTock
         * turns it into 0 once the other side is online.
         */
        private const val CAMERA_MODE_SICK = 0
        private const val CAMERA_MODE_VIDEO = 1
        private const val CAMERA_MODE_SCORE = 2
        private const val CAMERA_MODE_SLIENT = 3
    }

    /**
     * Id of the score on screen, with 0 meaning none. loadScore returns early when asked for this
     * same id, EventClearView resets it to 0, and it is sent as an Int wherever room state is
     * saved.
     */
    var currSongId: Long = 0
    // 课程数据
    var liveInfoResponse: LiveInfoResponse? = null
    // 当前课程 id
    protected var lessonPlanId: Long = 0
    /**
     * Created in initLiveActivity with this activity as the callback. It is null before onCreate,
     * which is why most callers use ?. on it.
     */
    protected var handler: Handler? = null

    /**
     * Seconds of the current recording, counted by AUDIO_COUNTDOWN from 0. The stop button refuses
     * to save below 10, and stopAudioRecord resets it.
     */
    protected var mRecordTimer = 0

    // 教师背景音乐列表
    var musicSongIds: List<Long>? = null
    // 学生端支持的 SDK 类型
    protected var studentSupportSdk: List<Int>? = null

    // 是否已开始直播
    var isStartLive: Boolean = false
    // 老师是否已进入直播间
    var isTeacherIn: Boolean = false

    /**
     * Seconds, taken from the server countdown in milliseconds divided by 1000 and raised by one
     * on each tick. A negative value means the lesson has not begun and is shown as a countdown.
     */
    protected var liveCountDown: Long = 0//课程开始倒计时时间
    /**
     * Becomes 1 in onUserJoined. heartBeat reports living only while it equals 1.
     */
    var courseStatus: Int = 0 //课程状态
    /**
     * Set by the media and chat-room join/leave callbacks. tickTock reads it to show the online
     * state and to decide the first ping.
     */
    protected var isOtherOnline: Boolean = false//另一方是否在线
    /**
     * Latch for the single ping decision made on the first tick after the live has started.
     */
    private var anchorSendPing: Boolean = false

    /**
     * True from a ringing call until the phone goes back to idle. The audio module is therefore
     * re-enabled only after a call this listener saw ring.
     */
    protected var mCalling = false


    //时间到
    var isTimeUp = false
    /**
     * Only the value 1, together with isTimeUp, switches the status label to the
     * waiting-for-class-end text.
     */
    var timeUpReason = 0

    /**
     * Cleared when a heartbeat request is sent and set back by either result callback. A slow
     * request therefore makes the next 5 s ticks skip rather than stack requests.
     */
    internal var isLastHeartBeatFinish = true // 上次心跳请求是否已完成，防止重复发送


    /**
     * Created on the first onResume. It is registered on every onResume and unregistered on every
     * onPause, so the registration calls stay paired.
     */
    protected var mNetWorkChangeReceiver: NetWorkChangeReceiver? = null//网络监听广播

    // 是否需要重新登录 IM 及已重试次数
    private var mIsNeedReLoginIM = false
    /**
     * mIsNeedReLoginIM is raised on NET_BROKEN and cleared on login, and the network receiver
     * retries login only while it is true. mReLoginIMTimes counts failed logins and is checked at
     * the start of doLogin.
     */
    private var mReLoginIMTimes = 0

    /**
     * While true, taps that would swap video containers only show a toast, and loadScore calls
     * exitWbMode before loading.
     */
    protected var mIsInWBMode = false//是否是 WB 模式


    // 音频是否已初始化
    protected var mIsAudioInit: Boolean = false
    @Volatile
    private var mAudioRecordFailed = false

    /**
     * Built on the window's decor view in initLiveActivity. updateLessonTime uses it to announce
     * the lesson's start and end, but only when the status label changes.
     */
    protected var notificationHelper: LiveStatusNotificationHelper? = null

    /**
     * Declared lateinit and assigned only in initViewAfterLiveInfo. Any use before live info has
     * been applied throws UninitializedPropertyAccessException.
     */
    private lateinit var adminNotifyHelper: AdminNotifyHelper //管理员通知类

    /** 录制的音频文件路径 */
    private lateinit var mNimAudioRecordFilePath: String
    /**
     * Neither path has a start value, so stopAudioRecord and handleAudioFile check isInitialized
     * before reading them. The NIM path comes from onAudioRecordingCompletion and the Zego path
     * from startAudioRecord.
     */
    private lateinit var mZegoAudioRecordFilePath: String


    /**
     * Placeholder shown in a container instead of mScoreVp when there is no score. The subclass
     * fills it through dispatchInitNoneScoreView.
     */
    private var mEmptyScoreView: LinearLayout? = null
    /**
     * Pager of score pages. It is created once in initMainView and then moved between containers,
     * never recreated.
     */
    var mScoreVp: CustomClickViewPager? = null
    /**
     * Every score accessor and whiteboard helper below treats a null adapter as no score, except
     * currScoreDocId, which requires it.
     */
    var scoreAdapter: LessonScoreAdapter? = null

    /**
     * Built on the first avatar or status tap after live info exists and then reused. tickTock
     * pushes the clock into it every second.
     */
    private var userStatusDialog: UserStatusDialog? = null
    private lateinit var offlineDialog: OfflineDialog

    /**
     * Both managers are created once in init and stay alive for the whole screen. changeLiveSDK
     * and loadChatRoomInfo repoint iSdkManager between them, and every media call goes through
     * whichever one is current.
     */
    private lateinit var sdkManagerNimImpl: ISdkManager
    private lateinit var sdkManagerZegoImpl: ISdkManager
    /**
     * Starts on the Zego manager. Callers that capture getSdkProviderType before an async step
     * compare it afterwards to detect a switch in between.
     */
    lateinit var iSdkManager: ISdkManager

    /**
     * Sent unchanged to the teacher in reply to a vendor_req notification.
     */
    private val sdkSupportArray = ArrayList<Int>()//存储设备支持的 SDK 类型
    /**
     * Used by loadChatRoomInfo only when the synced room info carries no SDK type. Values other
     * than the two known types fall back to NIM.
     */
    internal var mSeverSdkType = 0 // 服务端下发的决定使用的 SDK 类型

    // 是否是主播端
    internal val isAnchor: Boolean

    //两个播放view
    private lateinit var mLocalView: View
    /**
     * Created in init from the application context. They are recreated from the current manager
     * each time initLiveSdkObserve runs, so after a line switch they belong to the new SDK.
     */
    private lateinit var mRemoteView: View

    // 摄像头方向
    var mCameraOrientation = 0
    /**
     * Starts at CAMERA_MODE_SLIENT, which lays out nothing until a mode arrives or tickTock
     * promotes it.
     */
    var cameraMode = CAMERA_MODE_SLIENT // 旋转模式

    // 网络信息记录
    protected var mNetInfoPath = ""
    /**
     * calculateData fills mNetInfoPath lazily from the lesson id, and heartbeat results are
     * appended to the same file.
     */
    protected var mNetInfo: LiveNetInfo = LiveNetInfo()

    /**
     * Built once on the first heartbeat with the live id; after that only its living and type
     * fields change.
     */
    private var heartBeatRequest: HeartBeatRequest? = null

    /**
     * Both start at -1, so the first report already counts as a change. showNetworkWarning
     * compares each new quality with the last one for the same side.
     */
    private var lastSelfNetworkQuality = -1;  // 上次本端网络质量
    private var lastOtherNetworkQuality = -1  // 上次对端网络质量

    // 现在是否处于视频调整模式
    protected var mIsInVideoAdjustMode: Boolean = false
    // 当前视频调整结构体
    internal var mCurrentAdjustParam: ViewAdjustParam = ViewAdjustParam()

    // 当期大视频父控件
    private var mCurrentViewParentTag = TAG_PARENT_VERTICAL_LEFT
    // 分数是否显示在主画面中
    private var mIsScoreInMainView: Boolean = false

    // 远端画面是否在大窗口
    protected var isRemoteInBig: Boolean = false

    //权限控制
    private val LIVE_PERMISSIONS = arrayOf(
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO",
            "android.permission.READ_PHONE_STATE")

    /*=================================================================================*/
    //Receive   Receive  Receive   Receive  Receive   Receive   Receive
    /*=================================================================================*/

    private var incomingChatRoomMsg: Observer<List<ChatRoomMessage>> = object : Observer<List<ChatRoomMessage>> {
        // Only notification-type messages are read. Of those, only member join and exit
        // notifications raised by another user change state, through onUserJoinChatRoom or
        // onUserLeaveChatRoom.
        override fun onEvent(messages: List<ChatRoomMessage>?) {
            if (messages == null || messages.isEmpty()) {
                return
            }
            for (msg in messages) {
                if (msg == null || msg.msgType != MsgTypeEnum.notification) {
                    continue
                }
                if (msg.attachment == null) {
                    return
                }
                val attachment = msg.attachment as ChatRoomNotificationAttachment
                val userId = attachment.operator
                // The operator id is compared as text with the logged-in user's id, so this
                // device's own join or exit is ignored.
                if (userId != AccountManagerPartner.getInstance().userId.toString()) {//不是自己的通知信息
                    if (attachment.type === NotificationType.ChatRoomMemberIn) {
                        MLog.d("TAG_LIVE", "LiveBaseActivity->onEvent $userId 进入聊天室")
                        onUserJoinChatRoom()
                    } else if (attachment.type === NotificationType.ChatRoomMemberExit) {
                        MLog.d("TAG_LIVE", "LiveBaseActivity->onEvent $userId 离开聊天室")
                        onUserLeaveChatRoom()
                    }
                }
            }
        }
    }

    private var userStatusObserver: Observer<StatusCode> = object : Observer<StatusCode> {
        // NIM login status changes land here. A status that will not log in automatically leaves
        // the chat room. LOGINED clears the re-login flag and NET_BROKEN raises it; the network
        // receiver in onResume reads that flag.
        override fun onEvent(code: StatusCode?) {
            MLog.d("TAG_LIVE", "LiveBaseActivity->onEvent userStatusObserver 用户状态变化：" + code!!.name)
            if (code.wontAutoLogin()) {
                exitImRoom()
            }
            if (code == StatusCode.LOGINED) {
                mIsNeedReLoginIM = false
            }
            if (code == StatusCode.NET_BROKEN) {
                mIsNeedReLoginIM = true
            }
        }
    }

    private var kickOutObserver: Observer<ChatRoomKickOutEvent> = object : Observer<ChatRoomKickOutEvent> {
        // A kick caused by the room becoming invalid only leaves the chat room. Any other reason
        // goes to onKickOut, which finishes the screen.
        override fun onEvent(chatRoomKickOutEvent: ChatRoomKickOutEvent?) {
            MLog.d("TAG_LIVE", "LiveBaseActivity->onEvent im被踢出,roomid=" + chatRoomKickOutEvent!!.roomId + ",原因" + chatRoomKickOutEvent.reason)
            if (chatRoomKickOutEvent.reason != ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID) {
                onKickOut()
            } else {//聊天室失效导致的异常，不需要再做关闭页面操作
                exitImRoom()
            }
        }
    }

    private var onlineStatus: Observer<ChatRoomStatusChangeData> = object : Observer<ChatRoomStatusChangeData> {
        // Chat-room link status changes land here. UNLOGIN and NET_BROKEN both call
        // onOnlineStatusChanged(false), which retries login; LOGINED only reaches the same method
        // with true, and other states are ignored.
        override fun onEvent(chatRoomStatusChangeData: ChatRoomStatusChangeData) {
            when (chatRoomStatusChangeData.status) {
                StatusCode.UNLOGIN -> onOnlineStatusChanged(false)
                StatusCode.LOGINED -> onOnlineStatusChanged(true)
                StatusCode.NET_BROKEN -> onOnlineStatusChanged(false)
                else -> {
                }
            }
            MLog.d("TAG_LIVE", "LiveBaseActivity->Chat Room Online Status聊天室状态:" + chatRoomStatusChangeData.status.name)
        }
    }
    /**
     * 监听聊天室消息接收
     */
    private var fileObserver: Observer<List<IMMessage>> = object : Observer<List<IMMessage>> {
        // Handles peer-to-peer messages from others. Text messages carry JSON with msg and
        // chatRoomId and are shown by the admin helper only for this lesson's room. Custom
        // messages carry a sync attachment whose song id loads that score, or shows the empty view
        // for 0, before the whiteboard file is downloaded.
        override fun onEvent(imMessages: List<IMMessage>?) {
            MLog.d("TAG_LIVE", "LiveBaseActivity->onEvent from fileObserver")
            if (imMessages != null) {
                for (imMessage in imMessages) {
                    val fromAccount = imMessage.getFromAccount()
                    MLog.d("TAG_LIVE", "LiveBaseActivity->onEvent 消息fromAccount = $fromAccount")
                    // Messages with no sender, or sent by this account, are skipped.
                    if (TextUtils.isEmpty(fromAccount) || fromAccount == java.lang.String.valueOf(AccountManagerPartner.getInstance().userId)) {
                        continue
                    }
                    if (imMessage.msgType == MsgTypeEnum.text) {//如果收到的是文本消息
                        val content = imMessage.content
                        MLog.d("TAG_LIVE", "LiveBaseActivity->onEvent 收到文本类型消息$content")
                        // Text that is not JSON is skipped and the loop goes on with the next
                        // message.
                        val jsonObject = (try { JSON.parseObject(content) } catch (e: Exception) { null }) ?: continue
                        val text = jsonObject.getString("msg")
                        val chatroomId = jsonObject.getString("chatRoomId")
                        // Needs liveInfoResponse to be set. The room id is compared as its decimal
                        // text.
                        if (!TextUtils.isEmpty(chatroomId) && chatroomId == liveInfoResponse!!.chatRoomId.toString() + "") {
                            if (adminNotifyHelper != null) {
                                adminNotifyHelper!!.showMessage(text)
                            }
                        }
                    } else if (imMessage.msgType == MsgTypeEnum.custom) {//收到文件类型消息
                        MLog.d("TAG_LIVE", "LiveBaseActivity->onEvent 收到文件类型消息")
                        if (imMessage.getAttachment() != null) {
                            // The cast relies on CustomAttachParser, registered in
                            // registerObservers, turning custom attachments into
                            // CMDSyncAckAttachment.
                            val fileAttachment = imMessage.getAttachment() as CMDSyncAckAttachment
                            val song = fileAttachment.song
                            MLog.d("TAG_LIVE_WB", "=================================================== 收到教师端发来的同步文件 url = ${fileAttachment.url},songId = $song")
                            if (song != 0L) {
                                loadScore(song, false,null)
                            }else{
                                uiModeChange(false)
                            }
                            // The download runs for every attachment, including song 0. It is
                            // keyed by the attachment's room id and by the song id as text.
                            FileAttachDownloadHelper.downloadWbFile(fileAttachment.url, fileAttachment.chatroomId, song.toString())
                        } else {
                            MLog.d("TAG_LIVE_WB", "LiveBaseActivity->onEvent 收到同步文件为空")
                        }
                    }
                }
            }
        }
    }

    private var customNotification: Observer<CustomNotification> = object : Observer<CustomNotification> {

        // The payload is JSON with chatroom_id, action and value. Messages from another room are
        // dropped, except action wb, which is handled whatever room it names. Each known action
        // has its own branch; an unknown action does nothing.
        override fun onEvent(customNotification: CustomNotification?) {
            if (customNotification == null) {
                return
            }
            val content = customNotification.content
            try {
                val json = JSON.parseObject(content)
                val fromRoomId = json.getString("chatroom_id")
                val action = json.getString("action")
                val value = json.getString("value")

                MLog.d("TAG_LIVE", "LiveBaseActivity->Receive 收到IM消息 " + json)

                // Example: in room 42, a ping naming room 7 is dropped, while a wb message naming
                // room 7 still reaches onReceiveWhiteBoardData.
                if (getChatRoomId() != fromRoomId && "wb" != action) {
                    MLog.d("TAG_LIVE", "LiveBaseActivity->onEvent 收到非该直播间消息:$fromRoomId")
                    return
                }

                if ("ping" == action) {
                    onReceivePing()
                } else if ("pong" == action) {
                    onReceivePong()
                } else if ("onmic_req" == action) {
                    onReceiveMicRequest()
                } else if ("onmic_resp" == action) {
                    onReceiveMicResponse(value)
                } else if ("camera" == action) {
                    onReceiveLivePattern(value)
                } else if ("wb" == action) {
                    onReceiveWhiteBoardData(json, customNotification.fromAccount)
                } else if ("change_vendor" == action) {
                    // change_vendor reads the SDK type from the vendor field, not from value.
                    // onReceiveSdkChange then parses it as an Int.
                    val sdk = json.getString("vendor")
                    onReceiveSdkChange(sdk)
                } else if ("vendor_req" == action) {
                    onReceiveSdkSupportReq()
                } else if ("vendor_resp" == action) {
                    onReceiveSdkSupportResp(value)
                } else if ("log_upload" == action) {
                    LogPartner.logReport(true)
                } else if ("switch_line" == action) {
                    // A non-numeric value throws here and ends in the catch below. The switch
                    // happens only once studentSupportSdk is known and the type differs from the
                    // current provider. needNotify is true, so the choice is saved to the room and
                    // reported to the server.
                    val sdkType = Integer.parseInt(value)
                    if (studentSupportSdk != null && sdkType != iSdkManager.getSdkProviderType()) {
                        changeLiveSDK(sdkType, true)
                    }
                } else if ("camera_direction" == action) {
                    // Before the live starts, the orientation is only stored. Once it has started,
                    // a change re-runs the layout for the current camera mode.
                    if (mCameraOrientation != Integer.parseInt(value)) {
                        mCameraOrientation = Integer.parseInt(value)
                        if (isStartLive) {
                            checkAndSwitchCameraMode()
                        }
                    }
                } else if ("video_adjust" == action) {
                    // Only the student side obeys. The value 1 enters adjust mode and any other
                    // number exits it without saving; each step is skipped when already in that
                    // state.
                    if (!isAnchor) {
                        val isEnter = Integer.parseInt(value) == 1
                        if (isEnter) {
                            if (!mIsInVideoAdjustMode) {
                                enterAdjustMode()
                            }
                        } else {
                            if (mIsInVideoAdjustMode) {
                                exitAdjustMode(true)
                            }
                        }
                    }
                } else if ("video_adjust_param" == action) {
                    // Student side only. The four fields are read as strings and converted. A
                    // missing or non-numeric field throws, is caught below, and no parameter is
                    // applied.
                    if (!isAnchor) {
                        val param = ViewAdjustParam()
                        param.scaleSize = json.getString("scale").toFloat()
                        param.rotation = json.getString("rotation").toDouble()
                        param.centerPointOffsetXPercentage = json.getString("px").toFloat()
                        param.centerPointOffsetYPercentage = json.getString("py").toFloat()
                        setAdjustVideoParam(param)
                    }
                } else if ("offset_y" == action) {
                    if (!isAnchor) {
                        // The student's score view is scrolled by the negated offset, after the
                        // score is moved into the main area if needed.
                        manualScrollScore(json.getString("value").toFloat())
                    }
                }
            } catch (e: Exception) {
                // Any parse or conversion failure in any branch lands here. One bad notification
                // is logged and dropped without affecting later ones.
                e.printStackTrace()
                MLog.d("TAG_LIVE", "LiveBaseActivity->解析自定义消息出错: $e")
            }

        }
    }

    private var wbSyncRunnable: Runnable = object: Runnable {
        // Run after the room state is loaded. The teacher pushes a whiteboard protocol file for
        // the current score; the student instead asks the teacher to resend strokes.
        override fun run() {
            if (isAnchor) {//老师主动发送同步文件
                MLog.d("TAG_LIVE_WB", "LiveBaseActivity->onJoinChannelSuccess 老师主动发送同步文件")
                sendSyncAck()
            } else {//学生请求老师或者主播同步线段
                MLog.d("TAG_LIVE_WB", "LiveBaseActivity->onJoinChannelSuccess 学生请求老师同步线段")
                NimManagerIm.getInstance().sendAskSyncWhiteBoardData(getChatRoomId(), teacherId)
            }
        }
    }

    //分数尺寸变化监听接口
    interface OnScoreSizeChangeListener {
        /**
         * Invoked once, after a 500 ms delay, when work had to wait for the score pager to be
         * moved into the main container.
         */
        fun onScoreSizeChange()
    }

    //分数缩放监听器
    protected var mOnScoreSizeChangeListener: OnScoreSizeChangeListener? = null

    //来电时关闭音频模块，通话结束后恢复
    private var mPhoneCallReceiver: PhoneStateListener? = object : PhoneStateListener() {
        // Ringing calls optionAudioModule(true) and sets mCalling. Returning to idle calls
        // optionAudioModule(false) only if mCalling was set. Off-hook falls into the empty branch,
        // so the flag stays set during the call.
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
                else -> {
                }
            }
        }
    }
    /**
     * Runs at construction, before onCreate, so views are created with the application context.
     * isAnchor is fixed here for the life of the screen.
     */
    init {
        this.isAnchor = AccountManagerPartner.getInstance().isTeacher

        sdkManagerNimImpl = SdkFactory.createSdk(ISdkManager.SDK_NIM)
        sdkManagerZegoImpl = SdkFactory.createSdk(ISdkManager.SDK_ZEGO)
        // Zego stays the default until loadChatRoomInfo or a line switch picks otherwise.
        iSdkManager = sdkManagerZegoImpl
        mLocalView = iSdkManager.createLocalView(AppHolder.getApplication())
        mRemoteView = iSdkManager.createRemoteView(AppHolder.getApplication())
    }


    /**
     * Null until live info is set. With live info but no studentInfo, the ?. chain yields null and
     * toString turns it into the text null rather than a null value.
     */
    val studentId: String?
        get() {
            var id: String? = null
            if (liveInfoResponse != null) {
                id = liveInfoResponse!!.studentInfo?.userId.toString()
            }
            return id
        }

    /**
     * Same rule as studentId: the text null when teacherInfo is missing, and a null value only
     * while live info is unset.
     */
    val teacherId: String?
        get() {
            var id: String? = null
            if (liveInfoResponse != null) {
                id = liveInfoResponse!!.teacherInfo?.userId.toString()
            }
            return id
        }

    /**
     * Room id as decimal text, or null before live info is set.
     */
    fun getChatRoomId(): String? {
        var string: String? = null
        if (liveInfoResponse != null) {
            val studentId = liveInfoResponse!!.chatRoomId
            string = studentId.toString()
        }
        return string
    }

    /**
     * Throws if scoreAdapter or mScoreVp is null. The three accessors below return null for a
     * missing adapter instead.
     */
    protected val currScoreDocId: String
        get() = scoreAdapter!!.getScoreDocId(mScoreVp?.getCurrentItem()!!)

    protected val currScorePath: String?
        get() {
            var path: String? = null
            if (scoreAdapter != null) {
                path = scoreAdapter!!.getScoreImagePath(mScoreVp?.getCurrentItem()!!)
            }
            return path
        }

    protected val currScoreSketchData: SketchData?
        get() {
            var scoreSketchData: SketchData? = null
            if (scoreAdapter != null) {
                scoreSketchData = scoreAdapter!!.getSketchData(mScoreVp?.getCurrentItem()!!)
            }
            return scoreSketchData
        }

    /**
     * Returns the sketch view inside the current page's holder. It is null when there is no
     * adapter or no holder for that page.
     */
    protected val currScoreView: ScaleSketchView?
        get() {
            var scoreView: ScaleSketchView? = null
            if (scoreAdapter != null) {
                val view = scoreAdapter?.getScoreView(mScoreVp?.getCurrentItem()!!)
                if (view != null) {
                    scoreView = view.getScoreView()
                }
            }
            return scoreView
        }

    /**
     * Requests the five live permissions with request code 100. The three methods below are the
     * three outcomes: granted, denied, and denied with never-ask-again.
     */
    protected fun requestLivePermission() {
        MLog.d("TAG_PERMISSION", "LiveBaseActivity->requestLivePermission brand = " + Build.BRAND
                + ",model = " + Build.MODEL)
        MPermission.with(this@LiveBaseActivity).addRequestCode(100)
                .permissions(*LIVE_PERMISSIONS).request()
    }

    /**
     * Live info is requested only after permissions are granted, and that request starts the whole
     * IM and media sequence.
     */
    protected fun permissionGranted() {
        getLiveInfo(lessonPlanId)
    }

    /**
     * Builds a message listing the denied permissions and shows it in the deny dialog.
     */
    protected fun permissionDenied() {
        val deniedList = MPermission.getDeniedPermissions(this@LiveBaseActivity, LIVE_PERMISSIONS)
        val deniedStr = StringBuilder()
        deniedStr.append("您拒绝了")
        deniedStr.append(MPermissionUtil.toString(deniedList))
        deniedStr.append("权限，无法开启直播")
        LiveErrorToastHelper.showPermissionDenyDialog(this@LiveBaseActivity, deniedStr.toString())

    }

    /**
     * Lists the permanently denied permissions first. Those that can still be asked for are
     * appended only when there are any.
     */
    protected fun permissionDeniedAndNeverAskAgain() {
        val deniedList = MPermission.getDeniedPermissionsWithoutNeverAskAgain(this@LiveBaseActivity, LIVE_PERMISSIONS)
        val deniedNeverAskAgainList = MPermission.getNeverAskAgainPermissions(this@LiveBaseActivity, LIVE_PERMISSIONS)
        val deniedStr = StringBuilder()
        deniedStr.append("无法开启直播，请到系统设置页面开启权限")
        deniedStr.append(MPermissionUtil.toString(deniedNeverAskAgainList))
        if (deniedList != null && !deniedList.isEmpty()) {
            deniedStr.append(",下次询问请授予权限")
            deniedStr.append(MPermissionUtil.toString(deniedList))
        }
        LiveErrorToastHelper.showPermissionDenyDialog(this@LiveBaseActivity, deniedStr.toString())
    }

    /**
     * lessonPlanId comes from the same key as LESSON_PLAN_ID and defaults to 0 when absent.
     * supportActionBar!! requires a theme that provides an action bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar!!.hide()
        lessonPlanId = intent.getLongExtra("lessonPlanId", 0L)
        initLiveActivity(savedInstanceState)
    }


    /**
     * Hook called last in initLiveActivity, after the views, handler and IM observers exist.
     */
    protected open fun afterCreate(savedInstanceState: Bundle?) {

    }

    /**
     * netStatus -1 means unknown, 0 disconnected, 1 and 4 Wi-Fi, and 2 mobile data. Any non-zero
     * status retries IM login, but only while NET_BROKEN has left mIsNeedReLoginIM set.
     */
    override fun onResume() {
        if (mNetWorkChangeReceiver == null) {
            mNetWorkChangeReceiver = NetWorkChangeReceiver()
            if (mNetWorkChangeReceiver != null) {
                mNetWorkChangeReceiver!!.setOnNetConnectListener(object : NetWorkChangeReceiver.OnNetConnectListener {
                    override fun onNetConnect(netStatus: Int) {
                        var netStr = ""
                        when (netStatus) {
                            -1 -> {
                                netStr = "未获取到连接情况"
                            }
                            0 -> {
                                netStr = "网络已断开"
                            }
                            1 -> {
                                netStr = "WIFI网络已连接"
                            }
                            2 -> {
                                netStr = "数据网络已连接"
                            }
                            4 -> {
                                netStr = "WIFI网络已连接"
                            }
                        }
                        MLog.d("TAG_LIVE", "LiveBaseActivity->网络监听回调: " + netStr)
                        if (netStatus != 0) {
                            //如果之前变标志了，则重新登录IM
                            if (mIsNeedReLoginIM) {
                                doLogin()
                            }
                        }
                    }
                })
            }
        }

        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        // Registered on every resume and unregistered in onPause, so the receiver is active only
        // while the screen is in the foreground.
        registerReceiver(mNetWorkChangeReceiver, filter)
        super.onResume()
    }

    override fun onPause() {
        unregisterReceiver(mNetWorkChangeReceiver)
        super.onPause()
    }

    /**
     * 初始化整体
     */
    private fun initLiveActivity(savedInstanceState: Bundle?) {
        // Order matters here. The content view must exist before the notification helper reads the
        // decor view, and handler must exist before the observers and afterCreate can start
        // anything that posts to it.
        EventBusUtil.register(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initView()
        notificationHelper = LiveStatusNotificationHelper(this@LiveBaseActivity.window.decorView)
        handler = Handler(this@LiveBaseActivity)

        LiveStatusHolder.reset()
        registerObservers(true)
        registerPhoneCallingListener(true)
        afterCreate(savedInstanceState)
    }

    /**
     * 初始化view
     */
    private fun initView() {
        // Inflates activity_live, then wires the header, the main area and the bottom bar in that
        // order.
        setContentView(R.layout.activity_live)
        //初始化头像、退出直播等控件
        initHeaderView()
        //初始化主界面
        initMainView()
        //初始化底部界面
        initBottomView()
    }

    private fun initHeaderView() {
        //头像控件
        val userIcon = findViewById(R.id.userIcon) as SimpleDraweeView
        // Avatar taps and exit taps both go to onClick below.
        userIcon.setOnClickListener(this@LiveBaseActivity)
        //退出按钮
        val btnExit = findViewById(R.id.btnExit) as TextView
        btnExit.setOnClickListener(this@LiveBaseActivity)
    }
    private fun initMainView() {
        // Tapping the pager while it sits in a tagged container other than the big one swaps it
        // into the big container. In the untagged small container the tag check fails and nothing
        // happens.
        mScoreVp = CustomClickViewPager(this@LiveBaseActivity)
        mScoreVp?.setOnClickListener {
            if (mScoreVp?.parent != null && mScoreVp?.parent is CustomOptionFrameLayout) {
                if ((mScoreVp?.parent as View).tag != null && (mScoreVp?.parent as View).tag as Int != BIG_CONTAINER_TAG) {
                    switchViewRender(findViewById(R.id.fl_big_container) as CustomOptionFrameLayout,
                            mScoreVp?.parent as CustomOptionFrameLayout)
                }

            }
        }

        // A centred vertical placeholder. The subclass adds its content before the view is first
        // attached to the big container.
        mEmptyScoreView = LinearLayout(this@LiveBaseActivity)
        mEmptyScoreView?.orientation = LinearLayout.VERTICAL
        mEmptyScoreView?.gravity = Gravity.CENTER
        dispatchInitNoneScoreView(mEmptyScoreView)

        detachViewParent(mEmptyScoreView)
        // The empty view starts in the big container. The tags set below let switchViewRender and
        // getViewParent recognise each container; fl_small_container gets none, so
        // switchViewRender reads it as -99.
        attachViewParentWithChild(findViewById(R.id.fl_big_container) as CustomOptionFrameLayout,
                mEmptyScoreView, false, false)
        (findViewById(R.id.fl_big_container) as CustomOptionFrameLayout).tag = BIG_CONTAINER_TAG
        (findViewById(R.id.fl_small_container) as CustomOptionFrameLayout).setOnClickListener(this)
        (findViewById(R.id.rl_main_view) as CustomDragRelativeLayout).addDragChildView(R.id.fl_small_container)
        (findViewById(R.id.fl_horizontal_video_left) as CustomOptionFrameLayout).tag = HORIZONTAL_VIDEO_LEFT_TAG
        (findViewById(R.id.fl_horizontal_video_left) as CustomOptionFrameLayout).setOnClickListener(this)
        (findViewById(R.id.fl_horizontal_video_right) as CustomOptionFrameLayout).tag = HORIZONTAL_VIDEO_RIGHT_TAG
        (findViewById(R.id.fl_horizontal_video_right) as CustomOptionFrameLayout).setOnClickListener(this)
        (findViewById(R.id.fl_vertical_video_left) as CustomOptionFrameLayout).tag = VERTICAL_VIDEO_LEFT_TAG
        (findViewById(R.id.fl_vertical_video_left) as CustomOptionFrameLayout).setOnClickListener(this)
        (findViewById(R.id.fl_vertical_video_right) as CustomOptionFrameLayout).tag = VERTICAL_VIDEO_RIGHT_TAG
        (findViewById(R.id.fl_vertical_video_right) as CustomOptionFrameLayout).setOnClickListener(this)

        (findViewById(R.id.btn_cancel_adjust) as TextView).setOnClickListener(this)
        (findViewById(R.id.btn_reset_adjust) as TextView).setOnClickListener(this)
        (findViewById(R.id.btn_complete_adjust) as TextView).setOnClickListener(this)
        (findViewById(R.id.btn_custom_close) as TextView).setOnClickListener(this)
        (findViewById(R.id.btn_save_record) as TextView).setOnClickListener(this)
        (findViewById(R.id.btn_cancel_record) as TextView).setOnClickListener(this)
    }

    private fun initBottomView() {
        (findViewById(R.id.mSwitchCamera) as ImageView).setOnClickListener(this)
        // The bottom control container is handed to the subclass to fill.
        dispatchInitBottomView(findViewById(R.id.teacher_regular_bottom_control))
    }

    /**
     * The same calls register or unregister depending on the flag; onDestroy passes false. The
     * custom attachment parser is registered on both kinds of call.
     */
    private fun registerObservers(register: Boolean) {
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeOnlineStatus(onlineStatus, register)
        NIMClient.getService(AuthServiceObserver::class.java).observeOnlineStatus(userStatusObserver, register)
        //当被挤掉时
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeKickOutEvent(kickOutObserver, register)
        //intercept
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeReceiveMessage(incomingChatRoomMsg, register)
        //customer msg notification
        NIMClient.getService(MsgServiceObserve::class.java).observeCustomNotification(customNotification, register)
        //file msg
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(fileObserver, register)

        NIMClient.getService(MsgService::class.java).registerCustomAttachmentParser(CustomAttachParser())
    }


    private fun getLiveInfo(lessonPlanId: Long) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->getLiveInfo 获取直播信息")
        // Progress is hidden once the callback has run, whatever its outcome.
        val callBack = GetLiveInfoCallBack(this)
        callBack.addAfterCallbackListener { hideProgress() }
        val managerLive = ManagerLive.getInstance()
        managerLive.getLiveInfo(lessonPlanId, callBack)
    }

    /**
     * Both managers receive the room data, so a later line switch needs no new request. Requires
     * liveInfoResponse and its countdown to be non-null. Example: a countdown of -90000 ms gives
     * -90 s, which is shown as a countdown before the first tick.
     */
    internal fun initLiveByLiveInfo(liveRoomResponse: LiveRoomResponse) {
        sdkManagerZegoImpl.setLiveInfo(ISdkLiveInfoProviderZegoImpl(liveRoomResponse))
        sdkManagerNimImpl.setLiveInfo(ISdkLiveInfoProviderNimImpl(liveRoomResponse))

        liveCountDown = liveInfoResponse!!.countdown!! / 1000
        // Called before the tick loop starts, so the label and clock are right at once rather than
        // one second later.
        updateLessonTime(isTimeUp)
        startTickTock()
        // Login then enters the chat room, and success there starts the heartbeat, net logging and
        // room sync.
        doLogin()
        initViewAfterLiveInfo()
    }

    private fun startTickTock() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->startTickTock 计时开始")
        // Removing pending messages first keeps a single loop even if start is called twice. The
        // heartbeat, net-info and ping starters follow the same pattern.
        handler?.removeMessages(HANDLER_LIVE_COUNT_DOWN)
        handler?.sendEmptyMessage(HANDLER_LIVE_COUNT_DOWN)
    }

    private fun startHeartBeat() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->startHeartBeat 心跳开始")
        handler?.removeMessages(HANDLER_LIVE_HEART_BEAT)
        handler?.sendEmptyMessage(HANDLER_LIVE_HEART_BEAT)
    }

    private fun startRecordLiveNetInfo() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->startRecordLiveNetInfo 记录网络信息开始")
        handler?.removeMessages(HANDLER_LIVE_RECORD_NET_INFO)
        handler?.sendEmptyMessage(HANDLER_LIVE_RECORD_NET_INFO)
    }

    protected fun ping() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->ping ")
        handler?.removeMessages(HANDLER_LIVE_PING)
        handler?.sendEmptyMessage(HANDLER_LIVE_PING)
    }

    protected fun requestMic() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->requestMic ")
        // Starts the 5 s mic-request loop, which onReceiveMicResponse stops.
        handler?.sendEmptyMessage(HANDLER_LIVE_REQUEST_MIC)
    }

    /**
     * No listener is passed, so confirming this dialog finishes the activity.
     */
    internal fun showCloseDialog() {
        showCustomDialog("课程已结束，点击确定退出直播间", "确定")
    }


    @JvmOverloads
    fun showCustomDialog(message: String?, confirmText: String, confimListener: View.OnClickListener? = null) {
        PlainCustomAlertDialog.Builder(this@LiveBaseActivity)
                .setMessage(message)
                .setConfirmText(confirmText)
                .setConfirmTextColor(R.color.bright_sky_blue)
                .setShowCancelBtn(false)
                .setCanceledOnTouchOutside(false)
                .setBtnClickListener(object : PlainCustomAlertDialog.OnBtnClickListener {
                    override fun onConfirmClicked(plainCustomAlertDialog: PlainCustomAlertDialog) {
                        plainCustomAlertDialog.hide()
                        if (null != confimListener) {
                            confimListener?.onClick(null)
                        } else {
                            finish()
                        }
                    }

                    override fun onCancelClicked(plainCustomAlertDialog: PlainCustomAlertDialog) {
                        plainCustomAlertDialog.hide()
                    }
                })
                .build()
                .show()
    }

    /**
     * Same dialog setup as showCustomDialog, but it is returned unshown so the caller decides when
     * to show it.
     */
    @JvmOverloads
    protected fun getCustomDialog(message: String?, confirmText: String, confimListener: View.OnClickListener? = null): Dialog {
        val plainCustomAlertDialog = PlainCustomAlertDialog.Builder(this@LiveBaseActivity)
                .setMessage(message)
                .setConfirmText(confirmText)
                .setConfirmTextColor(R.color.bright_sky_blue)
                .setShowCancelBtn(false)
                .setCanceledOnTouchOutside(false)
                .setBtnClickListener(object : PlainCustomAlertDialog.OnBtnClickListener {
                    override fun onConfirmClicked(plainCustomAlertDialog: PlainCustomAlertDialog) {
                        plainCustomAlertDialog.hide()
                        if (null != confimListener) {
                            confimListener?.onClick(null)
                        } else {
                            finish()
                        }
                    }

                    override fun onCancelClicked(plainCustomAlertDialog: PlainCustomAlertDialog) {
                        plainCustomAlertDialog.hide()
                    }
                })
                .build()
        return plainCustomAlertDialog
    }


    private fun initViewAfterLiveInfo() {
        // Needs liveInfoResponse. Each side shows the other party's avatar and nickname: the
        // teacher sees the student and the student sees the teacher.
        adminNotifyHelper = AdminNotifyHelper(window.decorView)
        (findViewById(R.id.iv_live_ring) as ImageView).setOnClickListener {
            //管理员消息
            ActivityAdminNotify.startActivity(this@LiveBaseActivity, getChatRoomId())
        }

        val iconPath = if (isAnchor) liveInfoResponse!!.studentInfo?.iconPath else liveInfoResponse!!.teacherInfo?.iconPath
        FrescoUtil.displayImage(findViewById(R.id.userIcon) as SimpleDraweeView, iconPath)

        (findViewById(R.id.tv_name) as TextView).text = if (isAnchor) liveInfoResponse?.studentInfo?.userNick else liveInfoResponse?.teacherInfo?.userNick

    }
    
    override fun onClick(v: View?) {
        // The superclass handler runs for every tap before the fast-click filter, which then drops
        // rapid repeats here.
        super.onClick(v)
        if (ClickUtils.isFastClick()) {
            return
        }
        // v!! throws on a null view. showCustomDialog passes null only to its own listener, never
        // to this method.
        when (v!!.getId()) {
            R.id.exitAdjustMode, R.id.exitAdjustMode_1 -> exitAdjustMode(true)
            R.id.adjustReset -> {
                val viewParent = findViewById<CustomOptionFrameLayout>(R.id.view_adjust_parent)
                viewParent.resetChildAdjust()
            }
            R.id.exitAdjustMode_ok -> exitAdjustMode(false)
            // Each video-container tap swaps that container's first child with the big
            // container's, except in whiteboard mode, where it only shows a toast.
            R.id.fl_vertical_video_left -> if (mIsInWBMode) {
                ToastUtil.showNormalToast(this, "白板模式下不能切换视图")
            } else {
                val bigParent = findViewById<CustomOptionFrameLayout>(R.id.fl_big_container)
                val smallParent = findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_left)
                switchViewRender(bigParent, smallParent)
            }
            R.id.fl_vertical_video_right -> if (mIsInWBMode) {
                ToastUtil.showNormalToast(this, "白板模式下不能切换视图")
            }else {
                val bigParent = findViewById<CustomOptionFrameLayout>(R.id.fl_big_container)
                val smallParent = findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_right)
                switchViewRender(bigParent, smallParent)
            }
            R.id.fl_horizontal_video_left -> if (mIsInWBMode) {
                ToastUtil.showNormalToast(this, "白板模式下不能切换视图")
            }else {
                val bigParent = findViewById<CustomOptionFrameLayout>(R.id.fl_big_container)
                val smallParent = findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left)
                switchViewRender(bigParent, smallParent)
            }
            R.id.fl_horizontal_video_right -> if (mIsInWBMode) {
                ToastUtil.showNormalToast(this, "白板模式下不能切换视图")
            }else {
                val bigParent = findViewById<CustomOptionFrameLayout>(R.id.fl_big_container)
                val smallParent = findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_right)
                switchViewRender(bigParent, smallParent)
            }
            R.id.fl_small_container -> if (mIsInWBMode) {
                ToastUtil.showNormalToast(this, "白板模式下不能切换视图")
            }else {
                val bigParent = findViewById<CustomOptionFrameLayout>(R.id.fl_big_container)
                val smallParent = findViewById<CustomOptionFrameLayout>(R.id.fl_small_container)
                switchViewRender(bigParent, smallParent)
            }
            R.id.btn_changeCamera -> iSdkManager.switchCamera()
            R.id.userIcon, R.id.userStatus -> {
                // Built once for the other party's info, and only after live info exists. Before
                // that the tap does nothing.
                if (userStatusDialog == null && liveInfoResponse != null) {
                    userStatusDialog = UserStatusDialog(
                        this,
                        if (isAnchor) liveInfoResponse!!.studentInfo else liveInfoResponse!!.teacherInfo,
                        lessonPlanId
                    )
                    userStatusDialog!!.setCanceledOnTouchOutside(true)
                }
                if (userStatusDialog == null) {
                    return
                }
                userStatusDialog!!.show()
            }
            R.id.btnExit, R.id.leave -> exitLive()

            // Confirming discards the recording; stopAudioRecord(true) deletes the files.
            R.id.stop_record -> DialogUtil.createAlertDialog(this, "", "你确认取消录音吗", object : CustomAlertDialog.OnBtnClickListener {
                override fun onConfirmClicked(dialog: CustomAlertDialog) {
                    dialog.cancel()
                    stopAudioRecord(true)
                }

                override fun onCancelClicked(dialog: CustomAlertDialog) {
                    dialog.cancel()
                }
            }).show()
            R.id.stop_btn -> {
                // mRecordTimer counts whole seconds shown so far, so saving needs at least ten
                // ticks of AUDIO_COUNTDOWN.
                if (mRecordTimer < 10) {
                    ToastUtil.showErrorToast("录音不足10秒，无法保存")
                } else {
                    stopAudioRecord(false)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Swaps the first children of two containers. Both are detached first, and reattachment is
     * posted so it runs after the detach has been laid out. Adjust parameters and screen-ratio
     * height apply only when the student's video lands in horizontal-left. Example: a teacher with
     * the student in big taps horizontal-left, and the student video moves there using
     * mCurrentAdjustParam.
     */
    private fun switchViewRender(bigParentView: CustomOptionFrameLayout, smallParentView: CustomOptionFrameLayout) {
        val bigView = bigParentView.getChildAt(0)
        val smallView = smallParentView.getChildAt(0)
        // detachViewParent clears the whole old parent, so any other child of either container is
        // removed as well.
        detachViewParent(bigView)
        detachViewParent(smallView)
        // Views and containers without a tag are treated as type -99
        val bigParentType = if (bigParentView.tag == null) -99 else bigParentView.tag as Int
        val bigType = if (bigView?.tag == null) -99 else bigView.tag as Int
        val smallParentType = if (smallParentView.tag == null) -99 else smallParentView.tag as Int
        val smallType = if (smallView?.tag == null) -99 else smallView.tag as Int
        bigParentView.post { attachViewParentWithChild(bigParentView, smallView, smallType == (if (isAnchor) TAG_REMOTE_RENDER_VIEW else TAG_LOCAL_RENDER_VIEW) && bigParentType == HORIZONTAL_VIDEO_LEFT_TAG, smallType == (if (isAnchor) TAG_REMOTE_RENDER_VIEW else TAG_LOCAL_RENDER_VIEW) && bigParentType == HORIZONTAL_VIDEO_LEFT_TAG) }
        smallParentView.post { attachViewParentWithChild(smallParentView, bigView, bigType == (if (isAnchor) TAG_REMOTE_RENDER_VIEW else TAG_LOCAL_RENDER_VIEW) && smallParentType == HORIZONTAL_VIDEO_LEFT_TAG, bigType == (if (isAnchor) TAG_REMOTE_RENDER_VIEW else TAG_LOCAL_RENDER_VIEW) && smallParentType == HORIZONTAL_VIDEO_LEFT_TAG) }
    }

    /**
     * Back never finishes directly; the subclass's exitLive decides what happens.
     */
    override fun onBackPressed() {
        exitLive()
    }

    /**
     * Tears down after super in this order: event bus, all queued messages, IM observers, the
     * media observer and room, the phone listener and the chat room. It then uploads logs and asks
     * the timetable list to refresh.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unRegister(this)
        // removeCallbacksAndMessages(null) then clears every remaining message and callback,
        // including loops that removeHandlerMsg does not name.
        removeHandlerMsg()
        handler?.removeCallbacksAndMessages(null)
        registerObservers(false)
        destroyLiveSdkObserve()
        registerPhoneCallingListener(false)
        exitImRoom()
        LogPartner.logReport(true)
        EventBusUtil.post(EventRefreshTimetableList())
    }

    /**
     * Stops only the clock, heartbeat, ping and mic-request loops. Net logging, the recording
     * timer and a pending IM retry keep their messages.
     */
    internal fun removeHandlerMsg() {
        if (handler != null) {
            handler!!.removeMessages(TICK_TOCK)
            handler!!.removeMessages(HEART_BEAT)
            handler!!.removeMessages(PING)
            handler!!.removeMessages(MIC_REQ)
        }
    }

    /**
     * Skips a score that is already current and leaves whiteboard mode first, then fetches the
     * score profile. The callback object receives the id, the manual flag and a runnable, which is
     * an empty one when none is given.
     */
    private fun loadScore(songId: Long, manual: Boolean, runnable: Runnable?) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->loadScore songId = $songId,manual = $manual")
        if (currSongId == songId) {
            MLog.d("TAG_LIVE", "LiveBaseActivity->loadScore 与当前曲谱id相同，不需要加载：currSongId = $currSongId")
            return
        }
        if (mIsInWBMode){//白板模式
            exitWbMode()
        }
        ScoreDetailHttpManager.getMusicSongProfile(songId, LoadScoreCallBack(this, songId, manual, runnable ?: Runnable {}), this)
    }

    internal fun uiModeChange(hasScore: Boolean) {
        // Both candidates are detached, which empties their containers, and exactly one of them is
        // attached to the big container.
        detachViewParent(mEmptyScoreView)
        detachViewParent(mScoreVp)
        attachViewParentWithChild(findViewById(R.id.fl_big_container), if (hasScore) mScoreVp else mEmptyScoreView, false, false)
    }

    private fun updateUserStatus(status: String) {
        findViewById<TextView>(R.id.userStatus).text = status
    }

    //更新课节时间
    private fun updateLessonTime(isTimeUp: Boolean) {
        // Example: -30 shows the countdown label. 10 with isTimeUp and reason 1 shows the waiting
        // label, and 10 otherwise shows in-class. The helper announcement fires only when the
        // label text actually changes, so repeated ticks stay silent.
        if (liveCountDown < 0) {
            findViewById<TextView>(R.id.tvLessonStatus).text = "倒计时"
        } else {
            if (isTimeUp && timeUpReason == 1) {
                val classOver = "等下课"
                if (classOver != findViewById<TextView>(R.id.tvLessonStatus).text.toString()) {
                    if (notificationHelper != null) {
                        notificationHelper!!.timeToEndLesson(this)
                    }
                    findViewById<TextView>(R.id.tvLessonStatus).text = classOver
                }
            } else {
                val ing = "上课中"
                if (ing != findViewById<TextView>(R.id.tvLessonStatus).text.toString()) {
                    if (notificationHelper != null) {
                        notificationHelper!!.timeToStartLesson(this)
                    }
                    findViewById<TextView>(R.id.tvLessonStatus).text = ing
                }
            }
        }
        // The clock text is updated on every call, whatever happened to the label.
        findViewById<TextView>(R.id.lessonTime).text = TimeUtil.calculateTime(liveCountDown)
    }

    /**
     * Render views are recreated before observing and init, so the new views belong to the manager
     * that is now current.
     */
    private fun initLiveSdkObserve() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->initLiveSdkObserve 注册直播SDK监听器")
        addLiveSdkView()
        iSdkManager.observeState(this, true)
        iSdkManager.init()
    }

    /**
     * Stops observing before leaving, so callbacks from the room being left are not handled here.
     */
    private fun destroyLiveSdkObserve() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->destroyLiveSdkObserve 反注册直播SDK监听器")
        iSdkManager.observeState(this, false)
        leaveChannel()
    }

    // Local view is tagged 1, remote view is tagged 0
    private fun addLiveSdkView() {
        // Each call creates new view objects. A container still holding the old ones keeps them
        // until the layout is rebuilt.
        mLocalView = iSdkManager.createLocalView(AppHolder.getApplication())
        mLocalView!!.tag = TAG_LOCAL_RENDER_VIEW
        mRemoteView = iSdkManager.createRemoteView(AppHolder.getApplication())
        mRemoteView!!.tag = TAG_REMOTE_RENDER_VIEW
    }

    /**
     * Tears down the old room and render views before repointing iSdkManager, since they belong to
     * the old manager; an unknown type keeps the current one. The teacher recreates the room and
     * tells the student. The student asks for a mic link and starts MIC_REQ after 5 s. needNotify
     * is true only when the switch starts on this side.
     */
    private fun changeLiveSDK(sdk: Int, needNotify: Boolean) {
        MLog.d("TAG_LIVE", "TeacherLiveActivity->onClick ================================================================")
        MLog.d("TAG_LIVE", "TeacherLiveActivity->onClick =========================切换线路==============================")
        MLog.d("TAG_LIVE", "TeacherLiveActivity->onClick ================================================================")
        destroyLiveSdkObserve()
        releaseRenderView()
        if (sdk == ISdkManager.SDK_NIM) {
            iSdkManager = sdkManagerNimImpl
        } else if (sdk == ISdkManager.SDK_ZEGO) {
            iSdkManager = sdkManagerZegoImpl
        }
        if (isAnchor) {
            MLog.d("TAG_LIVE", "LiveBaseActivity->changeLiveSDK 老师通知学生，切换供应商消息")
            createRoom()
            NimManagerIm.getInstance().sendChangeLiveSdk(getChatRoomId(), studentId, sdk)
        } else {
            MLog.d("TAG_LIVE", "LiveBaseActivity->changeLiveSDK 学生切换供应商，向老师申请连麦")
            NimManagerIm.getInstance().sendMicLinkReq(getChatRoomId(), teacherId)
            // Delayed 5 s because the request was just sent directly above. The loop then resends
            // every 5 s until the teacher answers.
            handler!!.sendEmptyMessageDelayed(MIC_REQ, 5000L)
        }
        if (needNotify) {
            NimManagerIm.getInstance().setChatRoomInfo(getChatRoomId(), currSongId.toInt(), cameraMode, iSdkManager.getSdkProviderType(), mCurrentAdjustParam)
            val request = SwitchSdkRequest()
            request.liveId = liveInfoResponse!!.id
            request.type = sdk
            // The result of the server report is not acted on.
            ManagerLive.getInstance().switchSdk(request, object : OkHttpRequestCallBack<Void>() {
                override fun onBizSuccess(result: Void?) {
                }
            })
        }
    }

    /**
     * 收到白板数据
     */
    private fun onReceiveWhiteBoardData(jsonObject: JSONObject,fromAccount:String) {
        // Whiteboard commands draw on the score, so the score is moved into the main container
        // first. If it had to move, processing waits 500 ms through mOnScoreSizeChangeListener,
        // and the flag is set afterwards.
        setScoreInMainView()
        if(!mIsScoreInMainView) {
            //曲谱切到主界面后延迟500ms再处理白板数据
            this.mOnScoreSizeChangeListener = object : OnScoreSizeChangeListener{
                override fun onScoreSizeChange() {
                    optionWBData(jsonObject,fromAccount)
                }
            }
            mScoreVp?.postDelayed({
                mOnScoreSizeChangeListener?.onScoreSizeChange()
                mIsScoreInMainView = true
                mOnScoreSizeChangeListener = null
            },500L)
        }else{
            optionWBData(jsonObject,fromAccount)
        }
    }

    /**
     * cmd 1 adds a stroke, 2 deletes the sender's stroke by sequence, 6 clears a page, 3 turns to
     * a song and page, and 4 answers a resync request. Other values are ignored. fromAccount must
     * be numeric for commands 1 and 2.
     */
    private fun optionWBData(jsonObject: JSONObject, fromAccount:String){
        val cmd = WBDataWrapper.getCmd(jsonObject)
        val docId = WBDataWrapper.getDocId(jsonObject)
        MLog.d("TAG_LIVE_WB", "LiveBaseActivity->onReceiveWhiteBoardData 白板消息 cmd = " + cmd + ",docId=" + docId+",jsonObject="+jsonObject)
        when (cmd) {
        //白板绘制
            1 -> {
                val strokeRecord = WBDataWrapper.unWrapperDraw(jsonObject,fromAccount.toLong())
                addSketchStrokeRecord(docId, strokeRecord)
            }
        //删除数据
            2 -> {
                val sq = WBDataWrapper.unwrapperDelete(jsonObject)
                deleteSketchStrokeRecord(fromAccount.toLong(),docId, sq)
            }
        //清空某一页的数据
            6 -> {
                clearSketchStrokeRecord(docId)
            }
        //老师翻谱
            3 -> {
                val songId = WBDataWrapper.getSongId(jsonObject)
                val idx = WBDataWrapper.getIdx(jsonObject)
                handleCmdPage(songId, idx)
            }
        //请求未同步的白板数据
            4 -> {
                sendSyncAck()
            }
        }
    }

    private fun sendSyncAck() {
        // Writes the current score's strokes into a protocol file and sends its path to the
        // student along with the song id.
        val protocolFile = LessonScoreAdapter.getWhiteBoardProtocolFile(lessonPlanId.toString(), currSongId, scoreAdapter)
        NimManagerIm.getInstance().sendWhiteBoardDataFile(getChatRoomId(), studentId, currSongId, protocolFile.path)
    }

    /**
     * Each of these three helpers silently does nothing while scoreAdapter is null.
     */
    fun deleteSketchStrokeRecord(uid:Long,docId: String, sq: Int) {
        scoreAdapter?.deleteScoreRecord(uid,docId, sq)
    }

    fun addSketchStrokeRecord(docId: String, strokeRecord: StrokeRecord) {
        scoreAdapter?.addScoreRecord(docId, strokeRecord)
    }

    fun clearSketchStrokeRecord(docId: String) {
        scoreAdapter?.clearScoreRecord(docId)
    }

    /**
     * 翻谱
     */
    private fun handleCmdPage(songId: Long, idx: Int) {
        // Example: while song 5 is shown, page 2 of song 8 arrives. Song 5's strokes are saved,
        // song 8 is loaded, and its runnable then moves to page 2. For page 2 of song 5, the score
        // view is restored and the page is set directly.
        if (currSongId != songId) {//不同谱子,先保存白板数据到文件,再加载新乐谱
            MLog.d("TAG_LIVE_WB", "LiveBaseActivity->handleCmdPage 曲谱更换：" + currSongId + "->" + songId)
            saveLastScoreSketchData()

            val changePageRunnable = Runnable { mScoreVp?.setCurrentItem(idx) }
            loadScore(songId, false, changePageRunnable)
        } else {
            uiModeChange(true)
            MLog.d("TAG_LIVE_WB", "LiveBaseActivity->handleCmdPage 翻页$currSongId:$idx")
            mScoreVp?.currentItem = idx
        }
    }

    /**
     * 保存当前曲谱白板
     */
    private fun saveLastScoreSketchData() {
        MLog.d("TAG_LIVE_WB", "LiveBaseActivity->saveLastScoreSketchData 保存更换前的曲谱：" + currSongId)
        // Nothing is saved without live info, adapter or pager, or while the pager is not visible.
        if (liveInfoResponse == null || scoreAdapter == null || mScoreVp == null || mScoreVp?.visibility != View.VISIBLE) {
            MLog.d("TAG_LIVE_WB", "LiveBaseActivity->saveLastScoreSketchData 当前白板可能为空，不用保存")
            return
        }
        scoreAdapter?.saveSketchDataToWbFile(liveInfoResponse!!.lessonPlanId.toString(), currSongId)
    }

    protected fun selectScore(){
        // Needs live info to know the student. Without it a toast is shown instead of opening
        // course preparation.
        if(liveInfoResponse != null){
            // A null or non-numeric student id is passed as 0.
            startActivity(CoursePreparationActivity.createIntent(this, 6,
                    lessonPlanId, studentId?.toLongOrNull()?:0,true))
        }else{
            ToastUtil.showErrorToast(this, "课程信息为空~")
        }
    }

    /**
     * 收到Ping，直接发送Pong
     */
    protected open fun onReceivePing() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onReceivePing 收到PING")
        // Answers every ping straight away, which lets the sender's ping loop stop.
        sendPong()
    }

    /**
     * 收到Pong
     */
    protected open fun onReceivePong() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onReceivePong 收到PONG")
        // The peer has answered, so the ping loop stops.
        handler!!.removeMessages(PING)
    }

    /**
     * Teacher
     * 收到学生申请连麦
     */
    protected open fun onReceiveMicRequest() {
        // Here it only logs; subclasses override it to answer the request.
        MLog.d("TAG_LIVE", "LiveBaseActivity->onReceiveMicRequest 收到学生连麦请求")
    }

    /**
     * 老师允许连麦
     */
    protected fun onReceiveMicResponse(value: String) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onReceiveMicResponse 老师允许连麦")
        // Stops resending mic requests. The student then sends its camera orientation so the
        // teacher can lay out correctly, and both sides join the media room.
        handler!!.removeMessages(MIC_REQ)
        //学生把摄像头方向发给老师
        if (!isAnchor) {
            NimManagerIm.getInstance().sendCameraOrientation(getChatRoomId(), teacherId, mCameraOrientation.toString())
        }
        joinChannel()
    }

    private fun checkAndSwitchCameraMode() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->checkAndSwitchCameraMode 检查切换到正确的视频模式,当前cameraMode:$cameraMode")
        // CAMERA_MODE_SLIENT and unknown values leave the layout unchanged.
        when (cameraMode) {
            CAMERA_MODE_SICK -> onVoiceModeSelected()
            CAMERA_MODE_VIDEO -> onStudentModeSelected()
            CAMERA_MODE_SCORE -> onFaceModeSelected()
        }
    }

    /**
     * 学生收到直播模式改动消息
     */
    protected fun onReceiveLivePattern(value: String) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onReceiveLivePattern 收到直播模式改动消息")
        // A non-numeric value throws into the notification handler's catch. The layout changes
        // only after the live has started; before that the mode is just stored for
        // joinChannelSuccess.
        cameraMode = value.toInt()
        if (isStartLive) {
            checkAndSwitchCameraMode()
        }
    }


    private fun onReceiveSdkSupportReq() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onReceiveSdkSupportReq 收到老师询问支持的直播供应商")
        // Replies to the teacher with the stored support list.
        NimManagerIm.getInstance().sendSupportedLiveSdk(getChatRoomId(), teacherId, sdkSupportArray)
    }

    protected open fun onReceiveSdkSupportResp(sdkSupport: String) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onReceiveSdkSupportResp 收到学生支持的直播供应商列表：$sdkSupport")
    }

    private fun onReceiveSdkChange(value: String) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onReceiveSdkChange 收到切换直播消息")
        UtilThread.runOnUiThread { }

        val sdk = value.toInt()
        // needNotify is false, so the receiving side does not save or report the switch again.
        changeLiveSDK(sdk, false)
    }

    private fun onOnlineStatusChanged(isOnline: Boolean) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onOnlineStatusChanged 用户在线状态：$isOnline")
        // Going offline triggers a fresh login attempt; coming online does nothing.
        if (!isOnline) {
            doLogin()
        }
    }

    protected fun exitImRoom() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->exitImRoom 退出IM聊天室")
        // With no live info there is no room id, so there is nothing to leave.
        if (liveInfoResponse != null) {
            val service = NIMClient.getService(ChatRoomService::class.java)
            service.exitChatRoom(liveInfoResponse!!.chatRoomId.toString())
        }
    }

    /**
     * mReLoginIMTimes counts failures since the last success. Wrong credentials (302, 404) only
     * toast and stop; 415, every other code and exceptions retry at once. Once the count exceeds
     * 10, the next call resets it and waits 5 s via LOGIN_IM. Example: after the 11th failure the
     * count is 11, so that retry schedules the pause.
     */
    fun doLogin() {
        if (mReLoginIMTimes > 10) {
            MLog.d("TAG_LIVE", "LiveBaseActivity->doLogin IM登录次数过多,5秒后重连")
            mReLoginIMTimes = 0
            handler!!.sendEmptyMessageDelayed(LOGIN_IM, 5000)
        } else {
            MLog.d("TAG_LIVE", "LiveBaseActivity->doLogin IM登录")
            val userResponse = AccountManagerPartner.getInstance().oauth
            // With no stored oauth user, or once the screen is destroyed, no attempt is made and no
            // retry is scheduled.
            if (userResponse != null && !isDestroyed) {
                NimLoginHelper.getInstance().doLogin(userResponse.userId.toString(), userResponse.imPassword, object : NimLoginHelper.LoginCallback {
                    override fun onSuccess() {
                        MLog.d("TAG_LIVE", "LiveBaseActivity->IM登录成功")
                        // A successful login cancels any pending 5 s retry and clears both retry
                        // states before entering the room.
                        handler!!.removeMessages(LOGIN_IM)
                        mReLoginIMTimes = 0
                        mIsNeedReLoginIM = false
                        enterImRoom()
                    }

                    override fun onFailed(code: Int) {
                        mReLoginIMTimes++
                        MLog.e("TAG_LIVE", "LiveBaseActivity->IM登录失败: $code")
                        when (code) {
                            302, 404 ->{
                                MLog.e("TAG_LIVE", "LiveBaseActivity->onFailed IM帐号或密码错误")
                                Toast.makeText(this@LiveBaseActivity, "IM账号或密码错误", Toast.LENGTH_SHORT).show()

                            }
                            415 -> {
                                doLogin()
                                MLog.e("TAG_LIVE", "LiveBaseActivity->onFailed IM网络断开或者与网易云通信服务器建立连接失败")
                            }
                            else -> {
                                doLogin()
                                Toast.makeText(this@LiveBaseActivity, "IM登录失败: $code", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }

                    override fun onException() {
                        mReLoginIMTimes++
                        MLog.e("TAG_LIVE", "LiveBaseActivity->IM登录异常")
                        doLogin()
                    }
                })
            }

        }

    }

    private fun enterImRoom() {
        if (isDestroyed) return
        // Without live info the room id is the text null.
        val roomId = liveInfoResponse?.chatRoomId.toString()
        MLog.d("TAG_LIVE", "LiveBaseActivity->enterImRoom IM进入聊天室:$roomId")

        val enterData = EnterChatRoomData(roomId)
        NIMClient.getService(ChatRoomService::class.java)
                .enterChatRoom(enterData)
                .setCallback(object : RequestCallback<Any> {
                    // Failure and exception both go to loginDone(false), which enters the room
                    // again.
                    override fun onSuccess(chatRoomInfo: Any) {
                        MLog.d("TAG_LIVE", "LiveBaseActivity->onSuccess IM进入聊天室成功")
                        loginDone(true)
                    }

                    override fun onFailed(i: Int) {
                        MLog.d("TAG_LIVE", "LiveBaseActivity->onFailed IM进入聊天室失败$i")
                        loginDone(false)
                    }

                    override fun onException(throwable: Throwable) {
                        MLog.d("TAG_LIVE", "LiveBaseActivity->onException IM进入聊天室异常" + throwable.message)
                        loginDone(false)
                    }
                })
    }

    /**
     * Success starts the heartbeat and net logging and loads the synced room state. Failure shows
     * a toast and retries entry immediately, with no count or delay.
     */
    protected fun loginDone(success: Boolean) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->loginDone IM登录结束，是否成功：$success")
        // An entry that ends after the screen is destroyed starts nothing and is not retried.
        if (isDestroyed) return
        if (success) {
            startHeartBeat()
            startRecordLiveNetInfo()
            loadChatRoomInfo()
        } else {
            MLog.e("TAG_LIVE", "LiveBaseActivity->loginDone IM登录失败，重试")
            Toast.makeText(this, "登录IM聊天室失败,重试", Toast.LENGTH_LONG).show()
            enterImRoom()
        }
    }
	/**
	 * Reads the room state the teacher last saved. The song id falls back to the first entry of
	 * musicSongIds. With no song at all, whiteboard sync runs right away on the UI thread;
	 * otherwise it runs after the score loads.
	 */
	private fun loadChatRoomInfo() {
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->loadChatRoomInfo 加载聊天室状态同步信息")
		NimManagerIm.getInstance().getChatRoomInfo(getChatRoomId(), isAnchor, object : ActionFinishListener<LiveChatRoomSyncInfo> {
			override fun onFinish(result: LiveChatRoomSyncInfo?) {
				MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->loadChatRoomInfo 处理同步信息")
				var songId = result?.songId
				val livePattern = result?.livePattern
				val sdkType = result?.sdkProvider
				val adjustParam = result?.viewAdjustParam

				//服务器未同步曲目,选用直播曲目
				if (songId == null && ListUtils.isNotEmpty(musicSongIds)) {
					songId = musicSongIds?.get(0)
				}
				if (songId != null) {
					loadScore(songId, false, wbSyncRunnable)
				} else {
					UtilThread.runOnUiThread(wbSyncRunnable)
				}

				// Example: with sdkType missing and mSeverSdkType equal to SDK_ZEGO, the Zego
				// manager is chosen. An sdkType of any unknown number chooses NIM.
				iSdkManager = (if (sdkType != null) {//服务器决定SDK类型
					when {
						sdkType == ISdkManager.SDK_NIM -> sdkManagerNimImpl
						sdkType == ISdkManager.SDK_ZEGO -> sdkManagerZegoImpl
						else -> sdkManagerNimImpl
					}
				} else when {//服务器未同步SDK类型以本地为准
					mSeverSdkType == ISdkManager.SDK_NIM -> sdkManagerNimImpl
					mSeverSdkType == ISdkManager.SDK_ZEGO -> sdkManagerZegoImpl
					else -> sdkManagerNimImpl
				})

				//save viewAdjustParameters
				if (adjustParam != null) {
					// mCurrentAdjustParam starts as a default and is replaced here when the
					// server supplies it.
					mCurrentAdjustParam = adjustParam
				}

				//switch to live pattern
				if (livePattern != null) {
					// isManual is false, so onEvent(CameraModeEvent) stores and applies the mode
					// but does not resend it.
					EventBusUtil.post(CameraModeEvent(livePattern, false))
				}
				// Called whatever the sync produced, including a null result.
				onLoginImSuccess()
			}
		})
	}

	protected open fun onLoginImSuccess() {
		MLog.d(LiveBaseActivity.TAG, "StudentLiveActivity->onLoginImSuccess IM流程结束")
	}

	/**
	 * Teacher hook, called during a line switch before the student is told; it is empty here.
	 */
	protected open fun createRoom() {

	}

	/**
	 * 5.加入直播间失败重试
	 */
	fun retryJoinChannel(sdkType: Int) {
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->retryJoinChannel 重试加入直播间" + sdkType)
		// A retry is dropped when the provider changed after the attempt began, so a stale failure
		// cannot join through the new SDK.
		if (sdkType == iSdkManager.getSdkProviderType()) {
			joinChannel()
		} else {
			MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->retryJoinChannel 已经切换SDK，重试加入直播间的操作取消")
		}
	}

	/**
	 * 7.加入直播间
	 */
	protected fun joinChannel() {
		// Captured before the async join so that retryJoinChannel can detect a provider switch in
		// between.
		val sdkType = iSdkManager.getSdkProviderType()
		// Recreates the render views and registers this activity on the current manager before
		// joining.
		initLiveSdkObserve()
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->joinChannel 开始加入直播间")
		val listener = object : ActionResult<Long> {
			// Success is routed through onFinish with the fixed value 20131118L, which onFinish
			// alone treats as success; failures pass their own code.
			override fun onSuccess(data: Long?) = onFinish(20131118L, data?.toString())
			override fun onFail(code: Int, msg: String?) = onFinish(code.toLong(), null)
			fun onFinish(countDownTime: Long, channelId: String?) {
				if (countDownTime == 20131118L) {
					joinChannelSuccess(channelId)
				} else {
					MLog.e(LiveBaseActivity.TAG, "LiveBaseActivity->onActionResult joinChannel 加入直播间失败：$countDownTime ,重试")
					// A failed join retries immediately and without limit, unless the provider has
					// changed.
					retryJoinChannel(sdkType)
				}
			}
		}
		iSdkManager.joinRoom(isAnchor, listener)
	}

	/**
	 * 8.加入直播间成功
	 */
	internal fun joinChannelSuccess(channelId: String?) {
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->onSuccess joinChannel 加入直播间成功")
		// Marks the live as started. This lets camera-mode changes re-layout and lets tickTock
		// make its ping decision.
		isStartLive = true
		iSdkManager.setSpeaker(true)

		//心跳
		startHeartBeat()

		//记录网络信息，上报客户端交流通道ID
		startRecordLiveNetInfo()
		// The channel id is reported only when it is non-empty, and reporting requires live info.
		if (StringUtil.isNotEmpty(channelId)) {
			ManagerLive.getInstance().reportChannelId(liveInfoResponse!!.id.toString(), channelId!!)
		}

		//根据直播模式设置直播布局
		checkAndSwitchCameraMode()

		// The layout is set from the current camera mode before the subclass hook runs.
		onJoinLiveRoomSuccess()

		//加载管理员通知历史消息
		AdminNotifyHelper.loadAdminNotifyHistory(getChatRoomId())
	}

	/**
	 * 10.退出直播间
	 */
	protected fun leaveChannel() {
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->leaveChannel 离开直播间")
		// Leaves the media room only when live info exists.
		if (liveInfoResponse != null) {
			iSdkManager.leaveRoom(null)
		}
	}

	/**
	 * 9.加入直播间完成回调，失败时延迟重试
	 */
	override fun onJoinedChannel(code: Int, audioFile: String, videoFile: String, elapsed: Int) {
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->onJoinedChannel加入直播间完成: " + code + ",audioFile = "
				+ audioFile + ",videoFile = " + videoFile + ",加入房间耗时" + elapsed + "ms")
		// Only code 20140919 counts as success, and it needs nothing further. Any other code
		// retries after 1 s on the UI thread, using the provider captured now.
		when (code) {
			20140919 -> {
			}
			else -> {
				MLog.e(LiveBaseActivity.TAG, "LiveBaseActivity->onJoinedChannel 加入直播间失败，重试")
				Toast.makeText(this, "加入直播间失败,重试", Toast.LENGTH_SHORT).show()

				val sdkType = iSdkManager.getSdkProviderType()
				UtilThread.postOnUiThreadDelay(Runnable { retryJoinChannel(sdkType) }, 1000)
			}
		}
	}

	/**
	 * 11.其他用户加入后回调
	 */
	override fun onUserJoined(joinedUserAccount: String) {
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->onUserJoined : $joinedUserAccount 用户加入直播间")

		// The student resends its camera orientation whenever someone joins, since the teacher may
		// just have arrived.
		if (!isAnchor) {
			//学生考虑到视图窗口变化问题发送方向消息
			NimManagerIm.getInstance().sendCameraOrientation(getChatRoomId(), teacherId, mCameraOrientation.toString())
		}

		isOtherOnline = true
		courseStatus = 1

		// The remote stream is drawn into whichever view is not in the big container;
		// isRemoteInBig swaps the two roles.
		val targetViewRender = if (isRemoteInBig) mLocalView else mRemoteView

		iSdkManager.releaseRenderView(targetViewRender)

		val studentId = liveInfoResponse!!.studentInfo?.userId.toString()
		// Both ids become the text null when the matching info is missing.
		val teacherId = (liveInfoResponse!!.teacherInfo?.userId ?: null).toString()

		// The teacher renders the student when the student is the one who joined. Every other
		// case, including a teacher seeing some other account, renders the teacher's stream.
		if (isAnchor && joinedUserAccount == studentId) {
			iSdkManager.clearRemoteVideoRender(studentId)
			iSdkManager.setupRemoteVideoRender(studentId, targetViewRender)
		} else {
			iSdkManager.clearRemoteVideoRender(teacherId)
			iSdkManager.setupRemoteVideoRender(teacherId, targetViewRender)
		}
	}

	/**
	 * 12.有用户进入IM房间回调
	 */
	protected open fun onUserJoinChatRoom() {
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->onUserJoinChatRoom 有用户加入IM房间")
		// The other party is online in IM terms; tickTock shows this on its next second.
		isOtherOnline = true
	}

	/**
	 * 13.被迫下线回调
	 */
	override fun onKickOut() {
		// Finishes without leaving the media room here; onDestroy does that through
		// destroyLiveSdkObserve.
		ToastUtil.showErrorToast("您已被踢出")
		finish()
	}

	/**
	 * 14.其他用户退出后回调
	 */
	protected open fun onUserLeaveChatRoom() {
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->onUserLeaveChatRoom 有用户离开IM房间")
		// tickTock shows the other party as offline on its next second.
		isOtherOnline = false
	}

	/**
	 * 15.用户离开频道
	 */
	override fun onUserLeave(account: String, reason: Int) {
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->onUserLeave $account 离开直播间")
		// Only the online flag changes; the render bindings are left as they are.
		isOtherOnline = false
	}

	/**
	 * 16.直播间离开回调
	 */
	override fun onLeaveChannel() {
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->onLeaveChannel 退出直播间成功")
	}

	/**
	 * 17.与服务断开连接
	 */
	override fun onDisconnectServer(code: Int) {
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->onDisconnectServer 与服务端断开连接：$code")
		// No listener is passed, so confirming the dialog finishes the screen.
		showCustomDialog("直播异常，请退出重新进入", "确定")
	}

	/**
	 * 18.网络质量检测
	 */
	override fun onNetworkQuality(account: String, quality: Int) {
		// The quality is normalised first, then used both for the icon and for the one-time
		// warning.
		var quality2 = quality
		MLog.d(LiveBaseActivity.TAG, "onNetworkQuality->onNetworkQuality网络质量：quality: $quality ,account = $account")

		//zego的网络质量（正常视频模式、正常音频模式需要传递quality）
		quality2 = filterZegoGarbageNetworkCallback(quality2)

		updateQualityState(account, quality2)
		showNetworkWarning(account, quality2)
	}

	private fun filterZegoGarbageNetworkCallback(quality: Int): Int {
		var q = quality
		// On Zego, the reported value is replaced by 1 when the teacher is in any mode but two-way
		// video, or when the student is in audio-only mode.
		if (iSdkManager.getSdkProviderType() == ISdkManager.SDK_ZEGO
				&& (isAnchor && cameraMode != CAMERA_MODE_SCORE
						|| !isAnchor && cameraMode == CAMERA_MODE_SICK)) {
			q = 1
		}
		return q
	}

	private fun showNetworkWarning(account: String, quality: Int) {
		if (account == AccountManagerPartner.getInstance().userId.toString()) {
			// Warns only when crossing into BAD: the last value must be below BAD and the new one
			// at least BAD. The -1 start lets the very first bad report warn. Warnings about the
			// other side are shown only on the teacher side.
			if (lastSelfNetworkQuality + 1 <= ISdkManager.CODE_NETWORK_QUALITY_BAD &&
					quality >= ISdkManager.CODE_NETWORK_QUALITY_BAD) {
				MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->updateQualityState 提示自己网络不好")
				ToastUtil.showErrorToast("你的网络有点差哦")
			}
			lastSelfNetworkQuality = quality
		} else {
			if (lastOtherNetworkQuality + 1 <= ISdkManager.CODE_NETWORK_QUALITY_BAD &&
					quality >= ISdkManager.CODE_NETWORK_QUALITY_BAD) {
				MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->updateQualityState 提示对方网络不好")
				if (isAnchor) {
					ToastUtil.showErrorToast((if (isAnchor) "学生" else "老师") + "的网络有点差哦")
				}
			}
			lastOtherNetworkQuality = quality
		}
	}

	private fun updateQualityState(account: String, quality: Int) {
		// Only this device's own quality drives the icon and label. Each of the five known codes
		// has its own text, and other values leave both unchanged.
		if (account == AccountManagerPartner.getInstance().userId.toString()) {
			when (quality) {
				ISdkManager.CODE_NETWORK_QUALITY_EXCELLENT -> {
					findViewById<ImageView>(R.id.ivNetQuality)!!.setImageResource(R.drawable.icon_net_good)
					findViewById<TextView>(R.id.tvNetQuality)!!.text = "极好"
				}
				ISdkManager.CODE_NETWORK_QUALITY_GOOD -> {
					findViewById<ImageView>(R.id.ivNetQuality)!!.setImageResource(R.drawable.icon_net_good)
					findViewById<TextView>(R.id.tvNetQuality)!!.text = "好"
				}
				ISdkManager.CODE_NETWORK_QUALITY_POOR -> {
					findViewById<ImageView>(R.id.ivNetQuality)!!.setImageResource(R.drawable.icon_net_normal)
					findViewById<TextView>(R.id.tvNetQuality)!!.text = "一般"
				}
				ISdkManager.CODE_NETWORK_QUALITY_BAD -> {
					findViewById<ImageView>(R.id.ivNetQuality)!!.setImageResource(R.drawable.icon_net_bad)
					findViewById<TextView>(R.id.tvNetQuality)!!.text = "差"
				}
				ISdkManager.CODE_NETWORK_QUALITY_VERY_BAD -> {
					findViewById<ImageView>(R.id.ivNetQuality)!!.setImageResource(R.drawable.icon_net_bad)
					findViewById<TextView>(R.id.tvNetQuality)!!.text = "极差"
				}
			}
		}
	}

	override fun onCallEstablished() {
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->onCallEstablished 开始推流")
	}

	/**
	 * 设备硬件状态回调
	 */
	override fun onDeviceEvent(code: Int, desc: String) {
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->onDeviceEvent 设备硬件状态 code = $code,desc = $desc")
		// The helper picks a toast for the device error code.
		LiveErrorToastHelper.showDeviceEventToast(this, code)
	}

	override fun onConnectionTypeChanged(type: Int) {
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->onConnectionTypeChanged 网络连接类型变化 $type")
	}

	override fun onAudioDeviceChanged(device: Int) {
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->onAudioDeviceChanged 音频设备变化 $device")
	}

	override fun onLiveEvent(event: Int) {
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->onLiveEvent 直播状态变化: $event")
	}

	override fun onAudioRecordingCompletion(filePath: String?) {
		Log.e("audio_convert", filePath.toString())
		// NIM delivers the finished file path here. A null or empty path is stored as empty text
		// and processing is skipped.
		mNimAudioRecordFilePath = filePath ?: ""
		if (StringUtils.isNotEmpty(filePath)) {
			handler?.sendEmptyMessage(HANDLE_AUDIO_FILE)
		}
	}

	/**
	 * 只传音频
	 */
	private fun onVoiceModeSelected() {
		MLog.d(LiveBaseActivity.TAG, "LiveBaseActivity->onVoiceModeSelected 语音模式")

		// Audio-only mode: local video is muted, camera switching is hidden, the main area gets no
		// top margin and both render bindings are released.
		muteLocalVideo(true)

		val switchCamera: ImageView = findViewById(R.id.mSwitchCamera)
		switchCamera.visibility = View.GONE
		recoverLiveView(0)
		releaseRenderView()
	}
    private fun onStudentModeSelected() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onStudentModeSelected 单向视频模式")
        // One-way mode streams only the student's camera, so the teacher mutes local video. In
        // portrait, the main area gets a 120 dp top margin and the student's video goes into
        // horizontal-left with the saved adjust parameters. Otherwise the student's video goes
        // into the small draggable container.
        muteLocalVideo(isAnchor)
        recoverLiveView(if (mCameraOrientation == Configuration.ORIENTATION_PORTRAIT) 120 else 0)
        initRenderView()
        findViewById<ImageView>(R.id.mSwitchCamera).visibility = if (isAnchor) View.GONE else View.VISIBLE
        if (mCameraOrientation == Configuration.ORIENTATION_PORTRAIT) {
            findViewById<RelativeLayout>(R.id.rl_horizontal_video).visibility = View.VISIBLE
            findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_right).visibility = View.GONE
            findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).setOptionSwitch(true)
            detachViewParent(if (isAnchor) mRemoteView else mLocalView)
            // Posted so the container has been measured, because attachViewParentWithChild uses
            // its measured width to compute the height.
            findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).post { attachViewParentWithChild(findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left), if (isAnchor) mRemoteView else mLocalView, true, true) }
        } else {
            findViewById<CustomOptionFrameLayout>(R.id.fl_small_container).visibility = View.VISIBLE
            detachViewParent(if (isAnchor) mRemoteView else mLocalView)
            attachViewParentWithChild(findViewById<CustomOptionFrameLayout>(R.id.fl_small_container), if (isAnchor) mRemoteView else mLocalView, false, false)
        }
    }

    /**
     * Two-way mode: both cameras stream and camera switching is shown. Portrait uses a 120 dp top
     * margin, with the student's video in horizontal-left (adjusted) and the teacher's in
     * horizontal-right. Otherwise it uses a 220 dp margin and the vertical pair, student left and
     * teacher right.
     */
    private fun onFaceModeSelected() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onFaceModeSelected 双向视频模式")
        // 恢复直播舞台
        recoverLiveView(if (mCameraOrientation == Configuration.ORIENTATION_PORTRAIT) 120 else 220)
        // 打开视频
        muteLocalVideo(false)
        findViewById<ImageView>(R.id.mSwitchCamera).visibility = View.VISIBLE
        // 设置视频渲染窗口
        initRenderView()
        // 设置界面布局
        if (mCameraOrientation == Configuration.ORIENTATION_PORTRAIT) {
            findViewById<RelativeLayout>(R.id.rl_horizontal_video).visibility = View.VISIBLE
            findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_right).visibility = View.VISIBLE
            findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).setOptionSwitch(true)
            detachViewParent(mRemoteView)
            detachViewParent(mLocalView)
            findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).post { attachViewParentWithChild(findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left), if (isAnchor) mRemoteView else mLocalView, true, true) }
            attachViewParentWithChild(findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_right), if (isAnchor) mLocalView else mRemoteView, false, false)
        } else {
            findViewById<LinearLayout>(R.id.ll_vertical_video).visibility = View.VISIBLE
            detachViewParent(mRemoteView)
            detachViewParent(mLocalView)
            attachViewParentWithChild(findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_left), if (isAnchor) mRemoteView else mLocalView, false, false)
            attachViewParentWithChild(findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_right), if (isAnchor) mLocalView else mRemoteView, false, false)
        }
    }

    private fun recoverLiveView(mainViewMarginTopDp: Int) {
        // Resets the stage. It hides all video areas and the camera switch, sets the main area's
        // top margin in dp, and empties every container. It then re-adds the score pager when its
        // adapter has pages, or the empty view otherwise.
        findViewById<RelativeLayout>(R.id.rl_horizontal_video).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_vertical_video).visibility = View.GONE
        findViewById<CustomOptionFrameLayout>(R.id.fl_small_container).visibility = View.GONE

        val lp = findViewById<CustomOptionFrameLayout>(R.id.fl_big_container).layoutParams as RelativeLayout.LayoutParams
        // Example: 120 dp on a density-3 screen gives a top margin of about 360 px.
        lp.setMargins(0, DensityUtil.dip2px(this, mainViewMarginTopDp.toFloat()), 0, 0)
        findViewById<CustomOptionFrameLayout>(R.id.fl_big_container).layoutParams = lp

        findViewById<ImageView>(R.id.mSwitchCamera).visibility = View.GONE

        detachViewParent(mScoreVp)
        detachViewParent(mEmptyScoreView)
        findViewById<CustomOptionFrameLayout>(R.id.fl_big_container).removeAllViews()
        findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).removeAllViews()
        findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_right).removeAllViews()
        findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_left).removeAllViews()
        findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_right).removeAllViews()

        // 打分页没有内容时显示空页面
        if (mScoreVp?.adapter == null || (mScoreVp?.adapter?.count ?: 0) <= 0) {
            attachViewParentWithChild(findViewById<CustomOptionFrameLayout>(R.id.fl_big_container), mEmptyScoreView, false, false)
        } else {
            attachViewParentWithChild(findViewById<CustomOptionFrameLayout>(R.id.fl_big_container), mScoreVp, false, false)
        }
    }

    /**
     * Unbinds both views from the current manager; this runs before a line switch and in
     * audio-only mode.
     */
    private fun releaseRenderView() {
        iSdkManager.releaseRenderView(mLocalView)
        iSdkManager.releaseRenderView(mRemoteView)
    }

    private fun initRenderView() {
        val remoteUserId: String
        // The remote id is the other party's user id, so liveInfoResponse must be set.
        remoteUserId = if (isAnchor) {
            liveInfoResponse!!.studentInfo?.userId.toString()
        } else {
            liveInfoResponse!!.teacherInfo?.userId.toString()
        }
        // Outside portrait, the preview is mirrored and the sent stream is not. In portrait, only
        // the teacher's preview is mirrored, and only the student's outgoing stream is mirrored.
        iSdkManager.setPreviewMirror(if (mCameraOrientation != Configuration.ORIENTATION_PORTRAIT) true else isAnchor)
        iSdkManager.setTransportMirror(if (mCameraOrientation != Configuration.ORIENTATION_PORTRAIT) false else !isAnchor)
        // Local and remote bindings are cleared before being set again, so repeated mode changes
        // do not stack renders.
        iSdkManager.clearLocalVideoRender()
        iSdkManager.setupLocalVideoRender(mLocalView)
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

    private fun calculateData() {
        // Rates are in KB/s over the 3 s net-info period. Example: 307200 bytes received since the
        // last call gives 307200/1024/3 = 100. A stored total below 0, a counter that went
        // backwards, or an unsupported counter (read as 0) gives a rate of 0.
        if (mNetInfo.receiveData < 0) {
            mNetInfo.receiveRate = 0.0f
        } else {
            val curR = if (TrafficStats.getUidRxBytes(applicationInfo.uid) == TrafficStats.UNSUPPORTED.toLong()) 0L else TrafficStats.getUidRxBytes(applicationInfo.uid)
            val df = curR - mNetInfo.receiveData
            if (df < 0) {
                mNetInfo.receiveRate = 0.0f
            } else {
                mNetInfo.receiveRate = df.toFloat() / 1024 / 3
            }
            // The stored total advances on every call, so the next difference covers only the next
            // period.
            mNetInfo.receiveData = curR
        }

        if (mNetInfo.transformData < 0) {
            mNetInfo.transformRate = 0.0f
        } else {
            val curR = if (TrafficStats.getUidTxBytes(applicationInfo.uid) == TrafficStats.UNSUPPORTED.toLong()) 0L else TrafficStats.getUidTxBytes(applicationInfo.uid)
            val df = curR - mNetInfo.transformData
            if (df < 0) {
                mNetInfo.transformRate = 0.0f
            } else {
                mNetInfo.transformRate = df.toFloat() / 1024 / 3
            }
            mNetInfo.transformData = curR
        }
        // The record is timestamped and written to a per-lesson file, whose path is built on first
        // use.
        mNetInfo.time = System.currentTimeMillis()
        if (StringUtil.isEmpty(mNetInfoPath)) {
            mNetInfoPath = LogPartner.getLiveNetRecordPath(this, "$lessonPlanId.txt")
        }
        JSONFileUtil.writeStringToFile(mNetInfo.toJsonString(), mNetInfoPath)
    }


    private fun tickTock() {
        // Called once per second by TICK_TOCK. liveCountDown counts up and passes zero when the
        // lesson starts.
        liveCountDown++
        updateLessonTime(isTimeUp)
        if (userStatusDialog != null) {
            userStatusDialog!!.countDown(liveCountDown, isTimeUp, isStartLive, isOtherOnline)
        }
        MLog.d("TAG_LIVE", "tickTock->tickTock 对方在线：" + isOtherOnline + ", liveCountDown = " + liveCountDown)
        if (isOtherOnline) {
            // Once the other side is online, a mode still at its starting value becomes
            // audio-only.
            if (cameraMode == CAMERA_MODE_SLIENT) {
                cameraMode = CAMERA_MODE_SICK
            }
            updateUserStatus("在线")
        } else {
            updateUserStatus("离线")
        }

        // anchorSendPing is set on the first tick after the live has started, whatever the
        // outcome, so message 10002 is considered at most once.
        if (!anchorSendPing && isStartLive) {
            anchorSendPing = true
            // The ping loop starts only on the teacher side, while the student is not yet online,
            // and only if the lesson starts within 300 s or has already started.
            if (isAnchor && isStartLive && liveCountDown > -300 && !isOtherOnline) {
                handler!!.sendEmptyMessage(PING)
            }
        }
        refreshExitBtn()
    }

    internal fun refreshExitBtn() {
        if (!isAnchor) {
            // For the student, the exit button is active only after the lesson has started and
            // time is up. Before that it is grey and its tap listener is removed.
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

        // Skips while the previous request is pending, so at most one heartbeat is in flight at a
        // time.
        if (!isLastHeartBeatFinish) {
            MLog.d("TAG_LIVE", "LiveBaseActivity->heartBeat:上一次心跳还没有执行完成，跳过本次")
            return
        } else {
            MLog.d("TAG_LIVE", "LiveBaseActivity->heartBeat:上一次心跳执行完成，执行本次")
            isLastHeartBeatFinish = false
        }

        if (heartBeatRequest == null) {
            heartBeatRequest = HeartBeatRequest()
            heartBeatRequest!!.liveId = liveInfoResponse!!.id
        }
        // living is true only after the other side has joined the media room. type reports the
        // current provider.
        heartBeatRequest!!.living = courseStatus == 1
        heartBeatRequest!!.type = iSdkManager.getSdkProviderType()
        ManagerLive.getInstance().heartBeat(heartBeatRequest, object : OkHttpRequestCallBack<com.beltetor.partner.live.bean.response.HeartBeatResponse>() {
            // A non-null body is passed to HeartBeatCallBack. Success and both kinds of failure
            // reset the in-flight flag and append the outcome to the net-info file.
            override fun onBizSuccess(t: com.beltetor.partner.live.bean.response.HeartBeatResponse?) { t?.let { HeartBeatCallBack(this@LiveBaseActivity).onBizSuccess(it) }; onSuccess(t ?: Unit) }
            override fun onBizFailure(tuoResult: com.beltetor.library.net.result.TuoResult<*>?) { super.onBizFailure(tuoResult); onFailure(tuoResult?.status ?: -1, tuoResult?.msg ?: "") }
            override fun onSystemFailure(requestUrl: String?, errorMsg: String?) { super.onSystemFailure(requestUrl, errorMsg); onFailure(-1, errorMsg ?: "") }
            fun onFailure(code: Int, message: String) {
                MLog.d("TAG_LIVE", "LiveBaseActivity->onFailure 心跳失败 ：" + message)
                isLastHeartBeatFinish = true
                JSONFileUtil.writeStringToFile("heartBeat:onFailure,code: $code ;message: $message", mNetInfoPath)
            }

            fun onSuccess(result: Any) {
                MLog.d("TAG_LIVE", "LiveBaseActivity->onSuccess 心跳成功")
                isLastHeartBeatFinish = true
                JSONFileUtil.writeStringToFile("heartBeat:onSuccess", mNetInfoPath)
            }
        })
    }
    /**
     * Captures the whole window and draws the dialog's own capture over it at the dialog's offset.
     * It adds a timestamp watermark, saves a JPEG under the public Pictures folder and asks the
     * media scanner to index it. Any failure is only logged.
     */
    private fun getScreenShot(dialog: Dialog) {
        try {
            val decorView = window.decorView
            val rootBitmap = VipScreenshotUtil.getViewScreenshot(decorView.rootView)

            val rootLocation = IntArray(2)
            val dialogLocation = intArrayOf(0, 0)

            rootLocation[0] = 0
            rootLocation[1] = 0
            window.decorView.getLocationOnScreen(rootLocation)

            val dialogView = dialog.window?.decorView
            if (dialogView != null) {
                val decorViewDialog = dialog.window!!.decorView
                dialogView.getLocationOnScreen(dialogLocation)
                val dialogBitmap = VipScreenshotUtil.getViewScreenshot(decorViewDialog)
                val cv = Canvas(rootBitmap)
                // The offset is the difference of the two on-screen positions, so the dialog lands
                // where it appears.
                cv.drawBitmap(dialogBitmap, (dialogLocation[0] - rootLocation[0]).toFloat(), (dialogLocation[1] - rootLocation[1]).toFloat(), Paint())
            } else {
                MLog.d("TAG_LIVING_EXCEPTION_SCREEN_SHOT", "未获取到弹窗截图")
            }

            val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            var aPath = path.absolutePath
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val currentTime = Date(System.currentTimeMillis())

            val wb = BitmapUtil.addTextWatermark(rootBitmap, "Finger-钢琴\n${formatter.format(currentTime)}", null, null, null, null)
            if (wb != null) {
                aPath += "${File.separator}Finger-piano-screenshot-${formatter.format(currentTime)}.jpg"
                ImageUtil.saveBitmapToPath(wb, aPath)
                MediaScannerConnection.scanFile(this, arrayOf(aPath), null, null)
                MLog.d("TAG_LIVING_EXCEPTION_SCREEN_SHOT", "截图已保存，文件路径：$aPath")
            } else {
                MLog.d("TAG_LIVING_EXCEPTION_SCREEN_SHOT", "截图生成失败")
            }
        } catch (e: Exception) {
            MLog.d("TAG_LIVING_EXCEPTION_SCREEN_SHOT", "截图生成异常:${e.message}")
        }
    }

    private fun sendPing() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->sendPing ")
        // Ping, pong and mic requests all go to the other party's id, and all three need live
        // info.
        val userId = if (isAnchor) liveInfoResponse!!.studentInfo?.userId else liveInfoResponse!!.teacherInfo?.userId
        NimManagerIm.getInstance().sendPing(liveInfoResponse!!.chatRoomId.toString(), userId.toString())
    }

    private fun sendPong() {
        val userId = if (isAnchor) liveInfoResponse!!.studentInfo?.userId else liveInfoResponse!!.teacherInfo?.userId
        NimManagerIm.getInstance().sendPong(liveInfoResponse!!.chatRoomId.toString(), userId.toString())
    }

    private fun sendMicReq() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->sendMicReq 学生请求连麦")
        NimManagerIm.getInstance().sendMicLinkReq(liveInfoResponse!!.chatRoomId.toString(), liveInfoResponse!!.teacherInfo?.userId.toString())
    }

    fun getScoreViewPager(): ViewPager? {
        return mScoreVp
    }

    /**
     * EventBus handlers, registered in initLiveActivity. A locally drawn stroke is added to the
     * current adapter.
     */
    fun onEvent(eventDraw: EventDraw) {
        val docid = eventDraw.docid
        val strokeRecord = eventDraw.strokeRecord
        addSketchStrokeRecord(docid, strokeRecord)
    }

    fun onEvent(eventLoadCache: EventLoadCache) {
        MLog.d("TAG_LIVE_WB", "LiveBaseActivity->onEvent 协议文件拆分成功，加载缓存")
        // Once the whiteboard protocol file has been split, cached strokes for this lesson and
        // song are loaded.
        scoreAdapter?.loadCache(liveInfoResponse!!.lessonPlanId, currSongId)
    }

    fun onEvent(eventClearView: EventClearView) {
        MLog.d("TAG_LIVE_WB", "LiveBaseActivity->onEvent 清空白板view")
        scoreAdapter?.clearView()
        // Resetting currSongId lets the next loadScore of the same id go through.
        currSongId = 0
    }

    fun onEvent(eventLoadWhiteBoardFile: EventLoadWhiteBoardFile) {
        WbUtil.spliteWhiteBoardProtocolFileToCache(eventLoadWhiteBoardFile.path, lessonPlanId.toString() + "")
    }

    fun onEvent(event: LoadScoreEvent) {
        // Same wait-for-main-view pattern as whiteboard data. The delay is posted on whichever
        // view is shown: the empty view when there is no score view, otherwise the pager.
        setScoreInMainView()
        if (!mIsScoreInMainView) {
            mOnScoreSizeChangeListener = object : OnScoreSizeChangeListener {
                override fun onScoreSizeChange() {
                    loadScore(event.scoreId, event.isManual, null)
                }
            }
            if (currScoreView == null) {
                mEmptyScoreView?.postDelayed({
                    this@LiveBaseActivity.mOnScoreSizeChangeListener?.onScoreSizeChange()
                    mIsScoreInMainView = true
                    mOnScoreSizeChangeListener = null
                }, 500)
            } else {
                mScoreVp?.postDelayed({
                    this@LiveBaseActivity.mOnScoreSizeChangeListener?.onScoreSizeChange()
                    mIsScoreInMainView = true
                    mOnScoreSizeChangeListener = null
                }, 500)
            }
        } else {
            loadScore(event.scoreId, event.isManual, null)
        }
    }

    fun onEvent(eventAdminNotifyHistory: EventAdminNotifyHistory?) {
        if (eventAdminNotifyHistory != null) {
            if (eventAdminNotifyHistory.history != null && !eventAdminNotifyHistory.history!!.isEmpty()) {
                // Any non-empty history shows the admin message area without new text.
                adminNotifyHelper?.showMessage(null)
            }
        }
    }

    fun onEvent(event: EventSdkSwitch) {
        // A user-chosen line switch, so it is saved and reported.
        changeLiveSDK(event.sdkType, true)
    }

    fun onEvent(event: CameraModeEvent) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onEvent 切换直播模式 = ${event.mode}")
        // The mode is stored even before the live starts and is applied then by
        // joinChannelSuccess. A manual change is sent to the student's id. On the teacher side it
        // is also saved to the room, so a side that rejoins restores it.
        cameraMode = event.mode
        if (isStartLive) {
            checkAndSwitchCameraMode()
            if (event.isManual) {
                NimManagerIm.getInstance().sendChangeLivePattern(liveInfoResponse!!.chatRoomId.toString(), liveInfoResponse!!.studentInfo?.userId.toString(), cameraMode.toString())
                if (isAnchor) {
                    NimManagerIm.getInstance().setChatRoomInfo(getChatRoomId(),
                            currSongId.toInt(), cameraMode, iSdkManager.getSdkProviderType(), mCurrentAdjustParam)
                }
            }
        }
    }

    /**
     * Each repeating code schedules itself again after handling, so a loop runs until its message
     * is removed: 1 s for 10000/10005, 5 s for 10001-10003, 3 s for 10008. 10004, 10006 and 10007
     * run once. Every code, known or not, is reported handled.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            TICK_TOCK -> {
                tickTock()
                // Each loop reschedules itself after its work, so the spacing is the delay plus
                // the time the work takes.
                handler!!.sendEmptyMessageDelayed(TICK_TOCK, 1000)
            }
            HEART_BEAT -> {
                heartBeat()
                handler!!.sendEmptyMessageDelayed(HEART_BEAT, 5000)
            }
            PING -> {
                sendPing()
                handler?.sendEmptyMessageDelayed(PING, 5000)
            }
            MIC_REQ -> {
                sendMicReq()
                handler?.sendEmptyMessageDelayed(MIC_REQ, 5000)
            }
            LOGIN_IM -> {
                doLogin()
            }
            AUDIO_COUNTDOWN -> {
                // The time shown is read before incrementing. The first tick therefore shows zero,
                // and mRecordTimer equals the seconds already displayed.
                val showTime = TimeUtil.calculateTime(mRecordTimer.toLong())
                findViewById<TextView>(R.id.tv_record_time).text = String.format("正在录音(${showTime})")
                mRecordTimer++
                handler?.sendEmptyMessageDelayed(AUDIO_COUNTDOWN, 1000)
            }
            AUDIO_SAVE -> {
                hideProgress()
                if (msg.arg1 != 1) {
                    ToastUtil.showErrorToast("音频保存失败，请重试")
                } else {
                    ToastUtil.showNormalToast(this, "音频保存成功")
                }
            }
            HANDLE_AUDIO_FILE -> {
                handleAudioFile()
            }
            LIVE_NET_INFO -> {
                calculateData()
                handler?.sendEmptyMessageDelayed(LIVE_NET_INFO, 3000)
            }
        }
        // Returning true for every code tells Handler that no further dispatch is needed.
        return true
    }

    /////////////////////////////////////////页面交互、数据展示///////////////////////////////////////////////////////////

    private fun detachViewParent(view: View?) {
        // Empties the view's whole parent, not just this view. The containers here are meant to
        // hold a single child.
        if (view != null && view.parent != null) {
            val oldParent = view.parent as ViewGroup
            oldParent.removeAllViews()
        }
    }

    /**
     * With isNeedResetLP, the height follows the screen ratio at the parent's width and fixHeight
     * centres a 100 dp band. Example: a 1080x1920 screen, a 1080 px parent and density 3 give
     * height 1920 and fixHeight -(1920-300)/2 = -810. Otherwise the child fills the parent with
     * offset 0. With isNeedOldParam, mCurrentAdjustParam itself is changed.
     */
    private fun attachViewParentWithChild(parent: CustomOptionFrameLayout?, child: View?, isNeedOldParam: Boolean, isNeedResetLP: Boolean) {
        if (parent != null && child != null) {
            val aParam = if (isNeedOldParam) mCurrentAdjustParam else ViewAdjustParam()
            val aLP: FrameLayout.LayoutParams
            if (isNeedResetLP) {
                // 高度按屏幕宽高比缩放，fixHeight 为向上的垂直偏移
                val aHeight = DisplayUtil.getScreenHeight() * parent.measuredWidth / DisplayUtil.getScreenWidth()
                aParam!!.fixHeight = -(aHeight - DensityUtil.dip2px(this, 100f)) / 2f
                Log.e("attach_parent", "${aHeight}====${aParam.fixHeight}")
                aLP = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, aHeight)
            } else {
                aParam!!.fixHeight = 0f
                aLP = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            // replaceView receives the child, its adjust parameter and its layout params together.
            parent.replaceView(child, aParam, aLP)
        }
    }
    /**
     * Called from joinChannelSuccess after the layout has been set.
     */
    abstract fun onJoinLiveRoomSuccess()

    abstract fun onJoinLiveRoomFailed()

    /**
     * Called for back presses and exit taps; the base class never finishes on these by itself.
     */
    abstract fun exitLive()

    /**
     * Called from initBottomView with the bottom control container.
     */
    protected abstract fun dispatchInitBottomView(v_bottom_control: View?)

    /**
     * Called from initMainView before the empty view is first attached.
     */
    protected abstract fun dispatchInitNoneScoreView(noneScoreView: LinearLayout?)

    // 父布局tag为17表示评分面板已在主容器fl_big_container中
    fun setScoreInMainView() {
        // Checks the pager first, then the empty view. Whichever sits in a container not tagged 17
        // is swapped into the big one and the flag is cleared, so callers wait 500 ms. When
        // neither needs moving, the flag is left as it was.
        if (mScoreVp?.parent != null && mScoreVp?.parent is CustomOptionFrameLayout
                && (mScoreVp?.parent as ViewGroup).tag != BIG_CONTAINER_TAG) {
            mIsScoreInMainView = false
            switchViewRender(findViewById<View>(R.id.fl_big_container) as CustomOptionFrameLayout,
                    mScoreVp?.parent as CustomOptionFrameLayout)
        } else if (mEmptyScoreView?.parent != null && mEmptyScoreView?.parent is CustomOptionFrameLayout
                && (mEmptyScoreView?.parent as ViewGroup).tag != BIG_CONTAINER_TAG) {
            mIsScoreInMainView = false
            switchViewRender(findViewById<View>(R.id.fl_big_container) as CustomOptionFrameLayout,
                    mEmptyScoreView?.parent as CustomOptionFrameLayout)
        }
    }

    protected fun enterAdjustMode() {
        // The teacher tells the student first, even when the local checks below then return.
        if (isAnchor) {
            NimManagerIm.getInstance().sendVideoAdjustOption(getChatRoomId(), studentId, true)
        }
        // Adjusting works only in one-way or two-way video and with orientation value 1, which is
        // Configuration.ORIENTATION_PORTRAIT.
        if (cameraMode == CAMERA_MODE_SLIENT || cameraMode == CAMERA_MODE_SICK || mCameraOrientation != 1) {
            return
        }

        mIsInVideoAdjustMode = true
        val layout = findViewById<RelativeLayout>(R.id.rl_adjust_container)
        layout.visibility = View.VISIBLE
        with(findViewById<LinearLayout>(R.id.ll_btn)) {
            visibility = if (isAnchor) View.VISIBLE else View.GONE
        }
        with(findViewById<ImageView>(R.id.iv_adjust_hint)) {
            visibility = if (isAnchor) View.VISIBLE else View.GONE
        }
        with(findViewById<TextView>(R.id.btn_custom_close)) {
            visibility = if (isAnchor) View.GONE else View.VISIBLE
        }
        // Only the teacher can manipulate the view; the student just watches and can close.
        with(findViewById<CustomOptionFrameLayout>(R.id.view_adjust_parent)) {
            setOptionSwitch(isAnchor)
        }
        val childView = if (isAnchor) mRemoteView else mLocalView
        // The container tag of the student's video is remembered, so exitAdjustMode can later put
        // the container's view back.
        if (childView.parent != null && (childView.parent as ViewGroup).tag != null) {
            mCurrentViewParentTag = (childView.parent as ViewGroup).tag as Int
        }
        detachViewParent(if (isAnchor) mRemoteView else mLocalView)

        with(findViewById<CustomOptionFrameLayout>(R.id.view_adjust_parent)) {
            // Attached after the adjust container is laid out, with fresh parameters, so the view
            // starts at the default position.
            post {
                attachViewParentWithChild(
                        this@LiveBaseActivity.findViewById<View>(R.id.view_adjust_parent) as CustomOptionFrameLayout,
                        if (isAnchor) mRemoteView else mLocalView,
                        isNeedOldParam = false,
                        isNeedResetLP = false
                )
            }
        }
    }

    private fun exitAdjustMode(justExit: Boolean) {
        // The teacher always tells the student to exit. When justExit is false, the edited
        // parameters are also copied into mCurrentAdjustParam, sent to the student and saved to
        // the room.
        if (isAnchor) {

            NimManagerIm.getInstance().sendVideoAdjustOption(getChatRoomId(), studentId, false)
            if (!justExit) {
                mCurrentAdjustParam.copyData(with(findViewById<CustomOptionFrameLayout>(R.id.view_adjust_parent)) { getChildAdjustParam() })
                NimManagerIm.getInstance().sendVideoAdjustParam(getChatRoomId(), studentId, with(findViewById<CustomOptionFrameLayout>(R.id.view_adjust_parent)) { getChildAdjustParam() })
                NimManagerIm.getInstance().setChatRoomInfo(getChatRoomId(), currSongId.toInt(), cameraMode, iSdkManager.getSdkProviderType(), mCurrentAdjustParam)
            }
        }

        val childView = if (isAnchor) mRemoteView else mLocalView
        detachViewParent(childView)

        // 先把现有的K歌渲染的view移除摆放到合唱的view中
        val kView = findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).getChildAt(0)
        // Whatever sits in horizontal-left is moved back to the container remembered on entry. The
        // student's video then goes into horizontal-left with the saved parameters and
        // screen-ratio height.
        if (kView != null) {
            findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).removeAllViews()
            // getViewParent returns null for an unknown tag, and that null throws here.
            attachViewParentWithChild(getViewParent(mCurrentViewParentTag)!!, kView, false, false)
        }

        // 此步把要dismiss的K歌的view摆放到K歌的渲染容器中
        attachViewParentWithChild(findViewById<View>(R.id.fl_horizontal_video_left) as CustomOptionFrameLayout, childView, true, true)

        mIsInVideoAdjustMode = false

        val layout = findViewById<RelativeLayout>(R.id.rl_adjust_container)
        layout.visibility = View.GONE
    }

    /**
     * 主动手动滑屏评分
     */
    private fun manualScrollScore(yp: Float) {
        setScoreInMainView()
        // Reads the current page's score view, using page 0 when the pager is missing.
        val scoreView = if (scoreAdapter != null) scoreAdapter!!.getScoreView(if (mScoreVp != null) mScoreVp!!.currentItem else 0) else null
        val scrollView = scoreView?.getScoreView()
        if (scrollView != null) {
            // When the score had to be moved into the main area, scrolling waits 500 ms for the
            // move.
            if (!mIsScoreInMainView) {            // 上课时右滑评分面板并不在最顶层显示，这里把评分面板显示到最顶层
                if (mScoreVp != null) {
                    mScoreVp!!.postDelayed({ scrollView.manualScroll(null, -yp) }, 500)
                }
            } else {
                scrollView.manualScroll(null, -yp)
            }
        }
    }

    /**
     * 用户接收到对方设置视频位置和尺寸的指令
     */
    private fun setAdjustVideoParam(adjustParam: ViewAdjustParam?) {
        // An open adjust session is closed without saving before the received parameters are
        // copied.
        if (mIsInVideoAdjustMode) {
            exitAdjustMode(true)
        }
        mCurrentAdjustParam.copyData(adjustParam)
        // When horizontal-left holds a view, the incoming parameter's fixHeight is recomputed for
        // this screen, as in attachViewParentWithChild. This path requires a non-null parameter.
        if (findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).getChildAt(0) != null) {
            val height = DisplayUtil.getScreenHeight() * findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).measuredWidth / DisplayUtil.getScreenWidth()
            val fixHeight = -((height - DensityUtil.dip2px(this, 100f)) / 2f)
            Log.e("attach_parent", "$height====$fixHeight")
            adjustParam!!.fixHeight = fixHeight
        }
        if (adjustParam != null) findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).setChildAdjustParam(adjustParam)
    }

    // 根据父布局tag(17~21)找到对应的视频容器
    private fun getViewParent(viewTag: Int): CustomOptionFrameLayout? {
        Log.e("view_tag", "$viewTag")
        // Maps the container tags 17 to 21 to their views; any other tag gives null.
        return when (viewTag) {
            BIG_CONTAINER_TAG -> {
                findViewById<CustomOptionFrameLayout>(R.id.fl_big_container)
            }

            VERTICAL_VIDEO_LEFT_TAG -> {
                findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_left)
            }

            VERTICAL_VIDEO_RIGHT_TAG -> {
                findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_right)
            }

            HORIZONTAL_VIDEO_LEFT_TAG -> {
                findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left)
            }

            HORIZONTAL_VIDEO_RIGHT_TAG -> {
                findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_right)
            }

            else -> null
        }
    }

    fun startAudioRecord() {
        findViewById<RelativeLayout>(R.id.rl_audio_record_container).visibility = View.VISIBLE
        // Zego hands over raw chunks through a callback, and this code writes the WAV file itself.
        // Other providers record on their own; NIM reports its file through
        // onAudioRecordingCompletion.
        if (iSdkManager.getSdkProviderType() == ISdkManager.SDK_ZEGO) {
            mZegoAudioRecordFilePath = PartnerValue.AudioRecordPath.getInClassAudioRecordFolderPath(lessonPlanId) + "/" + System.currentTimeMillis() + ".wav"
            mAudioRecordFailed = false

            (iSdkManager as ISdkManagerZegoImpl).setAudioRecordCallBack(object : IZegoAudioRecordCallback2 {
                override fun onAudioRecordCallback(data: ByteArray, sampleRate: Int, channelCount: Int, bitDepth: Int, type: Int) {
                    val audioFile = File(mZegoAudioRecordFilePath)
                    // The first chunk creates the file and sets mIsAudioInit, so a header is
                    // written before that chunk. A failed creation marks the recording as failed.
                    if (!audioFile.exists()) {
                        if (!FileUtils.createFile(mZegoAudioRecordFilePath)) {
                            MLog.d("TAG_FILE", "LiveBaseActivity--->音频文件创建失败")
                            mAudioRecordFailed = true
                        } else {
                            mIsAudioInit = true
                        }
                    }
                    if (audioFile.exists()) {
                        try {
                            FileOutputStream(audioFile, true).use { fos ->
                            if (mIsAudioInit) {
                                // The header written with the first chunk uses that chunk's size.
                                // After every chunk, the header at offset 0 is rewritten from the
                                // file's current length, so the stored sizes stay current.
                                AudioFileUtil.writeWavFileHeader(fos, data.size, sampleRate, channelCount)
                                mIsAudioInit = false
                            }
                            fos.write(data)
                            fos.flush()
                            }

                            RandomAccessFile(audioFile, "rw").use { audioRandomFile ->
                            val header = AudioFileUtil.generateWavFileHeader(audioFile.length(), sampleRate, channelCount)
                            // Seeking to 0 makes the write overwrite only the header bytes and
                            // leave the audio data in place.
                            audioRandomFile.seek(0)
                            audioRandomFile.write(header)
                            }

                        } catch (e: Exception) {
                            MLog.d("TAG_FILE", "LiveBaseActivity--->音频文件写入失败")
                            // Any write failure marks the recording as failed, while later chunks
                            // keep trying.
                            mAudioRecordFailed = true
                        }
                    }
                }
            })
        }

        iSdkManager.startAudioRecord()
        // 10005: 录音计时消息
        handler?.sendEmptyMessage(AUDIO_COUNTDOWN)
    }

    protected fun stopAudioRecord(isJustStop: Boolean) {
        // Resets the timer text, hides the panel and zeros the counter, then stops the provider
        // and the timer loop.
        findViewById<TextView>(R.id.tv_record_time).text = String.format("正在录音(00:00)")
        findViewById<RelativeLayout>(R.id.rl_audio_record_container).visibility = View.GONE

        mRecordTimer = 0

        iSdkManager.stopAudioRecord()
        handler?.removeMessages(AUDIO_COUNTDOWN)

        // Discarding deletes whichever of the NIM and Zego paths are set 1000 ms after stopping,
        // with progress shown meanwhile.
        if (isJustStop) {
            showProgress()
            android.os.Handler().postDelayed({
                if (this::mNimAudioRecordFilePath.isInitialized) File(mNimAudioRecordFilePath).delete()
                if (this::mZegoAudioRecordFilePath.isInitialized) File(mZegoAudioRecordFilePath).delete()
                hideProgress()
            }, 1000)
        } else {
            // Keeping a Zego recording processes the file at once. A NIM recording waits for
            // onAudioRecordingCompletion.
            if (iSdkManager.getSdkProviderType() == ISdkManager.SDK_ZEGO) {
                handler?.sendEmptyMessage(HANDLE_AUDIO_FILE)
            }
        }
    }

    private fun handleAudioFile() {
        // The NIM recording is moved into the lesson folder, and the path is rebuilt to point at
        // the moved file with a .wav extension. The Zego file is already in place, so success is
        // reported when it exists and no chunk failed. Any other provider sends no message.
        if (iSdkManager.getSdkProviderType() == ISdkManager.SDK_NIM) {
            val lessonPlanFolderPath = PartnerValue.AudioRecordPath.getInClassAudioRecordFolderPath(lessonPlanId)
            if (FileUtils.moveFile(mNimAudioRecordFilePath, lessonPlanFolderPath)) {
                mNimAudioRecordFilePath = lessonPlanFolderPath + File.separator + FileUtils.getFileNameWithoutFolder(mNimAudioRecordFilePath) + ".wav"
                sendAudioSaveMsg(true)
            } else {
                sendAudioSaveMsg(false)
            }
        } else if (iSdkManager.getSdkProviderType() == ISdkManager.SDK_ZEGO) {
            // A Zego save succeeds only with no chunk failure, a set path and an existing file.
            sendAudioSaveMsg(!mAudioRecordFailed && this::mZegoAudioRecordFilePath.isInitialized && File(mZegoAudioRecordFilePath).exists())
        }
    }

    fun sendAudioSaveMsg(isSuccess: Boolean) {
        val msg = Message()
        msg.what = AUDIO_SAVE
        msg.arg1 = if (isSuccess) 1 else 0
        // Sent through handler, so the toast and the progress change happen in handleMessage.
        handler?.sendMessage(msg)
    }

    /**
     * Hook for leaving whiteboard mode; empty here.
     */
    open fun exitWbMode() {}

    private fun registerPhoneCallingListener(isRegister: Boolean) {
        val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Registering listens for call-state changes only. Unregistering stops updates and drops
        // the listener reference.
        if (isRegister) {
            tm.listen(mPhoneCallReceiver, PhoneStateListener.LISTEN_CALL_STATE)
        } else {
            tm.listen(mPhoneCallReceiver, PhoneStateListener.LISTEN_NONE)
            mPhoneCallReceiver = null
        }
    }

}
