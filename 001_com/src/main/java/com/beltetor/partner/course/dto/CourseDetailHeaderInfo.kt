/*
 * Serializable header data for a course detail page; every field is nullable and defaults to null.
 */
package com.beltetor.partner.course.dto

import com.Bean
import java.io.Serializable

@Bean
data class CourseDetailHeaderInfo(
        var coverPath: String? = null,
        var title: String? = null,
        var skuName: String? = null,
        var countDesc: String? = null,
        var link: String? = null
): Serializable
