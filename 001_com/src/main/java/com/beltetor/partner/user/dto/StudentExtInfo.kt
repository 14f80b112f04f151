package com.beltetor.partner.user.dto

import com.Bean

import java.io.Serializable

//问卷调查
@Bean
data class StudentExtInfo(
        var problem: String? = null,
        var frequency: String? = null,
        var levelSystem: String? = null,
        var character: String? = null,
        var schoolId: Long? = null,
        var learningAge: String? = null,
        var hasPiano: String? = null,
        var instrumentLevel: String? = null,
        var learningBook: String? = null,
        var needTeacherNotice: String? = null,
        var hasInspectInfo: Boolean? = null
) : Serializable
