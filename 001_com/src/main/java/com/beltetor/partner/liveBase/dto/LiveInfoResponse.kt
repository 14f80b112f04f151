/*
 * Holds one live session's data: lesson plan, teacher and student entry flags and profiles, chat
 * room, stream pull and push URLs, planned and real times, status and countdown. Every property is
 * a nullable var.
 */
package com.beltetor.partner.liveBase.dto

import com.Bean
import com.beltetor.partner.user.dto.UserResponse
import java.io.Serializable
import java.util.Date

@Bean
data class LiveInfoResponse(
    var id: Long?,
    var name: String?,
    var lessonPlanId: Long?,
    var isTeacherIn: Int?,
    var isStudentIn: Int?,
    var studentInfo: UserResponse?,
    var teacherInfo: UserResponse?,
    var chatRoomId: Long?,
    var liveChannelId: String?,
    var httpPullUrl: String?,
    var hlsPullUrl: String?,
    var rtmpPullUrl: String?,
    var pushUrl: String?,
    var createTime: Date?,
    var planningStartDate: Date?,
    var realStartDate: Date?,
    var realEndDate: Date?,
    var status: Int?,
    var countdown: Long?,
    var videoMirrorStatus: Boolean?,
    var extendInfo: Map<String, String>?
    ) : Serializable {
    /** Non-zero when the current user holds the teacher role in this live room; null until the server sends it. */
    var teacherRoleSign: Int? = null

    /**
     * Passes null for all 21 primary parameters to give an empty instance; teacherRoleSign is
     * declared in the body, so it stays out of equals, hashCode and copy.
     */
    constructor() : this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
}
