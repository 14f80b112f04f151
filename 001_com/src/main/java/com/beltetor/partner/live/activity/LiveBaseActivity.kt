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

/**
 * Implements Handler.Callback, so the message codes in the companion object are all delivered to
 * this one activity and must stay distinct.
 */
abstract class LiveBaseActivity : TuoActivity(), ISdkStateObserver, Handler.Callback {

    companion object {
        /**
         * The message codes run from 10000 to 10008 with no gaps; a new code must not reuse any of
         * them.
         */
        const val HEART_BEAT = 10001 // 发送心跳信号
        const val PING = 10002
        const val MIC_REQ = 10003
        const val LOGIN_IM: Int = 10004
        const val AUDIO_COUNTDOWN = 10005
        const val AUDIO_SAVE = 10006
        const val HANDLE_AUDIO_FILE = 10007
        const val LIVE_NET_INFO: Int = 10008

        const val TICK_TOCK: Int = 10000

        const val LESSON_PLAN_ID = "lessonPlanId"

        /**
         * The render-view tags (0, 1) and the parent tags (17 to 21) are separate ranges, so a tag
         * lookup cannot match a view from the other group.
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
    }

    private var currSongId: Long = 0
    // 课程数据
    protected var liveInfoResponse: LiveInfoResponse? = null
    // 当前课程 id
    protected var lessonPlanId: Long = 0
    protected var handler: Handler? = null

    protected var mRecordTimer = 0

    // 教师背景音乐列表
    private var musicSongIds: List<Long>? = null
    // 学生端支持的 SDK 类型
    private var studentSupportSdk: List<Int>? = null

    // 是否已开始直播
    protected var isStartLive: Boolean = false
    // 老师是否已进入直播间
    protected var isTeacherIn: Boolean = false

    protected var liveCountDown: Long = 0//课程开始倒计时时间
    private var courseStatus: Int = 0 //课程状态
    private var isOtherOnline: Boolean = false//另一方是否在线
    private var anchorSendPing: Boolean = false

    protected var mCalling = false


    //时间到
    protected var isTimeUp = false
    protected var timeUpReason = 0

    internal var isLastHeartBeatFinish = true // 上次心跳请求是否已完成，防止重复发送


    protected lateinit var mNetWorkChangeReceiver: NetWorkChangeReceiver//网络监听广播

    // 是否需要重新登录 IM 及已重试次数
    private var mIsNeedReLoginIM = false
    /**
     * Counts relogin attempts and starts from 0.
     */
    private var mReLoginIMTimes = 0

    protected var mIsInWBMode = false//是否是 WB 模式


    // 音频是否已初始化
    protected var mIsAudioInit: Boolean = false

    private var notificationHelper: LiveStatusNotificationHelper? = null

    private lateinit var adminNotifyHelper: AdminNotifyHelper //管理员通知类

    /** 录制的音频文件路径 */
    private lateinit var mNimAudioRecordFilePath: String
    private lateinit var mZegoAudioRecordFilePath: String


    private var mEmptyScoreView: LinearLayout? = null
    private var mScoreVp: CustomClickViewPager? = null
    protected var scoreAdapter: LessonScoreAdapter? = null

    private lateinit var userStatusDialog: UserStatusDialog
    private lateinit var offlineDialog: OfflineDialog

    /**
     * Reading any of these lateinit fields before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sdkManagerNimImpl: ISdkManager
    private lateinit var sdkManagerZegoImpl: ISdkManager
    protected lateinit var iSdkManager: ISdkManager

    private val sdkSupportArray = ArrayList<Int>()//存储设备支持的 SDK 类型
    internal var mSeverSdkType = 0 // 服务端下发的决定使用的 SDK 类型

    // 是否是主播端
    protected val isAnchor = false

    //两个播放view
    private lateinit var mLocalView: View
    private lateinit var mRemoteView: View

    // 摄像头方向
    protected var mCameraOrientation = 0
    private var cameraMode = 3 // 旋转模式

    // 网络信息记录
    protected var mNetInfoPath = ""
    protected var mNetInfo: LiveNetInfo = LiveNetInfo()

    private lateinit var heartBeatRequest: HeartBeatRequest

    /**
     * Both quality values start at -1 until a first value is stored.
     */
    private var lastSelfNetworkQuality = -1;  // 上次本端网络质量
    private var lastOtherNetworkQuality = -1  // 上次对端网络质量

    // 现在是否处于视频调整模式
    protected var mIsInVideoAdjustMode: Boolean = false
    // 当前视频调整结构体
    internal lateinit var mCurrentAdjustParam: ViewAdjustParam

    // 当期大视频父控件
    private var mCurrentViewParentTag = TAG_PARENT_VERTICAL_LEFT
    // 分数是否显示在主画面中
    private var mIsScoreInMainView: Boolean = false

    // 远端画面是否在大窗口
    protected var isRemoteInBig: Boolean = false

    //直播所需权限
    internal val LIVE_PERMISSIONS = arrayOf<String>()


    /**
     * The observers are kept as fields so the same instances can be passed back when
     * unregistering; a newly created observer would not match the registered one.
     */
    private var incomingChatRoomMsg: Observer<List<ChatRoomMessage>>? = null
    private var userStatusObserver: Observer<StatusCode>? = null
    private var kickOutObserver: Observer<ChatRoomKickOutEvent>? = null
    private var onlineStatus: Observer<ChatRoomStatusChangeData>? = null
    private var fileObserver: Observer<List<IMMessage>>? = null
    private var customNotification: Observer<CustomNotification>? = null

    private lateinit var wbSyncRunnable: Runnable

    //分数尺寸变化监听接口
    interface OnScoreSizeChangeListener {
        fun onScoreSizeChange()
    }

    //分数缩放监听器
    protected lateinit var mOnScoreSizeChangeListener: OnScoreSizeChangeListener

    private lateinit var mPhoneCallReceiver: PhoneStateListener
}
