/*
 * Carries the data of a VIP course card as a serializable data class whose properties all default
 * to null.
 */
package com.beltetor.partner.main.student.dto

import com.Bean

import java.io.Serializable

@Bean
data class VipCourseCardInfo(
    //背景图片
    var cover: String? = null,
    //是否有定制服务
    var hasCustom: Int? = null,
    //是否有等级考试
    var hasGrading: Int? = null,
    //计划ID
    var planId: Long? = null,
    //购买链接
    var purchaseUrl: String? = null,
    //剩余有效时间
    var remainingValidDay: Int? = null,
    //课程表上 课程总结描述
    var studyModelDes: String? = null,
    //课程表上 课程目标描述
    var targetLevelDes: String? = null,
    //标题
    var title: String? = null,
    //折扣描述
    var vipDisCountDes: String? = null,
    //vip的状态
    var vipStatus: Int? = null
) : Serializable {
    /**
     * Only a value of exactly 1 counts as true, so null, 0 or any other number gives false;
     * hasGrading below follows the same rule.
     */
    fun hasCustom() = hasCustom == 1
    fun hasGrading() = hasGrading == 1
}
