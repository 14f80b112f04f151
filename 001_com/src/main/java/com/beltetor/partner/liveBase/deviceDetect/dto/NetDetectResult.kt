/*
 * Network check result holding upload and download speeds, packet loss rate and delay.
 */
package com.beltetor.partner.liveBase.deviceDetect.dto

class NetDetectResult(isSuccess: Boolean) : BaseDetectResult(isSuccess) {
    var uploadSpeed: Float? = null
    var downloadSpeed: Float? = null
    var packageLossRate: Float? = null
    var netDelay: Int? = null

    fun getResultState() {

    }
}
