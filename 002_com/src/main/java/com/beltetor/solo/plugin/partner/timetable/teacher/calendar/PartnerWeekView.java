/*
 * Custom week row for the calendar library. Once the base class's a() has run, it sizes a day
 * circle. For each day it draws a filled circle and two-digit day text, and the paint depends on
 * whether the day is selectedCalendar, has a scheme, or passes h.a. Today also gets a small corner
 * mark. selectedCalendar is static, so every instance shares it, and UserSession.clear() resets it
 * to null.
 */
package com.beltetor.solo.plugin.partner.timetable.teacher.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.haibin.calendarview.h;
import com.beltetor.library.utils.DimenUtils;

/**
 * 周视图
 */
public class PartnerWeekView extends WeekView {

    private Paint markTextPaint = new Paint();
    private Paint markBgPaint = new Paint();
    private int markPadding;
    private float markRadius;
    private int radius;
    private float markTextBaseLine;
    // 当前选中的日期，退出登录时清空
    public static Calendar selectedCalendar;

    /**
     * Zero-pads single digits so every day renders as two characters: 7 becomes "07" and 12 stays
     * "12".
     */
    private String getDayText(Calendar calendar) {
        int day = calendar.getDay();
        return day >= 10 ? String.valueOf(day) : "0" + day;
    }

    /**
     * Returns false without drawing anything.
     */
    @Override
    protected boolean a(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {

        return false;
    }

    @Override
    protected void a() {
        super.a();
        // Integer division happens before the multiply: with q = 110 and p = 80, 80 / 11 = 7, so
        // radius = 28. This runs after super.a().
        radius = Math.min(q, p) / 11 * 4;
    }

    @Override
    protected void a(Canvas canvas, Calendar calendar, int x) {
        // The circle is centred in the slot that starts at x: horizontally at x + q / 2,
        // vertically at p / 2.
        int cx = x + q / 2;
        int cy = p / 2;
        canvas.drawCircle(cx, cy, radius, h_3);
    }

    @Override
    protected void a(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + q / 2;
        int cy = p / 2;
        String dayText = getDayText(calendar);
        // The selection check comes first and compares with equals against the static
        // selectedCalendar, so a selected day keeps its selected look even if it also has a
        // scheme. A null selectedCalendar matches no day.
        if (calendar.equals(selectedCalendar)) {
            canvas.drawCircle(cx, cy, radius, i);
            canvas.drawText(dayText, cx, r, k);
        } else if (hasScheme) {
            canvas.drawCircle(cx, cy, radius, h_3);
            canvas.drawText(dayText, cx, r, l);
        } else if (h.a(calendar, getDelegate())) {
            canvas.drawText(dayText, cx, r, l);
        } else {
            canvas.drawText(dayText, cx, r, c);
        }

        // The today mark is drawn last, so it sits over the circle and text in every branch.
        drawCurrentDayMark(canvas, calendar, x);
    }

    public PartnerWeekView(Context context) {
        super(context);
        initPaints(context);
    }

    private void initPaints(Context context) {
        markTextPaint.setTextSize(DimenUtils.dp2px(8.0F));
        markTextPaint.setColor(Color.parseColor(""));
        markTextPaint.setAntiAlias(true);
        markTextPaint.setFakeBoldText(true);

        markBgPaint.setAntiAlias(true);
        markBgPaint.setStyle(Paint.Style.FILL);
        markBgPaint.setTextAlign(Paint.Align.CENTER);
        markBgPaint.setColor(Color.parseColor("#ffda44"));
        markBgPaint.setFakeBoldText(true);
        markRadius = DimenUtils.dp2px(7.0F);
        markPadding = DimenUtils.dp2px(4.0F);
        Paint.FontMetrics metrics = markBgPaint.getFontMetrics();
        // Vertical offset of the mark text from the top of the mark circle, built from
        // markBgPaint's font metrics plus 1 dp. drawCurrentDayMark adds markPadding to it.
        markTextBaseLine = markRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + DimenUtils.dp2px(1.0F);

    }

    private void drawCurrentDayMark(Canvas canvas, Calendar calendar, int x) {
        if (calendar.isCurrentDay()) {
            // Drawn only for today. The circle's centre sits markPadding plus markRadius from the
            // top, and near the slot's right edge at x + q minus the padding and half the radius.
            canvas.drawCircle(x + q - markPadding - markRadius / 2, markPadding + markRadius, markRadius, markBgPaint);
            canvas.drawText("", x + q - markPadding - markRadius, markPadding + markTextBaseLine, markTextPaint);
        }
    }


}
