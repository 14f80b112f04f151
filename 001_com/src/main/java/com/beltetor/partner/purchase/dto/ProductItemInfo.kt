package com.beltetor.partner.purchase.dto

import com.Bean
import java.io.Serializable

/**
 * 订单条目信息
 */
@Bean
data class ProductItemInfo(
    var title: String? = null,
    var des: String? = null,
    var coverPath: String? = null
) : Serializable
