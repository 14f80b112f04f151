/*
 * Carries one planned lesson's details for the timetable, with every field non-null, and reads two
 * integer codes as flags for callers.
 */
package com.beltetor.partner.timetable.dto

import com.Bean
import com.beltetor.partner.user.dto.UserResponse
import java.io.Serializable
import java.util.Date

@Bean
data class LessonPlanDetailInfo(
    var studentId: Long,
    var teacherId: Long,
    var type: Int,
    var startTime: String,
    var endTime: String,
    var teacherLessonId: Long,
    var planningStartDate: Date,
    var musicSongCount: Int,
    var studentInfo: UserResponse,
    var teacherInfo: UserResponse,
    var isClose: Int,
    var isOutOfDate: Int,
    var weekday: Int,
    var startTimeType: Int,
    var teacherLessonSubscribeId: Long,
    var lessonTypeDesc: String,
    var lessonType: Int,
    var lessonCreateType: Int,
    var subscribeStatus: Int,
) : Serializable {

    /**
     * Only lessonCreateType 1 counts as regular; 0, 2 or any other value gives false.
     */
    fun isRegularCourse(): Boolean {
        return lessonCreateType == 1
    }

    /**
     * True only when subscribeStatus is exactly 1.
     */
    fun isEffect(): Boolean {
        return subscribeStatus == 1
    }
}
