/*
 * Holds one course record as a mutable data object: student and teacher, course kind and contents,
 * planned and actual times, evaluation flags and score, extra key-value info and progress status.
 */
package com.beltetor.partner.course.dto

import com.Bean
import com.beltetor.partner.user.dto.UserResponse
import java.io.Serializable
import java.util.Date

/**
 * Every property is nullable and defaults to null, so the class can be built with no arguments and
 * filled in field by field.
 */
@Bean
data class CourseRecordInfo(
    /** courserecord's id**/
    var id: Long? = null,
    /** student info**/
    var student: UserResponse? = null,
    /** teacher info**/
    var teacher: UserResponse? = null,
    /** 课程类型**/
    var bizType: Int? = null,
    var bizId: Long? = null,
    var goodsAuthorityType: Int? = null,
    var courseName: String? = null,
    var courseContents: MutableList<String>? = null,
    /** 计划上课时间**/
    var planningStartTime: Date? = null,
    var planningEndTime: Date? = null,
    /**实际开始时间**/
    var startTime: Date? = null,
    /**实际结束时间**/
    var endTime: Date? = null,
    /**是否存在录课记录**/
    var hasPlaybackRecord: Boolean? = null,
    /**教师是否已评价**/
    var teacherEvaluated: Boolean? = null,
    /**学生是否已评价**/
    var studentEvaluated: Boolean? = null,
    /**评价星级**/
    var teacherEvaluateScore: Int? = null,
    /**其他信息（拓展字段）**/
    var extendInfo: Map<String, String>? = null,
    /**课程进度**/
    var scheduleStatus: Int? = null,
    var clientVersion: Int? = null
) : Serializable
