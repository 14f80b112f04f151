/*
 * Bundles one student's adjustments with Int-keyed lists of scheduled lessons; either collection
 * may be null.
 */
package com.beltetor.partner.timetable.student.timeTable.dto

import com.Bean
import java.io.Serializable

@Bean
data class LessonScheduleInfo(var adjustLessonList: List<AdjustLessonInfo>?,
                              var lessonScheduleItemMap: Map<Int, List<ScheduleLessonInfo>>?, var studentId: Long) : Serializable
