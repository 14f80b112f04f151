/*
 * Groups one lesson plan id with its teacher, student and classroom, every field nullable and
 * defaulting to null.
 */
package com.beltetor.partner.course.dto.temp

import com.Bean
import com.beltetor.partner.main.student.dto.UserIconInfo
import java.io.Serializable

@Bean
data class StoreLessonInfo(
        var lessonPlanId: Long? = null,//课程id
        var teacher: UserIconInfo? = null,//老师
        var student: UserIconInfo? = null,//学生
        var classroom: ClassroomInfo? = null //教室
) : Serializable
