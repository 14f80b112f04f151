/*
 * Implements the live-room processor contract by passing each operation to one of three backends:
 * server requests through LiveLoaderService, the IM presenter for chat login, chat rooms and
 * messages, and the Zego presenter for streams, camera, mic, mirror and volume. Server calls share
 * one shape: an anonymous OkHttpRequestCallBack fills a SeverInfoPackage or a Boolean and hands it
 * to the caller's lambda, so these results arrive asynchronously instead of being returned.
 * Several methods branch on isHost to pick a host endpoint or a non-host one. Both presenters are
 * nullable: without the Zego presenter the Boolean wrappers return false, and without the IM
 * presenter the IM methods do nothing and never invoke their callbacks.
 */
package com.beltetor.partner.liveBase.presenter

import android.content.Context
import com.beltetor.finger.util.StringUtil
import com.beltetor.imlibrary.im.dto.IIMLoginParam
import com.beltetor.imlibrary.im.listener.IMCallBack
import com.beltetor.imlibrary.im.liveIM.LiveIMPresent
import com.beltetor.library.net.result.TuoResult
import com.beltetor.partner.liveBase.LiveLoaderService
import com.beltetor.partner.liveBase.LiveLogUtil
import com.beltetor.partner.liveBase.dto.AdjustLiveQualityStatusRequest
import com.beltetor.partner.liveBase.dto.CommonResult
import com.beltetor.partner.liveBase.dto.CurMicVideoOptionRequest
import com.beltetor.partner.liveBase.dto.HeartBeatRequest
import com.beltetor.partner.liveBase.dto.HeartBeatResponse
import com.beltetor.partner.liveBase.dto.IMLoginParams
import com.beltetor.partner.liveBase.dto.LiveCallingUserListResponse
import com.beltetor.partner.liveBase.dto.LiveCloseRequest
import com.beltetor.partner.liveBase.dto.LiveResourceResponse
import com.beltetor.partner.liveBase.dto.LiveRoomMsgData
import com.beltetor.partner.liveBase.dto.LiveRoomResponse
import com.beltetor.partner.liveBase.dto.LiveRoomStatusResponse
import com.beltetor.partner.liveBase.dto.SeverInfoPackage
import com.beltetor.partner.liveBase.interfaces.ILiveProcessor
import com.beltetor.partner.view.CustomTextureParentView
import com.beltetor.solo.utils.OkHttpRequestCallBack

// 真实的数据实现
class LiveProcessor(context: Context, private val mZegoLivePresenter: ZegoLivePresenter?, private val mImPresenter: LiveIMPresent?) : ILiveProcessor {
    companion object {
        private const val TAG_CLASS = "LiveProcessor"
    }

    /**
     * Kept only so it can be passed as the last argument of every LiveLoaderService request in
     * this class.
     */
    private val mContext = context

