/*
 * Adapts the NIM AVChat SDK to the app's ISdkManager interface for live video rooms. A caller
 * supplies the live info provider and an observer, calls init to turn on RTC and video, attach the
 * camera capturer and set session parameters, and then creates or joins a room. leaveRoom unbinds
 * the local view, asks the SDK to leave and then tears everything down through destroy. SDK events
 * pass through aVChatStateObserverLite to iSdkStateObserver, and some SDK result codes are
 * rewritten to app status codes on the way. Camera facing and audio mute are kept in the shared
 * LiveStatusHolder, and resumeLiveStatus applies them again after each successful join.
 */
package com.beltetor.partner.live.activity.sdk

import android.content.Context
import android.view.TextureView
import android.view.View

import com.netease.nimlib.sdk.avchat.AVChatCallback
import com.netease.nimlib.sdk.avchat.AVChatManager
import com.netease.nimlib.sdk.avchat.AVChatStateObserver
import com.netease.nimlib.sdk.avchat.constant.AVChatType
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo
import com.netease.nimlib.sdk.avchat.model.AVChatData
import com.netease.nimlib.sdk.avchat.model.AVChatLiveCompositingLayout
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats
import com.netease.nimlib.sdk.avchat.model.AVChatParameters
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats
import com.netease.nimlib.sdk.avchat.model.AVChatTextureViewRenderer
import com.netease.nimlib.sdk.avchat.model.AVChatVideoCapturerFactory
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame
import com.netease.nrtc.video.render.IVideoRender
import com.beltetor.library.utils.MLog
import com.beltetor.partner.live.activity.LiveStatusHolder
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.solo.common.ActionFinishListener
import com.beltetor.solo.common.ActionResult

class ISdkManagerNimImpl : ISdkManager {

