package com.beltetor.partner.main.student.dto

import com.Bean
import java.io.Serializable

/**
 * 课程频道item
 */
@Bean
data class ChannelItemInfo(

    var id: Long? = null,
    var name: String? = null,
    var subName: String? = null,
    var cover: String? = null,
    var icon: String? = null,
    var quizeType: Long? = null

) : Serializable
