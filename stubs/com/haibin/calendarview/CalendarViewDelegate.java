// Stand-in for haibin CalendarView's shared state (com.haibin.calendarview.CalendarViewDelegate): range,
// selection, marked (scheme) days and colours, read by the CalendarView and its week view.
package com.haibin.calendarview;

import android.graphics.Color;

import java.util.HashSet;
import java.util.Set;

public class CalendarViewDelegate {
    Calendar minCalendar;
    Calendar maxCalendar;
    Calendar selectedCalendar;
    final Set<Calendar> schemeDates = new HashSet<Calendar>();

    int currentMonthTextColor = Color.parseColor("#333333");
    int otherMonthTextColor = Color.parseColor("#cccccc");
    int schemeTextColor = Color.parseColor("#333333");
    int schemeThemeColor = Color.parseColor("#ffe1e1");
    int selectedTextColor = Color.WHITE;
    int selectedThemeColor = Color.parseColor("#ff5a5a");
    float dayTextSize;

    public Calendar getMinCalendar() { return minCalendar; }
    public Calendar getMaxCalendar() { return maxCalendar; }
    public Calendar getSelectedCalendar() { return selectedCalendar; }

    public boolean hasScheme(Calendar calendar) {
        return schemeDates.contains(calendar);
    }
}
