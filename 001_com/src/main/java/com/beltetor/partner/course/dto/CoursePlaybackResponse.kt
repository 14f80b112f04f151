/*
 * Holds a playback's title and recording path; both may be null.
 */
package com.beltetor.partner.course.dto

import com.Bean
import java.io.Serializable

@Bean
data class CoursePlaybackResponse(
        var title: String? = null,
        var recordPath: String? = null
): Serializable
