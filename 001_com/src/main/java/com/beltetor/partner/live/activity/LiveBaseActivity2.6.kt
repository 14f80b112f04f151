package com.beltetor.partner.live.activity

import android.net.TrafficStats
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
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
import com.beltetor.partner.live.util.LiveErrorToastHelper
import com.beltetor.partner.liveBase.dto.LiveInfoResponse
import com.beltetor.partner.liveBase.dto.LiveNetInfo
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.partner.utils.JSONFileUtil
import com.beltetor.partner.utils.LogPartner
import com.beltetor.partner.view.CustomClickViewPager
import com.beltetor.partner.view.CustomOptionFrameLayout
import com.beltetor.solo.utils.ToastUtil
import com.beltetor.solo.view.base.TuoActivity

abstract class LiveBaseActivity2 : TuoActivity(), ISdkStateObserver, Handler.Callback {

    private var cameraMode = 3

    //所有与数据流信息相关的变量
    private var mNetInfo: LiveNetInfo = LiveNetInfo()
    private var mNetInfoPath: String = ""
    private var lessonPlanId: Long = 0
    private var mCameraOrientation = 0 // 0：竖直；1：水平

    //评分 ViewPager 及其空视图
    private var mScoreVp: CustomClickViewPager? = null
    private var mEmptyScoreView: LinearLayout? = null

    //直播
    private var liveInfoResponse: LiveInfoResponse? = null
    /**
     * False while liveInfoResponse is null, so code that runs before the live info arrives behaves
     * as the non-anchor side.
     */
    protected val isAnchor: Boolean
        get() = liveInfoResponse != null && liveInfoResponse!!.teacherRoleSign != 0

    private lateinit var iSdkManager: ISdkManager
    private var mLocalView: View? = null
    private var mRemoteView: View? = null
    private var lastSelfNetworkQuality: Int = 0
    private var lastOtherNetworkQuality: Int = 0

    override fun onNetworkQuality(account: String, quality: Int) {
        MLog.d("TAG_LIVE", "onNetworkQuality->onNetworkQuality网络质量：quality: $quality ,account = $account")
        // The filtered value feeds both the indicator and the warning, so a forced value hides the
        // real quality from both.
        val newQuality = filterZegoGarbageNetworkCallback(quality)
        this.updateQualityState(account, newQuality)
        showNetworkWarning(account, newQuality)
    }

