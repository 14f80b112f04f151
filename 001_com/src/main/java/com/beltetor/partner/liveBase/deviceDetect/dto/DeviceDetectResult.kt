/*
 * Device check result that can hold a success flag for each step number.
 */
package com.beltetor.partner.liveBase.deviceDetect.dto

class DeviceDetectResult(isSuccess: Boolean) : BaseDetectResult(isSuccess) {
    var mDetectStepResult: Map<Int, Boolean>? = null
}