    /**
     * Sends the host's living heartbeat. The package is created inside the callback object, so
     * each request fills a fresh one and nothing carries over between heartbeats. On success data
     * holds the HeartBeatResponse, which may be null. On either failure only isSuccess is set to
     * false and data is not assigned.
     */
    override fun processHostHeartBeat(request: HeartBeatRequest, executeInfo: (SeverInfoPackage) -> Unit) {
        LiveLoaderService.livingHeartBeat(request, object : OkHttpRequestCallBack<HeartBeatResponse>() {
            val info = SeverInfoPackage()

            override fun onBizSuccess(response: HeartBeatResponse?) {
                info.isSuccess = true
                info.data = response
                executeInfo.invoke(info)
            }

            override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                // The base class handler runs first, then the caller is told of the failure.
                super.onSystemFailure(requestUrl, errorMsg)
                info.isSuccess = false
                executeInfo.invoke(info)
            }

            override fun onBizFailure(tuoResult: TuoResult<*>?) {
                super.onBizFailure(tuoResult)
                info.isSuccess = false
                executeInfo.invoke(info)
            }
        }, mContext)
    }

    /**
     * isMultiple chooses the endpoint. A user on the mic sends the calling heartbeat, whose
     * success data is a Long. Anyone else, including users waiting in the mic queue, shares the
     * host's living heartbeat, whose data is a HeartBeatResponse. The caller must read info.data
     * as the type that matches the branch it asked for.
     */
    override fun processAudienceHeartBeat(isMultiple: Boolean, request: HeartBeatRequest, executeInfo: (SeverInfoPackage) -> Unit) {
        if (isMultiple) {
            // 在麦
            LiveLoaderService.callingHeartBeat(request, object : OkHttpRequestCallBack<Long>() {
                val info = SeverInfoPackage()

                override fun onBizSuccess(response: Long?) {
                    info.isSuccess = true
                    info.data = response
                    executeInfo.invoke(info)
                }

                override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                    super.onSystemFailure(requestUrl, errorMsg)
                    info.isSuccess = false
                    executeInfo.invoke(info)
                }

                override fun onBizFailure(tuoResult: TuoResult<*>?) {
                    super.onBizFailure(tuoResult)
                    info.isSuccess = false
                    executeInfo.invoke(info)
                }
            }, mContext)
        } else {
            // 不在麦 (包括排麦中)
            LiveLoaderService.livingHeartBeat(request, object : OkHttpRequestCallBack<HeartBeatResponse>() {
                val info = SeverInfoPackage()

                override fun onBizSuccess(response: HeartBeatResponse?) {
                    info.isSuccess = true
                    info.data = response
                    executeInfo.invoke(info)
                }

                override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                    super.onSystemFailure(requestUrl, errorMsg)
                    info.isSuccess = false
                    executeInfo.invoke(info)
                }

                override fun onBizFailure(tuoResult: TuoResult<*>?) {
                    super.onBizFailure(tuoResult)
                    info.isSuccess = false
                    executeInfo.invoke(info)
                }
            }, mContext)
        }
    }

    /**
     * Unlike the heartbeats, failures here also fill data, so its type shows which path ran.
     * Success gives a LiveRoomStatusResponse, a business failure gives the TuoResult, and a system
     * failure gives the errorMsg String, which may be null. For example, a system failure arrives
     * as isSuccess=false with data set to that message.
     */
    override fun processCheckLiveStatus(bizId: Long, bizType: Int, executeInfo: (SeverInfoPackage) -> Unit) {
        LiveLoaderService.getLiveStatus(bizId, bizType, object : OkHttpRequestCallBack<LiveRoomStatusResponse>() {
            val info = SeverInfoPackage()

            override fun onBizSuccess(response: LiveRoomStatusResponse?) {
                info.isSuccess = true
                info.data = response
                executeInfo.invoke(info)
            }

            override fun onBizFailure(tuoResult: TuoResult<*>?) {
                super.onBizFailure(tuoResult)
                info.isSuccess = false
                info.data = tuoResult
                executeInfo.invoke(info)
            }

            // The base system-failure handler is not called in this branch, so only the caller's
            // lambda reacts to it.
            override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                info.isSuccess = false
                info.data = errorMsg
                executeInfo.invoke(info)
            }
        }, mContext)
    }

    /**
     * Follows the same packaging convention as the status check, here for the room info of bizId
     * and bizType. Neither failure branch calls the base handler, so the caller decides how to
     * react.
     */
    override fun processLiveInfo(bizId: Long, bizType: Int, executeInfo: (SeverInfoPackage) -> Unit) {
        LiveLoaderService.getLiveInfo(bizId, bizType, object : OkHttpRequestCallBack<LiveRoomResponse>() {
            val liveInfoPackage = SeverInfoPackage()

            override fun onBizSuccess(response: LiveRoomResponse?) {
                liveInfoPackage.isSuccess = true
                liveInfoPackage.data = response
                executeInfo.invoke(liveInfoPackage)
            }

            override fun onBizFailure(tuoResult: TuoResult<*>?) {
                liveInfoPackage.isSuccess = false
                liveInfoPackage.data = tuoResult
                executeInfo.invoke(liveInfoPackage)
            }

            override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                liveInfoPackage.isSuccess = false
                liveInfoPackage.data = errorMsg
                executeInfo.invoke(liveInfoPackage)
            }
        }, mContext)
    }

    /**
     * Success data is the resource list for liveId, which may be null or empty. Failure data
     * follows the same TuoResult or String convention as the status check.
     */
    override fun processLiveResource(liveId: Long, executeInfo: (SeverInfoPackage) -> Unit) {
        LiveLoaderService.getLiveResource(liveId, object : OkHttpRequestCallBack<List<LiveResourceResponse>>() {
            val info = SeverInfoPackage()

            override fun onBizSuccess(response: List<LiveResourceResponse>?) {
                info.isSuccess = true
                info.data = response
                executeInfo.invoke(info)
            }

            override fun onBizFailure(tuoResult: TuoResult<*>?) {
                super.onBizFailure(tuoResult)
                info.isSuccess = false
                info.data = tuoResult
                executeInfo.invoke(info)
            }

            override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                info.isSuccess = false
                info.data = errorMsg
                executeInfo.invoke(info)
            }
        }, mContext)
    }

    /**
     * Fetches the users currently asking to connect to the mic in liveId. Results are packaged the
     * same way as the resource list.
     */
    override fun processLiveCallingUserList(liveId: Long, executeInfo: (SeverInfoPackage) -> Unit) {
        LiveLoaderService.getCurRequestConnectUsers(liveId, object : OkHttpRequestCallBack<LiveCallingUserListResponse>() {
            val info = SeverInfoPackage()

            override fun onBizSuccess(response: LiveCallingUserListResponse?) {
                info.isSuccess = true
                info.data = response
                executeInfo.invoke(info)
            }

            override fun onBizFailure(tuoResult: TuoResult<*>?) {
                super.onBizFailure(tuoResult)
                info.isSuccess = false
                info.data = tuoResult
                executeInfo.invoke(info)
            }

            override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                info.isSuccess = false
                info.data = errorMsg
                executeInfo.invoke(info)
            }
        }, mContext)
    }

    /**
     * Takes no input of its own. It fetches IM login parameters from the server and delivers them
     * as info.data on success, or the TuoResult or error String on failure.
     */
    override fun processIMLoginParam(executeInfo: (SeverInfoPackage) -> Unit) {
        LiveLoaderService.getIMLoginParams(object : OkHttpRequestCallBack<IMLoginParams>() {
            val info = SeverInfoPackage()

            override fun onBizSuccess(response: IMLoginParams?) {
                info.isSuccess = true
                info.data = response
                executeInfo.invoke(info)
            }

            override fun onBizFailure(tuoResult: TuoResult<*>?) {
                super.onBizFailure(tuoResult)
                info.isSuccess = false
                info.data = tuoResult
                executeInfo.invoke(info)
            }

            override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                info.isSuccess = false
                info.data = errorMsg
                executeInfo.invoke(info)
            }
        }, mContext)
    }

    /**
     * Chains the IM steps and reports through handleCallback: it logs in, then creates the chat
     * room, and may fall back to joining it. One CommonResult is shared by every branch, so
     * whichever path finishes sets the fields the caller reads. If login fails, the room is never
     * touched and the login error code and message are returned.
     */
    override fun processIMInit(chatRoomId: String, param: IIMLoginParam, handleCallback: (CommonResult) -> Unit) {
        val commonResult = CommonResult()
        mImPresenter?.loginIM(param, object : IMCallBack {
            override fun onSuccess() {
                // The room is created only after login has succeeded, inside the login success
                // callback.
                mImPresenter.createAVChatRoom("finger-live", chatRoomId, object : IMCallBack {
                    override fun onSuccess() {
                        commonResult.isSuccess = true
                        handleCallback.invoke(commonResult)
                    }

                    override fun onError(code: Int, msg: String?) {
                        // Creation errors are sorted by code. 10021, marked as room already
                        // existing, switches to joining that room. 10025 is treated as success
                        // without joining. Any other code is returned as a failure with that code
                        // and message.
                        when (code) {
                            // 房间已经存在
                            10021 -> {
                                mImPresenter.joinAVChatRoom(chatRoomId, object : IMCallBack {
                                    override fun onSuccess() {
                                        commonResult.isSuccess = true
                                        handleCallback.invoke(commonResult)
                                    }

                                    override fun onError(errCode: Int, errMsg: String?) {
                                        commonResult.isSuccess = false
                                        commonResult.errCode = code
                                        commonResult.errMsg = msg ?: ""
                                        handleCallback.invoke(commonResult)
                                    }
                                })
                            }
                            10025 -> {
                                commonResult.isSuccess = true
                                handleCallback.invoke(commonResult)
                            }
                            else -> {
                                commonResult.isSuccess = false
                                commonResult.errCode = code
                                // A null message becomes an empty string, so errMsg on the result
                                // is never null.
                                commonResult.errMsg = msg ?: ""
                                handleCallback.invoke(commonResult)
                            }
                        }
                    }
                })
            }

            override fun onError(code: Int, msg: String?) {
                commonResult.isSuccess = false
                commonResult.errCode = code
                commonResult.errMsg = msg ?: ""
                handleCallback.invoke(commonResult)
            }

        })
    }

    /**
     * Runs synchronously: it logs into the Zego room named chatRoomId in the given role and
     * returns the presenter's result. It returns false when no Zego presenter is present.
     */
    override fun processLiveSDKLogin(isHost: Boolean, chatRoomId: String): Boolean {
        return mZegoLivePresenter?.loginIM(chatRoomId, isHost) ?: false
    }

    /**
     * All three outcomes are reduced to a Boolean. Only business success gives true; business
     * failure and system failure both give false after the base handlers run.
     */
    override fun processRequestConnectMic(isHost: Boolean, liveId: Long, handleCallback: (isSuccess: Boolean) -> Unit) {
        LiveLoaderService.sendConnectMicRequest(liveId, object : OkHttpRequestCallBack<Void>() {
            override fun onBizSuccess(response: Void?) {
                handleCallback.invoke(true)
            }

            override fun onBizFailure(tuoResult: TuoResult<*>?) {
                super.onBizFailure(tuoResult)
                handleCallback.invoke(false)
            }

            override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                super.onSystemFailure(requestUrl, errorMsg)
                handleCallback.invoke(false)
            }
        }, mContext)
    }

    /**
     * Withdraws a pending mic request for liveId. Outcomes are reduced to a Boolean in the same
     * way as the request.
     */
    override fun processCancelRequestConnectMic(isHost: Boolean, liveId: Long, handleCallback: (isSuccess: Boolean) -> Unit) {
        LiveLoaderService.cancelConnectMic(liveId, object : OkHttpRequestCallBack<Void>() {
            override fun onBizSuccess(response: Void?) {
                handleCallback.invoke(true)
            }

            override fun onBizFailure(tuoResult: TuoResult<*>?) {
                super.onBizFailure(tuoResult)
                handleCallback.invoke(false)
            }

            override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                super.onSystemFailure(requestUrl, errorMsg)
                handleCallback.invoke(false)
            }
        }, mContext)
    }

    /**
     * The host accepts one specific user's request, so userId is sent to the teacher endpoint.
     * Otherwise the student endpoint is called with liveId alone. Both report true only on
     * business success.
     */
    override fun processReceiveConnectMic(isHost: Boolean, liveId: Long, userId: Long, handleCallback: (isSuccess: Boolean) -> Unit) {
        if (isHost) {
            LiveLoaderService.receiveConnectMicByTeacher(liveId, userId, object : OkHttpRequestCallBack<Void>() {
                override fun onBizSuccess(response: Void?) {
                    handleCallback.invoke(true)
                }

                override fun onBizFailure(tuoResult: TuoResult<*>?) {
                    super.onBizFailure(tuoResult)
                    handleCallback.invoke(false)
                }

                override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                    super.onSystemFailure(requestUrl, errorMsg)
                    handleCallback.invoke(false)
                }
            }, mContext)
        } else {
            LiveLoaderService.receiveConnectMicByStudent(liveId, object : OkHttpRequestCallBack<Void>() {
                override fun onBizSuccess(response: Void?) {
                    handleCallback.invoke(true)
                }

                override fun onBizFailure(tuoResult: TuoResult<*>?) {
                    super.onBizFailure(tuoResult)
                    handleCallback.invoke(false)
                }

                override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                    super.onSystemFailure(requestUrl, errorMsg)
                    handleCallback.invoke(false)
                }
            }, mContext)
        }
    }

    /**
     * Mirrors the accept flow: the host names callingUserId to drop that user from the mic. A
     * non-host calls the student endpoint with liveId only.
     */
    override fun processDisconnectMic(isHost: Boolean, liveId: Long, callingUserId: Long, handleCallback: (isSuccess: Boolean) -> Unit) {
        if (isHost) {
            LiveLoaderService.disConnectMicByTeacher(liveId, callingUserId, object : OkHttpRequestCallBack<Void>() {
                override fun onBizSuccess(response: Void?) {
                    handleCallback.invoke(true)
                }

                override fun onBizFailure(tuoResult: TuoResult<*>?) {
                    super.onBizFailure(tuoResult)
                    handleCallback.invoke(false)
                }

                override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                    super.onSystemFailure(requestUrl, errorMsg)
                    handleCallback.invoke(false)
                }
            }, mContext)
        } else {
            LiveLoaderService.disConnectMicByStudent(liveId, object : OkHttpRequestCallBack<Void>() {
                override fun onBizSuccess(response: Void?) {
                    handleCallback.invoke(true)
                }

                override fun onBizFailure(tuoResult: TuoResult<*>?) {
                    super.onBizFailure(tuoResult)
                    handleCallback.invoke(false)
                }

                override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                    super.onSystemFailure(requestUrl, errorMsg)
                    handleCallback.invoke(false)
                }
            }, mContext)
        }
    }

    /**
     * Publishing happens only when the view exists and has a non-empty stream ID. The view's
     * viewing flag is then set to the publish result, so a failed publish marks it as not viewing.
     * With a null view or an empty ID nothing is sent and only a log line is written.
     */
    override fun processPublishStream(view: CustomTextureParentView?) {
        if (view != null && !StringUtil.isEmpty(view.getStreamId())) {
            // 当流ID非空时候才执行推流
            val isSuccess = mZegoLivePresenter?.publishStream(view) ?: false
            view.updateIsViewing(isSuccess)
            LiveLogUtil.setLog(LiveLogUtil.TAG_LIVE_SDK, "LiveProcessor->processPublishStream->streamId:\t" + view.getStreamId() + "，执行推流" + if (isSuccess) "成功" else "失败")
        } else {
            LiveLogUtil.setLog(LiveLogUtil.TAG_LIVE_SDK, "LiveProcessor->processPublishStream->streamId:\t未获取到流ID，暂不推流")
        }
    }

    /**
     * The viewing flag is cleared even when stopPublishStream reports failure.
     * processStopPlayStream, by contrast, clears it only on success.
     */
    override fun processStopPublishStream(view: CustomTextureParentView?) {
        if (view != null && !StringUtil.isEmpty(view.getStreamId())) {
            // 只有在拿到流ID的情况下才执行中断推流操作
            val isSuccess = mZegoLivePresenter?.stopPublishStream(view) ?: false
            view.updateIsViewing(false)
            LiveLogUtil.setLog(LiveLogUtil.TAG_LIVE_SDK, "LiveProcessor->processStopPublishStream->streamId:\t" + view.getStreamId() + "，执行中断推流" + if (isSuccess) "成功" else "失败")
        } else {
            LiveLogUtil.setLog(LiveLogUtil.TAG_LIVE_SDK, "LiveProcessor->processStopPublishStream->streamId:\t未获取到流ID，中断推流失败")
        }
    }

    /**
     * The viewing flag is set only when playback starts. A failed play leaves whatever state the
     * view already had.
     */
    override fun processPlayStream(view: CustomTextureParentView?) {
        if (view != null && !StringUtil.isEmpty(view.getStreamId())) {
            // 当流ID不为空时才执行拉流
            val isSuccess = mZegoLivePresenter?.playStream(view) ?: false
            if (isSuccess) {
                view.updateIsViewing(true)
            }
            LiveLogUtil.setLog(LiveLogUtil.TAG_LIVE_SDK, "LiveProcessor->processPlayStream->streamId:\t" + view.getStreamId() + "，执行拉流" + if (isSuccess) "成功" else "失败")
        } else {
            LiveLogUtil.setLog(LiveLogUtil.TAG_LIVE_SDK, "LiveProcessor->processPlayStream->streamId:\t未获取到流ID，暂不拉流")
        }
    }

    /**
     * Clears the viewing flag only when the stop succeeds. If it fails, the view still counts as
     * viewing.
     */
    override fun processStopPlayStream(view: CustomTextureParentView?) {
        if (view != null && !StringUtil.isEmpty(view.getStreamId())) {
            // 当流ID不为空时才执行中断拉流
            val isSuccess = mZegoLivePresenter?.stopPlayStream(view) ?: false
            if (isSuccess) {
                view.updateIsViewing(false)
            }
            LiveLogUtil.setLog(LiveLogUtil.TAG_LIVE_SDK, "LiveProcessor->processStopPlayStream->streamId:\t" + view.getStreamId() + "，执行中断拉流" + if (isSuccess) "成功" else "失败")
        } else {
            LiveLogUtil.setLog(LiveLogUtil.TAG_LIVE_SDK, "LiveProcessor->processStopPlayStream->streamId:\t未获取到流ID，中断拉流失败")
        }
    }

    /**
     * Builds one LiveCloseRequest from the three IDs and sends it to the teacher or student close
     * endpoint, depending on isHost. Only business success is overridden here, and it invokes
     * executeInfo with true. The local isSuccess only holds that value.
     */
    override fun processCloseLive(bizId: Long, bizType: Int, liveId: Long, isHost: Boolean, executeInfo: (Boolean) -> Unit) {
        val request = LiveCloseRequest()
        request.bizId = bizId
        request.bizType = bizType
        request.liveId = liveId
        var isSuccess = false
        if (isHost) {
            LiveLoaderService.closeLiveByTeacher(request, object : OkHttpRequestCallBack<Void>() {
                override fun onBizSuccess(response: Void?) {
                    isSuccess = true
                    executeInfo.invoke(isSuccess)
                }
            }, mContext)
        } else {
            LiveLoaderService.closeLiveByStudent(request, object : OkHttpRequestCallBack<Void>() {
                override fun onBizSuccess(response: Void?) {
                    isSuccess = true
                    executeInfo.invoke(isSuccess)
                }
            }, mContext)
        }
    }

    /**
     * This toggle and the two below it are synchronous. Each returns the Zego presenter's result,
     * or false when there is no presenter.
     */
    override fun processOptionCamera(isOpen: Boolean): Boolean {
        return mZegoLivePresenter?.optionLocalVideo(isOpen) ?: false
    }

    override fun processOptionCameraOrientation(isForeground: Boolean): Boolean {
        return mZegoLivePresenter?.optionCameraOrientation(isForeground) ?: false
    }

    override fun processOptionMic(isOpen: Boolean): Boolean {
        return mZegoLivePresenter?.optionLocalAudio(isOpen) ?: false
    }

    /**
     * Sends msg.msgContent as a text message to msg.roomId. Any IM error, whatever its code, is
     * reported as false.
     */
    override fun processSendChatMsg(msg: LiveRoomMsgData, handleSendCallback: (Boolean) -> Unit) {
        mImPresenter?.sendTxtMsg(msg.roomId, msg.msgContent, object : IMCallBack {
            override fun onSuccess() {
                handleSendCallback.invoke(true)
            }

            override fun onError(code: Int, msg: String?) {
                handleSendCallback.invoke(false)
            }
        })
    }

    /**
     * Uses the same text-message channel as chat. The only difference is the log line written
     * before sending, which records the sender's name, user ID and the content.
     */
    override fun processSendWhiteBoardMsg(msg: LiveRoomMsgData, handleSendCallback: (Boolean) -> Unit) {
        LiveLogUtil.setLog(LiveLogUtil.TAG_MSG_SEND, "LiveProcessor->processSendWhiteBoardMsg:发送者:" + msg.userName + "_" + msg.userId + ",内容:" + msg.msgContent)
        mImPresenter?.sendTxtMsg(msg.roomId, msg.msgContent, object : IMCallBack {
            override fun onSuccess() {
                handleSendCallback.invoke(true)
            }

            override fun onError(code: Int, msg: String?) {
                handleSendCallback.invoke(false)
            }
        })
    }

    /**
     * The result passes through the server's Boolean. A business success whose body is false or
     * null still reports false, and both failure paths report false.
     */
    override fun processAuthScribble(liveId: Long, userList: List<Long>, handleCallback: (Boolean) -> Unit) {
        LiveLoaderService.authScribble(liveId, userList, object : OkHttpRequestCallBack<Boolean>() {
            override fun onBizSuccess(response: Boolean?) {
                handleCallback.invoke(response ?: false)
            }

            override fun onBizFailure(tuoResult: TuoResult<*>?) {
                super.onBizFailure(tuoResult)
                handleCallback.invoke(false)
            }

            override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                super.onSystemFailure(requestUrl, errorMsg)
                handleCallback.invoke(false)
            }
        }, mContext)
    }

    /**
     * The status is the inverse of isOpen. isOpen=true sends 0 and isOpen=false sends 1, so
     * closing the video of callingUserId 42 sends status 1 for that user.
     */
    override fun processOptionCurMicUserVideo(liveId: Long, callingUserId: Long, isOpen: Boolean, handleCallback: (isSuccess: Boolean) -> Unit) {
        val request = CurMicVideoOptionRequest()
        request.currentCallingUserId = callingUserId
        request.status = if (isOpen) 0 else 1
        LiveLoaderService.optionCurMicUserVideo(liveId, request, object : OkHttpRequestCallBack<Void>() {
            override fun onBizSuccess(response: Void?) {
                handleCallback.invoke(true)
            }

            override fun onBizFailure(tuoResult: TuoResult<*>?) {
                super.onBizFailure(tuoResult)
                handleCallback.invoke(false)
            }

            override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                super.onSystemFailure(requestUrl, errorMsg)
                handleCallback.invoke(false)
            }
        }, mContext)
    }

    /**
     * Returns nothing, so the caller cannot tell whether the audio module was paused or resumed.
     */
    override fun processOptionMediaAudio(isPause: Boolean) {
        mZegoLivePresenter?.optionAudioModule(isPause)
    }

    /**
     * This status follows the flag directly: isMirror=true sends 1 and false sends 0. That is the
     * opposite polarity of the video option above, although both reuse CurMicVideoOptionRequest.
     */
    override fun processOtherPublishMirror(liveId: Long, callingUserId: Long, isMirror: Boolean, handleCallback: (isSuccess: Boolean) -> Unit) {
        val request = CurMicVideoOptionRequest()
        request.currentCallingUserId = callingUserId
        request.status = if (isMirror) 1 else 0
        LiveLoaderService.optionCurMicUserPublishMirror(liveId, request, object : OkHttpRequestCallBack<Void>() {
            override fun onBizSuccess(response: Void?) {
                handleCallback.invoke(true)
            }

            override fun onBizFailure(tuoResult: TuoResult<*>?) {
                super.onBizFailure(tuoResult)
                handleCallback.invoke(false)
            }

            override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                super.onSystemFailure(requestUrl, errorMsg)
                handleCallback.invoke(false)
            }
        }, mContext)
    }

    /**
     * Changes only the local publish mirror through the Zego presenter. Unlike
     * processOtherPublishMirror, it makes no server request and reports no result.
     */
    override fun processSelfPublishMirror(isMirror: Boolean) {
        mZegoLivePresenter?.setPublishMirror(isMirror)
    }

    /**
     * Passes volume and a possibly null streamId straight to the presenter. It returns false when
     * there is no presenter.
     */
    override fun processPlayStreamVolume(volume: Int, streamId: String?): Boolean {
        return mZegoLivePresenter?.setPlayStreamVolume(volume, streamId) ?: false
    }

    /**
     * When isNeedServerRecord is true, the server is told first, and the local stream quality
     * changes only after business success. A failed request leaves the stream as it was and
     * reports false. Otherwise the quality is applied locally and true is reported at once. The
     * callback is optional.
     */
    override fun processPublishQuality(liveId: Long, isNeedServerRecord: Boolean, view: CustomTextureParentView?, quality: Int, handleAdjustCallback: ((isSuccess: Boolean) -> Unit)?) {
        if (isNeedServerRecord) {
            val request = AdjustLiveQualityStatusRequest()
            // The server value is the inverse of quality 0. quality 0 sends imageQuality 1, and
            // any other value, for example 2, sends 0.
            request.imageQuality = if (quality == 0) 1 else 0
            LiveLoaderService.adjustPublishQualityStatus(liveId, request, object : OkHttpRequestCallBack<Boolean>() {
                override fun onBizSuccess(response: Boolean?) {
                    // The local adjustment runs whatever Boolean the server returned, as long as
                    // the call was a business success.
                    mZegoLivePresenter?.adjustPublishStreamViewQuality(view, quality)
                    handleAdjustCallback?.invoke(true)
                }

                override fun onBizFailure(tuoResult: TuoResult<*>?) {
                    super.onBizFailure(tuoResult)
                    handleAdjustCallback?.invoke(false)
                }

                override fun onSystemFailure(requestUrl: String?, errorMsg: String?) {
                    super.onSystemFailure(requestUrl, errorMsg)
                    handleAdjustCallback?.invoke(false)
                }
            }, mContext)
        } else {
            mZegoLivePresenter?.adjustPublishStreamViewQuality(view, quality)
            handleAdjustCallback?.invoke(true)
        }
    }
}
