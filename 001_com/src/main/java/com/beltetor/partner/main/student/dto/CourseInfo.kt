/*
 * Holds one scheduled course's details in a serializable data class. Every constructor field
 * defaults to null, so a payload with only some fields set still builds, and the upload checks
 * treat a missing count as zero.
 */
package com.beltetor.partner.main.student.dto

import com.Bean

import java.io.Serializable
import java.util.Date

@Bean
data class CourseInfo(
        var des: String? = null,
        var scheduleStatus: Int? = null,
        var musicCount: Int? = null,
        var scheduleId: Long? = null,
        var startTime: Date? = null,
        var endTime: Date? = null,
        var teacherIconResponse: UserIconInfo? = null,
        var studentId: Long? = null,
        var textbookCount: Int? = null,
        var musicScoreCount: Int? = null,
        var titleList: MutableList<String>? = null,
        var textbookTitleList: MutableList<String>? = null,
        var musicScoreTitleList: MutableList<String>? = null,
        var goodsType: Int? = null,
        var authorityType: Int? = null,
        var performWay: Int? = null,
        var schoolInfo: SchoolInfo? = null,
        var supportedPerformWays: List<Int>? = null
) : Serializable {
    /**
     * Each upload check maps a null count to 0, so only a positive count returns true: musicCount
     * = 2 gives true, while null or 0 gives false.
     */
    fun hasUploadCourseMusic(): Boolean = (musicCount ?: 0) > 0
    fun hasUploadScore(): Boolean = (musicScoreCount ?: 0) > 0
    fun hasUploadBook(): Boolean = (textbookCount ?: 0) > 0
}
