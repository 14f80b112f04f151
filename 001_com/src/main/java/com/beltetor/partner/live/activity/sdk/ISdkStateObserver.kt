package com.beltetor.partner.live.activity.sdk

/**
 * Receives room, device and network callbacks from an ISdkManager. Attach it with
 * observeState(observer, true). The register flag is the only difference between attaching and
 * detaching, so pass false with the same observer to detach it.
 */
interface ISdkStateObserver {


    /**
     * 进入一个房间时，SDK运行时错误和警告通过此方法回调
     * @param code 错误或警告码
     * 包括进房错误，退房异常等
     */
    fun onLiveEvent(code: Int)

    /**
     * 直播中的设备状态和输出回调事件接口
     * @param code 关键字
     * @param desc
     */
    fun onDeviceEvent(code: Int, desc: String)

    fun onConnectionTypeChanged(type: Int)

    /**
     * 当前已经有其他用户在房间内，可以选择下行该用户流
     * @param joinedUserAccount 用户ID
     */
    fun onUserJoined(joinedUserAccount: String)

    /**
     * 当前用户退出房间，断流无回调
     */
    fun onLeaveChannel()

    /**
     * 当前已有用户离开房间，断流
     * @param account 用户ID
     * @param reason 退出原因
     */
    fun onUserLeave(account: String, reason: Int)

    /***本地用户加入房间回调
     * @param code 错误码
     * @param audioFile 音频文件
     * @param videoFile 视频文件
     * @param elapsed 耗时
     */
    fun onJoinedChannel(
        code: Int,
        audioFile: String,
        videoFile: String,
        elapsed: Int
    )

    /**
     * 网络状态更新回调
     *
     * 预期结果：网络质量等级有变化时触发
     *
     * ```
     *  |ZEGO_NETWORK_QUALITY_EXCELLENT|：对应网络质量等级极好，发送、接收音视频无障碍
     *
     *  |ZEGO_NETWORK_QUALITY_GOOD|：对应网络质量等级好，发送、接收音视频会有轻微卡顿
     *
     *  |ZEGO_NETWORK_QUALITY_POOR|：对应网络质量等级一般，发送、接收音视频会有卡顿
     *
     *  |ZEGO_NETWORK_QUALITY_BAD|：对应网络质量等级差，发送、接收音视频会有较大卡顿
     *
     *  |ZEGO_NETWORK_QUALITY_VERY_BAD|：对应网络质量等级极差，发送、接收音视频会超级卡顿` 几乎很难完成
     *
     *  ```
     */
    fun onNetworkQuality(account: String, quality: Int)


    /*
     * 当前登录房间连接中断，可以提示网络连接失败
     * code：错误码
     */
    fun onDisconnectServer(code: Int)

    /**
     * 房间内音视频采集设备改变，异常，替换等。
     * @param type          设备受影响类型
     */
    fun onAudioDeviceChanged(type: Int)

    /**
     * 通话建立回调
     */
    fun onCallEstablished()


    /**
     * 被踢出房间回调
     */
    fun onKickOut()


    /**
     * 在创建音频录制后，此回调指示音频录制状态
     * @param filePath      音频数据完成保存后的文件路径（本地）
     */
    fun onAudioRecordingCompletion(filePath: String?)

}
