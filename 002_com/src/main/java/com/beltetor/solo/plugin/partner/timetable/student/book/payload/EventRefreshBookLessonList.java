/*
 * Event payload holding a list of SelectTime entries in a field named cancelTimeList; the
 * constructor keeps the reference as passed.
 */
package com.beltetor.solo.plugin.partner.timetable.student.book.payload;

import com.beltetor.solo.plugin.partner.timetable.student.book.dto.SelectTime;

import java.util.ArrayList;

public class EventRefreshBookLessonList {
    public ArrayList<SelectTime> cancelTimeList;

    public EventRefreshBookLessonList(ArrayList<SelectTime> cancelTimeList) {
        this.cancelTimeList = cancelTimeList;
    }
}
