/*
 * Static checks that classify a lesson plan from its flags, status and planned start time. The
 * teacher list uses them to split and style its rows.
 */
package com.beltetor.solo.plugin.partner.timetable.teacher;

import com.beltetor.solo.plugin.partner.timetable.dto.LessonPlanResponse;
import com.beltetor.solo.plugin.partner.timetable.teacher.calendar.CalendarDates;

import java.util.Date;

/**
 * 课程状态类型
 */

public class CourseStatusUtils {
    /**
     * 是否已经结束
     */
    public static final boolean isOverOrClosed(LessonPlanResponse lessonPlanResponse){
        // A null flag counts as unset. Either flag equal to 1 makes the plan count as over.
        return (lessonPlanResponse.getIsOutOfDate() != null && lessonPlanResponse.getIsOutOfDate() == 1)
                || (lessonPlanResponse.getIsClose() != null && lessonPlanResponse.getIsClose() == 1);
    }

    /**
     * 将要开始（距离开课时间30分钟以内）
     */
    public static final boolean isSoonStart(LessonPlanResponse lessonPlanResponse){
        Date planningStartDate = lessonPlanResponse.getPlanningStartDate();
        Date currentDate = new Date();
        int status = lessonPlanResponse.getStatus();
        boolean isOutDate = isOverOrClosed(lessonPlanResponse);
        // Passes the current time first and the planned start second.
        long diffMinutes = CalendarDates.minutesBetween(currentDate, planningStartDate);

        // All three must hold. With neither flag set, status 1 and 20 minutes to go, the result is
        // true. At exactly 30 minutes it is false.
        return !isOutDate && diffMinutes < 30 && status == 1;
    }
}
