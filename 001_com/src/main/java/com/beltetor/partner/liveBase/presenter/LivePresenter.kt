/*
 * Forwards every live-room action (heartbeats, status and info lookups, IM setup, mic linking,
 * stream push and pull, camera, mirror, volume and quality settings, and chat or whiteboard
 * messages) to a LiveProcessor built from the injected Zego presenter and IM presenter. Before
 * each call it reads the room's identifiers from LiveConfig and substitutes -1L, -1, "" or false
 * when the config or a field is null. Asynchronous results come back in one of two ways: lambdas
 * that forward to the matching after* hook on ILiveProcessPresenterImpl, or the caller's own
 * callback passed straight through. The only mutable state is one HeartBeatRequest, which the host
 * and audience heartbeat paths share.
 */
package com.beltetor.partner.liveBase.presenter

import android.content.Context
import com.beltetor.imlibrary.im.dto.IIMLoginParam
import com.beltetor.imlibrary.im.liveIM.LiveIMPresent
import com.beltetor.partner.PartnerValue
import com.beltetor.partner.liveBase.LiveConstant
import com.beltetor.partner.liveBase.LiveLogUtil
import com.beltetor.partner.liveBase.dto.CommonResult
import com.beltetor.partner.liveBase.dto.HeartBeatRequest
import com.beltetor.partner.liveBase.dto.LiveConfig
import com.beltetor.partner.liveBase.dto.LiveRoomMsgData
import com.beltetor.partner.liveBase.dto.SeverInfoPackage
import com.beltetor.partner.liveBase.interfaces.ILiveProcessPresenter
import com.beltetor.partner.liveBase.interfaces.ILiveProcessPresenterImpl
import com.beltetor.partner.view.CustomTextureParentView

/**
 * 直播事件处理类
 */
