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

abstract class LiveBaseActivity2 : TuoActivity(), ISdkStateObserver, Handler.Callback {

    private var isRemoteInBig = false
    /**
     * Read once when the activity is constructed; later account changes are not seen.
     */
    protected val isAnchor = AccountManagerPartner.getInstance().isTeacher

    protected var lessonPlanId: Long = 0L


    protected var liveInfoResponse: LiveInfoResponse? = null

    protected var musicSongIds: List<Long>? = null

    protected var handler: Handler? = null

    private var liveCountDown: Long = 0
    private var heartBeatRequest: HeartBeatRequest? = null

    private var anchorSendPing = false

    protected var mCameraOrientation: Int = 0


    private var mIsNeedReLoginIM: Boolean = false
    private var mReLoginIMTimes: Int = 0

    /**
     * 当前得分板id
     */
    protected var currSongId: Long = 0

    /**
     * 得分板adapter
     */
    protected var scoreAdapter: LessonScoreAdapter? = null

    /**
     * 得分板ViewPager
     */
    protected var mScoreVp: CustomClickViewPager? = null

    protected var mEmptyScoreView: LinearLayout? = null

    protected var isStartLive: Boolean = false

    protected var courseStatus: Int = 0

    protected var isOtherOnline = false
    protected var cameraMode: Int = 3

    protected var isTimeUp: Boolean = false
    protected var isTeacherIn: Boolean = false
    protected var timeUpReason: Int = 0

    protected var notificationHelper: LiveStatusNotificationHelper? = null

    /**
     * 录课长度单位ms
     */
    protected var mRecordTimer: Int = 0


    private var offlineDialog: OfflineDialog? = null
    private var userStatusDialog: UserStatusDialog? = null
    private var adminNotifyHelper: AdminNotifyHelper? = null

    private var mNetWorkChangeReceiver: NetWorkChangeReceiver? = null

    private var mNetInfo = LiveNetInfo()
    private var mNetInfoPath = ""


    private var lastSelfNetworkQuality: Int = ISdkManager.CODE_NETWORK_QUALITY_EXCELLENT
    private var lastOtherNetworkQuality: Int = ISdkManager.CODE_NETWORK_QUALITY_EXCELLENT

    private var mIsAudioInit = false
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
    protected var iSdkManager: ISdkManager = sdkManagerZegoImpl //默认zego


    interface OnScoreSizeChangeListener {
        fun onScoreSizeChange()
    }

    private var mOnScoreSizeChangeListener: OnScoreSizeChangeListener? = null

    private var mImPresent: LiveIMPresent? = null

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
    private var mSeverSdkType = 0


    private var mIsInVideoAdjustMode: Boolean = false
    protected var mIsInWBMode: Boolean = false
    private var isLastHeartBeatFinish = true


    /**
     * Assigned only in the init block below.
     */
    private var mLocalView: View

    private var mRemoteView: View

    /**
     * 当前预览视图parentTag
     */
    private var mCurrentViewParentTag = 0

    private var mCurrentAdjustParam: ViewAdjustParam? = null

    private var mIsScoreInMainView = false

    /**
     * The views are built here, at construction, so they exist before any lifecycle callback. This
     * block must stay below the iSdkManager declaration, or iSdkManager would still be unset when
     * it runs. The application context is used, not the activity.
     */
    init {
        mLocalView = iSdkManager.createLocalView(AppHolder.getApplication())
        mRemoteView = iSdkManager.createRemoteView(AppHolder.getApplication())

        mCurrentAdjustParam = ViewAdjustParam()
        // -1 matches none of the TAG_ constants, so the first real parent tag always counts as a
        // change.
        mCurrentViewParentTag = -1
        //默认mAdjustParam的parentTag为主视图
        mIsScoreInMainView = true
    }


