/*
 * Two int constants, each named after its own value: 1 and 2.
 */
package com.beltetor.solo.plugin.partner.timetable.dto;

public interface PlanTypeConstants {
    int TYPE_ONE = 1;
    int TYPE_TWO = 2;
}
