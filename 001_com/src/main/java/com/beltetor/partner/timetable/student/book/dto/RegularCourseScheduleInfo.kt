package com.beltetor.partner.timetable.student.book.dto

import com.Bean
import com.beltetor.partner.timetable.dto.TeacherDetailInfo
import com.beltetor.partner.user.register.dto.StudentTicketInfo
import java.io.Serializable

/**
 * 定期预约信息
 */
@Bean
data class RegularCourseScheduleInfo(
        var teacherId: Long?,
        var teacherInfo: TeacherDetailInfo,
        var studentTicketDetail: StudentTicketInfo,
        var subscribeScheduleItemMap: Map<Int, @JvmSuppressWildcards List<RegularCourseInfo>>
) : Serializable
