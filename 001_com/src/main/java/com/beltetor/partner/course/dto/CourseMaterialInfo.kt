/*
 * Course material item whose status flags are stored as integers.
 */
package com.beltetor.partner.course.dto

import com.Bean
import java.io.Serializable

@Bean
data class CourseMaterialInfo(
        var id: Long? = null,
        var basicDesc: String? = null,
        var selectStatus: Int? = null,
        var lastClassStudyStatus: Int? = null//1=上节课学过
): Serializable {
    /**
     * Only the value 1 counts as true; null or any other number gives false.
     */
    fun isSelect(): Boolean = (selectStatus == 1)
    fun isLastClassStudy(): Boolean = (lastClassStudyStatus == 1)
}
