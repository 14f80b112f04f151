package com.beltetor.partner.live.activity

import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.beltetor.library.utils.MLog
import com.beltetor.partner.R
import com.beltetor.partner.live.activity.sdk.ISdkManager
import com.beltetor.partner.live.activity.sdk.ISdkStateObserver
import com.beltetor.partner.live.adapter.LessonScoreAdapter
import com.beltetor.partner.live.bean.ViewAdjustParam
import com.beltetor.partner.live.bean.request.HeartBeatRequest
import com.beltetor.partner.live.dialog.UserStatusDialog
import com.beltetor.partner.live.event.CameraModeEvent
import com.beltetor.partner.live.event.EventSdkSwitch
import com.beltetor.partner.live.event.LoadScoreEvent
import com.beltetor.partner.live.manager.ManagerLive
import com.beltetor.partner.live.manager.im.ManagerIm
import com.beltetor.partner.live.notify.AdminNotifyHelper
import com.beltetor.partner.live.notify.EventAdminNotifyHistory
import com.beltetor.partner.live.whiteboard.event.EventClearView
import com.beltetor.partner.live.whiteboard.event.EventDraw
import com.beltetor.partner.live.whiteboard.event.EventLoadCache
import com.beltetor.partner.live.whiteboard.event.EventLoadWhiteBoardFile
import com.beltetor.partner.live.whiteboard.util.WbUtil
import com.beltetor.partner.liveBase.dto.LiveInfoResponse
import com.beltetor.partner.utils.TimeUtil
import com.beltetor.partner.view.CustomClickViewPager
import com.beltetor.partner.view.CustomOptionFrameLayout
import com.beltetor.solo.utils.ToastUtil
import com.beltetor.solo.view.base.TuoActivity

abstract class LiveBaseActivity2 : TuoActivity(), ISdkStateObserver, Handler.Callback {
    var mCurrentAdjustParam: ViewAdjustParam? = null
        private set

    /**
     * 直播场景
     */
    var cameraMode = 3
        private set

    /**
     * 直播类型
     */
    protected lateinit var iSdkManager: ISdkManager

    protected var liveInfoResponse: LiveInfoResponse? = null

    private val isAnchor: Boolean = false

    // 直播时间
    var liveCountDown: Long = 0
        private set

    // 是否有别人在直播间里
    private var isOtherOnline: Boolean = false

    private var handler: Handler? = null
    private var anchorSendPing = false

    // 是否开始直播
    internal var isStartLive: Boolean = false

    private var userStatusDialog: UserStatusDialog? = null
    var adminNotifyHelper: AdminNotifyHelper? = null

    /**
     * 是否到时间了
     */
    private var isTimeUp = false
    private var mRecordTimer = 0

    private var mIsScoreInMainView = false
    private var mOnScoreSizeChangeListener: OnScoreSizeChangeListener? = null
    private var mEmptyScoreView: LinearLayout? = null
    private var mScoreVp: CustomClickViewPager? = null

    private var lessonPlanId: Long = 0

    /**
     * LiveCourse 直播状态
     * 0 未开始
     * 1 正在直播
     * 2 直播结束
     */
    internal var courseStatus: Int = 0
    internal var isLastHeartBeatFinish = false

    // 教材
    internal var currSongId: Long = 0
    private var scoreAdapter: LessonScoreAdapter? = null

    /**
     * 更新直播时间
     */
    private fun tickTock() {
        // Advanced once per 10000 message, which repeats every 1000 ms, so this counts seconds of
        // the session.
        liveCountDown++
        updateLessonTime(isTimeUp)

        if (userStatusDialog != null) {
            userStatusDialog!!.countDown(liveCountDown, isTimeUp, isStartLive, isOtherOnline)
        }

        MLog.d("TAG_LIVE", "tickTock->tickTock 对方在线：" + isOtherOnline + ", liveCountDown = " + liveCountDown)

        // Mode 3 switches to 0 the first time the other side is seen online; any other mode is
        // kept.
        if (isOtherOnline) {
            if (cameraMode == 3) {
                cameraMode = 0
            }
            updateUserStatus("在线")
        } else {
            updateUserStatus("离线")
        }

        // The flag is set on the first tick whatever the condition gives, so the ping loop is
        // considered only once per activity.
        if (!anchorSendPing) {
            anchorSendPing = true
            if (isAnchor && isStartLive && liveCountDown > -300 && !isOtherOnline) {
                handler!!.sendEmptyMessage(10002)
            }
        }

        refreshExitBtn()
    }


