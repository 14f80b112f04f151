package com.beltetor.partner.live.activity

import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.beltetor.imlibrary.im.dto.IMMsgData
import com.beltetor.imlibrary.im.listener.IMMsgListener
import com.beltetor.imlibrary.im.listener.IMUserStatusListener
import com.beltetor.imlibrary.im.liveIM.LiveIMPresent
import com.beltetor.library.image.FrescoUtil
import com.beltetor.library.net.OkHttpRequestCallBackBase
import com.beltetor.library.net.result.TuoResult
import com.beltetor.library.utils.MLog
import com.beltetor.partner.R
import com.beltetor.partner.live.activity.sdk.ISdkLiveInfoProviderZegoImpl
import com.beltetor.partner.live.activity.sdk.ISdkManager
import com.beltetor.partner.live.activity.sdk.ISdkStateObserver
import com.beltetor.partner.live.manager.ManagerLive
import com.beltetor.partner.live.manager.im.ManagerIm
import com.beltetor.partner.live.notify.AdminNotifyHelper
import com.beltetor.partner.live.util.LiveStatusNotificationHelper
import com.beltetor.partner.liveBase.dto.LiveInfoResponse
import com.beltetor.partner.liveBase.dto.LiveRoomResponse
import com.beltetor.partner.score.detail.ScoreDetailHttpManager
import com.beltetor.partner.utils.TimeUtil
import com.beltetor.partner.view.CustomClickViewPager
import com.beltetor.partner.view.CustomOptionFrameLayout
import com.beltetor.solo.utils.global.EnvironmentUtils
import com.beltetor.solo.view.base.PlainCustomAlertDialog
import com.beltetor.solo.view.base.TuoActivity

/**
 * Base for live room screens. Periodic work runs as messages on one Handler, keyed by the
 * HANDLER_EVENT ids.
 */
abstract class LiveBaseActivity2 : TuoActivity(), Handler.Callback, ISdkStateObserver {

    companion object {
        const val HANDLER_EVENT_TICK_TOCK = 10000
        const val HANDLER_EVENT_HEART_BEAT = 10001
        const val HANDLER_EVENT_PING_FREE = 10002//自由举手
        const val HANDLER_EVENT_MIC_REQUEST = 10003
        const val HANDLER_EVENT_RECORD_LIVE_NET_INFO = 10008//直播信息记录

        //正在上课中
        const val LESSON_STATUS_ING = "上课中"
        //正在等下课
        const val LESSON_STATUS_WAIT_OVER = "等下课"
    }


    var mIsInWBMode: Boolean = false

    var mScoreVp: CustomClickViewPager? = null//乐谱显示
    var mEmptyScoreView: LinearLayout? = null

    var isTimeUp: Boolean = false
    private var liveCountDown: Long = 0
    var currSongId: Long = 0

    var notificationHelper: LiveStatusNotificationHelper? = null


    private val sdkManagerZegoImpl: ISdkManager

    private val isAnchor: Boolean

    /**
     * Timer, heartbeat, ping, mic and record messages all go to this activity's handleMessage.
     */
    private var handler: Handler? = Handler(this)

    lateinit var mImPresent: LiveIMPresent  //IM 代理接口
    private lateinit var adminNotifyHelper: AdminNotifyHelper

    private var liveInfoResponse: LiveInfoResponse? = null
    private var timeUpReason: Int = 0

    private fun initIMSDK() {
        val imSdkAppId = if (EnvironmentUtils.isTestServer())
            "YOUR_IM_SDK_APPID_TEST"
        else
            "YOUR_IM_SDK_APPID"
        // A disconnect or an expired user signature both count as offline. Kick-out changes
        // nothing here.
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
                    // Only messages for the current chat room are handled; all others are dropped.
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
        // Makes this presenter the one ManagerIm uses.
        ManagerIm.getInstance().setIMEntity(mImPresent)
    }

    /**
     * 获得直播间信息 此部分的详情数据
     */
    private fun getLiveInfo(id: Long) {
        val tag = "TAG_LIVE"
        MLog.d(tag, "LiveBaseActivity->getLiveInfo 获取直播信息")
        val callBack = GetLiveInfoCallBack(this)
        // Progress is hidden after the request's callback has run.
        callBack.addAfterCallbackListener(object : OkHttpRequestCallBackBase.AfterCallbackListener {
            override fun execute(result: TuoResult<Any>) {
                this@LiveBaseActivity2.hideProgress()
            }
        })
        ManagerLive.getInstance().getLiveInfo(id, callBack)
    }


