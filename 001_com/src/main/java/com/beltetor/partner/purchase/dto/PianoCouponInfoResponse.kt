/*
 * Holds one coupon's details as the server returns them, in a Serializable class whose properties
 * are all nullable and mutable, so each stays null until set and readers must handle absence. Two
 * nested interfaces hold integer codes in companion objects, one for coupon kinds and one for
 * business kinds.
 */
package com.beltetor.partner.purchase.dto

import java.io.Serializable

/**
 * 优惠券详情DTO，用于获取优惠券详情时服务器返回
 */
class PianoCouponInfoResponse : Serializable {

    /**
     * Coupon kind codes: cash is 0, discount 1, audition 2. They are plain vals in a companion,
     * read as CouponType.CASH and so on, not compile-time constants.
     */
    interface CouponType {
        companion object {

            /**
             * 现金
             */
            val CASH = 0
            /**
             * 折扣
             */
            val DISCOUNT = 1

            /**
             * 试听优惠券
             */
            val AUDITION = 2
        }
    }

    /**
     * Business kind codes come in gapped groups: 0 and 1 for live and official, 20 to 22 for the
     * three audition variants, and 30 for continued purchase.
     */
    interface CouponBizType {
        companion object {

            /**
             * 老师直播
             */
            val TEACHER_LIVE = 0

            /**
             * 官方活动
             */
            val OFFICAL_PROMOTION = 1

            /**
             * 测评试听（通用）
             */
            val AUDITION_GENERAL = 20

            /**
             * 测评试听（活动）
             */
            val AUDITION_ACTIVITY = 21

            /**
             * 测评试听（老师）
             */
            val AUDITION_TEACHER = 22

            /**
             * 继续购买
             */
            val VIP_CONTINUE_PURCHASE = 30

        }
    }

    /**
     * 主键id
     */
    var couponId: Long? = null

    /**
     * 名称
     */
    var name: String? = null

    /**
     * 描述
     */
    var description: String? = null

    /**
     * 满减使用金额
     */
    var minApplyPrice: Double? = null

    /**
     * 类型（0，现金价券 1，折扣券）
     */
    var type: Int? = null

    /**
     * 面值
     */
    var amount: Double? = null

    /**
     * 状态
     */
    var status: Int? = null

    /**
     * A plain Int with no field-level tie to CouponBizType; nothing in this class checks the
     * value.
     */
    var bizType: Int? = null

    var bizSubjectId: Long? = null

    /**
     * 卡券值
     */
    var amountDisplay: String? = null

    /**
     * 剩余数量
     */
    var leftCount: Int? = null

    /**
     * 最大一次领取个数
     */
    var maxGetCount: Int? = null

    /**
     * 个人剩余领取次数
     */
    var personalLeftGetCount: Int? = null

    /**
     * 有效期天数
     */
    var validLimit: Long? = null

    /**
     * 使用限制
     */
    var usingLimit: Int? = null

    /**
     * 业务类型icon
     */
    var bizTypeIcon: String? = null

    /**
     * 优惠的卖品分类 id 列表，多个
     */
    var categoryIds: List<Long>? = null

    var maxCount: Int? = null

    /**
     * 券背景色
     */
    var color: String? = null

    /**
     * 底部icon
     */
    var coverPath: String? = null

}
