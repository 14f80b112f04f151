package com.beltetor.partner.purchase.dto

import com.Bean
import java.io.Serializable

/**
 * 支付方式信息
 */
@Bean
data class PaymentMethodInfo(
        var icon: String? = null,// field:icon
        var payName: String? = null,// field:payName
        var payWay: Int? = null // field:payWay
) : Serializable
