/*
 * Serializable wrapper around an optional list of CourseTableInfo entries for a date range.
 */
package com.beltetor.partner.main.teacher.dto

import com.Bean
import com.beltetor.partner.main.student.dto.CourseTableInfo
import java.io.Serializable

/**
 * The list defaults to null, so readers must handle null as well as empty.
 */
@Bean
data class TeacherCourseTableInfo(
        var dateRangeScheduleResponseList: List<CourseTableInfo>? = null
) : Serializable
