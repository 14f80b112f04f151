/*
 * Wraps one ZegoLiveRoom engine behind ISdkManager, so the live screens can configure capture and
 * audio, join a room as anchor or audience, publish their own stream, play remote streams into
 * views and receive engine events through an ISdkStateObserver. init configures the engine and the
 * signed-in user. observeState installs every engine callback. joinRoom logs in and, on success,
 * starts publishing. destroy stops preview and publishing and removes the callbacks, and leaveRoom
 * runs it before logging out. setLiveInfo must come before joinRoom, because the room id and the
 * mapping between user ids and stream ids come from that provider. Failed publishes and plays are
 * retried on the UI thread after one second, bounded by counters, and these retries read the
 * publishing flag and the per-stream view map that destroy resets.
 */
package com.beltetor.partner.live.activity.sdk

import android.content.Context
import android.view.TextureView
import android.view.View

import com.beltetor.library.AppHolder
import com.beltetor.library.utils.MLog
import com.beltetor.library.utils.UtilThread
import com.beltetor.partner.live.activity.LiveStatusHolder
import com.beltetor.partner.user.AccountManagerPartner
import com.beltetor.solo.common.ActionFinishListener
import com.beltetor.solo.common.ActionResult
import com.beltetor.solo.utils.ToastUtil
import com.beltetor.solo.utils.global.EnvironmentUtils
import com.zego.zegoavkit2.soundlevel.IZegoSoundLevelCallback
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor
import com.zego.zegoliveroom.ZegoLiveRoom
import com.zego.zegoliveroom.callback.IZegoAudioRecordCallback2
import com.zego.zegoliveroom.callback.IZegoLiveEventCallback
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback
import com.zego.zegoliveroom.callback.IZegoRoomCallback
import com.zego.zegoliveroom.callback.im.IZegoIMCallback
import com.zego.zegoliveroom.constants.ZegoAvConfig
import com.zego.zegoliveroom.entity.AuxData
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage
import com.zego.zegoliveroom.entity.ZegoConversationMessage
import com.zego.zegoliveroom.entity.ZegoRoomMessage
import com.zego.zegoliveroom.entity.ZegoStreamInfo
import com.zego.zegoliveroom.entity.ZegoStreamQuality
import com.zego.zegoliveroom.entity.ZegoUserState

/**
 * One instance owns one engine object, and its fields are shared between the public calls and the
 * engine callbacks installed by observeState.
 */
class ISdkManagerZegoImpl : ISdkManager {

    /**
     * The engine object is created with the instance and reused by every call, and init runs
     * initSDK on this same object.
     */
    var mZegoLiveRoom: ZegoLiveRoom = ZegoLiveRoom()
    /**
     * The most recent view given to setupRemoteVideoRender, set to null again by destroy.
     */
    var mRemoteRenderView: View? = null
    /**
     * Maps a remote stream id to the view that stream plays into. setupRemoteVideoRender adds
     * entries, clearRemoteVideoRender removes one, destroy clears all of them, and the delayed
     * play retry looks up its stream here.
     */
    private val mRemoteRenderViews = HashMap<String, View>()
    /**
     * True from a successful login in joinRoom until destroy. A delayed publish retry checks this
     * flag when it runs, not when it is posted.
     */
    private var mPublishing = false
    /**
     * Counts publish failures since the last success or join. Once it reaches 10, no further retry
     * is scheduled until a state code of 0 or a new join resets it.
     */
    private var mPublishRetryCount = 0

    /**
     * Supplies the room id and the two-way user/stream id mapping, and is set through setLiveInfo.
     */
    var iSdkLiveInfoProvider: ISdkLiveInfoProvider? = null

    override fun getSdkProviderType(): Int {
        return ISdkManager.SDK_ZEGO
    }

    override fun setLiveInfo(iSdkLiveInfoProvider: ISdkLiveInfoProvider) {
        this.iSdkLiveInfoProvider = iSdkLiveInfoProvider
    }