    /**
     * Receives forwarded SDK events and is set only by observeState; until then the safe calls
     * drop every event.
     */
    var iSdkStateObserver: ISdkStateObserver? = null
    /**
     * Supplies the room id and stream id; createRoom and joinRoom dereference it with !!, so
     * setLiveInfo must run first or they throw NullPointerException, while leaveRoom passes a null
     * room id instead.
     */
    var iSdkLiveInfoProvider: ISdkLiveInfoProvider? = null
    /**
     * Created at most once, in init, and reused by later init calls because destroy does not clear
     * it; switchCamera and resumeLiveStatus do nothing while it is null.
     */
    private var mVideoCapturer: AVChatCameraCapturer? = null
    /**
     * One listener instance is both registered and unregistered with the SDK, so a call with
     * register false removes the same object that was added earlier. Only some events are
     * forwarded; the rest are just logged or ignored.
     */
    var aVChatStateObserverLite: AVChatStateObserver = object : AVChatStateObserver {
        override fun onUserJoined(account: String) {
            iSdkStateObserver?.onUserJoined(account)
        }

        override fun onUserLeave(account: String, event: Int) {
            MLog.d("TAG_LIVE", "ISdkManagerNimImpl->onUserLeave ")
            iSdkStateObserver?.onUserLeave(account, event)
        }

        override fun onLeaveChannel() {
            MLog.d("TAG_LIVE", "ISdkManagerNimImpl->onLeaveChannel ")
            iSdkStateObserver?.onLeaveChannel()
        }

        override fun onDeviceEvent(code: Int, desc: String) {
            MLog.d("TAG_LIVE", "ISdkManagerNimImpl->onDeviceEvent ")
            iSdkStateObserver?.onDeviceEvent(code, desc)
        }

        override fun onConnectionTypeChanged(netType: Int) {
            MLog.d("TAG_LIVE", "ISdkManagerNimImpl->onConnectionTypeChanged ")
            iSdkStateObserver?.onConnectionTypeChanged(netType)
        }

        // The first-frame, call-established and fps callbacks below are only logged and never
        // reach iSdkStateObserver.
        override fun onFirstVideoFrameRendered(user: String?) {
            MLog.d("TAG_LIVE", "ISdkManagerNimImpl->onFirstVideoFrameRendered ")
        }

        override fun onCallEstablished() {
            MLog.d("TAG_LIVE", "ISdkManagerNimImpl->onCallEstablished ")
        }

        // Example: an SDK code of 200 reaches the observer as 20140919, and any other code is
        // passed through unchanged.
        override fun onJoinedChannel(code: Int, audioFile: String, videoFile: String, elapsed: Int) {
            MLog.d("TAG_LIVE", "ISdkManagerNimImpl->onJoinedChannel ")
            var codeReal = code
            // SDK的成功码200转换为应用内的成功状态码
            if (code == 200) {
                codeReal = 20140919
            }
            iSdkStateObserver?.onJoinedChannel(codeReal, audioFile, videoFile, elapsed)
        }

        override fun onProtocolIncompatible(status: Int) {}

        // The network stats object is dropped; only the account and the quality value are
        // forwarded.
        override fun onNetworkQuality(account: String, quality: Int, stats: AVChatNetworkStats?) {
            iSdkStateObserver?.onNetworkQuality(account, quality)
        }

        override fun onAudioDeviceChanged(device: Int) {
            MLog.d("TAG_LIVE", "ISdkManagerNimImpl->onAudioDeviceChanged ")
            iSdkStateObserver?.onAudioDeviceChanged(device)
        }

        override fun onDisconnectServer(code: Int) {
            MLog.d("TAG_LIVE", "ISdkManagerNimImpl->onDisconnectServer ")
            iSdkStateObserver?.onDisconnectServer(code)
        }

        override fun onLiveEvent(event: Int) {
            MLog.d("TAG_LIVE", "ISdkManagerNimImpl->onLiveEvent ")
            iSdkStateObserver?.onLiveEvent(event)
        }

        override fun onTakeSnapshotResult(account: String?, success: Boolean, file: String?) {}

        override fun onFirstVideoFrameAvailable(userID: String?) {
            MLog.d("TAG_LIVE", "ISdkManagerNimImpl->onFirstVideoFrameAvailable ")
        }

        override fun onVideoFpsReported(account: String?, fps: Int) {
            MLog.d("TAG_LIVE", "ISdkManagerNimImpl->onVideoFpsReported ")
        }

        override fun onSessionStats(stats: AVChatSessionStats?) {}

        override fun onAVRecordingCompletion(account: String?, filePath: String?) {}

        override fun onAudioRecordingCompletion(filePath: String?) {
            iSdkStateObserver?.onAudioRecordingCompletion(filePath)
        }

        // Both frame filter hooks return false without reading or changing the frame.
        override fun onAudioFrameFilter(frame: AVChatAudioFrame?): Boolean {
            return false
        }

        override fun onVideoFrameFilter(frame: AVChatVideoFrame?, maybeDualInput: Boolean): Boolean {
            return false
        }

        override fun onVideoFrameResolutionChanged(account: String?, width: Int, height: Int, rotate: Int) {}

        override fun onReportSpeaker(speakers: Map<String, Int>?, mixedEnergy: Int) {}

        override fun onAudioMixingEvent(event: Int) {}

        override fun onLowStorageSpaceWarning(availableSize: Long) {}
    }


    override fun getSdkProviderType(): Int {
        return ISdkManager.SDK_NIM
    }

    override fun setLiveInfo(iSdkLiveInfoProvider: ISdkLiveInfoProvider) {
        this.iSdkLiveInfoProvider = iSdkLiveInfoProvider
    }

    /**
     * The local and remote views are the same renderer type; which role a view has depends only on
     * which setup method later receives it.
     */
    override fun createLocalView(context: Context): TextureView {
        return AVChatTextureViewRenderer(context)
    }

    override fun createRemoteView(context: Context): TextureView {
        return AVChatTextureViewRenderer(context)
    }

