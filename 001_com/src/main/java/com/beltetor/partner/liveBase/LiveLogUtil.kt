/*
 * Holds log tag strings for live features, built once when the object is first used, and sends
 * messages to the debug logger.
 */
package com.beltetor.partner.liveBase

import com.beltetor.library.utils.DeviceUtils
import com.beltetor.library.utils.MLog

object LiveLogUtil {
    var TAG_LIVE_SDK = "TAG_SDK_LIVE"
    /**
     * Prefix for the monitor tags below, so TAG_PLAY_SOUND becomes "TAG_MONITOR_LIVE_PLAY_SOUND".
     */
    private var TAG_LIVE_MONITOR = "TAG_MONITOR_LIVE_"
    /**
     * Reads the app version name once, when the object initializes.
     */
    var TAG_LIVE_HEADER = "TAG_LIVE_V" + DeviceUtils.getVersionName() + "_"
    /**
     * Initializers run top to bottom, so the header must stay above its users. Reassigning
     * TAG_LIVE_HEADER later leaves derived tags unchanged.
     */
    var TAG_PERMISSION = TAG_LIVE_HEADER + "PERMISSION"
    var TAG_CHECK_LIVE_STATUS = TAG_LIVE_HEADER + "CHECK_LIVE_STATUS"
    var TAG_MIC_OPTION = TAG_LIVE_HEADER + "MIC_OPTION"
    var TAG_LIVE_OPTION = TAG_LIVE_HEADER + "LIVE_OPTION"
    var TAG_INIT_LIVE_INFO = TAG_LIVE_HEADER + "INIT_LIVE_INFO"
    var TAG_LOGIN_IM = TAG_LIVE_HEADER + "LOGIN_IM"
    var TAG_LOGIN_LIVE_SDK = TAG_LIVE_HEADER + "LOGIN_LIVE_SDK"
    var TAG_RE_CONNECT_SDK = TAG_LIVE_HEADER + "RE_CONNECT_SDK"
    var TAG_ZEGO_SDK = TAG_LIVE_HEADER + "ZEGO_SDK"
    var TAG_SYSTEM_MSG = "TAG_SYSTEM_MSG"
    var TAG_USER_MSG = "TAG_USER_MSG"
    var TAG_MSG_SEND = "TAG_MSG_SEND"
    var TAG_LIVE_UTIL = "TAG_LIVE_UTIL"
    var TAG_HEART_BEAT = "TAG_HEART_BEAT"
    var TAG_PUBLISH_STREAM_QUALITY = TAG_LIVE_MONITOR + "PUBLISH_STREAM_QUALITY"
    var TAG_PLAY_STREAM_QUALITY = TAG_LIVE_MONITOR + "PLAY_STREAM_QUALITY"
    var TAG_PLAY_SOUND = TAG_LIVE_MONITOR + "PLAY_SOUND"
    var TAG_PUBLISH_SOUND = TAG_LIVE_MONITOR + "PUBLISH_SOUND"
    var TAG_REPORT_SEVER = TAG_LIVE_HEADER + "REPORT_SEVER"

    /**
     * Logs at debug level through MLog with whatever tag is passed.
     */
    fun setLog(tag: String, msg: String) {
        MLog.d(tag, msg)
    }
}
