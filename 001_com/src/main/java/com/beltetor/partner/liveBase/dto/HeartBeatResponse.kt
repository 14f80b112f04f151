/*
 * Serializable heartbeat result made of nullable flags and integer status or reason codes; all
 * default to null, so an absent field stays distinct from false or zero.
 */
package com.beltetor.partner.liveBase.dto

import com.Bean

import java.io.Serializable

@Bean
data class HeartBeatResponse(
        var isClose: Boolean? = null,
        var isStudentIn: Boolean? = null,
        var isTeacherIn: Boolean? = null,
        var isTimeUp: Boolean? = null,
        var liveCloseReason: Int? = null,
        var studentStartStatus: Int? = null,// 1:未开始；  2:已开始；
        var teacherStartStatus: Int? = null,// 1:未开始；  2:已开始；
        var timeUpReason: Int? = null
) : Serializable
