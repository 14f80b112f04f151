package com.beltetor.partner.course.dto.temp

import com.Bean
import java.io.Serializable

/**
 * 教室
 */
@Bean
data class ClassroomInfo(
        var id: Long? = null,//教室id
        var schoolId: Long? = null,//学校id
        var name: String? = null,//教室名称
        var roomUsage: String? = null,//用途
        var roomCapacity: Int? = null//教室容纳人数
) : Serializable
