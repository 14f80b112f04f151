/*
 * Event payload pairing a position string with a checked flag; both fields are public and mutable.
 */
package com.beltetor.solo.plugin.partner.timetable.student.book.payload;

public class EventLessonPositionChecked {
    public String position;
    public boolean checked;

    public EventLessonPositionChecked(String position, boolean checked) {
        this.position = position;
        this.checked = checked;
    }
}
