/*
 * Describes one weekly fixed lesson slot. It derives a display state from subscribeStatus together
 * with the local isHalfLock and isSelect flags.
 */
package com.beltetor.partner.timetable.student.book.dto

import com.Bean

import java.io.Serializable

/**
 * 固定课节信息
 */
@Bean
data class RegularCourseInfo(var weekday: Int, var startTime: String?, var endTime: String, var subscribeStatus: Int, var teacherId: Long, var teacherLessonId: Long) : Serializable {

    var isHalfLock = false
    var isSelect = false //该课程是否是选中状态

    /**
     * 显示的状态
     */
    fun getViewState(): Int {
        // Starts at 1, and keeps that value only for a NORMAL slot that is already selected.
        var state = 1
        // The three blocked statuses, or isHalfLock with any status, give -1; for example a
        // CHECKED slot that is half-locked gives -1, not 2.
        if (subscribeStatus != RegularCourseStatus.STATUS_CAN_NOT_SELECT
                && subscribeStatus != RegularCourseStatus.STATUS_OTHER_SELECT
                && subscribeStatus != RegularCourseStatus.STATUS_TIME_CAN_NOT_SELECT
                && !isHalfLock) {
            when (subscribeStatus) {
                RegularCourseStatus.STATUS_CHECKED -> {
                    state = 2
                }
                RegularCourseStatus.STATUS_NORMAL -> {
                    if (!isSelect) {
                        state = 0
                    }
                }
                else -> {
                    // Statuses not listed in RegularCourseStatus count as selectable (0).
                    state = 0
                }
            }
        } else {
            state = -1
        }
        return state
    }

    /**
     * Values compared against subscribeStatus; negative values are the blocked statuses in
     * getViewState.
     */
    object RegularCourseStatus {
        const val STATUS_NORMAL = 0 //正常
        const val STATUS_CHECKED = 1 //已选
        const val STATUS_OTHER_SELECT = -1
        const val STATUS_TIME_CAN_NOT_SELECT = -2 //时间不可选
        const val STATUS_CAN_NOT_SELECT = -3
    }
}
