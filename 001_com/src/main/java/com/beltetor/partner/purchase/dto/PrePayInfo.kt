package com.beltetor.partner.purchase.dto

import com.Bean
import com.beltetor.solo.dto.Money
import com.beltetor.solo.live.models.http.UserCouponInfoResponse
import java.io.Serializable
import java.util.ArrayList

/**
 * 预支付订单信息响应(预下单)
 */
@Bean
data class PrePayInfo(
    var amount: Money? = null,    //金额
    var orderId: Long? = null,    //订单id
    var orderCode: String? = null,  //订单code
    var text: String? = null,  //提示文案
    var purseAmount: Money? = null,  //总的余额

    var couponInfos: ArrayList<UserCouponInfoResponse>? = null,
    var bizExtendInfo: Map<String, String>? = null,
    var isSupportThirdPay: Int? = null,  //是否支持第三方支付
    var orderItemInfoList: List<ProductItemInfo>? = null,  //订单信息列表
    var orderDescList: List<ProductDescInfo>? = null,  //订单描述
    var orderServiceDescList: List<ProductDescInfo>? = null,  //订单服务描述
    /** 优惠金额 */
    var freeAmount: Money? = null,
    /** 关联产品的用户 */
    var relationSignupIds: Any? = null,
    /** 可关联产品的用户数量 */
    var contentCount: Int? = null,
    var goodsUpgradeSkuResponse: Any? = null,
    var upgradeSkuSwitch: Any? = null,
    /** 选择的使用的优惠券id */
    var selectedCouponId: Any? = null,
    /** 业务类型 */
    var bizType: Int? = null,
    var payWayInfoList: List<PaymentMethodInfo>? = null


) : Serializable
