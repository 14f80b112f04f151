package com.beltetor.partner.timetable.dto

import java.io.Serializable

/**
 * 老师排课表的一个时段（每天 12 个时段）
 */
data class TeacherSchedulingTableInfo(
        /** 时段类型：5 不可排课，6 空闲，其他为课程类型 */
        var scheduleType: Int? = null,
        /** 是否半小时的课 */
        var isHalfHourClass: Boolean = false,
        /** 半小时的课是否从半点开始 */
        var isHalfStartClass: Boolean = false
) : Serializable
