/*
 * Bundles a course detail's schedule list, header and course info; any part may be null.
 */
package com.beltetor.partner.course.dto

import com.Bean
import java.io.Serializable

@Bean
data class CourseDetailResponse(
        var unifiedScheduleResponseList: List<ScheduleResponse>? = null,
        var newHeadResponse: CourseDetailHeaderInfo? = null,
        var newGoodsInfoResponse: StudentCourseInfo? = null
): Serializable
