package com.beltetor.partner.purchase.dto

import com.Bean
import java.io.Serializable

/**
 * 产品描述信息
 */
@Bean
data class ProductDescInfo(
    var icon: String? = null,
    var label: String? = null,
    var value: String? = null,
) : Serializable
