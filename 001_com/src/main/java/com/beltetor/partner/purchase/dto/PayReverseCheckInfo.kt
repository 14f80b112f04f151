package com.beltetor.partner.purchase.dto

import com.Bean
import java.io.Serializable

/**
 * 反查返回,业务数据
 */
@Bean
data class PayReverseCheckInfo(
        var orderCode: String? = null,// field:orderCode
        var payWay: Int? = null,// field:payWay
        var isServerSuccess: Boolean? = null,// 服务端是否成功
        var actualAmount: String? = null,// 实际支付金额
        var orderId: Long? = null, // 订单id
        var courseItemId: Long? = null, // 课程id
        var extendInfo: Map<String, String>? = null
) : Serializable
