/*
 * Has no fields or methods, so an instance carries nothing beyond its type.
 */
package com.beltetor.partner.timetable.event;

public class EventRefreshTimetableList {
}
