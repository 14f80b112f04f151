/*
 * Declares an empty class with no fields or methods.
 */
package com.beltetor.solo.plugin.partner.timetable.placeholder;

public class TimetablePlaceholder {
}
