// Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview.TimePickerDialog): a bottom dialog with a
// title bar (cancel / title / sure) and NumberPicker wheels for the units of its Type, kept inside the
// min/max range by TimeRepository; "sure" hands the chosen time in milliseconds to the OnDateSetListener.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.config.PickerConfig;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.data.WheelCalendar;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private PickerConfig config;
    private IController controller;
    private NumberPicker year, month, day, hour, minute;

    private static TimePickerDialog newInstance(PickerConfig config) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.config = config;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (config == null) {
            config = new PickerConfig();
        }
        controller = new TimeRepository(config);
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(buildView());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        return dialog;
    }

    private View buildView() {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(getActivity());
        bar.setBackgroundColor(config.mThemeColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(config.mCancelString);
        TextView title = barText(config.mTitleString);
        title.setGravity(Gravity.CENTER);
        TextView sure = barText(config.mSureString);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (config.mCallBack != null) {
                    config.mCallBack.onDateSet(TimePickerDialog.this, getCurrentMillSeconds());
                }
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(sure);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(getActivity());
        wheels.setGravity(Gravity.CENTER);
        Type type = config.mType;
        WheelCalendar cur = controller.getDefaultCalendar();
        boolean showYear = type == Type.ALL || type == Type.YEAR_MONTH_DAY || type == Type.YEAR_MONTH || type == Type.YEAR;
        boolean showMonth = type != Type.HOURS_MINS && type != Type.YEAR;
        boolean showDay = type == Type.ALL || type == Type.YEAR_MONTH_DAY || type == Type.MONTH_DAY_HOUR_MIN;
        boolean showTime = type == Type.ALL || type == Type.HOURS_MINS || type == Type.MONTH_DAY_HOUR_MIN;
        year = wheel(wheels, config.mYear, showYear, cur.year);
        month = wheel(wheels, config.mMonth, showMonth, cur.month);
        day = wheel(wheels, config.mDay, showDay, cur.day);
        hour = wheel(wheels, config.mHour, showTime, cur.hour);
        minute = wheel(wheels, config.mMinute, showTime, cur.minute);
        NumberPicker.OnValueChangeListener relimit = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges();
            }
        };
        year.setOnValueChangedListener(relimit);
        month.setOnValueChangedListener(relimit);
        day.setOnValueChangedListener(relimit);
        hour.setOnValueChangedListener(relimit);
        updateRanges();
        root.addView(wheels);
        return root;
    }

    private TextView barText(String text) {
        TextView tv = new TextView(getActivity());
        tv.setText(text);
        tv.setTextColor(config.mToolBarTVColor);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private NumberPicker wheel(LinearLayout parent, String unit, boolean visible, int value) {
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setWrapSelectorWheel(config.cyclic);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, value));
        picker.setValue(value);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (visible) {
            parent.addView(picker);
            TextView label = new TextView(getActivity());
            label.setText(unit);
            label.setTextColor(config.mWheelTVSelectorColor);
            label.setTextSize(config.mWheelTVSize);
            parent.addView(label);
        }
        return picker;
    }

    /** Keeps every wheel inside the bounds that follow from the wheels above it. */
    private void updateRanges() {
        limit(year, controller.getMinYear(), controller.getMaxYear());
        int y = year.getValue();
        limit(month, controller.getMinMonth(y), controller.getMaxMonth(y));
        int m = month.getValue();
        limit(day, controller.getMinDay(y, m), controller.getMaxDay(y, m));
        int d = day.getValue();
        limit(hour, controller.getMinHour(y, m, d), controller.getMaxHour(y, m, d));
        int h = hour.getValue();
        limit(minute, controller.getMinMinute(y, m, d, h), controller.getMaxMinute(y, m, d, h));
    }

    private void limit(NumberPicker picker, int min, int max) {
        int value = Math.max(min, Math.min(max, picker.getValue()));
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(max, 0));
        picker.setMinValue(min);
        picker.setValue(value);
        picker.setWrapSelectorWheel(config.cyclic);
    }

    public int getCurrentYear() { return year.getValue(); }
    public int getCurrentMonth() { return month.getValue(); }
    public int getCurrentDay() { return day.getValue(); }
    public int getCurrentHour() { return hour.getValue(); }
    public int getCurrentMinute() { return minute.getValue(); }

    public long getCurrentMillSeconds() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(getCurrentYear(), getCurrentMonth() - 1, getCurrentDay(), getCurrentHour(), getCurrentMinute());
        return c.getTimeInMillis();
    }

    public static class Builder {
        private final PickerConfig config = new PickerConfig();

        public Builder setType(Type type) { config.mType = type; return this; }
        public Builder setThemeColor(int color) { config.mThemeColor = color; return this; }
        public Builder setCancelStringId(String text) { config.mCancelString = text; return this; }
        public Builder setSureStringId(String text) { config.mSureString = text; return this; }
        public Builder setTitleStringId(String text) { config.mTitleString = text; return this; }
        public Builder setToolBarTextColor(int color) { config.mToolBarTVColor = color; return this; }
        public Builder setWheelItemTextNormalColor(int color) { config.mWheelTVNormalColor = color; return this; }
        public Builder setWheelItemTextSelectorColor(int color) { config.mWheelTVSelectorColor = color; return this; }
        public Builder setWheelItemTextSize(int size) { config.mWheelTVSize = size; return this; }
        public Builder setCyclic(boolean cyclic) { config.cyclic = cyclic; return this; }
        public Builder setMinMillseconds(long millseconds) { config.mMinCalendar = new WheelCalendar(millseconds); return this; }
        public Builder setMaxMillseconds(long millseconds) { config.mMaxCalendar = new WheelCalendar(millseconds); return this; }
        public Builder setCurrentMillseconds(long millseconds) { config.mCurrentCalendar = new WheelCalendar(millseconds); return this; }
        public Builder setYearText(String year) { config.mYear = year; return this; }
        public Builder setMonthText(String month) { config.mMonth = month; return this; }
        public Builder setDayText(String day) { config.mDay = day; return this; }
        public Builder setHourText(String hour) { config.mHour = hour; return this; }
        public Builder setMinuteText(String minute) { config.mMinute = minute; return this; }
        public Builder setCallBack(OnDateSetListener listener) { config.mCallBack = listener; return this; }

        public TimePickerDialog build() {
            return newInstance(config);
        }
    }
}
