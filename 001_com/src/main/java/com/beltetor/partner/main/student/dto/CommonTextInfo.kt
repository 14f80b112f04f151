package com.beltetor.partner.main.student.dto

import com.Bean
import java.io.Serializable

/**
 * 课程文本信息
 */
@Bean
data class CommonTextInfo(

    var des: String? = null,
    var extendInfo: Any? = null,
    var link: String? = null,
    var title: String? = null

) : Serializable
