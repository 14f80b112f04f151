// Stand-in for haibin CalendarView's week row (com.haibin.calendarview.WeekView): draws the seven days of
// one week through the drawing hooks its subclass overrides; a tap selects a day inside the range. The
// hook and field names are the ones the project's subclass uses:
//   a()                                  sizes are known (p, q, r set): prepare drawing
//   a(Canvas, Calendar, x, hasScheme)    draw the selected day's background; true = also draw its mark
//   a(Canvas, Calendar, x)               draw the mark (scheme) background of a marked day
//   a(Canvas, Calendar, x, hasScheme, isSelected)  draw the day's text
//   c current-month text paint, l scheme text paint, k selected text paint,
//   h_3 scheme background paint, i selected background paint,
//   p item height, q item width, r text baseline.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class WeekView extends View {

    protected Paint c = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint h_3 = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint i = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint k = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint l = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int p;
    protected int q;
    protected float r;

    private CalendarViewDelegate delegate;
    private CalendarView calendarView;
    final List<Calendar> days = new ArrayList<Calendar>();
    private float downX, downY;

    public WeekView(Context context) {
        super(context);
        for (Paint paint : new Paint[]{c, k, l}) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(14 * getResources().getDisplayMetrics().density);
        }
        h_3.setStyle(Paint.Style.FILL);
        i.setStyle(Paint.Style.FILL);
    }

    void setup(CalendarView calendarView, CalendarViewDelegate delegate) {
        this.calendarView = calendarView;
        this.delegate = delegate;
        c.setColor(delegate.currentMonthTextColor);
        l.setColor(delegate.schemeTextColor);
        k.setColor(delegate.selectedTextColor);
        h_3.setColor(delegate.schemeThemeColor);
        i.setColor(delegate.selectedThemeColor);
        if (delegate.dayTextSize > 0) {
            c.setTextSize(delegate.dayTextSize);
            k.setTextSize(delegate.dayTextSize);
            l.setTextSize(delegate.dayTextSize);
        }
    }

    /** The days shown, starting on Sunday. */
    void setWeek(Calendar anyDay) {
        days.clear();
        java.util.Calendar jc = anyDay.toJava();
        jc.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - jc.get(java.util.Calendar.DAY_OF_WEEK));
        for (int d = 0; d < 7; d++) {
            days.add(Calendar.of(jc));
            jc.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    protected CalendarViewDelegate getDelegate() {
        return delegate;
    }

    protected void a() {
    }

    protected abstract boolean a(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void a(Canvas canvas, Calendar calendar, int x);

    protected abstract void a(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onSizeChanged(int w, int hh, int oldw, int oldh) {
        super.onSizeChanged(w, hh, oldw, oldh);
        q = (w - getPaddingLeft() - getPaddingRight()) / 7;
        p = hh;
        Paint.FontMetrics m = c.getFontMetrics();
        r = p / 2f - m.descent + (m.bottom - m.top) / 2;
        a();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (delegate == null || q == 0) {
            return;
        }
        for (int d = 0; d < days.size(); d++) {
            Calendar day = days.get(d);
            int x = getPaddingLeft() + d * q;
            boolean hasScheme = delegate.hasScheme(day);
            boolean isSelected = day.equals(delegate.selectedCalendar);
            boolean drawScheme = hasScheme;
            if (isSelected) {
                drawScheme = a(canvas, day, x, hasScheme) && hasScheme;
            }
            if (drawScheme) {
                a(canvas, day, x);
            }
            a(canvas, day, x, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > q && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    if (calendarView != null) calendarView.moveWeek(dx < 0 ? 1 : -1);
                } else if (q > 0) {
                    int index = (int) ((event.getX() - getPaddingLeft()) / q);
                    if (index >= 0 && index < days.size() && calendarView != null) {
                        calendarView.onDayClicked(days.get(index));
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Plain week view used when the layout names none. */
    static final class Default extends WeekView {
        Default(Context context) {
            super(context);
        }

        @Override
        protected boolean a(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
            canvas.drawCircle(x + q / 2f, p / 2f, Math.min(p, q) / 3f, i);
            return false;
        }

        @Override
        protected void a(Canvas canvas, Calendar calendar, int x) {
            canvas.drawCircle(x + q / 2f, p / 2f, Math.min(p, q) / 3f, h_3);
        }

        @Override
        protected void a(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
            Paint paint = isSelected ? k : hasScheme ? l : c;
            canvas.drawText(String.valueOf(calendar.getDay()), x + q / 2f, r, paint);
        }
    }
}
