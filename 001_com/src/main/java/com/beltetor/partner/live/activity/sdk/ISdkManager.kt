/*
 * Declares the common contract for a live video SDK wrapper: setup, room entry and exit, render
 * views, camera and audio controls, audio recording and state observation. The companion constants
 * give the SDK kind ids, which SdkFactory matches on. They also give the result codes and
 * network-quality levels shared with callers.
 */
package com.beltetor.partner.live.activity.sdk

import android.content.Context
import android.view.View

import com.beltetor.solo.common.ActionFinishListener
import com.beltetor.solo.common.ActionResult

interface ISdkManager {

    /**
     * Compare the result against the SDK_* kind ids in the companion.
     */
    fun getSdkProviderType(): Int

    /**
     * SDK初始化
     */
    fun init()

    /**
     * 获取房间Id，添加进房的监听（登录，上传日志，设置metadata，加入房间）
     * @param actionFinishListener
     */
    fun createRoom(
        actionFinishListener: ActionFinishListener<Int>
    )

    /**
     * 上主播登录
     * @param isAncor
     * @param actionFinishListener
     */
    fun joinRoom(
        isAncor: Boolean,
        actionFinishListener: ActionResult<Long>
    )

    /**
     * 退出房间
     */
    fun leaveRoom(
        actionFinishListener: ActionFinishListener<Int>?
    )


    /**
     * 添加 LocalView
     */
    fun createLocalView(context: Context): View

    /**
     * 添加远端 View
     */
    fun createRemoteView(context: Context): View

    /**
     * 释放渲染视图
     */
    fun releaseRenderView(view: View)

    /**
     * @param remoteUserId 用户Id
     * @param view 渲染视图
     */
    fun setupRemoteVideoRender(remoteUserId: String, view: View)

    /**
     * Counterpart of setupRemoteVideoRender, keyed by the same remote user id string.
     */
    fun clearRemoteVideoRender(remoteUserId: String)

    /**
     * 设置本地视频渲染
     * @param view
     */
    fun setupLocalVideoRender(view: View)

    /**
     * Counterpart of setupLocalVideoRender.
     */
    fun clearLocalVideoRender()

    /**
     * 设置视频镜像
     * @param isMirror
     */
    fun setPreviewMirror(isMirror: Boolean)

    /**
     * 设置推流镜像
     * @param isMirror
     */
    fun setTransportMirror(isMirror: Boolean)

    fun switchCamera()

    fun setSpeaker(speaker: Boolean)

    fun destroy()

    fun muteLocalVideo(mute: Boolean)

    fun muteLocalAudio(mute: Boolean)

    /**
     * 结束音频暂停
     */
    fun optionAudioModule(isPause: Boolean)

    fun startAudioRecord(): Boolean

    fun stopAudioRecord(): Boolean

    fun observeState(iSdkStateObserver: ISdkStateObserver, register: Boolean)

    /**
     * Takes the provider that answers room id and stream-to-user id lookups.
     */
    fun setLiveInfo(iSdkLiveInfoProvider: ISdkLiveInfoProvider)

    companion object {
        // The kind ids are plain vals, not const, so they are not compile-time constants.
        // SdkFactory still matches on them in a when expression.
        public val SDK_NONE = -1

        public val SDK_NIM = 0                    //网易
        public val SDK_ZEGO = 1                   //即构

        // The result codes run consecutively from 20140913 to 20140919, and success is the highest
        // of them, not zero.
        public const val CODE_ERROR_ALREADY_IN_A_ROOM = 20140913  //创建房间时，当前用户已处于房间中
        public const val CODE_ERROR_ROOM_EXITS = 20140914         //创建一个已存在的房间ID
        public const val CODE_ERROR_FAILED = 20140915              //房间不存在或当前SDK不支持该功能
        public const val CODE_ERROR_ROOM_NOT_EXITS = 20140916      //进入一个不存在的房间
        public const val CODE_ERROR_USER_OFFLINE = 20140917        //用户不在线
        public const val CODE_ERROR_EXCEPTION = 20140918           //SDK 内部出现错误（如SDK 初始化异常等）
        public const val CODE_SUCCESS = 20140919          //成功


        // 网络状态类型
        public val CODE_NETWORK_QUALITY_EXCELLENT = 0   //极好
        // Quality values rise as the network worsens, from 0 for excellent to 4 for very bad, so a
        // larger value means a worse network.
        public val CODE_NETWORK_QUALITY_GOOD = 1        //好
        public val CODE_NETWORK_QUALITY_POOR = 2        //一般
        public val CODE_NETWORK_QUALITY_BAD = 3         //较差
        public val CODE_NETWORK_QUALITY_VERY_BAD = 4    //很差
    }

}
