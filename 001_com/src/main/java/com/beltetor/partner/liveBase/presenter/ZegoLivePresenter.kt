package com.beltetor.partner.liveBase.presenter

import com.beltetor.library.AppHolder
import com.beltetor.library.utils.MLog
import com.beltetor.partner.liveBase.LiveLogUtil
import com.beltetor.partner.liveBase.dto.CommonResult
import com.beltetor.partner.liveBase.dto.LiveAudienceInfo
import com.beltetor.partner.liveBase.dto.LiveRoomMsgData
import com.beltetor.partner.liveBase.dto.LiveSDKInitParams
import com.beltetor.partner.liveBase.dto.ZegoLoginResult
import com.beltetor.partner.utils.AudioFileUtil
import com.beltetor.partner.view.CustomTextureParentView
import com.beltetor.solo.utils.global.EnvironmentUtils
import com.zego.zegoavkit2.mediaside.ZegoMediaSideInfo
import com.zego.zegoliveroom.ZegoLiveRoom
import com.zego.zegoliveroom.callback.IZegoAudioRecordCallback2
import com.zego.zegoliveroom.callback.IZegoDeviceEventCallback
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback
import com.zego.zegoliveroom.callback.IZegoRoomCallback
import com.zego.zegoliveroom.callback.im.IZegoIMCallback
import com.zego.zegoliveroom.constants.ZegoAvConfig
import com.zego.zegoliveroom.constants.ZegoIM
import com.zego.zegoliveroom.entity.AuxData
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage
import com.zego.zegoliveroom.entity.ZegoConversationMessage
import com.zego.zegoliveroom.entity.ZegoRoomMessage
import com.zego.zegoliveroom.entity.ZegoUserState
import com.zego.zegoliveroom.entity.ZegoStreamInfo
import com.zego.zegoliveroom.entity.ZegoStreamQuality
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.util.HashMap

/**
 * 即构直播 SDK 的封装（新版直播间 liveBase 用）：初始化、登录房间、推流/拉流、摄像头/麦克风开关、
 * 镜像、画质、课堂录音；SDK 的事件通过 ZegoLiveCallback 交给直播页面。
 */
class ZegoLivePresenter(private val mCallback: ZegoLiveCallback?) {

    /**
     * 直播页面接收即构 SDK 事件的回调
     */
    interface ZegoLiveCallback {
        /** 被踢出房间 */
        fun onUserKickOut()

        /** 摄像头或麦克风出错 */
        fun onDeviceError()

        /** 与 SDK 服务断开 */
        fun onDisconnectSDK()

        /** 登录房间完成，data.roomStreamList 为房间里已有的流 */
        fun loginComplete(data: ZegoLoginResult)

        /** 推流状态变化，data 为流 id */
        fun publishStateChange(result: CommonResult)

        fun publishStreamQuality(streamId: String, rtt: Int, pkgLostRate: Int)

        /** 拉流状态变化，data 为流 id */
        fun playStateChange(result: CommonResult)

        fun playStreamQuality(streamId: String, rtt: Int, pkgLostRate: Int)

        fun onVideoSizeChanged()

        /** 房间里新增（isAdd）或删除了一路流 */
        fun onStreamUpdate(isAdd: Boolean, userId: String, streamId: String)

        fun onUserUpdate(liveUserList: MutableList<LiveAudienceInfo>?)

        fun onUserAdd(user: LiveAudienceInfo)

        fun onUserDelete(user: LiveAudienceInfo)

        fun onReceiveSystemMsg(liveRoomMsg: LiveRoomMsgData)

        fun onReceiveUserMsg(liveRoomMsg: LiveRoomMsgData)

        /** 来电开始（false）或结束（true） */
        fun onPhoneCallStateChange(isFinish: Boolean)

        /** 媒体次要信息（随流下发的文字） */
        fun onReceiveMediaSideInfo(info: String)

        /** 课堂录音结束，isSuccess 为录音文件是否可用 */
        fun onAudioRecordCallback(result: CommonResult)
    }

    companion object {
        private const val TAG = "TAG_LIVE_SDK"

        // 即构 SDK 的常量
        private const val ROLE_ANCHOR = 1
        private const val ROLE_AUDIENCE = 2
        private const val STREAM_ADDED = 2001
        private const val MODULE_AUDIO = 0x10
        private const val VIEW_MODE_ASPECT_FILL = 1

        /** 推流画质：0 高清，其他为标清 */
        private const val QUALITY_HIGH = 0
    }

    private var mZegoLiveRoom: ZegoLiveRoom? = null
    private var mRoomId: String? = null
    private var mIsHost = false
    private var mPublishStreamId: String? = null
    private val mPlayStreamIds = mutableSetOf<String>()
    private val mPlayVolumes = HashMap<String, Int>()
    private val mRoomUsers = mutableListOf<LiveAudienceInfo>()

