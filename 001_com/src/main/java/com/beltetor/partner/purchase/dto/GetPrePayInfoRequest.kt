/*
 * Request naming the goods and SKU to fetch prepay info for; both default to null.
 */
package com.beltetor.partner.purchase.dto

import java.io.Serializable

class GetPrePayInfoRequest : Serializable {
    var goodsId: Long? = null
    var skuId: Long? = null
}
