/*
 * Serializable request carrying teacher, user, ticket type and RegularCourseInfo items; all fields
 * are nullable and start null.
 */
package com.beltetor.partner.timetable.student.book.dto

import java.io.Serializable

class RegularCourseBookRequest : Serializable {
    var teacherId: Long? = null
    var userId: Long? = null
    var ticketType: Int? = null
    var itemRequestList: List<RegularCourseInfo>? = null
}
