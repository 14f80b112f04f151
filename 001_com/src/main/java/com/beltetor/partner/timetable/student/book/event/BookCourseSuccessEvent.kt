/*
 * Marker event class with no fields, carrying no data beyond its type.
 */
package com.beltetor.partner.timetable.student.book.event

class BookCourseSuccessEvent
