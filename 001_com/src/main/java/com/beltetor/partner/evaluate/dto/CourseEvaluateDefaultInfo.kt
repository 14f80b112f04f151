/*
 * Serializable, mutable data class grouping nullable best-tag ids, DSR options, a lesson plan
 * response and a user response.
 */
package com.beltetor.partner.evaluate.dto

import com.Bean
import com.beltetor.partner.user.dto.UserResponse

import java.io.Serializable

@Bean
data class CourseEvaluateDefaultInfo(
    var bestTags: List<Int>?,
    var dsrOptions: List<LessonEvaluationDSR>?,
    var lessonPlanResponse: LessonPlanResponse?,
    var userResponse: UserResponse?
) : Serializable
