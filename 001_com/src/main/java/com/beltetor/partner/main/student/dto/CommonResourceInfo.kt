package com.beltetor.partner.main.student.dto

import com.Bean
import java.io.Serializable

/**
 * 通用资源信息
 */
@Bean
data class CommonResourceInfo(

    var cover: String? = null,
    var des: String? = null,
    var extendInfo:Any = HashMap<String, Any>(),
    var icon: String? = null,
    var link: String? = null,
    var resourcePath: String? = null,
    var title: String? = null,
    var inspectCount: Int? = 0

) : Serializable