    // 白板数据随推流发送的媒体附加信息
    private val mMediaSideInfo = ZegoMediaSideInfo()

    // 课堂录音
    private var mRecordFilePath: String? = null
    private var mRecordSampleRate = 44100
    private var mRecordChannels = 1
    private var mRecordDataLength = 0L

    fun init(params: LiveSDKInitParams) {
        ZegoLiveRoom.setTestEnv(EnvironmentUtils.isTestServer())
        ZegoLiveRoom.setBusinessType(0)
        ZegoLiveRoom.setUser(params.userId, params.userName)
        val room = ZegoLiveRoom()
        val zegoAppId = 0L // placeholder
        val zegoSignKey = ByteArray(32) // placeholder
        val result = room.initSDK(zegoAppId, zegoSignKey, AppHolder.getApplication())
        LiveLogUtil.setLog(TAG, "ZegoLivePresenter->init 初始化结果：$result")
        room.setAVConfig(ZegoAvConfig(2))
        room.setAudioChannelCount(2)
        room.enableAGC(true)
        room.setRoomConfig(false, true)
        room.setZegoRoomCallback(object : IZegoRoomCallback {
            override fun onKickOut(reason: Int, roomID: String?) {
                mCallback?.onUserKickOut()
            }

            override fun onDisconnect(errorCode: Int, roomID: String?) {
                mCallback?.onDisconnectSDK()
            }

            override fun onReconnect(errorCode: Int, roomID: String?) {
                LiveLogUtil.setLog(TAG, "ZegoLivePresenter->onReconnect $errorCode")
            }

            override fun onTempBroken(errorCode: Int, roomID: String?) {
                LiveLogUtil.setLog(TAG, "ZegoLivePresenter->onTempBroken $errorCode")
            }

            override fun onStreamUpdated(type: Int, listStream: Array<ZegoStreamInfo>?, roomID: String?) {
                listStream?.forEach {
                    mCallback?.onStreamUpdate(type == STREAM_ADDED, it.userID ?: "", it.streamID ?: "")
                }
            }

            override fun onStreamExtraInfoUpdated(listStream: Array<ZegoStreamInfo>?, roomID: String?) {
            }

            override fun onRecvCustomCommand(userID: String?, userName: String?, content: String?, roomID: String?) {
            }
        })
        room.setZegoLivePublisherCallback(object : IZegoLivePublisherCallback {
            override fun onPublishStateUpdate(stateCode: Int, streamID: String?, streamInfo: HashMap<String, Any>?) {
                val r = CommonResult()
                r.isSuccess = stateCode == 0
                r.errCode = stateCode
                r.data = streamID
                mCallback?.publishStateChange(r)
            }

            override fun onJoinLiveRequest(seq: Int, fromUserID: String?, fromUserName: String?, roomID: String?) {
            }

            override fun onPublishQualityUpdate(streamID: String?, streamQuality: ZegoStreamQuality?) {
                mCallback?.publishStreamQuality(streamID ?: "", streamQuality?.rtt ?: 0, streamQuality?.pktLostRate ?: 0)
            }

            override fun onCaptureVideoSizeChangedTo(width: Int, height: Int) {
                mCallback?.onVideoSizeChanged()
            }

            override fun onMixStreamConfigUpdate(stateCode: Int, mixStreamID: String?, streamInfo: HashMap<String, Any>?) {
            }

            override fun onAuxCallback(dataLen: Int): AuxData? {
                return null
            }
        })
        room.setZegoLivePlayerCallback(object : IZegoLivePlayerCallback {
            override fun onPlayStateUpdate(stateCode: Int, streamID: String?) {
                val r = CommonResult()
                r.isSuccess = stateCode == 0
                r.errCode = stateCode
                r.data = streamID
                mCallback?.playStateChange(r)
            }

            override fun onPlayQualityUpdate(streamID: String?, streamQuality: ZegoStreamQuality?) {
                mCallback?.playStreamQuality(streamID ?: "", streamQuality?.rtt ?: 0, streamQuality?.pktLostRate ?: 0)
            }

            override fun onInviteJoinLiveRequest(seq: Int, fromUserID: String?, fromUserName: String?, roomID: String?) {
            }

            override fun onRecvEndJoinLiveCommand(fromUserID: String?, fromUserName: String?, roomID: String?) {
            }

            override fun onVideoSizeChangedTo(streamID: String?, width: Int, height: Int) {
                mCallback?.onVideoSizeChanged()
            }
        })
        // 房间成员进出（setRoomConfig 开启了用户状态更新）：即构角色 1 为主播，其余为观众
        room.setZegoIMCallback(object : IZegoIMCallback {
            override fun onUserUpdate(listUser: Array<ZegoUserState>?, updateType: Int) {
                if (updateType == ZegoIM.UserUpdateType.Total) mRoomUsers.clear()
                listUser?.forEach { state ->
                    val user = LiveAudienceInfo()
                    user.userId = state.userID
                    user.userName = state.userName
                    user.role = if (state.roomRole == ROLE_ANCHOR) 1 else 0
                    mRoomUsers.removeAll { it.userId == state.userID }
                    if (state.updateFlag == 1) {
                        mRoomUsers.add(user)
                        mCallback?.onUserAdd(user)
                    } else {
                        mCallback?.onUserDelete(user)
                    }
                }
                mCallback?.onUserUpdate(mRoomUsers.toMutableList())
            }

            override fun onRecvRoomMessage(roomID: String?, listMsg: Array<ZegoRoomMessage>?) {
            }

            override fun onRecvConversationMessage(roomID: String?, conversationID: String?, message: ZegoConversationMessage?) {
            }

            override fun onUpdateOnlineCount(roomID: String?, onlineCount: Int) {
            }

            override fun onRecvBigRoomMessage(roomID: String?, listMsg: Array<ZegoBigRoomMessage>?) {
            }
        })
        room.setZegoDeviceEventCallback(object : IZegoDeviceEventCallback {
            override fun onDeviceError(deviceName: String?, errorCode: Int) {
                LiveLogUtil.setLog(TAG, "ZegoLivePresenter->onDeviceError $deviceName $errorCode")
                mCallback?.onDeviceError()
            }
        })
        mZegoLiveRoom = room
    }