    /**
     * A view that does not implement IVideoRender is ignored.
     */
    override fun releaseRenderView(view: View) {
        if (view is IVideoRender) {
            (view as IVideoRender).release()
        }
    }

    override fun switchCamera() {
        MLog.d("TAG_LIVE", "ISdkManagerNimImpl->switchCamera ")
        // The holder flag flips even when no capturer exists yet, so it records the wanted facing
        // that resumeLiveStatus applies after the next join.
        LiveStatusHolder.frontCamera = !LiveStatusHolder.frontCamera
        mVideoCapturer?.switchCamera()
    }

    override fun setupRemoteVideoRender(remoteUserId: String, view: View) {
        MLog.d("TAG_LIVE", "ISdkManagerNimImpl->setupRemoteVideoRender ")
        // A view that is not an IVideoRender makes the cast throw; here that is caught and
        // printed, while setupLocalVideoRender has no try and lets it propagate.
        try {
            AVChatManager.getInstance().setupRemoteVideoRender(remoteUserId, view as IVideoRender, false, 2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setupLocalVideoRender(view: View) {
        MLog.d("TAG_LIVE", "ISdkManagerNimImpl->setupLocalVideoRender ")
        AVChatManager.getInstance().setupLocalVideoRender(view as IVideoRender, false, 2)
    }

    override fun clearLocalVideoRender() {
        MLog.d("TAG_LIVE", "ISdkManagerNimImpl->clearLocalVideoRender ")
        // Passing a null render unbinds the local view.
        AVChatManager.getInstance().setupLocalVideoRender(null, false, 0)
    }

    override fun clearRemoteVideoRender(remoteUserId: String) {
        MLog.d("TAG_LIVE", "ISdkManagerNimImpl->clearRemoteVideoRender ")
        try {
            AVChatManager.getInstance().setupRemoteVideoRender(remoteUserId, null, false, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Steps run in order: RTC is enabled, then video, then the capturer is attached, and only then
     * are the parameters set. The method ends muted, so preview stays off until a caller unmutes
     * video.
     */
    override fun init() {
        MLog.d("TAG_LIVE", "ISdkManagerNimImpl->init ")
        AVChatManager.getInstance().enableRtc()
        AVChatManager.getInstance().enableVideo()
        if (mVideoCapturer == null) {
            mVideoCapturer = AVChatVideoCapturerFactory.createCameraCapturer()
        }
        AVChatManager.getInstance().setupVideoCapturer(mVideoCapturer)
        // An exception from any parameter call or from the strategy call is printed, and init
        // still goes on to the mute step.
        try {
            val parameters = AVChatParameters()
            parameters.setBoolean(AVChatParameters.KEY_SESSION_LIVE_MODE, true) // 启用直播模式
            parameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0)
            parameters.setString(AVChatParameters.KEY_VIDEO_ENCODER_MODE, "media_codec_software")
            parameters.setInteger(AVChatParameters.KEY_VIDEO_QUALITY, 5)
            parameters.setInteger(AVChatParameters.KEY_VIDEO_FRAME_RATE, 25)
            parameters.set(AVChatParameters.KEY_SESSION_LIVE_COMPOSITING_LAYOUT, AVChatLiveCompositingLayout(0))
            parameters.setInteger(AVChatParameters.KEY_VIDEO_FIXED_CROP_RATIO, 1)
            parameters.setBoolean(AVChatParameters.KEY_VIDEO_ROTATE_IN_RENDING, true)
            parameters.setInteger(AVChatParameters.KEY_VIDEO_CAPTURE_ORIENTATION, 0)
            parameters.setBoolean(AVChatParameters.KEY_SERVER_LIVE_RECORD, true)
            parameters.setBoolean(AVChatParameters.KEY_VIDEO_FRAME_FILTER, false)
            AVChatManager.getInstance().setParameters(parameters)
            // The strategy result is only logged; per the log text, 1 selects fluency over
            // quality.
            val setVideoQualityStrategy = AVChatManager.getInstance().setVideoQualityStrategy(1)
            MLog.d("TAG_LIVE", "ISdkManagerNimImpl->init 流畅度优先设置: $setVideoQualityStrategy")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        muteLocalVideo(true)
    }

    /**
     * Runs only after a successful join. Example: if frontCamera is false, the capturer is
     * switched once here, and unlike switchCamera() the holder flag is left as it is.
     */
    private fun resumeLiveStatus() {
        //状态处理
        muteLocalAudio(LiveStatusHolder.audioMute)
        if (!LiveStatusHolder.frontCamera) {
            mVideoCapturer?.switchCamera()
        }
    }

    /**
     * The observer field is overwritten even when register is false, while the SDK registration is
     * toggled for the same listener object.
     */
    override fun observeState(iSdkStateObserver: ISdkStateObserver, register: Boolean) {
        MLog.d("TAG_LIVE", "ISdkManagerNimImpl->observeState 注册监听器" + register)
        this.iSdkStateObserver = iSdkStateObserver
        AVChatManager.getInstance().observeAVChatState(aVChatStateObserverLite, register)
    }

    /**
     * The result arrives only through onFinish as an app status code. Success gives 20140919. From
     * onFailed, 1 gives 20140917, 417 gives 20140914 and any other code gives 20140915. An
     * exception gives 20140918.
     */
    override fun createRoom(actionFinishListener: ActionFinishListener<Int>) {
        MLog.d("TAG_LIVE", "ISdkManagerNimImpl->createRoom ")
        AVChatManager.getInstance().createRoom(iSdkLiveInfoProvider!!.getRoomId(), null,
                object : AVChatCallback<AVChatChannelInfo> {
                    override fun onSuccess(avChatChannelInfo: AVChatChannelInfo) {
                        MLog.d("TAG_LIVE", "ISdkManagerNimImpl->onSuccess ")
                        actionFinishListener.onFinish(20140919)
                    }

                    override fun onFailed(code: Int) {
                        MLog.d("TAG_LIVE", "ISdkManagerNimImpl->onFailed $code")
                        when (code) {
                            1 -> actionFinishListener.onFinish(20140917)
                            417 -> actionFinishListener.onFinish(20140914)
                            else -> actionFinishListener.onFinish(20140915)
                        }
                    }

                    override fun onException(exception: Throwable) {
                        MLog.d("TAG_LIVE", "ISdkManagerNimImpl->onException ")
                        actionFinishListener.onFinish(20140918)
                    }
                })
    }

    /**
     * On success the listener gets chatId before resumeLiveStatus runs. On failure, 9 becomes
     * 20140913, 404 becomes 20140916 and 11001 becomes 20140917; any other code is passed through
     * raw with the message "failed".
     */
    override fun joinRoom(isAncor: Boolean, actionFinishListener: ActionResult<Long>) {
        MLog.d("TAG_LIVE", "ISdkManagerNimImpl->joinRoom ")
        val callback = object : AVChatCallback<AVChatData> {
            override fun onSuccess(avChatData: AVChatData) {
                actionFinishListener?.onSuccess(avChatData.chatId)
                resumeLiveStatus()
            }

            override fun onFailed(code: Int) {
                var codeReal = code
                // 将SDK返回码转换为应用内的状态码
                when (code) {
                    9 -> codeReal = 20140913
                    404 -> codeReal = 20140916
                    11001 -> codeReal = 20140917
                }
                actionFinishListener?.onFail(codeReal, "failed")
            }

            override fun onException(exception: Throwable) {
                actionFinishListener?.onFail(20140918, exception.message)
            }
        }
        // Only the anchor sets the live URL, built from the current account's user id. It must be
        // set before joinRoom2 so that it is in place when the join starts.
        if (isAncor) {
            //直播地址：需要填写主播的AccountId到URL中
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_SESSION_LIVE_URL, iSdkLiveInfoProvider!!.getStreamIdFromUserId(AccountManagerPartner.getInstance().userId))
        }
        AVChatManager.getInstance().joinRoom2(iSdkLiveInfoProvider!!.getRoomId(), AVChatType.VIDEO, callback)
    }

    /**
     * The leave outcome is only logged and the passed listener is not called here. destroy runs
     * right after the leave request is issued rather than from its callback.
     */
    override fun leaveRoom(actionFinishListener: ActionFinishListener<Int>?) {
        MLog.d("TAG_LIVE", "ISdkManagerNimImpl->leaveRoom 推出直播间")
        AVChatManager.getInstance().setupLocalVideoRender(null, false, 2)
        AVChatManager.getInstance().leaveRoom2(iSdkLiveInfoProvider?.getRoomId(), object : AVChatCallback<Void> {
            override fun onSuccess(v: Void?) {
                MLog.d("TAG_LIVE", "退出直播间成功")
            }

            override fun onFailed(code: Int) {
                MLog.d("TAG_LIVE", "推出直播间失败, code: " + code)
            }

            override fun onException(exception: Throwable) {
                MLog.d("TAG_LIVE", "leave channel exception, throwable:" + exception.message)
            }
        })
        destroy()
    }

    override fun setSpeaker(speaker: Boolean) {
        MLog.d("TAG_LIVE", "ISdkManagerNimImpl->setSpeaker $speaker")
        AVChatManager.getInstance().setSpeaker(speaker)
    }

    override fun muteLocalVideo(mute: Boolean) {
        MLog.d("TAG_LIVE", "ISdkManagerNimImpl->muteLocalVideo ")
        // Preview is stopped or started before the SDK mute is toggled; per the comment below,
        // muted video still pushes the stream with audio but shows no picture.
        if (mute) {
            //屏蔽视频后，推送视频流则不显示视频画面，音频正常
            AVChatManager.getInstance().stopVideoPreview()
        } else {
            //视频打开，需要打开Preview
            AVChatManager.getInstance().startVideoPreview()
        }
        AVChatManager.getInstance().muteLocalVideo(mute)
    }

    override fun muteLocalAudio(mute: Boolean) {
        MLog.d("TAG_LIVE", "ISdkManagerNimImpl->muteLocalAudio ")
        // The holder is written first so that resumeLiveStatus applies the same mute state after
        // the next join.
        LiveStatusHolder.audioMute = mute
        AVChatManager.getInstance().muteLocalAudio(LiveStatusHolder.audioMute)
    }

    /**
     * Undoes init in reverse order: preview stops, then video and then RTC are disabled;
     * mVideoCapturer is kept for reuse.
     */
    override fun destroy() {
        MLog.d("TAG_LIVE", "ISdkManagerNimImpl->destroy 网易SDK销毁")
        AVChatManager.getInstance().stopVideoPreview()
        AVChatManager.getInstance().disableVideo()
        AVChatManager.getInstance().disableRtc()
    }

    /**
     * Transport mirroring and preview mirroring are set separately, each through its own SDK
     * parameter.
     */
    override fun setTransportMirror(isMirror: Boolean) {
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_TRANSPORT_MIRROR, isMirror)
    }

    override fun setPreviewMirror(isMirror: Boolean) {
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_LOCAL_PREVIEW_MIRROR, isMirror)
    }

    override fun optionAudioModule(isPause: Boolean) {

    }

    /**
     * Returns the SDK's boolean as it is; completion is reported later through
     * onAudioRecordingCompletion on the observer.
     */
    override fun startAudioRecord(): Boolean {
        return AVChatManager.getInstance().startAudioRecording()
    }

    override fun stopAudioRecord(): Boolean {
        return AVChatManager.getInstance().stopAudioRecording()
    }
}
