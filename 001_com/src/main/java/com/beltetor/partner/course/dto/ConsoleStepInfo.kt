/*
 * Serializable data holder for one step row in a console list: texts, an optional button with its
 * click callback, status, edge flags and school.
 */
package com.beltetor.partner.course.dto

import com.beltetor.partner.main.student.dto.SchoolInfo
import java.io.Serializable

class ConsoleStepInfo : Serializable {
    var content: String? = null
    var subContent: String? = null
    var btnTitle: String? = null
    var btnBg: Int? = null
    var btnClick: (() -> Unit)? = null

    var status: Int = 0
    var isFirst = false
    var isLast = false
    //学校信息
    var schoolInfo: SchoolInfo? = null
}
