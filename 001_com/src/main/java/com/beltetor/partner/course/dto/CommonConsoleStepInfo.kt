/*
 * Holds the display data for one step in a step list: the button's look and click handler, the
 * school, the texts, first and last position flags, and a StepStatus value.
 */
package com.beltetor.partner.course.dto

import com.beltetor.partner.main.student.dto.SchoolInfo
import java.io.Serializable

open class CommonConsoleStepInfo : Serializable {
    var btnBg: Int? = null
    var btnTitle: String? = null
    var btnClick: (() -> Unit)? = null
    var schoolInfo: SchoolInfo? = null
    var content: String? = null
    var isFirst: Boolean = false
    var isLast: Boolean = false
    /**
     * Defaults to STATUS_FINISHED unless a caller sets it.
     */
    var status: Int = StepStatus.STATUS_FINISHED
    var subContent: String? = null //副标题

    object StepStatus {
        const val STATUS_FINISHED = 0//完成
        const val STATUS_CURRENT = 1//当前
        const val STATUS_ADVANCE = 2//递进
    }
}
