/*
 * Event payload wrapping a list of SelectTimeBase entries, the element type createLessonPlan
 * posts; the constructor keeps the list reference as passed.
 */
package com.beltetor.solo.plugin.partner.timetable.student.book.payload;

import com.beltetor.solo.plugin.partner.timetable.student.book.dto.SelectTimeBase;

import java.util.ArrayList;

public class EventPostSelectTimeList {
    public ArrayList<SelectTimeBase> selectTimeList;

    public EventPostSelectTimeList(ArrayList<SelectTimeBase> selectTimeListBasesList) {
        this.selectTimeList = selectTimeListBasesList;
    }
}
