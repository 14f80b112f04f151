package com.beltetor.partner.live.activity

import android.app.Dialog
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.beltetor.library.image.FrescoUtil
import com.beltetor.library.utils.MLog
import com.beltetor.partner.R
import com.beltetor.partner.live.activity.sdk.ISdkLiveInfoProviderNimImpl
import com.beltetor.partner.live.activity.sdk.ISdkLiveInfoProviderZegoImpl
import com.beltetor.partner.live.activity.sdk.ISdkManager
import com.beltetor.partner.live.activity.sdk.ISdkStateObserver
import com.beltetor.partner.live.manager.ManagerLive
import com.beltetor.partner.live.manager.im.core.CustomAttachParser
import com.beltetor.partner.live.notify.ActivityAdminNotify
import com.beltetor.partner.live.notify.AdminNotifyHelper
import com.beltetor.partner.liveBase.dto.LiveInfoResponse
import com.beltetor.partner.liveBase.dto.LiveRoomResponse
import com.beltetor.partner.view.CustomClickViewPager
import com.beltetor.partner.view.CustomDragRelativeLayout
import com.beltetor.partner.view.CustomOptionFrameLayout
import com.beltetor.solo.view.base.PlainCustomAlertDialog
import com.beltetor.solo.view.base.TuoActivity

abstract class LiveBaseActivity : TuoActivity(), ISdkStateObserver, Handler.Callback {

    companion object {
        /**
         * These tags only need to be distinct from each other. They identify which container a
         * view sits in when renders are switched.
         */
        const val BIG_CONTAINER_TAG: Int = 17
        const val VERTICAL_VIDEO_LEFT_TAG: Int = 18
        const val VERTICAL_VIDEO_RIGHT_TAG: Int = 19
        const val HORIZONTAL_VIDEO_LEFT_TAG: Int = 20
        const val HORIZONTAL_VIDEO_RIGHT_TAG: Int = 21

        // Handler message ids
        const val HANDLER_LIVE_COUNT_DOWN = 10000
        /**
         * Message ids must stay distinct, since handleMessage tells the timers apart by what.
         */
        const val HANDLER_LIVE_HEART_BEAT = 10001
        const val HANDLER_LIVE_PING = 10002
        const val HANDLER_LIVE_REQUEST_MIC = 10003
        const val HANDLER_LIVE_RECORD_NET_INFO = 10008
    }


    //liveInfoResponse
    private var liveInfoResponse: LiveInfoResponse? = null//业务直播间信息

    //room info
    protected var isTimeUp = false   //讲课时间是否到了
    private var liveCountDown: Long = 0  //上课时间 服务器提供


    //Handler
    private var handler: Handler? = null

    //view
    private var mEmptyScoreView: LinearLayout? = null
    private var mScoreVp: CustomClickViewPager? = null
    /**
     * Fixed at false. Every isAnchor branch in this class takes the false side.
     */
    val isAnchor = false

    //sdk manager
    private lateinit var sdkManagerNimImpl: ISdkManager
    private lateinit var sdkManagerZegoImpl: ISdkManager


    private fun initMainView() {
        mScoreVp = CustomClickViewPager(this@LiveBaseActivity)
        mScoreVp?.setOnClickListener {
            if (mScoreVp?.parent != null && mScoreVp?.parent is CustomOptionFrameLayout) {
                // The click swaps views only when the pager sits in a tagged container other than
                // the big one. The tag is cast to Int, so a container's tag must be an Int.
                if ((mScoreVp?.parent as View).tag != null && (mScoreVp?.parent as View).tag as Int != BIG_CONTAINER_TAG) {
                    switchViewRender(findViewById(R.id.fl_big_container) as CustomOptionFrameLayout,
                            mScoreVp?.parent as CustomOptionFrameLayout)
                }

            }
        }

        mEmptyScoreView = LinearLayout(this@LiveBaseActivity)
        mEmptyScoreView?.orientation = LinearLayout.VERTICAL
        mEmptyScoreView?.gravity = Gravity.CENTER
        dispatchInitNoneScoreView(mEmptyScoreView)

        // A view can have only one parent. Android throws if a view that still has a parent is
        // added to another.
        detachViewParent(mEmptyScoreView)
        // The big container's tag must match BIG_CONTAINER_TAG, because the pager click listener
        // skips the swap for that container.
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
        dispatchInitBottomView(findViewById(R.id.teacher_regular_bottom_control))
    }

