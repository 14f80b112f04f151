/*
 * Describes one adjustment to a student's lesson, layered on the inherited selectable-time fields.
 * The teacher may be null. isNotCancel is true for every adjustType code except 2.
 */
package com.beltetor.partner.timetable.student.timeTable.dto

import com.Bean
import com.beltetor.partner.timetable.dto.TeacherDetailInfo
import com.beltetor.partner.timetable.student.book.dto.SelectableTimeResponse

@Bean
class AdjustLessonInfo(var adjustReason: String, var adjustTeacher: TeacherDetailInfo?, var adjustType: Int,
                       var tips: String, var lessonTypeDesc: String) : SelectableTimeResponse(){

    /**
     * 调课类型是否不为取消
     */
    fun isNotCancel() = adjustType != 2
}
