package com.beltetor.partner.live.activity

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.garrotra.whiteboardlib.ScaleSketchView
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.library.utils.MLog
import com.beltetor.partner.R
import com.beltetor.partner.live.activity.sdk.ISdkManager
import com.beltetor.partner.live.activity.sdk.ISdkStateObserver
import com.beltetor.partner.live.adapter.LessonScoreAdapter
import com.beltetor.partner.live.notify.AdminNotifyHelper
import com.beltetor.partner.live.receiver.NetWorkChangeReceiver
import com.beltetor.partner.live.util.LiveErrorToastHelper
import com.beltetor.partner.live.util.LiveStatusNotificationHelper
import com.beltetor.partner.liveBase.dto.LiveInfoResponse
import com.beltetor.partner.view.CustomClickViewPager
import com.beltetor.solo.permission.MPermission
import com.beltetor.solo.permission.util.MPermissionUtil
import com.beltetor.solo.view.base.TuoActivity
import com.garrotra.whiteboardlib.bean.SketchData

/**
 * 直播间Activity基类
 */
abstract class LiveBaseActivity : TuoActivity(), ISdkStateObserver, Handler.Callback {

    protected var scoreAdapter: LessonScoreAdapter? = null
    protected var timeUpReason: Int = 0

    protected var isOtherOnline: Boolean = false//对方是否在线
    protected var cameraMode: Int = 3
    protected var isTimeUp: Boolean = false//是否倒计时结束
    protected var isTeacherIn: Boolean = false//教师是否进入直播间

    protected var liveInfoResponse: LiveInfoResponse? = null

    protected var mIsInWBMode: Boolean = false//当前是否处于白板模式

    //正在调整视频大小

    private var mIsInVideoAdjustMode: Boolean = false
    protected var mCameraOrientation: Int = 0//摄像头方向
    private var mIsNeedReLoginIM: Boolean = false//网络断开重连之后IM未初始化完成需要重新iM登录
    protected var currSongId: Long = 0L
    private var adminNotifyHelper: AdminNotifyHelper? = null

    protected var handler: Handler? = null
    protected var mRecordTimer: Int = 0//录制倒计时

    protected var mScoreVp: CustomClickViewPager? = null//当前正在显示的乐谱
    protected var notificationHelper: LiveStatusNotificationHelper? = null
    private var mNetWorkChangeReceiver: NetWorkChangeReceiver? = null
    protected lateinit var iSdkManager: ISdkManager

    protected var lessonPlanId: Long = 0L//直播间Id
    protected var musicSongIds: List<Long>? = null//所有歌曲列表
    protected var courseStatus: Int = 0//课堂状态信息
    protected val isAnchor: Boolean = false//是否为教师
    private lateinit var mZegoAudioRecordFilePath: String
    private lateinit var mNimAudioRecordFilePath: String//网易NIM的录制文件路径
    private lateinit var mLocalView: View
    private lateinit var mRemoteView: View

    protected var studentSupportSdk: List<Int>? = null//学生支持的sdk

    protected var mEmptyScoreView: LinearLayout? = null

    private var mIsScoreInMainView: Boolean = false//乐谱是否处于主视频画面中

    private var isStartLive: Boolean = false
    private var isLastHeartBeatFinish = false

    internal lateinit var wbSyncRunnable: Runnable

    /**
     * The same array is used for the request and for both denial checks, so all of them see the
     * same permission set.
     */
    private val LIVE_PERMISSIONS = arrayOf<String>(WRITE_EXTERNAL_STORAGE,
            RECORD_AUDIO,
            CAMERA,
            READ_PHONE_STATE)


    val studentId: String?
        get() {
            var id: String? = null
            if (liveInfoResponse != null) {
                // Returns null only while liveInfoResponse is null; if studentInfo is null,
                // toString() on the null userId yields the text "null".
                id = liveInfoResponse!!.studentInfo?.userId.toString()
            }
            return id
        }

