/*
 * Describes one slot that could not be booked: the inherited slot fields plus a reason text and a
 * type code, both nullable.
 */
package com.beltetor.solo.plugin.partner.timetable.student.book.dto;

public class CreateLessonPlanFailureResponse extends SelectableTimeResponse {
    private String reason;
    private Integer type;//类型

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
