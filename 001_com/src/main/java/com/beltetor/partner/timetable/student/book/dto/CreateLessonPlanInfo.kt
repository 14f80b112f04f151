/*
 * Serializable holder for two SelectableTimeResponse lists, one of failures and one of successes.
 */
package com.beltetor.partner.timetable.student.book.dto

import com.Bean

import java.io.Serializable

@Bean
data class CreateLessonPlanInfo(var failureList: MutableList<SelectableTimeResponse>, var successList: MutableList<SelectableTimeResponse>) : Serializable
