/*
 * Groups one date's courses into ended and not-ended lists, and hasCourse treats a null count as
 * zero.
 */
package com.beltetor.partner.main.student.dto

import com.Bean

import java.io.Serializable
import java.util.Date

@Bean
data class CourseTableInfo(
        var currentDate: Date? = null,
        var currentDateScheduleCount: Int? = null,
        var unifiedScheduleHasEndResponseList: List<CourseInfo>? = null,
        var unifiedScheduleNotEndResponseList: List<CourseInfo>? = null
) : Serializable {
    fun hasCourse() = (currentDateScheduleCount ?: 0) > 0
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var isSelected = false
}
