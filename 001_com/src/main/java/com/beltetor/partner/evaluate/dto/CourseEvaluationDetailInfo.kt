/*
 * Serializable, mutable data class holding one evaluation's details: tags, comment text and
 * resources, DSR entries, planned dates, score, lesson plan, teacher and student ids, type, music
 * book and user info.
 */
package com.beltetor.partner.evaluate.dto

import com.Bean
import com.beltetor.partner.user.dto.UserResponse

import java.io.Serializable
import java.util.Date

/**
 * commentResourceList is the only non-nullable property, so each constructor call must supply a
 * list.
 */
@Bean
data class CourseEvaluationDetailInfo(
    var bestTags: List<Int>?,
    var commentResourceList: List<LessonEvaluationResource>,
    var commentContent: String?,
    var lessonEvaluationDSR: List<LessonEvaluationDSR>?,
    var lessonName: String?,
    var lessonTypeName: String?,
    var planningStartDate: Date?,
    var planningEndDate: Date?,
    var score: Int?,
    var lessonPlanId: Long?,
    var teacherId: Long?,
    var studentId: Long?,
    var type: Int?,
    var studentInfo: UserResponse?,
    var musicBook: List<String>?,
    var teacherInfo: UserResponse?
) : Serializable
