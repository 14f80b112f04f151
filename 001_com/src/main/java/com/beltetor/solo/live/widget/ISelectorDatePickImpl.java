/*
 * A start and end date selector: tapping either field opens a time picker dialog through the given
 * FragmentManager, and the confirmed millisecond value becomes that date and is shown formatted.
 * It reports selected only once both dates are set, and onNormal clears both. getData returns a
 * two-element list, start first and end second, and either may be null. The enable, disable and
 * select hooks do nothing, and isEnable always returns true.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.beltetor.library.utils.ClickUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.utils.LiveUtil;
import com.beltetor.solo.selfwidget.ISelector;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 日期区间选择器
 */
public class ISelectorDatePickImpl extends LinearLayout implements ISelector {
    private TextView tv_start_date;
    private TextView tv_end_date;

    private Date startDate;
    private Date endDate;

    /**
     * One list instance is cleared and refilled by each getData call, so a caller that kept an
     * earlier result sees it change.
     */
    private List<Date> dates = new ArrayList<>();

    public ISelectorDatePickImpl(final Context context, final Type type, final FragmentManager fm) {
        super(context);

        inflate(context, R.layout.view_selector_date_pick, this);

        tv_start_date = (TextView) findViewById(R.id.tv_start_date);
        tv_end_date = (TextView) findViewById(R.id.tv_end_date);

        tv_start_date.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are dropped so they do not open stacked picker dialogs.
                if (ClickUtils.isFastClick()) {
                    return;
                }

                // The callback runs only when the user confirms a value; cancelling the dialog
                // leaves startDate and its text as they were.
                LiveUtil.buildLiveTimePickerDialog(type, false, new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        startDate = new Date(millseconds);
                        tv_start_date.setText(LiveUtil.getOutlineItemTime(startDate));
                    }
                }).show(fm, "filterPickStartDate");
            }
        });
        tv_end_date.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }

                LiveUtil.buildLiveTimePickerDialog(type, false, new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        endDate = new Date(millseconds);
                        tv_end_date.setText(LiveUtil.getOutlineItemTime(endDate));
                    }
                }).show(fm, "filterPickEndDate");
            }
        });
    }

    @Override
    public void onSelect() {

    }

    @Override
    public void onNormal() {
        // Clearing both dates makes isSelect false again, and the text views are emptied to match.
        startDate = null;
        endDate = null;
        tv_start_date.setText(null);
        tv_end_date.setText(null);
    }

    @Override
    public void onDisable() {

    }

    @Override
    public void onEnable() {

    }

    @Override
    public boolean isEnable() {
        return true;
    }

    @Override
    public boolean isSelect() {
        // A single chosen date does not count as a selection; both ends are required.
        return startDate != null && endDate != null;
    }

    @Override
    public void bindData(Object data) {

    }

    /**
     * Example: after only the start date is picked, the list holds the start date followed by
     * null.
     */
    @Override
    public Object getData() {
        dates.clear();

        dates.add(startDate);
        dates.add(endDate);

        return dates;
    }

}