    /**
     * 登录房间；返回是否已发出登录请求，结果由 loginComplete 回调。
     */
    fun loginIM(chatRoomId: String, isHost: Boolean): Boolean {
        val room = mZegoLiveRoom ?: return false
        mRoomId = chatRoomId
        mIsHost = isHost
        return room.loginRoom(chatRoomId, if (isHost) ROLE_ANCHOR else ROLE_AUDIENCE) { errorCode, streamList ->
            val result = ZegoLoginResult()
            result.isSuccess = errorCode == 0
            result.errCode = errorCode
            result.roomStreamList = streamList
            mCallback?.loginComplete(result)
        }
    }

    fun publishStream(view: CustomTextureParentView): Boolean {
        val room = mZegoLiveRoom ?: return false
        val streamId = view.getStreamId() ?: return false
        room.setPreviewView(view.getTextureView())
        room.setPreviewViewMode(VIEW_MODE_ASPECT_FILL)
        room.startPreview()
        mPublishStreamId = streamId
        mMediaSideInfo.setMediaSideFlags(true, false, 0)
        return room.startPublishing(streamId, null, 0)
    }

    /**
     * 把白板数据作为媒体附加信息随自己的推流发出；未推流时无从发送。
     */
    fun sendMediaInfo(info: ByteBuffer, len: Int) {
        if (mZegoLiveRoom == null || mPublishStreamId == null) return
        mMediaSideInfo.sendMediaSideInfo(info, len, false, 0)
    }

    fun stopPublishStream(view: CustomTextureParentView): Boolean {
        val room = mZegoLiveRoom ?: return false
        room.stopPreview()
        mPublishStreamId = null
        return room.stopPublishing()
    }

    fun playStream(view: CustomTextureParentView): Boolean {
        val room = mZegoLiveRoom ?: return false
        val streamId = view.getStreamId() ?: return false
        val ok = room.startPlayingStream(streamId, view.getTextureView())
        if (ok) {
            room.setViewMode(VIEW_MODE_ASPECT_FILL, streamId)
            mPlayStreamIds.add(streamId)
        }
        return ok
    }

    fun stopPlayStream(view: CustomTextureParentView): Boolean {
        val room = mZegoLiveRoom ?: return false
        val streamId = view.getStreamId() ?: return false
        mPlayStreamIds.remove(streamId)
        return room.stopPlayingStream(streamId)
    }

    fun optionLocalVideo(isOpen: Boolean): Boolean {
        return mZegoLiveRoom?.enableCamera(isOpen) ?: false
    }

    /**
     * isForeground 为 true 时用前置摄像头。
     */
    fun optionCameraOrientation(isForeground: Boolean): Boolean {
        return mZegoLiveRoom?.setFrontCam(isForeground) ?: false
    }

    fun optionLocalAudio(isOpen: Boolean): Boolean {
        return mZegoLiveRoom?.enableMic(isOpen) ?: false
    }

    /**
     * 来电时暂停音频模块（isPause），通话结束后恢复。
     */
    fun optionAudioModule(isPause: Boolean) {
        val room = mZegoLiveRoom ?: return
        if (isPause) room.pauseModule(MODULE_AUDIO) else room.resumeModule(MODULE_AUDIO)
        mCallback?.onPhoneCallStateChange(!isPause)
    }

