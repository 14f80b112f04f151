package com.beltetor.partner.evaluate.dto

import com.Bean
import com.beltetor.partner.user.dto.UserResponse
import java.io.Serializable
import java.util.Date

/**
 * LessonPlan - 课程实体
 */
@Bean
data class LessonPlanResponse(
        /** 课程计划id */
        var id: Long? = null,
        /** 学生id */
        var studentId: Long? = null,
        /** 老师id */
        var teacherId: Long? = null,
        /** 课程类型：1 体验课 2 备课 3 上课 */
        var type: Int? = null,
        /** 开始时间 09:00 */
        var startTime: String? = null,
        /** 结束时间 0:00 */
        var endTime: String? = null,
        /** 老师全局课程id */
        var teacherLessonId: Long? = null,
        /** 课程开始日期（字符串形式） */
        var planningStartDateStr: String? = null,
        /** 课程开始日期 */
        var planningStartDate: Date? = null,
        /** 课程结束日期 */
        var planningEndDate: Date? = null,
        /** 实际开始日期 */
        var realStartDate: Date? = null,
        /** 实际结束日期 */
        var realEndDate: Date? = null,
        /** 老师真实开始状态 */
        var teacherStartStatus: Int? = null,
        /** 老师真实结束状态 */
        var teacherEndStatus: Int? = null,
        /** 学生真实开始状态 */
        var studentStartStatus: Int? = null,
        /** 学生真实结束状态 */
        var studentEndStatus: Int? = null,
        /**
         * 0 未开始
         * 1 执行中
         * 2 已经执行
         */
        var status: Int? = null,
        /** 课程曲目数量 */
        var musicSongCount: Int? = null,
        /** 学生信息 (包含userRelation) */
        var studentInfo: UserResponse? = null,
        /** 老师信息 */
        var teacherInfo: UserResponse? = null,
        /** 是否关闭 1 正常 2 签到签离关闭 */
        var isClose: Int? = null,
        /** 是否过期 0正常 1过期 2 部分签到签离过期 */
        var isOutOfDate: Int? = null,
        /** 课程名称 */
        var lessonName: String? = null,
        var weekday: Int? = null,
        var timeType: Int? = null,
        var startTimeType: Int? = null,
        var teacherLessonSubscribeId: Long? = null,
        var goodsId: Long? = null,
        var goodsAuthorityId: Long? = null,
        var goodsType: Int? = null,
        /** 课程所属工作室 */
        var schoolId: Long? = null,
        /** 服务商的进行模式 */
        var performWay: Int? = null,
        /** 教室id */
        var classroomId: Long? = null,
        // 前端（数据）展示扩展字段
        var extendInfo: Map<String, String>? = null

) : Serializable
