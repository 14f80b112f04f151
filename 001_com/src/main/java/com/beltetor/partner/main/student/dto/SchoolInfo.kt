/*
 * Groups a school's identity, pictures, contact details and coordinates with a classroom id, and
 * all nine fields are nullable vars.
 */
package com.beltetor.partner.main.student.dto

import com.Bean
import java.io.Serializable

@Bean
data class SchoolInfo(
        var schoolId: Long?,
        var schoolName: String?,
        var schoolAlias: String?,
        var schoolPictures: List<String>?,
        var address: String?,
        var telephone: String?,
        var lat: Double?,
        var lng: Double?,
        var classroomId: Long?,
) : Serializable {
    /**
     * The no-argument form leaves all nine fields null.
     */
    constructor() : this(null, null, null, null, null, null, null, null, null)
}
