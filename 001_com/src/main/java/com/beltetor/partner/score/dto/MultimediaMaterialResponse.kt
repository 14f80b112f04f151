/*
 * Describes one material item by its content and course IDs, name, path, sort order and duration,
 * plus a type code that decides how to display it; all fields are nullable.
 */
package com.beltetor.partner.score.dto

import com.Bean
import java.io.Serializable

@Bean
data class MultimediaMaterialResponse(
        //教材时长
        var duration: Long? = null,
        //对应课程教材ID
        var goodsContentId: Long? = null,
        //对应课程ID
        var goodsId: Long? = null,
        //教材名称
        var name: String? = null,
        //地址
        var path: String? = null,
        //排序
        var sequence: Int? = null,
        //要根据不同的类型用不同的数据来处理显示
        var type: Int? = null
) : Serializable
