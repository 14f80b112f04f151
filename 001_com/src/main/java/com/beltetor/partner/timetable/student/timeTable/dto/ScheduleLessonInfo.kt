/*
 * Describes one scheduled lesson, layered on the inherited selectable-time fields, with status,
 * creation and adjustment codes read through boolean checks.
 */
package com.beltetor.partner.timetable.student.timeTable.dto

import com.Bean
import com.beltetor.partner.timetable.student.book.dto.SelectableTimeResponse

/**
 * isAdjust is true for any nonzero adjustType, while isLessonFinish and isStaticLesson are true
 * only when their code equals 1.
 */
@Bean
data class ScheduleLessonInfo(var lessonTypeDesc: String, var lessonCreateType: Int, var lessonScheduleStatus: Int,
                              var adjustType: Int, var adjustReason: String, var lessonType: Int, var lessonPlanId: Long) : SelectableTimeResponse() {
    /**
     * 课程是否上完
     */
    fun isLessonFinish() = lessonScheduleStatus == 1

    /**
     * 当前课程是课程表课程还是加课
     */
    fun isStaticLesson() = lessonCreateType == 1

    /**
     * 当前上课信息是否被调整，替换和取消都算是调整
     */
    fun isAdjust() = adjustType != 0

}
