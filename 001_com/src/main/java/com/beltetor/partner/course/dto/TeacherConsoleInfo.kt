/*
 * Holds one teacher-console entry as a serializable record: schedule id, status and times, teacher
 * and student profiles, score and material lists, tags and free-form extra info. Every field is a
 * nullable var defaulting to null, so an instance can be built empty and filled afterwards.
 */
package com.beltetor.partner.course.dto

import com.Bean
import com.beltetor.partner.main.student.dto.SchoolInfo
import com.beltetor.partner.main.student.dto.UserIconInfo
import com.beltetor.partner.timetable.DemandTagInfo
import com.beltetor.partner.timetable.dto.CourseScoreInfo
import com.beltetor.partner.user.dto.UserResponse
import java.io.Serializable
import java.util.Date

/**
 * As a data class, equals, hashCode and copy cover every constructor field, so two entries
 * differing only in one list compare unequal.
 */
@Bean
data class TeacherConsoleInfo(
    var titleList: List<String>? = null,
    var des: String? = null,
    var authorityType: Int? = null,
    var goodsType: Int? = null,
    var typeDesc: String? = null,
    var teacherIconResponse: UserIconInfo? = null,
    var scheduleId: Long? = null,
    var scheduleStatus: Int? = null,
    var startTime: Date? = null,
    var endTime: Date? = null,
    var musicCount: Int? = null,
    var teacherDemoVideoList: List<String>? = null,
    var studentId: Long? = null,
    var studentCount: Long? = null,
    var studentInfo: UserResponse? = null,
    var teacherInfo: UserResponse? = null,
    var musicSongList: List<CourseScoreInfo>? = null,
    var demandTags: List<DemandTagInfo>? = null,
    var goodsContentResponseList: List<CourseMaterialInfo>? = null,
    var liveNotice: String? = null,
    var canEnter: Boolean? = null,
    var extendInfo: Map<String, String>? = null,
    var performWay: Int? = null,
    var schoolInfo: SchoolInfo? = null,
    var routeType: Int? = null
) : Serializable{
    fun hasUploadCourseMaterial(): Boolean {
        // A null list counts as empty, so null scores plus an empty material list gives false,
        // while one score alone gives true.
        return !musicSongList.isNullOrEmpty() || !goodsContentResponseList.isNullOrEmpty()
    }
}
