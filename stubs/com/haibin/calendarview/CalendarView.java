// Stand-in for haibin CalendarView (com.haibin.calendarview.CalendarView): a week bar above one week of
// days. The layout may name the classes to use (attributes week_view / week_bar_view, each with a
// (Context) constructor) and colours; a tap selects a day inside the range, a horizontal swipe moves a
// week; selection and month changes are reported to the listeners; marked days come from setSchemeDate.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

public class CalendarView extends LinearLayout {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    private final CalendarViewDelegate delegate = new CalendarViewDelegate();
    private final WeekView weekView;
    private final Calendar today;
    private Calendar shownDay;
    private OnMonthChangeListener monthChangeListener;
    private OnDateSelectedListener dateSelectedListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        String weekViewClass = attrString(context, attrs, "week_view");
        String weekBarClass = attrString(context, attrs, "week_bar_view");
        int calendarHeight = (int) attrDimension(context, attrs, "calendar_height", 56 * density);
        int weekBarHeight = (int) attrDimension(context, attrs, "week_bar_height", 40 * density);
        delegate.currentMonthTextColor = attrColor(context, attrs, "current_month_text_color", delegate.currentMonthTextColor);
        delegate.otherMonthTextColor = attrColor(context, attrs, "other_month_text_color", delegate.otherMonthTextColor);
        delegate.schemeTextColor = attrColor(context, attrs, "scheme_text_color", delegate.schemeTextColor);
        delegate.schemeThemeColor = attrColor(context, attrs, "scheme_theme_color", delegate.schemeThemeColor);
        delegate.selectedTextColor = attrColor(context, attrs, "selected_text_color", delegate.selectedTextColor);
        delegate.selectedThemeColor = attrColor(context, attrs, "selected_theme_color", delegate.selectedThemeColor);
        delegate.dayTextSize = attrDimension(context, attrs, "day_text_size", 0);

        WeekBar bar = (WeekBar) create(context, weekBarClass);
        if (bar == null) {
            bar = new WeekBar(context);
            bar.addDefaultNames();
        }
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, weekBarHeight));
        WeekView view = (WeekView) create(context, weekViewClass);
        weekView = view != null ? view : new WeekView.Default(context);
        weekView.setup(this, delegate);
        addView(weekView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, calendarHeight));

        today = Calendar.of(java.util.Calendar.getInstance());
        delegate.selectedCalendar = today;
        shownDay = today;
        weekView.setWeek(today);
    }

    private static Object create(Context context, String className) {
        if (className == null || className.length() == 0) {
            return null;
        }
        try {
            return Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            throw new IllegalArgumentException("can't create " + className, e);
        }
    }

    private static TypedArray attr(Context context, AttributeSet attrs, String name) {
        if (attrs == null) {
            return null;
        }
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        return id == 0 ? null : context.obtainStyledAttributes(attrs, new int[]{id});
    }

    private static String attrString(Context context, AttributeSet attrs, String name) {
        TypedArray ta = attr(context, attrs, name);
        if (ta == null) return null;
        String value = ta.getString(0);
        ta.recycle();
        return value;
    }

    private static float attrDimension(Context context, AttributeSet attrs, String name, float def) {
        TypedArray ta = attr(context, attrs, name);
        if (ta == null) return def;
        float value = ta.getDimension(0, def);
        ta.recycle();
        return value;
    }

    private static int attrColor(Context context, AttributeSet attrs, String name, int def) {
        TypedArray ta = attr(context, attrs, name);
        if (ta == null) return def;
        int value = ta.getColor(0, def);
        ta.recycle();
        return value;
    }

    public int getCurYear() { return today.getYear(); }
    public int getCurMonth() { return today.getMonth(); }
    public int getCurDay() { return today.getDay(); }

    public Calendar getSelectedCalendar() {
        return delegate.selectedCalendar;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    /** The current selection is reported at once (not as a click). */
    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.dateSelectedListener = listener;
        if (listener != null && delegate.selectedCalendar != null) {
            listener.onDateSelected(delegate.selectedCalendar, false);
        }
    }

    /** Selectable range, months 1-12; a selection outside it moves to the nearest end. */
    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        delegate.minCalendar = Calendar.of(minYear, minYearMonth, minYearDay);
        delegate.maxCalendar = Calendar.of(maxYear, maxYearMonth, maxYearDay);
        Calendar selected = delegate.selectedCalendar;
        if (selected != null && !h.a(selected, delegate)) {
            select(selected.compareTo(delegate.minCalendar) < 0 ? delegate.minCalendar : delegate.maxCalendar, false);
        }
        weekView.invalidate();
    }

    public void setSchemeDate(List<Calendar> schemes) {
        delegate.schemeDates.clear();
        if (schemes != null) {
            delegate.schemeDates.addAll(schemes);
        }
        weekView.invalidate();
    }

    void onDayClicked(Calendar day) {
        if (h.a(day, delegate)) {
            select(day, true);
        }
    }

    /** Shows the week {@code weeks} away, selecting the same week day there (kept inside the range). */
    void moveWeek(int weeks) {
        java.util.Calendar jc = delegate.selectedCalendar != null ? delegate.selectedCalendar.toJava() : shownDay.toJava();
        jc.add(java.util.Calendar.DAY_OF_MONTH, 7 * weeks);
        Calendar target = Calendar.of(jc);
        if (delegate.minCalendar != null && target.compareTo(delegate.minCalendar) < 0) target = delegate.minCalendar;
        if (delegate.maxCalendar != null && target.compareTo(delegate.maxCalendar) > 0) target = delegate.maxCalendar;
        select(target, false);
    }

    private void select(Calendar day, boolean isClick) {
        Calendar old = shownDay;
        delegate.selectedCalendar = day;
        shownDay = day;
        weekView.setWeek(day);
        if (monthChangeListener != null && (old.getYear() != day.getYear() || old.getMonth() != day.getMonth())) {
            monthChangeListener.onMonthChange(day.getYear(), day.getMonth());
        }
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(day, isClick);
        }
    }
}
