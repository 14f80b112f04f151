package com.beltetor.partner.live.activity

import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.facebook.drawee.view.SimpleDraweeView
import com.beltetor.imlibrary.im.dto.IMMsgData
import com.beltetor.imlibrary.im.dto.IMTextMsg
import com.beltetor.library.utils.EventBusUtil
import com.beltetor.library.utils.MLog
import com.beltetor.partner.R
import com.beltetor.partner.live.activity.sdk.ISdkManager
import com.beltetor.partner.live.activity.sdk.ISdkStateObserver
import com.beltetor.partner.live.bean.ViewAdjustParam
import com.beltetor.partner.live.notify.AdminNotifyHelper
import com.beltetor.partner.live.receiver.NetWorkChangeReceiver
import com.beltetor.partner.live.util.LiveStatusNotificationHelper
import com.beltetor.partner.liveBase.dto.LiveInfoResponse
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.utils.LogPartner
import com.beltetor.partner.view.CustomClickViewPager
import com.beltetor.partner.view.CustomDragRelativeLayout
import com.beltetor.partner.view.CustomOptionFrameLayout
import com.beltetor.solo.view.base.TuoActivity

abstract class LiveBaseActivity2 : TuoActivity(), ISdkStateObserver, Handler.Callback {

    private val isAnchor = false
    protected var lessonPlanId: Long = 0
    protected var liveInfoResponse: LiveInfoResponse? = null
    internal var mIsNeedReLoginIM = false

    //公告消息提示
    private var adminNotifyHelper: AdminNotifyHelper? = null

    protected var handler: Handler? = null

    //直播状态提示
    protected var notificationHelper: LiveStatusNotificationHelper? = null

    protected var mEmptyScoreView: LinearLayout? = null

    protected var mScoreVp: CustomClickViewPager? = null

    private var mNetWorkChangeReceiver: NetWorkChangeReceiver? = null

    //SDK提供的功能接口
    private lateinit var iSdkManager: ISdkManager

    /**
     * Stays null until the student's supported SDK list arrives; while null, switch_line messages
     * are ignored.
     */
    private var studentSupportSdk: MutableList<Int>? = null

    private var mCameraOrientation = 0

    private var mIsInVideoAdjustMode = false


    /**
     * camera_direction changes are applied to the camera mode only while this is true.
     */
    private var isStartLive = false

    /**
     * 处理收到的IM自定义消息
     *
     * @param item 消息
     */
    private fun handleIMUserMsg(item: IMMsgData) {
        val content = (item.msgContent as IMTextMsg).content
        try {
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
                        // A non-numeric value throws NumberFormatException, which the outer catch
                        // logs. Before the live starts the orientation is only stored, so it can
                        // be applied later.
                        if (mCameraOrientation != value.toInt()) {
                            mCameraOrientation = value.toInt()
                            if (isStartLive) {
                                checkAndSwitchCameraMode()
                            }
                        }
                    }
                    "video_adjust" -> {//进入或退出调整模式，只有学生收到才处理
                        // isAnchor is a constant false here, so this branch always runs in this
                        // class.
                        if (!isAnchor) {
                            // Only "1" enters adjust mode; any other integer exits it. The state
                            // checks make repeated enter or exit messages no-ops.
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
                            val adjustParam: ViewAdjustParam = ViewAdjustParam()

                            // If any of scale, rotation, px or py is missing, the conversion
                            // throws, the outer catch logs it, and no partial parameter is
                            // applied.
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
                // Messages sent by the logged-in user are skipped; the ids are compared as
                // strings.
                if (!TextUtils.isEmpty(fromAccount) && fromAccount != AccountManagerPartner.getInstance().userId.toString()) {   //忽略自己发送的消息
                    val msgType = item.msgType //消息类型（文件，音频，视频等）
                    // Only type 0 (text) carries a notice; type 6 is only logged.
                    if (msgType != null && msgType == 0) {
                        val content = (item.msgContent as IMTextMsg).content  //这是json内容
                        if (!TextUtils.isEmpty(content)) {
                            MLog.d(
                                    "TAG_LIVE",
                                    "LiveBaseActivxity->onEvent 收到文本类型消息$content"
                            )
                            val json1 = JSON.parseObject(content)
                            // The text content must have the form {"actionParam":{"msg":...}}; if
                            // actionParam is missing, the exception is caught and logged.
                            val json = json1.getJSONObject("actionParam")
                            val msg = json.getString("msg")
                            val chatroomId =
                                    item.conversation.conversationId.toString()   //消息发送至哪个房间id

                            // liveInfoResponse must already be loaded. If it is null, the !!
                            // throws, the catch logs it, and the notice is not shown.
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
        supportActionBar!!.hide()
        val bundle = intent
        // Without a lessonPlanId extra the value stays 0.
        lessonPlanId = bundle.getLongExtra("lessonPlanId", 0L)

        initLiveActivity(savedInstanceState)
    }

    /**
     * Subclass hook called last in initialization, after the views, notification helper, handler
     * and IM SDK are set up.
     */
    protected open fun afterCreate(savedInstanceState: Bundle?) {}

    override fun onResume() {
        // The receiver is built once and reused. It is registered on every resume and unregistered
        // on every pause, so the two calls stay paired.
        if (mNetWorkChangeReceiver == null) {
            mNetWorkChangeReceiver = NetWorkChangeReceiver()
            if (null != mNetWorkChangeReceiver) {
                mNetWorkChangeReceiver!!.setOnNetConnectListener { netStatus ->
                    var netStr = ""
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
                    // Every status except 0 (disconnected) counts as connected, including -1
                    // (unknown), and triggers an IM re-login when one is pending.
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
        EventBusUtil.register(this)

        //保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        //初始化界面
        initView()

        //初始化弹出提示View
        notificationHelper = LiveStatusNotificationHelper(window.decorView)
        // Messages posted to this handler are delivered to this activity's handleMessage on the
        // thread that runs onCreate.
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
        // The layout must be set before the header, main and bottom views look up their children
        // with findViewById.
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
            mScoreVp!!.setOnClickListener {
                if (mScoreVp?.parent != null && mScoreVp?.parent is CustomOptionFrameLayout) {
                    val mScoreHolderTag = (mScoreVp?.parent as View).tag
                    // Tag 17 marks the big container. The score switches into it only when its
                    // current holder is a different container.
                    if (mScoreHolderTag != null && mScoreHolderTag as Int != 17) {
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
        attachViewParentWithChild(
                findViewById(R.id.fl_big_container),
                mEmptyScoreView,
                isNeedOldParam = false,
                isNeedResetLP = false
        )
        //大容器标记
        findViewById<CustomOptionFrameLayout>(R.id.fl_big_container).tag =
                17

        //布局初始化
        //小视频渲染view的容器
        findViewById<CustomOptionFrameLayout>(R.id.fl_small_container).setOnClickListener(this)

        //整合小视频渲染区和小乐谱渲染区，进行拖拽控制
        findViewById<CustomDragRelativeLayout>(R.id.rl_main_view).addDragChildView(R.id.fl_play_container)

        // Tags 18 to 21 identify the four side video holders, the same way 17 identifies the big
        // container.
        findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).tag =
                20
        findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).setOnClickListener(this)
        findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_right).tag =
                21
        findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_right).setOnClickListener(this)
        findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_left).tag =
                18
        findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_left).setOnClickListener(this)
        findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_right).tag =
                19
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
        dispatchInitBottomView(findViewById<View>(R.id.teacher_regular_bottom_control))
    }
}
