/*
 * Groups lesson plans by calendar day for a CalendarView. refreshCourses rebuilds a map from
 * day-key strings to lists of plans and marks each day that has a plan as a scheme date on the
 * view. getCoursesOfDay looks a day up with the same key. Lookups return nothing until
 * refreshCourses has run, and each refresh drops the previous grouping.
 */
package com.beltetor.solo.plugin.partner.timetable.teacher;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.beltetor.solo.plugin.partner.timetable.dto.LessonPlanResponse;
import com.beltetor.solo.plugin.partner.timetable.teacher.calendar.CalendarDates;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 课程表
 */

public class CourseScheduleManager {
    private CalendarView calendarView;
    /**
     * Maps a key from CalendarDates.toDisplayString to an ArrayList of plans. Lookups must build
     * keys the same way.
     */
    private HashMap courseMap;

    public CourseScheduleManager(CalendarView calView) {
        this.calendarView = calView;
        this.courseMap = new HashMap();
    }

    public void refreshCourses(ArrayList<LessonPlanResponse> data) {
        // Clearing first means days missing from the new data stop returning old plans.
        courseMap.clear();
        List<Calendar> schemes = new ArrayList<>();
        for (LessonPlanResponse datum : data) {
            // A plan is skipped when toCalendar returns null: it is neither marked nor stored.
            Calendar tempCalendar = CalendarDates.toCalendar(datum.getPlanningStartDate());
            if (tempCalendar != null) {
                // One entry is added per plan, so a day with three plans adds three equal
                // calendars.
                schemes.add(tempCalendar);
                String stringCalendar = CalendarDates.toDisplayString(tempCalendar);
                if (courseMap.containsKey(stringCalendar)) {
                    ((ArrayList) courseMap.get(stringCalendar)).add(datum);
                } else {
                    ArrayList tempList = new ArrayList();
                    tempList.add(datum);
                    courseMap.put(stringCalendar, tempList);
                }
            }
        }
        // Replaces the view's marked dates with this list.
        calendarView.setSchemeDate(schemes);
    }

    public ArrayList<LessonPlanResponse> getCoursesOfDay(Calendar calendar) {
        // Returns null, not an empty list, when no plan falls on that day.
        Object object = courseMap.get(CalendarDates.toDisplayString(calendar));
        if (object != null) {
            object = (ArrayList) object;
        } else {
            object = null;
        }
        return (ArrayList<LessonPlanResponse>) object;
    }

}
