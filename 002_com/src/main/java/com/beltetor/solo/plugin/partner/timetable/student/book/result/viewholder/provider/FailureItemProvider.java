/*
 * Adapts a failed lesson-creation response to the result row provider interface. It produces the
 * lesson date with its weekday, the raw start time, and a label of trial lesson or regular lesson.
 */
package com.beltetor.solo.plugin.partner.timetable.student.book.result.viewholder.provider;

import com.beltetor.solo.plugin.partner.timetable.student.book.dto.CreateLessonPlanFailureResponse;
import com.beltetor.solo.plugin.partner.timetable.student.book.result.viewholder.VHBookResultItem;
import com.beltetor.solo.utils.DateUtils;

public class FailureItemProvider implements VHBookResultItem.BookResultItemProvider {
    private CreateLessonPlanFailureResponse response;
    
    public FailureItemProvider(CreateLessonPlanFailureResponse createLessonPlanFailureResponse){
        this.response = createLessonPlanFailureResponse;
    }
    
    @Override
    public String getDate2() {
        return formatDate(this.response);
    }

    @Override
    public String getTime() {
        return response.getStartTime();
    }

    @Override
    public String getType() {
        // Type 2 maps to the trial lesson label. Every other value, unknown ones included, maps to
        // the regular lesson label.
        return response.getType() == 2 ? "体验课" : "正课";
    }

    public String formatDate(CreateLessonPlanFailureResponse date) {
        // Reads the lesson date. A null date gives an empty string; otherwise the result is the
        // formatted date, the weekday in parentheses, and a trailing space.
        return date.getLessonDate() != null ? String.format("%s(%s) ", DateUtils.formatDate(date.getLessonDate()), DateUtils.formatDayOfWeek(date.getLessonDate())) : "";
    }
}
