package com.beltetor.partner.live.activity

import android.content.res.Configuration
import android.net.TrafficStats
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.garrotra.whiteboardlib.utils.DensityUtil
import com.beltetor.finger.util.StringUtil
import com.beltetor.library.utils.MLog
import com.beltetor.partner.R
import com.beltetor.partner.live.activity.sdk.ISdkManager
import com.beltetor.partner.live.activity.sdk.ISdkStateObserver
import com.beltetor.partner.live.bean.request.HeartBeatRequest
import com.beltetor.partner.live.dialog.UserStatusDialog
import com.beltetor.partner.live.manager.ManagerLive
import com.beltetor.partner.liveBase.dto.LiveInfoResponse
import com.beltetor.partner.liveBase.dto.LiveNetInfo
import com.beltetor.partner.utils.JSONFileUtil
import com.beltetor.partner.utils.LogPartner
import com.beltetor.partner.view.CustomClickViewPager
import com.beltetor.partner.view.CustomOptionFrameLayout
import com.beltetor.solo.utils.OkHttpRequestCallBack
import com.beltetor.solo.view.base.TuoActivity

abstract class LiveBaseActivity : TuoActivity(), ISdkStateObserver, Handler.Callback {
    companion object {
        private const val CAMERA_MODE_SICK = 0
        private const val CAMERA_MODE_VIDEO = 1
        private const val CAMERA_MODE_SCORE = 2
        private const val CAMERA_MODE_SLIENT = 3
    }

    protected lateinit var iSdkManager: ISdkManager
    private var handler: Handler? = null

    // 打分变量
    private var mScoreVp: CustomClickViewPager? = null
    private var mEmptyScoreView: LinearLayout? = null

    // 老师学生在线提示对话框
    private var userStatusDialog: UserStatusDialog? = null

    private var mNetInfo: LiveNetInfo = LiveNetInfo()
    // 手机
    private lateinit var mLocalView: View
    // 对方
    private lateinit var mRemoteView: View

    private var mNetInfoPath: String = ""
    private var cameraMode = CAMERA_MODE_SLIENT// 当前分数界面模式
    private var mCameraOrientation = 0
    private var liveInfoResponse: LiveInfoResponse? = null
    internal var isLastHeartBeatFinish: Boolean = false
    private val isAnchor: Boolean = false
    private var lessonPlanId: Long = 0

    private var isOtherOnline = false
    private var isStartLive = false
    private var isTimeUp = false
    private var liveCountDown: Long = 0
    private var anchorSendPing = false

    private var heartBeatRequest: HeartBeatRequest? = null
    private var courseStatus: Int = 0

