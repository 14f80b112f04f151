/*
 * Serializable holder pairing a title and description with an optional channel item list.
 */
package com.beltetor.partner.main.student.dto

import com.Bean
import java.io.Serializable

/**
 * Every field defaults to null, so each may be absent.
 */
@Bean
data class CourseChannelResponse(
    var title: String? = null,
    var des:String? = null,
    //频道列表
    var lessonChannelResponseList: List<ChannelItemInfo>? =null
) : Serializable
