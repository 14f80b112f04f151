/*
 * Event carrying the current total of chosen booking time slots.
 */
package com.beltetor.solo.plugin.partner.timetable.student.book.payload;

public class EventBookAmountChanged {
    public int amount;

    public EventBookAmountChanged(int amount) {
        this.amount = amount;
    }
}
