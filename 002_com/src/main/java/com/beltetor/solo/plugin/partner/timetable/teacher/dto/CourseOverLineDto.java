/*
 * An empty Serializable type with no fields or methods.
 */
package com.beltetor.solo.plugin.partner.timetable.teacher.dto;

import java.io.Serializable;

public class CourseOverLineDto implements Serializable{
}
