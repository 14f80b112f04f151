/*
 * Serializable resource record with a duration and a type; the no-arg constructor leaves all three
 * fields null.
 */
package com.beltetor.partner.evaluate.dto

import com.Bean

import java.io.Serializable

@Bean
data class LessonEvaluationResource(
    var duration: Long?,
    var resource: String?,
    var type: Int?
) : Serializable{
    constructor():this(null,null,null)
}
