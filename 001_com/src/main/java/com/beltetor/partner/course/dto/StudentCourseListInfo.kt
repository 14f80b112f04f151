/*
 * Extends PaginationResult over a list of StudentCourseInfo, adding a customData string that
 * defaults to empty.
 */
package com.beltetor.partner.course.dto

import com.Bean
import com.beltetor.library.net.result.PaginationResult

@Bean
data class StudentCourseListInfo(var customData: String = "") : PaginationResult<List<StudentCourseInfo>>()