class LivePresenter(context: Context,
                    liveConfig: LiveConfig?,
                    zegoLivePresenter: ZegoLivePresenter?,
                    imPresent: LiveIMPresent?,
                    liveProcessPresenterImpl: ILiveProcessPresenterImpl?) : ILiveProcessPresenter {

    //直播心跳请求体(只要保证一个直播间共用一个心跳体就行，所以直接这里new一个对象后重复请求)
    private var mHeartBeatRequest: HeartBeatRequest? = null

    /**
     * Held only so the LiveProcessor below can be constructed with it.
     */
    private val mContext: Context = context

    /**
     * Nullable and read on every call, so any field change made on this LiveConfig object after
     * construction shows up in the next request.
     */
    private val mLiveConfig: LiveConfig? = liveConfig

    /**
     * Receives heartbeat, status, room-info, IM-param and close results; when null, those results
     * are silently dropped.
     */
    private val mLiveProcessPresenterImpl: ILiveProcessPresenterImpl? = liveProcessPresenterImpl

    /**
     * 直播流程处理类
     */
    private val mLiveProcessor = LiveProcessor(mContext, zegoLivePresenter, imPresent)

    /**
     * 执行老师直播间心跳过程
     */
    override fun doHostHeartBeat() {
        // The request is created lazily on the first heartbeat, from either role, and then reused
        // for every later heartbeat.
        if (mHeartBeatRequest == null) {
            mHeartBeatRequest = HeartBeatRequest()
        }
        // Fields are rewritten on every beat, so a change to mLiveConfig.mIsLiving between beats
        // is sent on the next one.
        mHeartBeatRequest?.liveId = mLiveConfig?.mLiveId
        mHeartBeatRequest?.living = mLiveConfig?.mIsLiving
        // The host and audience paths both set type to 1, so the shared object carries the same
        // type whichever path wrote it last.
        mHeartBeatRequest?.type = 1
        // The `!!` cannot fail here because the null check above has just assigned the field.
        mLiveProcessor.processHostHeartBeat(mHeartBeatRequest!!) {
            // The heartbeat result goes to afterHeartBeat, the same hook the audience path uses.
            mLiveProcessPresenterImpl?.afterHeartBeat(it)
        }
    }

    /**
     * 执行听课者直播间心跳过程
     */
    override fun doAudienceHearBeat() {
        // Shares the host's request object, so liveId, living and type are overwritten rather than
        // kept per role.
        if (mHeartBeatRequest == null) {
            mHeartBeatRequest = HeartBeatRequest()
        }
        mHeartBeatRequest?.liveId = mLiveConfig?.mLiveId
        mHeartBeatRequest?.living = mLiveConfig?.mIsLiving
        mHeartBeatRequest?.type = 1
        // The first argument is true only when mBizType equals PartnerValue.BizType.TYPE_C2C. A
        // null config gives null, which compares as false.
        mLiveProcessor.processAudienceHeartBeat(mLiveConfig?.mBizType == PartnerValue.BizType.TYPE_C2C, mHeartBeatRequest!!) {
            mLiveProcessPresenterImpl?.afterHeartBeat(it)
        }
    }

    /**
     * 执行检查直播间状态，传入直播推流业务id和直播业务类型
     */
    override fun doCheckLiveStatus() {
        // Keyed by business id and type rather than by liveId. With no config this becomes
        // processCheckLiveStatus(-1L, -1).
        mLiveProcessor.processCheckLiveStatus(mLiveConfig?.mBizId
                ?: -1L, mLiveConfig?.mBizType ?: -1) {
            mLiveProcessPresenterImpl?.afterCheckLiveStatus(it)
        }
    }

    /**
     * 执行获取直播间信息
     */
    override fun doInitLiveInfo() {
        // Uses the same bizId/bizType pair and fallbacks as the status check. The result is
        // delivered through afterInitLiveInfo.
        mLiveProcessor.processLiveInfo(mLiveConfig?.mBizId
                ?: -1L, mLiveConfig?.mBizType ?: -1) {
            mLiveProcessPresenterImpl?.afterInitLiveInfo(it)
        }
    }

    /**
     * 执行获取直播间资源信息
     */
    override fun doGetLiveResource(handleDataCallback: (SeverInfoPackage) -> Unit) {
        // Unlike the status and info lookups, resource and calling-user queries are keyed by
        // mLiveId, and the caller's lambda receives the SeverInfoPackage directly.
        mLiveProcessor.processLiveResource(mLiveConfig?.mLiveId ?: -1L) {
            handleDataCallback.invoke(it)
        }
    }

    /**
     * 执行获取正在连麦用户列表
     */
    override fun doGetCallingUsers(handleDataCallback: (SeverInfoPackage) -> Unit) {
        mLiveProcessor.processLiveCallingUserList(mLiveConfig?.mLiveId ?: -1L) {
            handleDataCallback.invoke(it)
        }
    }

    /**
     * 获取IM登录参数
     */
    override fun doGetIMLoginParams() {
        // Needs no config values. The resulting parameters arrive through afterGetIMLoginParams
        // rather than a caller-supplied lambda.
        mLiveProcessor.processIMLoginParam {
            mLiveProcessPresenterImpl?.afterGetIMLoginParams(it)
        }
    }

    /**
     * 执行初始化IM过程
     */
    override fun doIMInit(param: IIMLoginParam, handleCallback: (CommonResult) -> Unit) {
        // The chat room id falls back to an empty string, and handleCallback is passed through
        // unchanged.
        mLiveProcessor.processIMInit(mLiveConfig?.mChatRoomId ?: "", param, handleCallback)
    }

    /**
     * 执行直播房间SDK登录过程
     */
    override fun doLiveSDKLogin() {
        // The role flag and the chat room id both come from config. If config is missing, the
        // login runs as a non-host with room id "".
        mLiveProcessor.processLiveSDKLogin(mLiveConfig?.mIsHost
                ?: false, mLiveConfig?.mChatRoomId ?: "")
    }

    /**
     * 执行请求连麦的过程
     */
    override fun doRequestConnectMic(isHost: Boolean, handleCallback: (Boolean) -> Unit) {
        // The role label appears only in the log line; processRequestConnectMic receives the raw
        // isHost flag.
        val role = if (isHost) { "老师" } else { "学生" }
        LiveLogUtil.setLog(LiveLogUtil.TAG_MIC_OPTION, "PartnerLivePresenter->doRequestConnectMic(${role}申请连麦):")
        mLiveProcessor.processRequestConnectMic(isHost, mLiveConfig?.mLiveId ?: -1L, handleCallback)
    }

    /**
     * 执行取消请求连麦的过程
     */
    override fun doCancelRequestConnectMic(isHost: Boolean, handleCallback: (Boolean) -> Unit) {
        val role = if (isHost) { "老师" } else { "学生" }
        LiveLogUtil.setLog(LiveLogUtil.TAG_MIC_OPTION, "PartnerLivePresenter->doCancelRequestConnectMic(${role}取消连麦):")
        mLiveProcessor.processCancelRequestConnectMic(isHost, mLiveConfig?.mLiveId ?: -1L, handleCallback)
    }

    /**
     * 执行接受请求连麦的过程
     */
    override fun doReceiveConnectMic(isHost: Boolean, userId: Long, handleCallback: (Boolean) -> Unit) {
        val role = if (isHost) { "老师" } else { "学生" }
        LiveLogUtil.setLog(LiveLogUtil.TAG_MIC_OPTION, "PartnerLivePresenter->doReceiveConnectMic(${role}接受连麦):")
        // userId is the user whose mic request is being accepted, and it is forwarded as given.
        mLiveProcessor.processReceiveConnectMic(isHost, mLiveConfig?.mLiveId ?: -1L, userId, handleCallback)
    }

    /**
     * 执行断开连麦过程
     */
    override fun doDisconnectMic(isHost: Boolean, handleCallback: (Boolean) -> Unit) {
        val role = if (isHost) { "老师" } else { "学生" }
        LiveLogUtil.setLog(LiveLogUtil.TAG_MIC_OPTION, "PartnerLivePresenter->doDisconnectMic(${role}断开连麦):")
        // The user to disconnect is read from mCurrentCallingUser in config, not passed by the
        // caller. A null value sends -1L.
        mLiveProcessor.processDisconnectMic(isHost, mLiveConfig?.mLiveId
                ?: -1L, mLiveConfig?.mCurrentCallingUser ?: -1L, handleCallback)
    }

    /**
     * 执行开始推流过程
     */
    override fun doPublishStream(view: CustomTextureParentView?) {
        // The view may be null and is forwarded unchecked. Unlike the stop, play and stop-play
        // methods, this one writes no log entry first.
        mLiveProcessor.processPublishStream(view)
    }

    /**
     * 执行停止推流过程
     */
    override fun doStopPublishStream(view: CustomTextureParentView?) {
        LiveLogUtil.setLog(LiveLogUtil.TAG_LIVE_SDK, "PartnerLivePresenter->doStopPublishStream:")
        mLiveProcessor.processStopPublishStream(view)
    }

    /**
     * 执行开始拉流过程
     */
    override fun doPlayStream(view: CustomTextureParentView?) {
        LiveLogUtil.setLog(LiveLogUtil.TAG_LIVE_SDK, "PartnerLivePresenter->doPlayStream:")
        mLiveProcessor.processPlayStream(view)
    }

    /**
     * 执行停止拉流过程
     */
    override fun doStopPlayStream(view: CustomTextureParentView?) {
        LiveLogUtil.setLog(LiveLogUtil.TAG_LIVE_SDK, "PartnerLivePresenter->doStopPlayStream:")
        mLiveProcessor.processStopPlayStream(view)
    }

    /**
     * 执行关闭直播过程
     */
    override fun doCloseLive() {
        LiveLogUtil.setLog(LiveLogUtil.TAG_LIVE_HEADER, "PartnerLivePresenter->doCloseLive:")
        // Closing needs both identifier sets (bizId/bizType and liveId) plus the host flag.
        // afterCloseLive is called with no arguments once the processor invokes its callback.
        mLiveProcessor.processCloseLive(mLiveConfig?.mBizId ?: -1L,
                mLiveConfig?.mBizType ?: -1, mLiveConfig?.mLiveId ?: -1L, mLiveConfig?.mIsHost ?: false) {
            mLiveProcessPresenterImpl?.afterCloseLive()
        }
    }

    /**
     * 执行摄像头状态操作
     */
    override fun optionCamera(isOpen: Boolean): Boolean {
        // The processor's Boolean result is returned to the caller unchanged; the log line that
        // follows only records whether the action succeeded or failed.
        val isSuccess = mLiveProcessor.processOptionCamera(isOpen)
        LiveLogUtil.setLog(LiveLogUtil.TAG_LIVE_SDK, "PartnerLivePresenter->optionMic: ${if (isOpen) "开启摄像头" else "关闭摄像头"}${if (isSuccess) "成功" else "失败"}")
        return isSuccess
    }

    /**
     * 执行方向切换操作
     */
    override fun optionCameraOrientation(isForeground: Boolean): Boolean {
        // isForeground true is logged as a switch to the front camera and false as a switch to the
        // back camera.
        val isSuccess = mLiveProcessor.processOptionCameraOrientation(isForeground)
        LiveLogUtil.setLog(LiveLogUtil.TAG_LIVE_SDK, "PartnerLivePresenter->optionCameraOrientation: ${if (isForeground) "切换前置" else "切换后置"}${if (isSuccess) "成功" else "失败"}")
        return isSuccess
    }

    /**
     * 执行麦克状态操作
     */
    override fun optionMic(isOpen: Boolean): Boolean {
        val isSuccess = mLiveProcessor.processOptionMic(isOpen)
        LiveLogUtil.setLog(LiveLogUtil.TAG_LIVE_SDK, "PartnerLivePresenter->optionMic: ${if (isOpen) "开启音频" else "关闭音频"}${if (isSuccess) "成功" else "失败"}")
        return isSuccess
    }

    /**
     * IM执行聊天室信息发送过程
     */
    override fun sendChatMsg(msg: LiveRoomMsgData, handleSendCallback: (Boolean) -> Unit) {
        // This mutates the caller's message object: any roomId already set on it is replaced with
        // the configured chat room id.
        msg.roomId  = mLiveConfig?.mChatRoomId ?: ""
        mLiveProcessor.processSendChatMsg(msg, handleSendCallback)
    }

    /**
     * IM执行白板消息发送过程
     */
    override fun sendWhiteBoardMsg(msg: String, handleSendCallback: (Boolean) -> Unit) {
        //组装白板信息
        val data = LiveRoomMsgData()
        // Only content and room id are set on a fresh LiveRoomMsgData; every other field keeps its
        // default.
        data.msgContent = msg
        data.roomId = mLiveConfig?.mChatRoomId ?: ""
        mLiveProcessor.processSendWhiteBoardMsg(data, handleSendCallback)
    }

    /**
     * 直播间画笔授权
     */
    override fun authScribble(userList: List<Long>, handleCallback: (Boolean) -> Unit) {
        LiveLogUtil.setLog(LiveLogUtil.TAG_LIVE_OPTION, "PartnerLivePresenter->authScribble(画笔授权):")
        // userList is forwarded as given, whether empty or containing duplicates. The room is
        // identified by mLiveId.
        mLiveProcessor.processAuthScribble(mLiveConfig?.mLiveId ?: -1L, userList, handleCallback)
    }

    /**
     * 连麦人视频操作
     */
    override fun optionCurMicUserVideo(isOpen: Boolean, optionUserId: Long, handleCallback: (Boolean) -> Unit) {
        LiveLogUtil.setLog(LiveLogUtil.TAG_LIVE_OPTION, "PartnerLivePresenter->optionCurMicUserVideo(控制连麦人视频):${if (isOpen) "开启" else "关闭"}")
        // The order of arguments changes here: the processor takes liveId and the user id first
        // and the open flag third.
        mLiveProcessor.processOptionCurMicUserVideo(mLiveConfig?.mLiveId ?: -1L, optionUserId, isOpen, handleCallback)
    }

    /**
     * 暂停或恢复拉流播放的媒体音频
     */
    override fun optionMediaAudio(isPause: Boolean) {
        // Runs with no logging and no callback, so there is no success result for the caller.
        mLiveProcessor.processOptionMediaAudio(isPause)
    }

    /**
     * 连麦人镜像操作
     */
    override fun optionOtherPublishMirror(isMirror: Boolean, optionUserId: Long, handleCallback: (Boolean) -> Unit) {
        LiveLogUtil.setLog(LiveLogUtil.TAG_LIVE_OPTION, "PartnerLivePresenter->optionCurMicUserVideo(控制连麦人镜像):${if (isMirror) "开启镜像" else "关闭镜像"}")
        // Controls mirroring of another user's stream through the room, keyed by liveId;
        // optionSelfPublishMirror below affects only the local stream.
        mLiveProcessor.processOtherPublishMirror(mLiveConfig?.mLiveId ?: -1L, optionUserId, isMirror, handleCallback)
    }

    /**
     * 设置自己的推流镜像
     */
    override fun optionSelfPublishMirror(isMirror: Boolean) {
        LiveLogUtil.setLog(LiveLogUtil.TAG_LIVE_OPTION, "PartnerLivePresenter->optionCurMicUserVideo(设置自己的推流镜像):${if (isMirror) "开启镜像" else "关闭镜像"}")
        mLiveProcessor.processSelfPublishMirror(isMirror)
    }

    /**
     * 设置拉流的音量
     */
    override fun optionPlayStreamVolume(volume: Int, streamId: String?): Boolean {
        LiveLogUtil.setLog(LiveLogUtil.TAG_LIVE_OPTION, "PartnerLivePresenter->optionPlayStreamVolume(设置拉流音量):$volume")
        // Volume and streamId, which may be null, are passed through without range checks; the
        // processor's Boolean is the return value.
        return mLiveProcessor.processPlayStreamVolume(volume, streamId)
    }

    /**
     * 设置推流画面质量
     */
    override fun optionPublishQuality(isNeedRecord: Boolean, view: CustomTextureParentView?, quality: Int, handleAdjustCallback: ((Boolean) -> Unit)?) {
        // LiveConstant.LiveVideoQuality.getDesc is used only to make the log readable; the raw
        // quality int is what reaches the processor.
        LiveLogUtil.setLog(LiveLogUtil.TAG_LIVE_OPTION, "PartnerLivePresenter->optionPublishQuality(设置推流画面质量):${LiveConstant.LiveVideoQuality.getDesc(quality)}")
        // handleAdjustCallback is nullable and forwarded as-is, along with isNeedRecord and the
        // optional view.
        mLiveProcessor.processPublishQuality(mLiveConfig?.mLiveId ?: -1L, isNeedRecord, view, quality, handleAdjustCallback)
    }

    companion object {
        private const val TAG_CLASS = "PartnerLivePresenter"
    }

}
