/*
 * Defines the processor layer, which carries out IM, live SDK and server operations with their
 * context passed explicitly. Each call takes chatRoomId, liveId, bizId/bizType or isHost as
 * needed, values the presenter-level methods don't take as parameters. Server queries hand back a
 * SeverInfoPackage through executeInfo, and actions report a Boolean through handleCallback.
 * Camera, mic and volume switches return a Boolean synchronously.
 */
package com.beltetor.partner.liveBase.interfaces

import com.beltetor.imlibrary.im.dto.IIMLoginParam
import com.beltetor.partner.liveBase.dto.CommonResult
import com.beltetor.partner.liveBase.dto.HeartBeatRequest
import com.beltetor.partner.liveBase.dto.LiveRoomMsgData
import com.beltetor.partner.liveBase.dto.SeverInfoPackage
import com.beltetor.partner.view.CustomTextureParentView

/**
 * 直播处理器接口
 */
interface ILiveProcessor {

    /**
     * 处理IM相关操作
     */
    fun processIMInit(chatRoomId: String, param: IIMLoginParam, handleCallback: (CommonResult) -> Unit)

    /**
     * The send outcome comes back only through handleSendCallback as a Boolean.
     */
    fun processSendChatMsg(msg: LiveRoomMsgData, handleSendCallback: (isSuccess: Boolean) -> Unit)

    /**
     * Takes a LiveRoomMsgData here, although the presenter's whiteboard send takes a String.
     */
    fun processSendWhiteBoardMsg(msg: LiveRoomMsgData, handleSendCallback: (isSuccess: Boolean) -> Unit)

    /**
     * 处理LiveSDK相关操作
     */
    fun processLiveSDKLogin(isHost: Boolean, chatRoomId: String): Boolean

    /**
     * 推流
     */
    fun processPublishStream(view: CustomTextureParentView?)

    /**
     * 拉流
     */
    fun processPlayStream(view: CustomTextureParentView?)

    /**
     * Returns its Boolean synchronously, like the mic switch.
     */
    fun processOptionCamera(isOpen: Boolean): Boolean

    fun processOptionCameraOrientation(isForeground: Boolean): Boolean

    /**
     * streamId is nullable, matching the presenter's volume method.
     */
    fun processPlayStreamVolume(volume: Int, streamId: String?): Boolean

    /**
     * 停止拉流
     */
    fun processStopPlayStream(view: CustomTextureParentView?)

    /**
     * 停止推流
     */
    fun processStopPublishStream(view: CustomTextureParentView?)

    // 开关麦
    fun processOptionMic(isOpen: Boolean): Boolean

    // 设置自己的推流镜像
    fun processSelfPublishMirror(isMirror: Boolean)

    // 设置他人的推流镜像
    fun processOtherPublishMirror(liveId: Long, callingUserId: Long, isMirror: Boolean, handleCallback: (Boolean) -> Unit)

    // 设置推流质量
    fun processPublishQuality(liveId: Long,isNeedServerRecord: Boolean, view: CustomTextureParentView?, quality: Int, handleAdjustCallback: ((isAdjustSuccess: Boolean) -> Unit)?)

    // 设置收流暂停转发
    fun processOptionMediaAudio(isPause: Boolean)

    /**
     * 服务端接口
     */
    fun processIMLoginParam(executeInfo: (SeverInfoPackage) -> Unit) //获取IM登录凭证

    /**
     * Keyed by bizId and bizType; it takes no liveId, unlike most server calls below.
     */
    fun processLiveInfo(bizId: Long, bizType: Int, executeInfo: (SeverInfoPackage) -> Unit) //获取用户位置、直播清晰度、liveId

    /**
     * Uses the same bizId/bizType key as processLiveInfo.
     */
    fun processCheckLiveStatus(bizId: Long, bizType: Int, executeInfo: (SeverInfoPackage) -> Unit) //检查直播状态

    /**
     * Mic-link requests need both the caller's role and the liveId.
     */
    fun processRequestConnectMic(isHost: Boolean, liveId: Long, handleCallback: (Boolean) -> Unit)  //请求连麦

    fun processCancelRequestConnectMic(isHost: Boolean, liveId: Long, handleCallback: (Boolean) -> Unit)  //取消连麦

    /**
     * Disconnecting names a specific calling user, unlike request and cancel.
     */
    fun processDisconnectMic(isHost: Boolean, liveId: Long, callingUserId: Long, handleCallback: (Boolean) -> Unit)  //断开连麦

    fun processReceiveConnectMic(isHost: Boolean, liveId: Long, userId: Long, handleCallback: (Boolean) -> Unit)  //接收连麦请求

    /**
     * The target user is identified by callingUserId within liveId.
     */
    fun processOptionCurMicUserVideo(liveId: Long, callingUserId: Long, isOpen: Boolean, handleCallback: (Boolean) -> Unit)  //开关当前连麦用户视频

    /**
     * Needs both biz keys plus liveId, and reports a plain Boolean rather than a SeverInfoPackage.
     */
    fun processCloseLive(bizId: Long, bizType: Int, liveId: Long, isHost: Boolean, executeInfo: (isSuccess: Boolean) -> Unit) //关闭直播项目

    fun processLiveCallingUserList(liveId: Long, executeInfo: (SeverInfoPackage) -> Unit)  //获取当前连麦用户列表

    /**
     * Authorizes every id in userList under one liveId in a single call.
     */
    fun processAuthScribble(liveId: Long, userList: List<Long>, handleCallback: (Boolean) -> Unit)  //授权白板

    fun processLiveResource(liveId: Long, executeInfo: (SeverInfoPackage) -> Unit) //获取当前用户是否有画板授权

    fun processHostHeartBeat(request: HeartBeatRequest, executeInfo: (SeverInfoPackage) -> Unit) //主播心跳

    /**
     * Adds an isMultiple flag that the host heartbeat doesn't take.
     */
    fun processAudienceHeartBeat(isMultiple: Boolean, request: HeartBeatRequest, executeInfo: (SeverInfoPackage) -> Unit) //观众心跳
}