    private fun onStudentModeSelected() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onStudentModeSelected 单向视频模式")
        // In one-way mode only the non-anchor side sends video.
        muteLocalVideo(isAnchor)
        recoverLiveView(if (mCameraOrientation == Configuration.ORIENTATION_PORTRAIT) 120 else 0)
        initRenderView()
        findViewById<ImageView>(R.id.mSwitchCamera).visibility = if (isAnchor) View.GONE else View.VISIBLE
        if (mCameraOrientation == Configuration.ORIENTATION_PORTRAIT) {
            findViewById<RelativeLayout>(R.id.rl_horizontal_video).visibility = View.VISIBLE
            findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_right).visibility = View.GONE
            findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).setOptionSwitch(true)
            // The view is detached first so the posted attach adds a view that has no parent.
            detachViewParent(if (isAnchor) mRemoteView else mLocalView)
            findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).post { attachViewParentWithChild(findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left), if (isAnchor()) mRemoteView else mLocalView, true, true) }
        } else {
            findViewById<CustomOptionFrameLayout>(R.id.fl_small_container).visibility = View.VISIBLE
            detachViewParent(if (isAnchor) mRemoteView else mLocalView)
            attachViewParentWithChild(findViewById<CustomOptionFrameLayout>(R.id.fl_small_container), if (isAnchor) mRemoteView else mLocalView, false, false)
        }
    }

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
            // Both views are detached before either is reattached, because they may swap
            // containers and a view can have only one parent.
            detachViewParent(mRemoteView)
            detachViewParent(mLocalView)
            // Attaching to the left container is posted, so it runs after this method returns and
            // after the right container has been filled.
            findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).post { attachViewParentWithChild(findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left), if (isAnchor()) mRemoteView else mLocalView, true, true) }
            attachViewParentWithChild(findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_right), if (isAnchor) mLocalView else mRemoteView, false, false)
        } else {
            findViewById<LinearLayout>(R.id.ll_vertical_video).visibility = View.VISIBLE
            detachViewParent(mRemoteView)
            detachViewParent(mLocalView)
            attachViewParentWithChild(findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_left), if (isAnchor) mRemoteView else mLocalView, false, false)
            attachViewParentWithChild(findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_right), if (isAnchor) mLocalView else mRemoteView, false, false)
        }
    }

    /**
     * This hides every video container, empties them, and sets the top margin of the big container
     * in dp. The score pager, or the empty view, is the only child left there.
     */
    private fun recoverLiveView(mainViewMarginTopDp: Int) {
        findViewById<RelativeLayout>(R.id.rl_horizontal_video).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_vertical_video).visibility = View.GONE
        findViewById<CustomOptionFrameLayout>(R.id.fl_small_container).visibility = View.GONE

        val lp = findViewById<CustomOptionFrameLayout>(R.id.fl_big_container).layoutParams as RelativeLayout.LayoutParams
        lp.setMargins(0, DensityUtil.dip2px(this, mainViewMarginTopDp), 0, 0)
        findViewById<CustomOptionFrameLayout>(R.id.fl_big_container).layoutParams = lp

        findViewById<ImageView>(R.id.mSwitchCamera).visibility = View.GONE

        // The score views are detached by name before the bulk removal, so they can be added again
        // below.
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

    private fun releaseRenderView() {
        iSdkManager.releaseRenderView(mLocalView)
        iSdkManager.releaseRenderView(mRemoteView)
    }

    private fun initRenderView() {
        val remoteUserId: String
        remoteUserId = if (isAnchor) {
            // If the info object or its userId is null, the remote id becomes the string "null".
            liveInfoResponse!!.studentInfo?.userId.toString()
        } else {
            liveInfoResponse!!.teacherInfo?.userId.toString()
        }
        // In landscape the preview is always mirrored and the sent stream never is. In portrait
        // only the anchor's preview mirrors, and only the non-anchor's stream mirrors.
        iSdkManager.setPreviewMirror(if (mCameraOrientation != Configuration.ORIENTATION_PORTRAIT) true else isAnchor)
        iSdkManager.setTransportMirror(if (mCameraOrientation != Configuration.ORIENTATION_PORTRAIT) false else !isAnchor)
        // Old renders are cleared before new ones are set up, so the views are rebound on every
        // mode change.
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
        // A negative stored total means there is no baseline. The rate is then 0 and the baseline
        // is left untouched.
        if (mNetInfo.receiveData < 0) {
            mNetInfo.receiveRate = 0.0f
        } else {
            // An UNSUPPORTED counter is read as 0 bytes, so a later real reading shows as a large
            // jump.
            val curR = if (TrafficStats.getUidRxBytes(applicationInfo.uid) == TrafficStats.UNSUPPORTED.toLong()) 0L else TrafficStats.getUidRxBytes(applicationInfo.uid)
            val df = curR - mNetInfo.receiveData
            // A counter that went backwards, such as a real total followed by an UNSUPPORTED 0,
            // gives a rate of 0 instead of a negative one.
            if (df < 0) {
                mNetInfo.receiveRate = 0.0f
            } else {
                // The byte delta is turned into KB and divided by 3; for example 30720 new bytes
                // give 30720 / 1024 / 3 = 10.0.
                mNetInfo.receiveRate = df.toFloat() / 1024 / 3
            }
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
        mNetInfo.time = System.currentTimeMillis()
        // The path is built once from lessonPlanId and reused for every later write, including the
        // heartbeat log lines.
        if (StringUtil.isEmpty(mNetInfoPath)) {
            mNetInfoPath = LogPartner.getLiveNetRecordPath(this, "$lessonPlanId.txt")
        }
        JSONFileUtil.writeStringToFile(mNetInfo.toJsonString(), mNetInfoPath)
    }


    private fun tickTock() {
        liveCountDown++
        updateLessonTime(isTimeUp)
        if (userStatusDialog != null) {
            userStatusDialog!!.countDown(liveCountDown, isTimeUp, isStartLive, isOtherOnline)
        }
        MLog.d("TAG_LIVE", "tickTock->tickTock 对方在线：" + isOtherOnline + ", liveCountDown = " + liveCountDown)
        if (isOtherOnline) {
            // Only the silent mode moves to CAMERA_MODE_SICK once the other side is online. Any
            // other mode is kept.
            if (cameraMode == CAMERA_MODE_SLIENT) {
                cameraMode = CAMERA_MODE_SICK
            }
            updateUserStatus("在线")
        } else {
            updateUserStatus("离线")
        }

        // anchorSendPing is set on the first tick whatever the outcome, so message 10002 is
        // considered at most once.
        if (!anchorSendPing) {
            anchorSendPing = true
            if (isAnchor && isStartLive && liveCountDown > -300 && !isOtherOnline) {
                handler!!.sendEmptyMessage(10002)
            }
        }
        refreshExitBtn()
    }

    internal fun refreshExitBtn() {
        if (!isAnchor) {
            // Exit works only for the non-anchor side, after the count is positive and time is up.
            // Otherwise the click listener is removed.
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

        // This flag lets only one heartbeat run at a time. It starts false, so no request goes out
        // until it is set to true somewhere else.
        if (!isLastHeartBeatFinish) {
            MLog.d("TAG_LIVE", "LiveBaseActivity->heartBeat:上一次心跳还没有执行完成，跳过本次")
            return
        } else {
            MLog.d("TAG_LIVE", "LiveBaseActivity->heartBeat:上一次心跳执行完成，执行本次")
            isLastHeartBeatFinish = false
        }

        // The request is created once, so liveId stays fixed from the first call. Only living and
        // type are refreshed on each beat. liveInfoResponse must not be null here.
        if (heartBeatRequest == null) {
            heartBeatRequest = HeartBeatRequest()
            heartBeatRequest!!.liveId = liveInfoResponse!!.id
        }
        heartBeatRequest!!.living = courseStatus == 1
        heartBeatRequest!!.type = iSdkManager.sdkProviderType
        ManagerLive.getInstance().heartBeat(heartBeatRequest, object : OkHttpRequestCallBack() {
            override fun onFailure(code: Int, message: String) {
                MLog.d("TAG_LIVE", "LiveBaseActivity->onFailure 心跳失败 ：" + message)
                // Both callbacks clear the busy flag. Without this, every later heartBeat call
                // would be skipped.
                isLastHeartBeatFinish = true
                JSONFileUtil.writeStringToFile("heartBeat:onFailure,code: $code ;message: $message", mNetInfoPath)
            }

            override fun onSuccess(result: Any) {
                MLog.d("TAG_LIVE", "LiveBaseActivity->onSuccess 心跳成功")
                isLastHeartBeatFinish = true
                JSONFileUtil.writeStringToFile("heartBeat:onSuccess", mNetInfoPath)
            }
        })
    }
}
