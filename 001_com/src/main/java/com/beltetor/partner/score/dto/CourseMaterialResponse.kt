/*
 * Holds a course title, its list of materials, a count and a notice, all nullable and defaulting
 * to null.
 */
package com.beltetor.partner.score.dto

import com.Bean
import com.beltetor.partner.course.dto.CourseMaterialInfo
import java.io.Serializable

/**
 * The total count is a String, not a number, so parse it before doing arithmetic.
 */
@Bean
data class CourseMaterialResponse(
        var goodsContentCount: String? = null, //总数量
        var goodsContentResponseList: List<CourseMaterialInfo>? = null, //课程下的所有教材列表
        var goodsInfoTitle: String? = null, //课程名称
        var notice: String? = null //课程教材对应的提示
):Serializable
