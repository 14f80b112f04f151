/*
 * Sends the analytics event for clicks on the live-teaching course tab, passing module and staff
 * names as alternating key and value arguments after the event.
 */
package com.beltetor.solo.analyze.course;

import android.content.Context;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.analyze.Event;

public class CourseAnalyzeHelper {
    public static void squareClick(Context context, String moduleName, String staffName) {
        Event event = new Event("MODULE_CLICK_TAB_CLASS_SQUARE", "【直播教学】课程TAB页面的点击分布");
        AnalyzeUtil.sendEvent(context, event, "MODULE_NAME", moduleName, "STAFF_NAME", staffName);
    }
}
