/*
 * Defines the callback side of the presenter, which the implementation receives as results come
 * in. Inputs include IM system and user messages, server responses, SDK login, publish and play
 * outcomes, stream add and remove, quality statistics, audience changes, battery level and a
 * periodic tick. Server responses arrive as SeverInfoPackage, and SDK and recording outcomes
 * arrive as CommonResult. Audience updates come either as a whole nullable list or as single add
 * and delete events.
 */
package com.beltetor.partner.liveBase.interfaces

import com.beltetor.imlibrary.im.dto.IMMsgData
import com.beltetor.partner.liveBase.dto.CommonResult
import com.beltetor.partner.liveBase.dto.LiveAudienceInfo
import com.beltetor.partner.liveBase.dto.SeverInfoPackage

/**
 * 直播处理实现接口
 */
interface ILiveProcessPresenterImpl {

    /**
     * 接收IM系统消息回调
     * msgList --> IM返回的系统IM消息列表
     */
    fun afterReceiveSystemMsg(msgList: List<IMMsgData>)


    /**
     * 接收IM用户消息回调
     * msgList --> IM返回的用户IM消息列表
     */
    fun afterReceiveUserMsg(msgList: List<IMMsgData>)


    /**
     * 加载IM登录参数后的回调操作
     */
    fun afterGetIMLoginParams(info: SeverInfoPackage)

    /**
     * Failures arrive as an Int type code rather than an exception object, so the meaning of each
     * code is agreed between caller and implementer.
     */
    fun handleException(exceptionType: Int)


    /**
     * 初始化直播信息后回调
     */
    fun afterInitLiveInfo(info: SeverInfoPackage)


    /**
     * 检查直播状态后回调
     */
    fun afterCheckLiveStatus(info: SeverInfoPackage)


    /**
     * LiveSDK登录响应接口
     * 是否登录成功,异常时提示相应错误码
     */
    fun afterLiveSDKLogin(data: CommonResult)


    /**
     * 推流后回调
     */
    fun afterPublishStream(result: CommonResult)

    /**
     * 拉流后回调
     */
    fun afterPlayStream(result: CommonResult)

    /**
     * 媒体附加信息回调
     */
    fun handleMediaSideInfo(info: String)


    /**
     * MSDK  直播流状态响应接口
     */
    fun afterStreamUpdateCallback(isAdd: Boolean, userId: String, streamId: String)


    /**
     * 电池状态接口
     */
    fun afterBatteryChanged(batteryLevel: Int)


    /**
     * One callback serves heartbeat results; ILiveProcessor's host and audience heartbeats both
     * deliver a SeverInfoPackage.
     */
    fun afterHeartBeat(info: SeverInfoPackage)

    /**
     * 定时回调
     */
    fun afterTickTock()

    /**
     * 录制相关回调
     */
    fun handleAudioRecordCallback(result: CommonResult)


    /**
     * 用户列表更新回调
     */
    fun afterAudienceListUpdateCallback(audienceList: MutableList<LiveAudienceInfo>?)


    /**
     * 移除用户
     */
    fun afterAudienceDelete(audience: LiveAudienceInfo)


    /**
     * 增加用户
     */
    fun afterAudienceAdd(audience: LiveAudienceInfo)

    /**
     * 推流质量回调
     */
    fun afterPublishQualityCallback(streamId: String, rtt: Int, pkgLostRate: Int)


    /**
     * 拉流质量回调
     */
    fun afterPlayQualityCallback(streamId: String, rtt: Int, pkgLostRate: Int)


    /**
     * 关闭直播成功回调
     */
    fun afterCloseLive()

    /**
     * 用户被踢下room提示
     */
    fun afterUserKickOut()
}