    /**
     * The SDK gets the room info before doLogin, and the time labels are filled once before the
     * tick starts so they show at once.
     */
    internal fun initLiveByLiveInfo(result: LiveRoomResponse) {
        sdkManagerZegoImpl.setLiveInfo(
                ISdkLiveInfoProviderZegoImpl(result))
        val liveCountDown = liveInfoResponse!!.countdown
        // countdown is in milliseconds and is kept in seconds, e.g. 90000 becomes 90.
        // liveInfoResponse must already be set, and a null countdown throws here.
        this.liveCountDown = liveCountDown!! / 1000
        updateLessonTime(isTimeUp)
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
            // The anchor sees the student; everyone else sees the teacher.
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
        // Removing pending ticks first keeps a single tick chain, so calling this twice does not
        // double the rate.
        handler?.removeMessages(HANDLER_EVENT_TICK_TOCK)
        handler?.sendEmptyMessage(HANDLER_EVENT_TICK_TOCK)
    }

    /**
     * start heartbeat network
     */
    private fun startHeartBeat() {
        val tag = "TAG_LIVE"
        MLog.d(tag, "LiveBaseActivity->startHeartBeat 心跳开始")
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
        handler?.removeMessages(HANDLER_EVENT_RECORD_LIVE_NET_INFO)
        handler?.sendEmptyMessage(HANDLER_EVENT_RECORD_LIVE_NET_INFO)
    }

    protected fun ping() {
        val tag = "TAG_LIVE"
        MLog.d(tag, "LiveBaseActivity->ping ")
        handler?.removeMessages(HANDLER_EVENT_PING_FREE)
        handler?.sendEmptyMessage(HANDLER_EVENT_PING_FREE)
    }

    protected fun requestMic() {
        val tag = "TAG_LIVE"
        MLog.d(tag, "LiveBaseActivity->requestMic ")

        // Pending requests are not removed, so each call queues one more message.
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
    @JvmOverloads
    protected fun showCustomDialog(message: String?, confirmText: String, confimListener: View.OnClickListener? = null) {

        // It has no cancel button and ignores outside touches, so confirm is the only way out.
        PlainCustomAlertDialog.Builder(this)
                .setMessage(message)
                .setConfirmText(confirmText)
                .setConfirmTextColor(R.color.bright_sky_blue)
                .setShowCancelBtn(false)
                .setCanceledOnTouchOutside(false)
                .setBtnClickListener(object : PlainCustomAlertDialog.OnBtnClickListener {
                    // The dialog is hidden before acting. With no listener the confirm button
                    // finishes the activity.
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
        // The same id as the loaded score skips the request. currSongId starts at 0, so songId 0
        // is skipped until a score loads.
        if (currSongId == songId) {
            MLog.d(tag, "LiveBaseActivity->loadScore 与当前曲谱id相同，不需要加载：currSongId = " + currSongId)
            return
        }
        // The whiteboard is closed before the score request goes out.
        if (mIsInWBMode) {
            //在白板模式，关闭它
            exitWbMode()
        }

        val callBack = LoadScoreCallBack(this, songId, notify, callback)
        ScoreDetailHttpManager.getMusicSongProfile(songId, callBack, this)
    }


    internal fun uiModeChange(hasScore: Boolean) {
        // Both views are detached first, so the one attached below has no old parent.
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
        // A negative countdown shows the "倒计时" label. Time up with timeUpReason 1 shows waiting
        // for the end. Every other case counts as in class.
        if (liveCountDown < 0) {
            findViewById<TextView>(R.id.tvLessonStatus)!!.text = "倒计时"
        } else if (timedOut && timeUpReason == 1) {
            val newStatus = LESSON_STATUS_WAIT_OVER
            // Comparing with the shown text makes the notification helper fire only when the stage
            // changes, not on every refresh.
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

        // liveCountDown is in seconds here.
        findViewById<TextView>(R.id.lessonTime)!!.text = TimeUtil.calculateTime(liveCountDown)
    }
}
