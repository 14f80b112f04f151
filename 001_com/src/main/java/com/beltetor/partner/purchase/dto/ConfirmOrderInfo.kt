/*
 * Holds the server's reply to an order confirmation: amount, pay way, order number, payment
 * parameters such as prepay id, nonce, timestamp and signature, and URL fields. Every property is
 * nullable and defaults to null, so any field left unset stays null.
 */
package com.beltetor.partner.purchase.dto

import com.Bean

import java.io.Serializable

@Bean
data class ConfirmOrderInfo(
        var amount: Double? = null,
        var payWay: Int? = null,
        var orderNo: String? = null,
        var codeUrl: String? = null,
        var prepayId: String? = null,
        var appId: String? = null,
        var partnerId: String? = null,
        var packageValue: String? = null,
        var nonceStr: String? = null,
        var timeStamp: String? = null,
        var sign: String? = null,
        var signType: String? = null,
        var mwebUrl: String? = null,
        var status: Int? = null,
        var extendInfo: Map<String, String>? = null,
        var alipayRequestParam: String? = null
) : Serializable
