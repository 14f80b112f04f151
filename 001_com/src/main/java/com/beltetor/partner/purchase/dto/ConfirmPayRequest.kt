/*
 * Request for paying an order. userCouponId defaults to -1 rather than null, and usePurse defaults
 * to false.
 */
package com.beltetor.partner.purchase.dto

import java.io.Serializable

class ConfirmPayRequest : Serializable {
    var payWay: Int? = null
    var orderId: Long? = null
    var usePurse: Boolean = false
    var goodsId: Long? = null
    var skuId: Long? = null
    var userCouponId: Long? = -1
}