    override fun init() {
        // The environment, business type and audio device mode are static settings, applied to the
        // class before initSDK runs on the instance.
        ZegoLiveRoom.setTestEnv(EnvironmentUtils.isTestServer())
        ZegoLiveRoom.setBusinessType(0)
        ZegoLiveRoom.setAudioDeviceMode(1)

        val zegoAppId = 0L // placeholder
        val zegoSignKey = ByteArray(32) // placeholder

        // The initSDK result is only logged, and configuration goes on whether or not it reports
        // success.
        val result = mZegoLiveRoom.initSDK(zegoAppId.toLong(), zegoSignKey, AppHolder.getApplication())
        MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->init 即构初始化：" + result)
        val config = ZegoAvConfig(2)

        mZegoLiveRoom.setAVConfig(config)
        // Both hardware decoding and hardware encoding are switched off, so encoding and decoding
        // run in software.
        ZegoLiveRoom.requireHardwareDecoder(false)
        ZegoLiveRoom.requireHardwareEncoder(false)

        // 128 * 1024 gives 131072 as the audio bitrate value, with rate control enabled on the
        // next line.
        mZegoLiveRoom.setAudioBitrate(128 * 1024)
        mZegoLiveRoom.enableRateControl(true)  // dynamic bitrate adjustment

        // Two audio channels, that is stereo capture, with automatic gain control on.
        mZegoLiveRoom.setAudioChannelCount(2)
        mZegoLiveRoom.enableAGC(true)

        mZegoLiveRoom.setAppOrientation(0)
        mZegoLiveRoom.setLatencyMode(2)

        mZegoLiveRoom.enableBeautifying(5)
        mZegoLiveRoom.setPolishFactor(4.0f, 0)
        mZegoLiveRoom.setPolishStep(4.0f)
        mZegoLiveRoom.setWhitenFactor(0.6f)

        // The signed-in account's numeric user id, turned into a string, and its nickname identify
        // this client in the room. This happens after the engine settings and before the saved
        // states are reapplied.
        ZegoLiveRoom.setUser(AccountManagerPartner.getInstance().userId.toString(), AccountManagerPartner.getInstance().userProfile.userInfo.userNick)
        // Reapplies the mic mute and the front or back camera kept in LiveStatusHolder, so a fresh
        // init keeps what the user last chose.
        resumeLiveStatus()

        // Both sound monitor callbacks only write log lines, and nothing from them reaches an
        // observer.
        try {
            ZegoSoundLevelMonitor.getInstance().setCallback(object : IZegoSoundLevelCallback {
                override fun onCaptureSoundLevelUpdate(info: ZegoSoundLevelInfo?) {
                    MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onCaptureSoundLevelUpdate->publishSound(推流采集音量更新):\t" +
                            "用户:" + info?.streamID + ", 音量:" + info?.soundLevel)
                }

                override fun onSoundLevelUpdate(soundLevelInfos: Array<ZegoSoundLevelInfo>?) {
                    if (soundLevelInfos != null && soundLevelInfos.isNotEmpty()) {
                        for (soundInfo in soundLevelInfos) {
                            MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onSoundLevelUpdate->playSound(拉流音量更新):\t" +
                                    "用户:" + soundInfo.streamID + ", 音量:" + soundInfo.soundLevel)
                        }
                    }
                }
            })
            // The cycle and callback are set before start, so level reports arrive every 500-unit
            // cycle from the first one.
            ZegoSoundLevelMonitor.getInstance().setCycle(500)
            ZegoSoundLevelMonitor.getInstance().start()
        } catch (e: Exception) {
        }
    }

    /**
     * muteLocalAudio writes its argument back into LiveStatusHolder, so the holder's value is
     * unchanged here, since that value was just read from it.
     */
    private fun resumeLiveStatus() {
        muteLocalAudio(LiveStatusHolder.audioMute)
        mZegoLiveRoom.setFrontCam(LiveStatusHolder.frontCamera)
    }

    /**
     * Each call builds new callback objects and installs them on the engine, replacing any set by
     * an earlier call. Every callback captures the given observer, and user ids handed to it come
     * from the provider's stream-to-user mapping.
     */
    override fun observeState(iSdkStateObserver: ISdkStateObserver, register: Boolean) {
        MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->observeState 即构注册监听器" + register)

        mZegoLiveRoom.setZegoLivePublisherCallback(object : IZegoLivePublisherCallback {
            /**
             * 本地视频采集的分辨率发生变化
             *
             * @param width  变化后的宽
             * @param height 变化后的高
             */
            override fun onCaptureVideoSizeChangedTo(width: Int, height: Int) {
                MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onCaptureVideoSizeChangedTo width:$width : height$height")
            }

            /**
             * 当前流的质量状态回调
             *
             * @param streamQuality 推流的质量状态，包括分辨率（宽、高）、帧率（每秒采集多少帧）、码率（媒体流数据传输的速率）等，详见：“ZegoStreamQuality”
             */
            override fun onPublishQualityUpdate(streamID: String, streamQuality: ZegoStreamQuality) {
                MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onPublishQualityUpdate audioBitrate = " + streamQuality.audioBitrate + ",videoBitrate = " + streamQuality.videoBitrate + ",videoFPS = " + streamQuality.videoFPS + ",streamId = " + streamID)
                // Quality is reported per user: the stream id is turned into a user id through
                // getUserIdFromStreamId before the observer sees it.
                iSdkStateObserver.onNetworkQuality(getUserIdFromStreamId(streamID), streamQuality.quality)
            }

            /**
             * 发布流状态的变化 (observer)
             *
             * @param stateCode  发布流状态错误码，0为成功，详见“ZegoConstants.ZegoPublishStateCode”
             * @param streamID   流ID
             * @param streamInfo 流的其它信息
             */
            override fun onPublishStateUpdate(stateCode: Int, streamID: String?, streamInfo: HashMap<String, Any>?) {
                MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onPublishStateUpdate $stateCode , $streamID, $streamInfo")
                // A state code of 0 ends the current failure run, so the next failure starts
                // counting from 1 again.
                if (stateCode == 0) {
                    mPublishRetryCount = 0
                } else if (mPublishRetryCount < 10) {
                    mPublishRetryCount++
                    // A non-zero publish state schedules startPublishing again with the same
                    // stream ID after 1000 ms, up to 10 times in a row and only while publishing.
                    UtilThread.postOnUiThreadDelay({
                        if (mPublishing) {
                            MLog.e("TAG_LIVE", "ISdkManagerZegoImpl->onPublishStateUpdate 推流失败，重试")
                            // The retry repeats the arguments joinRoom used for the first
                            // startPublishing, with the stream id taken from this callback.
                            mZegoLiveRoom.startPublishing(streamID, null, 0)
                        }
                    }, 1000)
                }
            }

            /**
             * 收到连麦请求
             *
             * @param seq       连麦请求的序列号
             * @param fromUserID   连麦请求者用户ID
             * @param fromUserName 连麦请求者用户名称
             * @param roomID 连麦请求者用户房间号
             */
            override fun onJoinLiveRequest(seq: Int, fromUserID: String?, fromUserName: String?, roomID: String?) {
                MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onJoinLiveRequest ")
            }

            /**
             * Aux 数据回调
             *
             * @param dataLen Aux 数据回调长度
             * @return 返回外部输入对象
             */
            override fun onAuxCallback(dataLen: Int): AuxData {
                MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onAuxCallback ")
                // An empty AuxData is returned on every call, so no external aux input is
                // supplied.
                return AuxData()
            }

            override fun onMixStreamConfigUpdate(stateCode: Int, mixStreamID: String?, streamInfo: HashMap<String, Any>?) {
            }
        })


        // This counter is local to this observeState call, captured by the player callback and
        // shared by all streams. Failures on different streams add to the same count, and a later
        // observeState call starts a new counter at 0.
        var pullStreamCounter = 0
        mZegoLiveRoom.setZegoLivePlayerCallback(object : IZegoLivePlayerCallback {
            /**
             * 拉流媒体数据的宽高发生变化的回调.
             */
            override fun onVideoSizeChangedTo(streamID: String?, width: Int, height: Int) {
                MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onVideoSizeChangedTo ")
            }

            override fun onPlayStateUpdate(stateCode: Int, streamID: String) {
                MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onPlayStateUpdate stateCode=" + stateCode + ",streamId=" + streamID)
                // A success on any stream resets the shared counter.
                if (stateCode == 0) {
                    pullStreamCounter = 0
                    MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onPlayStateUpdate 拉流成功")
                } else {
                    // The counter rises inside the delayed block, so a failure counts one second
                    // later, when the retry runs. Failures 1 to 9 bring it to 1 through 9, and
                    // each replays the stream if a view is stored. The tenth brings it to 10,
                    // which resets it and shows the toast instead.
                    UtilThread.postOnUiThreadDelay({
                        pullStreamCounter++
                        if (pullStreamCounter < 10) {
                            // A retry needs the view stored for this stream. While none is stored
                            // (no remote render set up yet, or after destroy), a failure still
                            // counts but nothing is replayed.
                            mRemoteRenderViews[streamID]?.let {
                                MLog.e("TAG_LIVE", "ISdkManagerZegoImpl->onPlayStateUpdate 拉流失败，重试" + pullStreamCounter)
                                // The same steps as setupRemoteVideoRender: the view is made
                                // visible, the stream is played into it and the same view mode is
                                // set.
                                it.visibility = View.VISIBLE
                                mZegoLiveRoom.startPlayingStream(streamID, it)
                                mZegoLiveRoom.setViewMode(1, streamID)
                            }
                        } else {
                            // After this reset, a further failure starts a new run of up to nine
                            // replays before the toast shows again.
                            pullStreamCounter = 0
                            MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onPlayStateUpdate 拉流10次都失败，不再重试")

                            ToastUtil.showErrorToast("拉流失败，请重启App重试")

                        }

                    }, 1000)
                }
            }

            /**
             * 延迟、帧率、码率等质量统计的回调
             */
            override fun onPlayQualityUpdate(streamID: String, streamQuality: ZegoStreamQuality) {
                MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onPlayQualityUpdate audioBitrate = " + streamQuality.audioBitrate + ",videoBitrate = " + streamQuality.videoBitrate + ",videoFPS = " + streamQuality.videoFPS + ",streamId = " + streamID)
                // This is the same observer call as for publish quality, so the observer receives
                // play and publish quality through one method.
                iSdkStateObserver.onNetworkQuality(getUserIdFromStreamId(streamID), streamQuality.quality)
            }

            /**
             * 收到邀请连麦请求
             *
             * @param seq          连麦请求的序列号
             * @param fromUserID   连麦请求的用户 ID
             * @param fromUserName 连麦请求用户昵称
             * @param roomID  连麦请求用户房间号
             */
            override fun onInviteJoinLiveRequest(seq: Int, fromUserID: String?, fromUserName: String?, roomID: String?) {
                MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onInviteJoinLiveRequest ")
            }

            /**
             * 收到结束连麦命令
             *
             * @param fromUserID   结束连麦请求的用户 ID
             * @param fromUserName 结束连麦请求用户昵称
             * @param roomID  结束连麦请求用户房间号
             */
            override fun onRecvEndJoinLiveCommand(fromUserID: String?, fromUserName: String?, roomID: String?) {
                MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onRecvEndJoinLiveCommand ")
            }
        })

        mZegoLiveRoom.setZegoLiveEventCallback(object : IZegoLiveEventCallback {

            /**
             * SDK内部状态的回调，如拉流时SDK内部的重试/成功状态等
             */
            override fun onLiveEvent(event: Int, info: HashMap<String, String>?) {
                MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onLiveEvent event=" + event + ",info=" + info)
                // msg is built only for the log. The observer gets the raw event code, including
                // codes not listed below, for which msg stays empty.
                var msg = ""
                when (event) {
                    //1：重试拉流，2：重试拉流成功
                    1 -> msg = "重试拉流."
                    2 -> msg = "重试拉流成功"
                    //3：重试推流，4：重试推流成功
                    3 -> msg = "重试推流."
                    4 -> msg = "重试推流成功."
                }
                MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onLiveEvent $msg")
                iSdkStateObserver.onLiveEvent(event)
            }
        })

        mZegoLiveRoom.setZegoRoomCallback(object : IZegoRoomCallback {
            /**
             * 已再次与服务器建立连接
             */
            override fun onReconnect(errorCode: Int, roomID: String?) {
                MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onReconnect $errorCode $roomID")
            }

            /**
             * 因网络异常，连接已中断
             */
            override fun onTempBroken(errorCode: Int, roomID: String?) {
                MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onTempBroken $errorCode $roomID")
            }

            /**
             * 通知流附加信息更新
             *
             * @param listStream 发生更新的流信息列表, 详见[ZegoStreamInfo]
             * @param roomID     房间ID
             */
            override fun onStreamExtraInfoUpdated(listStream: Array<ZegoStreamInfo>?, roomID: String?) {
                MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onStreamExtraInfoUpdated ")
            }

            /**
             * 被踢出房间
             */
            override fun onKickOut(reason: Int, roomID: String?) {
                MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onKickOut ")
                // Only the fact of the kick-out reaches the observer; the reason and room id stay
                // in this callback.
                iSdkStateObserver.onKickOut()
            }

            /**
             * 本地已与房间断开连接的回调
             */
            override fun onDisconnect(errorCode: Int, roomID: String?) {
                MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onDisconnect ")
                // The disconnect error code is passed to the observer unchanged.
                iSdkStateObserver.onDisconnectServer(errorCode)
            }

            /**
             * 流信息更新的回调
             *
             * @param type       增加或删除，增加流:2001,删除流：2002
             * @param listStream 有更新流信息的列表, 是个[ZegoStreamInfo]数组
             * @param roomID     房间ID
             */
            override fun onStreamUpdated(type: Int, listStream: Array<ZegoStreamInfo>?, roomID: String?) {
                MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onStreamUpdated type=" + type + " ,stream=" + listStream)
                // Only deleted streams reach the observer, each as a leave of its user with reason
                // 0, while added streams are only logged. onUserUpdate also calls onUserLeave, so
                // one departure can be reported on both paths.
                when (type) {
                    2001 -> listStream?.forEach {
                        MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onStreamUpdated add userId = " + it.userID + ",streamId = " + it.streamID)
                    }
                    2002 -> listStream?.forEach {
                        MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onStreamUpdated delete userId = " + it.userID + ",streamId = " + it.streamID)
                        iSdkStateObserver.onUserLeave(it.userID, 0)
                    }
                    else -> {
                        MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onStreamUpdated ")

                    }
                }
            }

            override fun onRecvCustomCommand(userID: String?, userName: String?, content: String?, roomID: String?) {
                MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onRecvCustomCommand ")
            }
        })

        // Device errors pass the error code and the device name to the observer.
        mZegoLiveRoom.setZegoDeviceEventCallback { device, errorCode ->
            MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onDeviceError code = " + errorCode + " , 设备=" + device)
            iSdkStateObserver.onDeviceEvent(errorCode, device!!)
        }

        mZegoLiveRoom.setZegoIMCallback(object : IZegoIMCallback {
            /**
             * 在线人数更新回调
             *
             * @param roomID 当前所在的房间号
             * @param count  返回新的在线人数
             */
            override fun onUpdateOnlineCount(roomID: String?, count: Int) {
                MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onUpdateOnlineCount $roomID $count")
            }

            /**
             * 接收到大房间消息回调
             *
             * @param roomID   收到的广播消息列表的 房间号
             * @param messages 收到的广播消息列表详见 [ZegoBigRoomMessage]
             */
            override fun onRecvBigRoomMessage(roomID: String?, messages: Array<ZegoBigRoomMessage>?) {
                MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onRecvBigRoomMessage $roomID")
            }

            /**
             * 用户更新（增加或删除）回调
             *
             * @param listUser 有状态更新的用户列表，其中 [ZegoUserState.updateFlag] 为用户状态更新标志位，1加入 2离开
             * @param type     用户状态更新原因
             */
            override fun onUserUpdate(listUser: Array<ZegoUserState>, type: Int) {
                // An updateFlag of 1 is reported as a join and 2 as a leave with reason 0. Any
                // other flag is only logged.
                listUser.forEach {
                    MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onUserUpdate ${it.userID},type=$type")
                    if (it.updateFlag == 1) {
                        MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onUserUpdate ${it.userID} 加入")
                        iSdkStateObserver.onUserJoined(it.userID)
                    } else if (it.updateFlag == 2) {
                        MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onUserUpdate ${it.userID} 离开")
                        iSdkStateObserver.onUserLeave(it.userID, 0)
                    }
                }
            }

            /**
             * 接收到的广播消息列表回调
             *
             * @param roomID  收到的广播消息列表的 房间号
             * @param listMsg 收到的广播消息列表详见 [ZegoRoomMessage]
             */
            override fun onRecvRoomMessage(roomID: String, listMsg: Array<ZegoRoomMessage>) {
                MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onRecvRoomMessage ")
            }

            /**
             * 接收到点对点消息回调
             *
             * @param roomID         消息来自房间号
             * @param conversationID 多人会话标示ID
             * @param message        消息内容详见 [ZegoConversationMessage]
             */
            override fun onRecvConversationMessage(roomID: String, conversationID: String, message: ZegoConversationMessage) {
                MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onRecvConversationMessage ")
            }
        })

    }

    override fun createRoom(actionFinishListener: ActionFinishListener<Int>) {
        // Completes at once with a fixed value; no engine call is made.
        actionFinishListener.onFinish(20140919)
    }

    /**
     * Asks the provider for the stream of a user id. The string is parsed with toLong, so a
     * non-numeric id throws NumberFormatException. A missing provider, or a user without a stream,
     * gives an empty string.
     */
    fun getStreamId(userId: String): String {
        val streamIdFromUserId = iSdkLiveInfoProvider?.getStreamIdFromUserId(userId.toLong())
        if (streamIdFromUserId != null) {
            return streamIdFromUserId
        }
        return ""
    }

    /**
     * This is the reverse mapping, used by the quality callbacks. The nullable answer is turned
     * into text with toString, which yields "null" when the provider or its result is null.
     */
    fun getUserIdFromStreamId(streamId: String): String {
        return iSdkLiveInfoProvider?.getUserIdFromStreamId(streamId).toString()
    }

    /**
     * Not an ISdkManager override, so callers need this concrete type to set the engine's
     * recording callback.
     */
    fun setAudioRecordCallBack(cb: IZegoAudioRecordCallback2) {
        mZegoLiveRoom.setZegoAudioRecordCallback(cb)
    }

    override fun joinRoom(isAnchor: Boolean, actionFinishListener: ActionResult<Long>) {

        // The provider must already be set through setLiveInfo, or the !! throws before any engine
        // call.
        val roomId = iSdkLiveInfoProvider!!.getRoomId()

        mZegoLiveRoom.setRoomConfig(true, true)
        // role: 1 anchor, 2 audience
        val loginRoom = mZegoLiveRoom.loginRoom(roomId, if (isAnchor) 1 else 2) { errorCode, zegoStreamInfos ->
            MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->joinRoom 即构加入直播间结果：$errorCode")
            if (errorCode == 0) {

                // Our own stream id is the provider's mapping of the signed-in account's user id.
                val publishStream = getStreamId(AccountManagerPartner.getInstance().userId.toString())
                mZegoLiveRoom.startPublishing(publishStream, null, 0)
                // Marks publishing so that delayed publish retries may run, and starts this
                // session's failure count at zero.
                mPublishing = true
                mPublishRetryCount = 0
                // The camera is switched off right after publishing starts, so the stream carries
                // no video until muteLocalVideo(false) is called.
                muteLocalVideo(true)
                MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->onLoginCompletion 即构开始推流" + publishStream)

                // Success is reported with the same fixed value that createRoom returns.
                actionFinishListener.onSuccess(20140919)

            } else {
                // The engine's login error code is passed to the caller unchanged.
                actionFinishListener.onFail(errorCode, "即构加入直播间失败")
            }
        }
        MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->joinRoom 即构加入直播间：" + roomId + " ,result:" + loginRoom)
        if (!loginRoom) {
            // Reported one second later, as the other retries here are, so a caller that joins
            // again on failure does not recurse while loginRoom keeps refusing.
            UtilThread.postOnUiThreadDelay({
                actionFinishListener.onFail(-1, "即构加入直播间失败")
            }, 1000)
        }
    }

    override fun clearLocalVideoRender() {
        MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->clearLocalVideoRender ")
        // Only stops the local preview. The preview view stays attached until destroy sets it to
        // null.
        mZegoLiveRoom.stopPreview()
    }

    override fun clearRemoteVideoRender(remoteUserId: String) {
        MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->clearRemoteVideoRender 即构 $remoteUserId")
        // The view is detached first, then playback stops, and the stored view is dropped, so a
        // pending play retry for this stream finds nothing to replay. Each step maps the user id
        // to a stream id again.
        mZegoLiveRoom.updatePlayView(getStreamId(remoteUserId), null)
        mZegoLiveRoom.stopPlayingStream(getStreamId(remoteUserId))
        mRemoteRenderViews.remove(getStreamId(remoteUserId))
    }

    override fun createLocalView(context: Context): View {
        // Each call returns a new TextureView, which the engine draws into once it is passed to
        // setPreviewView or startPlayingStream.
        return TextureView(context)
    }

    override fun createRemoteView(context: Context): View {
        return TextureView(context)
    }

    override fun releaseRenderView(view: View) {
    }

    override fun leaveRoom(actionFinishListener: ActionFinishListener<Int>?) {
        MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->leaveRoom ")
        // destroy runs first, so preview, publishing and every callback are already removed when
        // logoutRoom is called.
        destroy()
        mZegoLiveRoom.logoutRoom()
    }

    override fun switchCamera() {
        MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->switchCamera ")
        // The choice is stored in LiveStatusHolder before it is applied, so resumeLiveStatus in a
        // later init selects the same camera.
        LiveStatusHolder.frontCamera = !LiveStatusHolder.frontCamera
        mZegoLiveRoom.setFrontCam(LiveStatusHolder.frontCamera)
    }

    override fun setupLocalVideoRender(view: View) {
        MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->setupLocalVideoRender ")
        // The view and its mode are set before startPreview, so the preview draws into this view
        // from the start.
        view.visibility = View.VISIBLE
        mZegoLiveRoom.setPreviewView(view)
        mZegoLiveRoom.setPreviewViewMode(1)
        mZegoLiveRoom.startPreview()
    }

    override fun setupRemoteVideoRender(remoteUserId: String, view: View) {
        // mRemoteRenderView keeps only the most recent view. A play retry draws into the view
        // stored for its own stream.
        mRemoteRenderView = view
        // The view is stored under its stream id before playback starts, so a failure report for
        // this stream can already find it for a retry.
        mRemoteRenderViews[getStreamId(remoteUserId)] = view
        MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->setupRemoteVideoRender 即构 " + remoteUserId)
        view.visibility = View.VISIBLE
        mZegoLiveRoom.startPlayingStream(getStreamId(remoteUserId), view)
        mZegoLiveRoom.setViewMode(1, getStreamId(remoteUserId))
    }

    override fun setSpeaker(speaker: Boolean) {
    }

    /**
     * Unlike the mic state, this is not saved in LiveStatusHolder, so resumeLiveStatus does not
     * restore it.
     */
    override fun muteLocalVideo(mute: Boolean) {
        MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->muteLocalVideo 即构视频关闭：" + mute)
        mZegoLiveRoom.enableCamera(!mute)
    }

    override fun muteLocalAudio(mute: Boolean) {
        MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->muteLocalAudio 即构音频静音：" + mute)
        // The value is stored first and the mic is switched from the stored value, so the holder
        // and the mic agree after every call.
        LiveStatusHolder.audioMute = mute
        mZegoLiveRoom.enableMic(!LiveStatusHolder.audioMute)
    }

    /**
     * Order: stop preview and publishing, detach the preview view, unregister the callbacks, then
     * stop the sound monitor. Clearing the stored remote views last makes any play retry still
     * pending skip its replay.
     */
    override fun destroy() {
        MLog.d("TAG_LIVE", "ISdkManagerZegoImpl->destroy ")
        mZegoLiveRoom.stopPreview()
        mZegoLiveRoom.stopPublishing()
        mZegoLiveRoom.setPreviewView(null)

        mZegoLiveRoom.setZegoLivePublisherCallback(null)
        mZegoLiveRoom.setZegoLivePlayerCallback(null)
        mZegoLiveRoom.setZegoRoomCallback(null)
        mZegoLiveRoom.setZegoDeviceEventCallback(null)
        mZegoLiveRoom.setZegoIMCallback(null)
        mZegoLiveRoom.setZegoLiveEventCallback(null)

        ZegoSoundLevelMonitor.getInstance().stop()
        ZegoSoundLevelMonitor.getInstance().setCallback(null)

        mRemoteRenderView = null
        mRemoteRenderViews.clear()
        // Clearing the flag makes any publish retry that is still pending skip its
        // startPublishing.
        mPublishing = false
    }

    override fun setTransportMirror(isMirror: Boolean) {
        // Mirrors the captured frames that go into the stream, while setPreviewMirror below
        // changes only the local preview.
        mZegoLiveRoom.enableCaptureMirror(isMirror)
    }

    override fun setPreviewMirror(isMirror: Boolean) {
        mZegoLiveRoom.enablePreviewMirror(isMirror)
    }

    override fun startAudioRecord(): Boolean {
        // Returns the engine's Boolean answer directly; stopAudioRecord sends false to the same
        // switch.
        return mZegoLiveRoom.enableAudioRecord(true)
    }

    override fun stopAudioRecord(): Boolean {
        return mZegoLiveRoom.enableAudioRecord(false)
    }

    override fun optionAudioModule(isPause: Boolean) {
        // module 12: sound
        if (isPause) {
            // Pause and resume use the same module number, so a later call with false undoes a
            // pause.
            mZegoLiveRoom.pauseModule(12)
        } else {
            mZegoLiveRoom.resumeModule(12)
        }
    }
}