    /**
     * These are the message 'what' codes handled through Handler.Callback, and they must stay
     * distinct.
     */
    companion object {
        const val TICK_TOCK = 10000
        const val HEART_BEAT = 10001
        const val PING = 10002
        const val MIC_REQ = 10003
        const val LOGIN_IM = 10004
        const val AUDIO_COUNTDOWN = 10005
        const val AUDIO_SAVE = 10006
        const val HANDLE_AUDIO_FILE = 10007
        const val LIVE_NET_INFO = 10008

        /**
         * The permission result must be matched against this same code.
         */
        const val LIVE_PERMISSION_REQUEST_CODE = 100

        const val LESSON_PLAN_ID = "lessonPlanId"

        /**
         * 图片点在主View
         */
        const val TAG_MAIN_VIEW = 17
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


    }

    /**
     * The teacher pushes its board data, and the student asks the teacher for it. The student
     * branch reads chatRoomId and teacherId, which are null until liveInfoResponse is loaded, so
     * post this only after that.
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

    val studentId: String?
        get() {
            return if (liveInfoResponse != null) {
                // If studentInfo or its userId is null, toString() on the nullable value yields
                // the text "null", not a null reference. Null is returned only while
                // liveInfoResponse is unset.
                liveInfoResponse!!.studentInfo?.userId.toString()
            } else {
                null
            }
        }

    val teacherId: String?
        get() {
            return if (liveInfoResponse != null) {
                // Same as studentId: a missing teacherInfo gives the text "null".
                liveInfoResponse!!.teacherInfo?.userId.toString()
            } else {
                null
            }
        }

    val chatRoomId: String?
        get() {
            return if (liveInfoResponse != null) {
                liveInfoResponse!!.chatRoomId.toString()
            } else {
                null
            }
        }

    protected val currScorePath: String?
        get() {
            if (scoreAdapter != null) {
                // Requires mScoreVp to be set whenever scoreAdapter is; otherwise the !! throws.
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
     * Unlike the getters above, this throws when scoreAdapter or mScoreVp is null, so callers must
     * check first.
     */
    protected val currScoreDocId: String
        get() = scoreAdapter!!.getScoreDocId(mScoreVp?.getCurrentItem()!!)

    protected val currScoreView: ScaleSketchView?
        /**
         * 当前预览的图片View
         */
        get() = if (scoreAdapter != null) {
            scoreAdapter?.getScoreView(mScoreVp?.getCurrentItem()!!)?.scoreView
        } else null

    private var mPhoneCallReceiver: PhoneStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            super.onCallStateChanged(state, incomingNumber)
            when (state) {
                // Audio is restored only after a ringing state set mCalling, so an IDLE with no
                // call before it does nothing. OFFHOOK is not handled, so the flag stays set
                // through the whole call until IDLE.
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
     * This list is used both for the request and for building the denial messages below.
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
        // lessonPlanId must be set before this runs, or 0 is used.
        getLiveInfo(lessonPlanId)
    }

    /**
     * 拒绝但没有选择从来不再询问
     */
    protected fun permissionDenied() {
        //用户拒绝了权限，还会继续询问
        val deniedPermissions = MPermission.getDeniedPermissions(this, LIVE_PERMISSIONS)
        val tip = "您拒绝了" + MPermissionUtil.toString(deniedPermissions) + "权限，无法开启直播"
        LiveErrorToastHelper.showPermissionDenyDialog(this, tip)
    }

    /**
     * 选择从来不再询问的时候调用
     */
    protected fun permissionDeniedAndNeverAskAgain() {
        // This splits the refusals into those that can still be asked again and those marked never
        // ask again. The second part of the message is added only when askable ones remain.
        val deniedPermissions = MPermission.getDeniedPermissionsWithoutNeverAskAgain(this, LIVE_PERMISSIONS)
        val neverAskAgainPermission = MPermission.getNeverAskAgainPermissions(this, LIVE_PERMISSIONS)
        val tip = StringBuilder()
        tip.append("无法开启直播，请到系统设置页面开启权限").append(MPermissionUtil.toString(neverAskAgainPermission))
        if (deniedPermissions != null && !deniedPermissions.isEmpty()) {
            tip.append(",下次询问请授予权限").append(MPermissionUtil.toString(deniedPermissions))
        }

        LiveErrorToastHelper.showPermissionDenyDialog(this, tip.toString())
    }

}
