/*
 * Gathers device and network check outcomes into a string map that is sent with a detect report
 * request. Each setter creates the map on first use and adds or overwrites its own keys.
 */
package com.beltetor.partner.liveBase.deviceDetect.dto

import com.beltetor.partner.liveBase.deviceDetect.DeviceDetectProcessor
import java.io.Serializable

class DetectReportRequest : Serializable {
    var userId: Long? = null
    var params: String? = null
    var bizType: Int? = null
    var bizId: String? = null
    var paramsMap: MutableMap<String,String>? = null
    /**
     * Each detect type writes one key. TYPE_AUDIO and TYPE_SPEAKER share "microphoneSpeaker", so
     * whichever is called last decides its value. Any other type adds nothing, but the map is
     * still created.
     */
    fun setDeviceDetectParamsByDetectType(detectType: Int, isSuccess: Boolean) {
        if (paramsMap == null) paramsMap = mutableMapOf()
        when (detectType) {
            DeviceDetectProcessor.DetectType.TYPE_FRONT_CAMERA -> {
                paramsMap?.put("frontCamera", isSuccess.toString())
            }
            DeviceDetectProcessor.DetectType.TYPE_REAR_CAMERA -> {
                paramsMap?.put("rearCamera", isSuccess.toString())
            }
            DeviceDetectProcessor.DetectType.TYPE_AUDIO -> {
                paramsMap?.put("microphoneSpeaker", isSuccess.toString())
            }
            DeviceDetectProcessor.DetectType.TYPE_SPEAKER -> {
                paramsMap?.put("microphoneSpeaker", isSuccess.toString())
            }
        }
    }

    /**
     * Adds units to the values as text. For example, an uploadSpeed of 512.0 becomes "512.0kb/s"
     * and a loss rate of 3.5 becomes "3.5%". A null field appears as "null" followed by the unit.
     */
    fun setNetDetectParams(result: NetDetectResult) {
        if (paramsMap == null) paramsMap = mutableMapOf()
        paramsMap?.put("uplinkSpeed", "${result.uploadSpeed}kb/s")
        paramsMap?.put("downlinkSpeed", "${result.downloadSpeed}kb/s")
        paramsMap?.put("packetLossRate", "${result.packageLossRate}%")
        paramsMap?.put("delay", "${result.netDelay}")
    }
}
