/*
 * A WeekBar that inflates R.layout.cal_week_bar into itself with attachToRoot true, so the
 * layout's views become its children, and paints a white background.
 */
package com.beltetor.solo.plugin.partner.timetable.teacher.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;

import com.haibin.calendarview.WeekBar;
import com.beltetor.solo.plugin.partner.R;

public class PartnerWeekBar extends WeekBar {

    public PartnerWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.cal_week_bar, this, true);
        setBackgroundColor(Color.WHITE);
    }
}
