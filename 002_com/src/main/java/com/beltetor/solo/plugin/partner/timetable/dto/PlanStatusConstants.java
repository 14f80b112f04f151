/*
 * Three int constants, each named after its own value: 1, 2, 3.
 */
package com.beltetor.solo.plugin.partner.timetable.dto;

public interface PlanStatusConstants {
    int STATUS_ONE = 1;
    int STATUS_TWO = 2;
    int STATUS_THREE = 3;
}
