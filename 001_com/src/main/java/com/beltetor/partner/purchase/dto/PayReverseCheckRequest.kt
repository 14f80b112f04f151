package com.beltetor.partner.purchase.dto

import java.io.Serializable

/**
 * 支付反查请求的数据类
 */
class PayReverseCheckRequest : Serializable {
    /**
     * 支付方式
     */
    var payWay: Int? = null
    /**
     * 支付业务类型
     */
    var payBizType: Int? = null
    /**
     * 订单id
     */
    var orderId: Long? = null
}