    val teacherId: String?
        get() {
            var id: String? = null
            if (liveInfoResponse != null) {
                // Same rule as studentId: a missing teacherInfo gives the text "null", not null.
                id = liveInfoResponse!!.teacherInfo?.userId.toString()
            }
            return id
        }

    fun getChatRoomId(): String? {
        var string: String? = null
        if (liveInfoResponse != null) {
            val studentId = liveInfoResponse!!.chatRoomId
            string = studentId.toString()
        }
        return string
    }

    protected val currScoreDocId: String
        get() = scoreAdapter!!.getScoreDocId(mScoreVp?.getCurrentItem()!!)

    protected val currScorePath: String?
        get() {
            var path: String? = null
            if (scoreAdapter != null) {
                // The adapter check gives a null path, but a null mScoreVp still throws here.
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

    protected val currScoreView: ScaleSketchView?
        get() {
            var scoreView: ScaleSketchView? = null
            if (scoreAdapter != null) {
                // Null when there is no adapter or the current page has no view yet.
                val view = scoreAdapter?.getScoreView(mScoreVp?.getCurrentItem()!!)
                if (view != null) {
                    scoreView = view.scoreView
                }
            }
            return scoreView
        }

    protected fun requestLivePermission() {
        MLog.d("TAG_PERMISSION", "LiveBaseActivity->requestLivePermission brand = " + Build.BRAND
                + ",model = " + Build.MODEL)
        // All four permissions are requested together under one request code.
        MPermission.with(this@LiveBaseActivity).addRequestCode(100)
                .permissions(*LIVE_PERMISSIONS).request()
    }

    protected fun permissionGranted() {
        // Loads the room for the id read in onCreate, which is 0 when the intent has no
        // "lessonPlanId" extra.
        getLiveInfo(lessonPlanId)
    }

    protected fun permissionDenied() {
        // Lists the still-denied permissions from this set in the dialog text.
        val deniedList = MPermission.getDeniedPermissions(this@LiveBaseActivity, LIVE_PERMISSIONS)
        val deniedStr = StringBuilder()
        deniedStr.append("您拒绝了")
        deniedStr.append(MPermissionUtil.toString(deniedList))
        deniedStr.append("权限，无法开启直播")
        LiveErrorToastHelper.showPermissionDenyDialog(this@LiveBaseActivity, deniedStr.toString())

    }

    protected fun permissionDeniedAndNeverAskAgain() {
        // Never-ask-again permissions are named first, and the ones that can still be asked are
        // appended only if there are any.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the theme provides no support action bar.
        supportActionBar!!.hide()
        lessonPlanId = intent.getLongExtra("lessonPlanId", 0L)
        initLiveActivity(savedInstanceState)
    }


    protected open fun afterCreate(savedInstanceState: Bundle?) {

    }

    override fun onResume() {
        // The receiver and its listener are created once and reused on later resumes.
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
                        // Any status except 0, including -1 (unknown), counts as connected and
                        // retries the IM login when the flag is set.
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
        // Registered on every resume and unregistered in onPause, so each registration is paired
        // with one unregistration.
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
        EventBusUtil.register(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The content view must be set first, because the notification helper wraps the decor view
        // and subclasses expect the views to exist.
        initView()
        notificationHelper = LiveStatusNotificationHelper(this@LiveBaseActivity.window.decorView)
        // The activity is the Handler.Callback, and the handler is bound to the creating thread's
        // looper, which is the main thread here.
        handler = Handler(this@LiveBaseActivity)

        // Shared status is reset before observers are registered, so their first callbacks start
        // from clean state.
        LiveStatusHolder.reset()
        registerObservers(true)
        registerPhoneCallingListener(true)
        // Called last, so subclasses see the views, helper, handler and observers already in
        // place.
        afterCreate(savedInstanceState)
    }

    /**
     * 初始化view
     */
    private fun initView() {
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
        // Both header controls route their clicks to this activity's onClick.
        userIcon.setOnClickListener(this@LiveBaseActivity)
        //退出按钮
        val btnExit = findViewById(R.id.btnExit) as TextView
        btnExit.setOnClickListener(this@LiveBaseActivity)
    }
}
