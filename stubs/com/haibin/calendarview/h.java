// Stand-in for haibin CalendarView's date helpers; "h" and a(Calendar, CalendarViewDelegate) are the
// names the project's week view calls: a() tells whether a day lies inside the selectable range.
package com.haibin.calendarview;

public final class h {

    private h() {
    }

    public static boolean a(Calendar calendar, CalendarViewDelegate delegate) {
        if (calendar == null || delegate == null) {
            return false;
        }
        if (delegate.minCalendar != null && calendar.compareTo(delegate.minCalendar) < 0) {
            return false;
        }
        return delegate.maxCalendar == null || calendar.compareTo(delegate.maxCalendar) <= 0;
    }
}
