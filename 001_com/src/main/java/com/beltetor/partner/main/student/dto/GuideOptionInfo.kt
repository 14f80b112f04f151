/*
 * Carries guide text, a button and a resource, and every field is a nullable var that may stay
 * unset.
 */
package com.beltetor.partner.main.student.dto

import com.Bean
import java.io.Serializable

@Bean
data class GuideOptionInfo(
        var des: String?,
        var guideOperateButton: CommonTextInfo?,
        var guideResource: CommonResourceInfo?,
        var suggestDes: String?,
        var title: String?,
) : Serializable {
    constructor() : this(null, null, null, null, null)
}
