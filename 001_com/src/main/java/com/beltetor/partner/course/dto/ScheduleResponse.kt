/*
 * Holds one schedule's details; every property is a nullable var that defaults to null, so an
 * instance can be built with no arguments and filled in later, and Serializable lets it travel
 * through java.io serialization.
 */
package com.beltetor.partner.course.dto

import com.Bean
import com.beltetor.partner.main.student.dto.UserIconInfo
import java.io.Serializable
import java.util.Date

/**
 * As a data class, equals, hashCode and copy cover every property, including both lists and dates.
 */
@Bean
data class ScheduleResponse(
        var titleList: List<String>? = null,
        var des: String? = null, //描述
        var goodsType: Int? = null, // 商品类型
        var authorityType: Int? = null,   //权限类型
        var typeDesc: String? = null,
        var teacherIconResponse: UserIconInfo? = null,//老师信息
        var scheduleId: Long? = null,//scheduleId
        var scheduleStatus: Int? = null,//排期状态
        var startTime: Date? = null,//开始时间
        var endTime: Date? = null,//结束时间
        var musicCount: Int? = null,//配乐数量
        var teacherDemoVideoList: List<String>? = null,
        var studentId: Long? = null,
) : Serializable
