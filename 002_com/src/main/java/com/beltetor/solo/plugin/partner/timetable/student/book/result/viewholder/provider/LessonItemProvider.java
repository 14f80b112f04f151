/*
 * Adapts a lesson plan to the result row provider interface, using its planned start date, its
 * start time and its type.
 */
package com.beltetor.solo.plugin.partner.timetable.student.book.result.viewholder.provider;

import com.beltetor.solo.plugin.partner.timetable.dto.LessonPlanResponse;
import com.beltetor.solo.plugin.partner.timetable.student.book.result.viewholder.VHBookResultItem;
import com.beltetor.solo.utils.DateUtils;

public class LessonItemProvider implements VHBookResultItem.BookResultItemProvider {

    private LessonPlanResponse lessonPlan;

    public LessonItemProvider(LessonPlanResponse lessonPlanResponse) {
        this.lessonPlan = lessonPlanResponse;
    }

    @Override
    public String getDate2() {
        return formatDate(lessonPlan);
    }

    @Override
    public String getTime() {
        return lessonPlan.getStartTime();
    }

    @Override
    public String getType() {
        // Same mapping as the failure provider: type 2 is labelled trial, and every other value is
        // labelled regular.
        return lessonPlan.getType() == 2 ? "体验课" : "正课";
    }


    public String formatDate(LessonPlanResponse date) {
        // A null planned start date yields an empty string. Otherwise the result is the formatted
        // date followed by the weekday in parentheses and a trailing space.
        return date.getPlanningStartDate() != null ? String.format("%s(%s) ", DateUtils.formatDate(date.getPlanningStartDate()), DateUtils.formatDayOfWeek(date.getPlanningStartDate())) : "";
    }
}