    /**
     * 使用 ZEGO SDK 且处于特定推流模式时，忽略回调的网络质量，固定返回 1
     */
    private fun filterZegoGarbageNetworkCallback(quality: Int): Int {
        // Returns 1 only when the provider is ZEGO and either the anchor is in any camera mode
        // other than 2, or the other side is in mode 0. Every other case passes the quality
        // through unchanged.
        var newQuality = quality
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
            // Fires only when quality crosses into the bad range: the last value was below
            // CODE_NETWORK_QUALITY_BAD and the new one is at or above it. Repeated bad reports
            // stay silent until quality recovers and drops again.
            if (lastSelfNetworkQuality + 1 <= ISdkManager.CODE_NETWORK_QUALITY_BAD && quality >= ISdkManager.CODE_NETWORK_QUALITY_BAD) {
                MLog.d("TAG_LIVE", "LiveBaseActivity->updateQualityState 提示自己网络不好")
                ToastUtil.showErrorToast(this, "你的网络有点差哦")
            }
            lastSelfNetworkQuality = quality
        } else {//对方网络
            // Same crossing rule for the other party, tracked separately so each side's history
            // does not affect the other's warning.
            if (lastOtherNetworkQuality + 1 <= ISdkManager.CODE_NETWORK_QUALITY_BAD && quality >= ISdkManager.CODE_NETWORK_QUALITY_BAD) {
                MLog.d("TAG_LIVE", "LiveBaseActivity->updateQualityState 提示对方网络不好")
                // Only the anchor is told about the other party's network; the other side only
                // logs it.
                if (isAnchor) {
                    ToastUtil.showErrorToast(this, (if (isAnchor) "学生" else "老师") + "的网络有点差哦")
                }
            }
            lastOtherNetworkQuality = quality
        }
    }

    private fun updateQualityState(account: String, quality: Int) {
        // Only the local user's quality drives the indicator. Values outside the five known codes
        // leave the icon and text unchanged.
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
        muteLocalVideo(true)
        findViewById<ImageView>(R.id.mSwitchCamera).visibility = View.GONE
        // The layout is reset before the render views are released.
        recoverLiveView(0)
        releaseRenderView()
    }

    private fun onStudentModeSelected() {
        MLog.d("TAG_LIVE", "LiveBaseActivity->onStudentModeSelected 单向视频模式")
        // In this mode the anchor sends no video and watches the remote stream, while the student
        // sends and previews their own.
        muteLocalVideo(isAnchor)
        recoverLiveView(if (mCameraOrientation == 1) 120 else 0)
        initRenderView()
        findViewById<View>(R.id.mSwitchCamera).visibility = if (isAnchor) View.GONE else View.VISIBLE
        if (mCameraOrientation == 1) {
            //横向：只在左侧显示一路视频
            findViewById<RelativeLayout>(R.id.rl_horizontal_video).visibility = View.VISIBLE
            findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_right).visibility = View.GONE
            findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).setOptionSwitch(true)
            // A view can have only one parent, so it is detached before being added to a new
            // container.
            detachViewParent(if (isAnchor) mRemoteView else mLocalView)
            // Attached in a post so it runs after the left container has been laid out.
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
        recoverLiveView(if (mCameraOrientation == 1) 120 else 220)
        muteLocalVideo(false)
        findViewById<ImageView>(R.id.mSwitchCamera).visibility = View.VISIBLE
        initRenderView()
        if (mCameraOrientation == 1) {
            //横向：将自己和对方的视频渲染view分别添加到左右两侧
            findViewById<RelativeLayout>(R.id.rl_horizontal_video).visibility = View.VISIBLE
            findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_right).visibility = View.VISIBLE
            findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).setOptionSwitch(true)
            // Both render views are detached first, because either may still sit in a container
            // from the previous mode.
            detachViewParent(mRemoteView)
            detachViewParent(mLocalView)
            findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).post {
                attachViewParentWithChild(
                        findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left),
                        if (isAnchor) mRemoteView else mLocalView,
                        true, true)
            }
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
     * Resets every video container and moves the score view into the big container before a mode
     * adds its own views. The top margin is given in dp and converted to px.
     */
    private fun recoverLiveView(mainViewMarginTopDp: Int) {
        findViewById<View>(R.id.rl_horizontal_video).visibility = View.GONE
        findViewById<View>(R.id.ll_vertical_video).visibility = View.GONE
        findViewById<View>(R.id.fl_small_container).visibility = View.GONE

        val layoutParams = findViewById<CustomOptionFrameLayout>(R.id.fl_big_container).layoutParams as RelativeLayout.LayoutParams
        (layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, DensityUtil.dip2px(this, mainViewMarginTopDp), 0, 0)
        findViewById<CustomOptionFrameLayout>(R.id.fl_big_container).layoutParams = layoutParams

        findViewById<ImageView>(R.id.mSwitchCamera).visibility = View.GONE

        // The score views are detached explicitly because they may sit in a container other than
        // those cleared below.
        detachViewParent(mScoreVp)
        detachViewParent(mEmptyScoreView)
        findViewById<CustomOptionFrameLayout>(R.id.fl_big_container).removeAllViews()
        findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_left).removeAllViews()
        findViewById<CustomOptionFrameLayout>(R.id.fl_horizontal_video_right).removeAllViews()
        findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_left).removeAllViews()
        findViewById<CustomOptionFrameLayout>(R.id.fl_vertical_video_right).removeAllViews()


        // The pager is shown only when its adapter has at least one page; otherwise the empty view
        // takes its place.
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
        // Throws if liveInfoResponse is still null when a video mode is selected.
        val remoteUserId = if (isAnchor) liveInfoResponse!!.studentInfo?.userId.toString() else liveInfoResponse!!.teacherInfo?.userId.toString()
        // The preview is mirrored in every case except a student in horizontal orientation. The
        // sent stream is mirrored only in that case.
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
            mNetInfo.receiveRate = 0f
        } else {
            // An unsupported counter is read as 0. With a positive previous total, the delta goes
            // negative and the rate is reported as 0.
            val curR = if (TrafficStats.getUidRxBytes(applicationInfo.uid) == TrafficStats.UNSUPPORTED.toLong()) 0L else TrafficStats.getUidRxBytes(applicationInfo.uid)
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
            // The path is built once per activity from lessonPlanId and reused on later calls.
            mNetInfoPath = LogPartner.getLiveNetRecordPath(this, "$lessonPlanId.txt")
        }
        JSONFileUtil.writeStringToFile(mNetInfo.toJsonString(), mNetInfoPath)
    }
}