    /**
     * 刷新退出按钮
     */
    internal fun refreshExitBtn() {
        // The exit button is enabled only once liveCountDown is positive and time is up; otherwise
        // its click listener is removed.
        if (!isAnchor) {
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

    private var heartBeatRequest: HeartBeatRequest? = null

    private fun heartBeat() {
        // Prevents overlapping heartbeat calls; ticks are skipped until isLastHeartBeatFinish is
        // true again.
        if (!isLastHeartBeatFinish) {
            MLog.d("TAG_LIVE", "LiveBaseActivity->heartBeat:上一次心跳还没有执行完成，跳过本次")
        } else {
            MLog.d("TAG_LIVE", "LiveBaseActivity->heartBeat:上一次心跳执行完成，执行本次")
            //设置下标记
            isLastHeartBeatFinish = false
            // Built once with the live id and then reused; only isLiving and type are refreshed on
            // each beat.
            if (heartBeatRequest == null) {
                heartBeatRequest = HeartBeatRequest()
                heartBeatRequest!!.liveId = liveInfoResponse!!.id
            }
            heartBeatRequest!!.isLiving = courseStatus == 1
            heartBeatRequest!!.type = iSdkManager.getSdkProviderType()
            ManagerLive.getInstance().heartBeat(heartBeatRequest, HeartBeatCallback(this))
        }
    }


    private fun sendPing() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->sendPing ")
        val id: Long?
        if (isAnchor) {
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
        ManagerIm.getInstance().sendMicLinkReq(liveInfoResponse!!.chatRoomId.toString(), liveInfoResponse!!.teacherInfo?.userId.toString())
    }


    /**
     * Each timed case reposts itself, so a single initial message starts a loop until the message
     * is removed. 10006 and 10007 run once.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // 直播计时
            10000 -> {
                tickTock()
                handler!!.sendEmptyMessageDelayed(10000, 1000)
            }
            // 心跳
            10001 -> {
                heartBeat()
                handler!!.sendEmptyMessageDelayed(10001, 5000)
            }
            // 发送ping
            10002 -> {
                sendPing()
                handler?.sendEmptyMessageDelayed(10002, 5000)
            }
            // 学生请求连麦
            10003 -> {
                sendMicReq()
                handler?.sendEmptyMessageDelayed(10003, 5000)
            }
            // 登录
            10004 -> {
                doLogin()
                handler!!.sendEmptyMessageDelayed(10004, 5000)
            }

            // 录音计时
            10005 -> {
                val time = TimeUtil.calculateTime(mRecordTimer)
                findViewById<TextView>(R.id.tv_record_time).text = String.format("正在录音($time)")
                // Incremented after display, so the first text shows a time of 0.
                mRecordTimer++
                handler?.sendEmptyMessageDelayed(10005, 1000)
            }
            // 音频保存结果
            10006 -> {
                hideProgress()
                if (msg.arg1 != 1) {
                    ToastUtil.showErrorToast(this, "音频保存失败，请重试")
                } else {
                    ToastUtil.showNormalToast(this, "音频保存成功")
                }
            }
            // 录音结束
            10007 -> {
                handleAudioFile()
            }
            // 音频数据计算
            10008 -> {
                calculateData()
                handler?.sendEmptyMessageDelayed(10008, 3000)
            }
        }
        // Every message is reported as handled, including unknown codes.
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
        // Clearing the board also forgets the current song, so later chat room info reports song
        // 0.
        currSongId = 0
    }

    /**
     * 加载白板文件
     *
     * @param eventLoadWhiteBoardFile 加载白板文件
     */
    fun onEvent(eventLoadWhiteBoardFile: EventLoadWhiteBoardFile) {
        val path = eventLoadWhiteBoardFile.path
        // The cache key is lessonPlanId as a decimal string.
        WbUtil.spliteWhiteBoardProtocolFileToCache(path, "" + lessonPlanId)
    }

    /**
     * 加载曲谱
     *
     * @param event 加载曲谱
     */
    fun onEvent(event: LoadScoreEvent) {
        // Until the score area has settled in the main view, the load waits 500 ms after posting
        // on whichever score view exists.
        setScoreInMainView()
        if (!mIsScoreInMainView) {
            // The delayed block reads this field when it runs, not when it is posted. With two
            // events within 500 ms, the first block loads the second score and clears the
            // listener, and the second block loads nothing.
            mOnScoreSizeChangeListener = object : OnScoreSizeChangeListener {
                override fun onScoreSizeChange() {
                    loadScore(event.getScoreId(), event.isManual(), null)
                }
            }
            if (getCurrScoreView() == null) {
                // If neither the empty view nor the pager exists, nothing is posted and the score
                // is not loaded.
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

    interface OnScoreSizeChangeListener {
        fun onScoreSizeChange()
    }

    fun onEvent(eventAdminNotifyHistory: EventAdminNotifyHistory?) {
        if (eventAdminNotifyHistory == null) return
        val imHistoryDtos = eventAdminNotifyHistory.history
        if (imHistoryDtos != null && imHistoryDtos.isNotEmpty() && adminNotifyHelper != null) {
            adminNotifyHelper?.showMessage(null)
        }
    }

    fun onEvent(event: EventSdkSwitch) {
        changeLiveSDK(event.sdkType, true)
    }

    fun onEvent(event: CameraModeEvent) {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onEvent 切换直播模式 = " + event.getMode())
        // The mode is stored even before the live starts, so it takes effect once isStartLive is
        // true.
        cameraMode = event.getMode()
        if (isStartLive) {
            checkAndSwitchCameraMode()
            // Only manual changes are sent to the student, so a mode received from the other side
            // is not echoed back.
            if (event.isManual) {
                ManagerIm.getInstance().sendChangeLivePattern(liveInfoResponse!!.chatRoomId.toString(), liveInfoResponse!!.studentInfo?.userId.toString(), cameraMode.toString())
                if (isAnchor) {
                    // -1 stands for a missing live id.
                    ManagerIm.getInstance().setChatRoomInfo(this, liveInfoResponse?.id ?: -1L, currSongId.toInt(), cameraMode, iSdkManager.getSdkProviderType(), mCurrentAdjustParam)
                }
            }
        }
    }

    private fun detachViewParent(view: View?) {
        // Removes every child of the parent, not only this view.
        if (view != null && view.parent != null && view.parent is CustomOptionFrameLayout) {
            (view.parent as CustomOptionFrameLayout).removeAllViews()
        }
    }
}
