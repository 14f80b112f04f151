/*
 * Four int constants, each named after its own value: 0, 1, -1, -2.
 */
package com.beltetor.solo.plugin.partner.timetable.dto;

public interface LessonStatusConstants {

    int CODE_ZERO = 0;

    int CODE_ONE = 1;

    int CODE_MINUS_ONE = -1;

    int CODE_MINUS_TWO = -2;
}