    fun setPublishMirror(isMirror: Boolean) {
        mZegoLiveRoom?.enableCaptureMirror(isMirror)
        mZegoLiveRoom?.enablePreviewMirror(isMirror)
    }

    /**
     * 记下某路流的播放音量；SDK 没有单路音量接口时返回 false。
     */
    fun setPlayStreamVolume(volume: Int, streamId: String?): Boolean {
        if (streamId == null || !mPlayStreamIds.contains(streamId)) {
            return false
        }
        mPlayVolumes[streamId] = volume
        MLog.d(TAG, "ZegoLivePresenter->setPlayStreamVolume $streamId : $volume")
        return false
    }

    /**
     * 调整推流画质：0 高清，其他为标清；当前推流的预览视图不变。
     */
    fun adjustPublishStreamViewQuality(view: CustomTextureParentView?, quality: Int) {
        val room = mZegoLiveRoom ?: return
        room.setAVConfig(ZegoAvConfig(if (quality == QUALITY_HIGH) 3 else 2))
        LiveLogUtil.setLog(TAG, "ZegoLivePresenter->adjustPublishStreamViewQuality ${view?.getStreamId()} : $quality")
    }

    /**
     * 开始课堂录音：把 SDK 回调的 PCM 数据写成 WAV 文件。
     */
    fun startAudioRecord(filePath: String?) {
        val room = mZegoLiveRoom ?: return
        if (filePath.isNullOrEmpty()) return
        val file = File(filePath)
        file.parentFile?.mkdirs()
        if (file.exists()) file.delete()
        mRecordFilePath = filePath
        mRecordDataLength = 0L
        room.setZegoAudioRecordCallback(object : IZegoAudioRecordCallback2 {
            override fun onAudioRecordCallback(data: ByteArray?, sampleRate: Int, numOfChannels: Int, bitDepth: Int, type: Int) {
                writeRecordData(data, sampleRate, numOfChannels)
            }
        })
        room.enableAudioRecord(true)
    }

    @Synchronized
    private fun writeRecordData(data: ByteArray?, sampleRate: Int, channels: Int) {
        val path = mRecordFilePath ?: return
        if (data == null || data.isEmpty()) return
        try {
            val file = File(path)
            val isNew = !file.exists()
            FileOutputStream(file, true).use { fos ->
                if (isNew) {
                    mRecordSampleRate = sampleRate
                    mRecordChannels = channels
                    AudioFileUtil.writeWavFileHeader(fos, 0, sampleRate, channels)
                }
                fos.write(data)
            }
            mRecordDataLength += data.size
        } catch (e: Exception) {
            MLog.d(TAG, "ZegoLivePresenter->录音写入失败 $e")
        }
    }

    /**
     * 结束课堂录音，补全 WAV 文件头后回调；isCustomFail 为 true 时按失败回调（文件仍保留）。
     */
    fun stopAudioRecord(isCustomFail: Boolean) {
        mZegoLiveRoom?.enableAudioRecord(false)
        mZegoLiveRoom?.setZegoAudioRecordCallback(null)
        val path = mRecordFilePath
        mRecordFilePath = null
        val result = CommonResult()
        result.data = path
        var fileOk = false
        synchronized(this) {
            if (path != null && File(path).exists() && mRecordDataLength > 0) {
                try {
                    RandomAccessFile(path, "rw").use { raf ->
                        raf.seek(0)
                        raf.write(AudioFileUtil.generateWavFileHeader(raf.length(), mRecordSampleRate, mRecordChannels))
                    }
                    fileOk = true
                } catch (e: Exception) {
                    MLog.d(TAG, "ZegoLivePresenter->录音文件头写入失败 $e")
                }
            }
        }
        result.isSuccess = fileOk && !isCustomFail
        if (!result.isSuccess) result.errMsg = if (isCustomFail) "录音取消" else "录音失败"
        mCallback?.onAudioRecordCallback(result)
    }

    fun destroy() {
        val room = mZegoLiveRoom ?: return
        if (mRecordFilePath != null) stopAudioRecord(true)
        mPlayStreamIds.forEach { room.stopPlayingStream(it) }
        mPlayStreamIds.clear()
        if (mPublishStreamId != null) {
            room.stopPreview()
            room.stopPublishing()
        }
        room.logoutRoom()
        room.setZegoRoomCallback(null)
        room.setZegoLivePublisherCallback(null)
        room.setZegoLivePlayerCallback(null)
        room.setZegoDeviceEventCallback(null)
        room.setZegoIMCallback(null)
        room.unInitSDK()
        mZegoLiveRoom = null
    }
}