    /**
     * The same observer instances are passed for register and unregister. All six lateinit
     * observers must be assigned before the first call.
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

        // The attachment parser is registered on every call, including when register is false.
        NIMClient.getService(MsgService::class.java).registerCustomAttachmentParser(CustomAttachParser())
    }


    private fun getLiveInfo(lessonPlanId: Long) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->getLiveInfo 获取直播信息")
        val callBack = LiveInfoCallBack(this)
        // The progress indicator is hidden once the callback has run, whatever its outcome.
        callBack.addAfterCallbackListener { hideProgress() }
        val managerLive = ManagerLive.getInstance()
        managerLive.getLiveInfo(lessonPlanId, callBack)
    }

    /**
     * Both SDK managers get their live info before doLogin() runs. They are lateinit, so they must
     * already be assigned, or this throws UninitializedPropertyAccessException.
     */
    internal fun initLiveByLiveInfo(liveRoomResponse: LiveRoomResponse) {
        sdkManagerZegoImpl.setLiveInfo(ISdkLiveInfoProviderZegoImpl(liveRoomResponse))
        sdkManagerNimImpl.setLiveInfo(ISdkLiveInfoProviderNimImpl(liveRoomResponse))

        // The server countdown is divided by 1000, so 90000 becomes 90. Both liveInfoResponse and
        // its countdown must be non-null here, or the !! throws a NullPointerException.
        liveCountDown = liveInfoResponse!!.countdown!! / 1000
        updateLessonTime(isTimeUp)
        startTickTock()
        doLogin()
        initViewAfterLiveInfo()
    }

    private fun startTickTock() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->startTickTock 计时开始")
        // Removing any pending countdown message first keeps only one countdown chain queued,
        // however often this is called.
        handler?.removeMessages(HANDLER_LIVE_COUNT_DOWN)
        handler?.sendEmptyMessage(HANDLER_LIVE_COUNT_DOWN)
    }

    private fun startHeartBeat() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->startHeartBeat 心跳开始")
        // Same rule as the countdown: at most one pending heart-beat message.
        handler?.removeMessages(HANDLER_LIVE_HEART_BEAT)
        handler?.sendEmptyMessage(HANDLER_LIVE_HEART_BEAT)
    }

    private fun startRecordLiveNetInfo() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->startRecordLiveNetInfo 记录网络信息开始")
        // At most one pending net-info message, as with the countdown.
        handler?.removeMessages(HANDLER_LIVE_RECORD_NET_INFO)
        handler?.sendEmptyMessage(HANDLER_LIVE_RECORD_NET_INFO)
    }

    protected fun ping() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->ping ")
        // Repeated ping() calls leave only one ping message pending.
        handler?.removeMessages(HANDLER_LIVE_PING)
        handler?.sendEmptyMessage(HANDLER_LIVE_PING)
    }

    protected fun requestMic() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->requestMic ")
        // Unlike the other starters, pending messages are not removed, so each call queues one
        // more.
        handler?.sendEmptyMessage(HANDLER_LIVE_REQUEST_MIC)
    }

    //nim
    private lateinit var incomingChatRoomMsg: Observer<List<ChatRoomMessage>>
    private lateinit var userStatusObserver: Observer<StatusCode>
    private lateinit var kickOutObserver: Observer<ChatRoomKickOutEvent>
    private lateinit var onlineStatus: Observer<ChatRoomStatusChangeData>
    private lateinit var fileObserver: Observer<List<IMMessage>>
    private lateinit var customNotification: Observer<CustomNotification>


    private lateinit var adminNotifyHelper: AdminNotifyHelper

    internal fun showCloseDialog() {
        showCustomDialog("课程已结束，点击确定退出直播间", "确定")
    }


    @JvmOverloads
    protected fun showCustomDialog(message: String?, confirmText: String, confimListener: View.OnClickListener? = null) {
        PlainCustomAlertDialog.Builder(this@LiveBaseActivity)
                .setMessage(message)
                .setConfirmText(confirmText)
                .setConfirmTextColor(R.color.bright_sky_blue)
                .setShowCancelBtn(false)
                .setCanceledOnTouchOutside(false)
                .setBtnClickListener(object : PlainCustomAlertDialog.OnBtnClickListener {
                    override fun onConfirmClicked(plainCustomAlertDialog: PlainCustomAlertDialog) {
                        plainCustomAlertDialog.hide()
                        // With no listener, confirming closes the activity.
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
        // adminNotifyHelper is lateinit and assigned only here, so it is unusable until live info
        // has arrived.
        adminNotifyHelper = AdminNotifyHelper(window.decorView)
        (findViewById(R.id.iv_live_ring) as ImageView).setOnClickListener {
            //管理员消息
            ActivityAdminNotify.startActivity(this@LiveBaseActivity, chatRoomId)
        }

        // isAnchor is always false in this class, so the teacher's icon and nick are shown.
        val iconPath = if (isAnchor) liveInfoResponse!!.studentInfo?.iconPath else liveInfoResponse!!.teacherInfo?.iconPath
        FrescoUtil.displayImage(findViewById(R.id.userIcon) as SimpleDraweeView, iconPath)

        (findViewById(R.id.tv_name) as TextView).text = if (isAnchor) liveInfoResponse?.studentInfo?.userNick else liveInfoResponse?.teacherInfo?.userNick

    }
}
