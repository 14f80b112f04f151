/*
 * Describes one course a student holds: goods and authority ids, titles, lesson counts and study
 * plan, all as nullable vars defaulting to null.
 */
package com.beltetor.partner.course.dto

import com.Bean
import com.beltetor.partner.main.student.dto.VipCourseCardInfo
import java.io.Serializable

/**
 * totalAmount is a Long while leftAmount and freezeAmount are Int, so arithmetic across them needs
 * an explicit conversion such as toLong().
 */
@Bean
data class StudentCourseInfo(
        var goodsId: Long? = null,//商品Id
        var goodsAuthorityId: Long? = null,//商品权限Id
        var goodsAuthorityType: Int? = null,//商品权限类型
        var categoryId: Long? = null,//所属类目Id
        var coverPath: String? = null,//封面图
        var title: String? = null,//标题
        var subTitle: String? = null,//副标题
        var totalAmount: Long? = null,//总课时
        var leftAmount: Int? = null,//剩余课时
        var freezeAmount: Int? = null,//冻结课时
        var vipStudyPlanResponse: VipCourseCardInfo? = null,//学习计划
        var performWay: Int? = null,//演出形式
) : Serializable
