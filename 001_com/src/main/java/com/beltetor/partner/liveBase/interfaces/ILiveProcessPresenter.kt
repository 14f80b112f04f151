/*
 * Defines the operations a live-room presenter exposes to the page: SDK login, IM setup and
 * messaging, loading live info, server calls for mic linking and scribble authorization, and
 * control of publishing and playing streams. Server and IM operations report back asynchronously
 * through Kotlin lambda callbacks. Direct device switches for mic, camera, orientation and volume
 * return a Boolean synchronously instead. Only sendChatMsg and sendWhiteBoardMsg have default
 * bodies, so an implementer must override every other method. Heartbeats are split into a host
 * method and an audience method.
 */
package com.beltetor.partner.liveBase.interfaces

import com.beltetor.imlibrary.im.dto.IIMLoginParam
import com.beltetor.partner.liveBase.dto.CommonResult
import com.beltetor.partner.liveBase.dto.LiveRoomMsgData
import com.beltetor.partner.liveBase.dto.SeverInfoPackage
import com.beltetor.partner.view.CustomTextureParentView

/**
 * 直播处理接口
 */
interface ILiveProcessPresenter {
    /**
     * 执行SDK登录
     */
    fun doLiveSDKLogin()

    //===========================IM相关操作===================================================================================================
    /**
     * 初始化IM组件
     */
    fun doIMInit(param: IIMLoginParam, handleCallback: (CommonResult) -> Unit)

    /**
     * The default body is empty, so an implementation that doesn't override this never invokes
     * handleSendCallback, and a caller waiting on that callback gets no result.
     */
    fun sendChatMsg(msg: LiveRoomMsgData, handleSendCallback: (isSuccess: Boolean) -> Unit) {

    }

    /**
     * Takes the message as a raw String, whereas ILiveProcessor.processSendWhiteBoardMsg takes a
     * LiveRoomMsgData, so an overriding implementation has to build that object before delegating.
     * As with sendChatMsg, the empty default body never invokes handleSendCallback.
     */
    fun sendWhiteBoardMsg(msg: String, handleSendCallback: (isSuccess: Boolean) -> Unit) {

    }

    //===========================本地存储相关操作===================================================================================================
    /**
     * 初始化直播信息
     */
    fun doInitLiveInfo()

    //===========================服务端接口相关操作===================================================================================================
    /**
     * 获取IM登录参数
     */
    fun doGetIMLoginParams()


    /**
     * 检查当前liveId的直播状态
     */
    fun doCheckLiveStatus()


    /**
     * 请求连麦
     */
    fun doRequestConnectMic(isHost: Boolean, handleCallback: (Boolean) -> Unit)

    /**
     * 取消连麦
     */
    fun doCancelRequestConnectMic(isHost: Boolean, handleCallback: (Boolean) -> Unit)

    /**
     * 断开连麦
     */
    fun doDisconnectMic(isHost: Boolean, handleCallback: (Boolean) -> Unit)

    /**
     * 接收连麦
     */
    fun doReceiveConnectMic(isHost: Boolean, userId: Long, handleCallback: (Boolean) -> Unit)

    /**
     * 关闭、打开连麦用户视频流
     */
    fun optionCurMicUserVideo(isOpen: Boolean, optionUserId: Long, handleCallback: (Boolean) -> Unit)

    /**
     * 获取连麦用户列表
     */
    fun doGetCallingUsers(handleDataCallback: (SeverInfoPackage) -> Unit)

    /**
     * 授权白板、文字、图片
     */
    fun authScribble(userList: List<Long>, handleCallback: (Boolean) -> Unit)

    /**
     * 获取当前用户是否有画板授权
     */
    fun doGetLiveResource(handleDataCallback: (SeverInfoPackage) -> Unit)

    /**
     * 音频流暂停转发
     */
    fun optionMediaAudio(isPause: Boolean)

    //===========================LIVE SDK相关操作===================================================================================================

    /**
     * 拉流
     */
    fun doPlayStream(view: CustomTextureParentView?)

    /**
     * 停止拉流
     */
    fun doStopPlayStream(view: CustomTextureParentView?)

    /**
     * 推流
     */
    fun doPublishStream(view: CustomTextureParentView?)

    /**
     * 停止推流
     */
    fun doStopPublishStream(view: CustomTextureParentView?)

    /**
     * 关闭直播
     */
    fun doCloseLive()

    /**
     * 开关麦
     */
    fun optionMic(isOpen: Boolean): Boolean

    /**
     * Camera on/off returns its Boolean directly rather than through a callback, unlike the
     * server-backed operations above.
     */
    fun optionCamera(isOpen: Boolean): Boolean

    /**
     * Switches the camera orientation according to isForeground and returns the result
     * synchronously as a Boolean.
     */
    fun optionCameraOrientation(isForeground: Boolean): Boolean

    /**
     * Sets playback volume for a played stream and returns a Boolean directly; streamId is
     * nullable, and what a null value selects is left to the implementation.
     */
    fun optionPlayStreamVolume(volume: Int, streamId: String?): Boolean

    /**
     * 设置推流镜像
     */
    fun optionSelfPublishMirror(isMirror: Boolean)

    /**
     * 主动设置连麦成员推流镜像
     */
    fun optionOtherPublishMirror(isMirror: Boolean, optionUserId: Long, handleCallback: (Boolean) -> Unit)

    /**
     * 主动设置推流质量
     */
    fun optionPublishQuality(isNeedRecord: Boolean, view: CustomTextureParentView?, quality: Int, handleAdjustCallback: ((isAdjustSuccess: Boolean) -> Unit)?)

    /**
     * HeartBeat 相关处理
     */

    //主播
    fun doHostHeartBeat()

    //观众
    fun doAudienceHearBeat()

}
