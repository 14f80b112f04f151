/*
 * Adds two optional click callbacks, for device and network detection, to a console step.
 */
package com.beltetor.partner.course.dto

class DetectConsoleStepInfo : CommonConsoleStepInfo() {
    var deviceDetectClickListener: (() -> Unit)? = null
    var netDetectClickListener: (() -> Unit)? = null
}
