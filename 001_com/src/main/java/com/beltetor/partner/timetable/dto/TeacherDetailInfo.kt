package com.beltetor.partner.timetable.dto

import java.io.Serializable

/**
 * 老师信息（选老师列表、约课确认弹窗里的老师）
 */
data class TeacherDetailInfo(
        /** 老师id */
        var userId: Long = 0L,
        var realName: String? = null,
        var iconPath: String? = null,
        /** 所属工作室 */
        var schoolInfo: String? = null,
        /** 评分（五星制） */
        var evaluationStar: Float = 0F,
        /** 老师简介 */
        var remark: String? = null,
        /** 是否体验课老师 */
        var isTrialTeacher: Boolean = false,
        /** 本地：约课弹窗中是否选中 */
        var isSelected: Boolean = false
) : Serializable
