/*
 * Binds and reacts to the cells of a two-level booking picker: date cells in the UI helper's
 * dateContainer and time-slot cells in its timeContainer. Each status code picks text color,
 * background and layout mode, and every bind stores the slot data, position, status and root view
 * as tags on the container, so updateCell can later rebind the same cell with a new status.
 * Clicking a date restores the previously selected date's look, marks the new one and asks the UI
 * helper to render its times. Clicking a time toggles it in positionMap and chosenCount, capped by
 * the ticket balance, and posts EventBookAmountChanged after each change.
 */
package com.beltetor.solo.plugin.partner.timetable.student.book.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.utils.DimenUtils;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.timetable.student.book.dto.SelectableTimeResponse;
import com.beltetor.solo.plugin.partner.timetable.student.book.payload.EventBookAmountChanged;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.solo.utils.DateUtils;
import com.beltetor.solo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BookLessonCellHelper {
    private BookLessonUIHelper uiHelper;

    /**
     * Codes 1 to 4 style date cells through bindNormalCell and codes 5 to 9 style time cells
     * through bindTrialCell; a cell's current code is also kept in its book_item_type tag.
     */
    public static final int STATUS_DATE_DISABLED = 1;
    public static final int STATUS_DATE_SELECTED = 2;
    public static final int STATUS_DATE_ENABLED = 3;
    public static final int STATUS_DATE_CHOSEN = 4;
    public static final int STATUS_TIME_DISABLED = 5;
    public static final int STATUS_TIME_CHOSEN_TRIAL = 6;
    public static final int STATUS_TIME_CHOSEN = 7;
    public static final int STATUS_TIME_ENABLED = 8;
    public static final int STATUS_TIME_ORDERED = 9;

    /**
     * Index of the date cell whose times are on screen, or -1 before any date is clicked; also the
     * positionMap key that time clicks update.
     */
    private int selectedPosition = -1;
    /**
     * Status the selected date cell had before it was shown as selected, used by
     * refreshSelectedCell to give it back a disabled or enabled look.
     */
    private int selectedType = -1;
    //统计每个日期内选中了哪些时间 map的key是日期位置,value是以逗号分隔的时间位置
    private HashMap<Integer, String> positionMap = new HashMap<>();
    /**
     * Total of chosen time slots over all dates; kept in step with positionMap by addPosition and
     * removePosition and compared with getAvailableTicketAmount before each new choice.
     */
    private int chosenCount = 0;

    public BookLessonCellHelper(BookLessonUIHelper bookLessonUIHelper) {
        this.uiHelper = bookLessonUIHelper;
    }

    /**
     * A status code outside 1 to 9 matches no case and leaves the view unbound.
     */
    public void bindCell(View view, SelectableTimeResponse selectableTimeResponse, int type, int position) {
        switch (type) {
            case STATUS_DATE_DISABLED:
                bindNormalCell(view, selectableTimeResponse, R.color.warm_grey, R.drawable.cor_rect_4_white_three_bg, position, STATUS_DATE_DISABLED);
                break;
            case STATUS_DATE_SELECTED:
                bindNormalCell(view, selectableTimeResponse, R.color.white, R.drawable.cor_rect_4_bright_light_blue_bg, position, STATUS_DATE_SELECTED);
                break;
            case STATUS_DATE_ENABLED:
                bindNormalCell(view, selectableTimeResponse, R.color.black, R.drawable.cor_rect_4_white_bg_1_pinkish_grey, position, STATUS_DATE_ENABLED);
                break;
            case STATUS_DATE_CHOSEN:
                bindNormalCell(view, selectableTimeResponse, R.color.bright_light_blue, R.drawable.cor_rect_4_white_bg_1_bright_light_blue, position, STATUS_DATE_CHOSEN);
                break;
            case STATUS_TIME_DISABLED:
                bindTrialCell(view, selectableTimeResponse, R.color.warm_grey, R.drawable.cor_rect_4_white_three_bg, false, position, STATUS_TIME_DISABLED);
                break;
            case STATUS_TIME_CHOSEN_TRIAL:
                bindTrialCell(view, selectableTimeResponse, R.color.white, R.drawable.cor_rect_4_bright_light_blue_bg, true, position, STATUS_TIME_CHOSEN_TRIAL);
                break;
            case STATUS_TIME_CHOSEN:
                bindTrialCell(view, selectableTimeResponse, R.color.white, R.drawable.cor_rect_4_bright_light_blue_bg, false, position, STATUS_TIME_CHOSEN);
                break;
            case STATUS_TIME_ENABLED:
                bindTrialCell(view, selectableTimeResponse, R.color.warm_grey, R.drawable.cor_rect_4_white_bg_1_pinkish_grey, false, position, STATUS_TIME_ENABLED);
                break;
            case STATUS_TIME_ORDERED:
                bindTrialCell(view, selectableTimeResponse, R.color.bright_light_blue, R.drawable.cor_rect_4_white_bg_1_bright_light_blue, false, position, STATUS_TIME_ORDERED);
                break;
        }
    }

    /**
     * Shows weekday and date text, hides the centered time and trial label, and tags the container
     * so clicks and updateCell can find the data again.
     */
    public void bindNormalCell(View view, SelectableTimeResponse selectableTimeResponse, int textColorResId, int bgResId, int position, int statusType) {
        final FrameLayout fl_container = (FrameLayout) view.findViewById(R.id.fl_container);
        final RelativeLayout rlContainer = (RelativeLayout) view.findViewById(R.id.rl_container);
        TextView tvCenter = (TextView) view.findViewById(R.id.tv_center);
        TextView tvWeek = (TextView) view.findViewById(R.id.tv_week);
        TextView tvDate = (TextView) view.findViewById(R.id.tv_date);
        TextView tvTrial = (TextView) view.findViewById(R.id.tv_trial);
        tvCenter.setVisibility(View.GONE);
        tvTrial.setVisibility(View.GONE);
        tvWeek.setText(formatWeekday(selectableTimeResponse.getLessonDate()));
        tvWeek.setTextColor(DimenUtils.getColor(tvWeek.getContext(), textColorResId));
        tvDate.setText(formatLessonDate(selectableTimeResponse.getLessonDate()));
        tvDate.setTextColor(DimenUtils.getColor(tvDate.getContext(), textColorResId));
        rlContainer.setBackground(DimenUtils.getDrawable(rlContainer.getContext(), bgResId));
        fl_container.setTag(R.id.book_item_date_info, selectableTimeResponse);
        fl_container.setTag(R.id.book_item_position, position);
        fl_container.setTag(R.id.book_item_type, statusType);
        fl_container.setTag(R.id.book_item_view_holder, view);
        fl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a date already selected, its old look is restored first so only one date
                // shows as selected; the type is read from the tag at click time, so rebinds by
                // updateCell are seen.
                if (selectedPosition == -1) {
                    int type = (int) fl_container.getTag(R.id.book_item_type);
                    onCellSelected(type, fl_container);
                } else {
                    int type = (int) fl_container.getTag(R.id.book_item_type);
                    refreshSelectedCell();
                    onCellSelected(type, fl_container);
                }
            }
        });
    }

    /**
     * Rebinds a cell with a new status, reusing the data, position and root view stored by the
     * previous bind; the argument must be the tagged container, since other views carry no such
     * tags.
     */
    public void updateCell(View tvDate, int statusType) {
        bindCell((View) tvDate.getTag(R.id.book_item_view_holder), (SelectableTimeResponse) tvDate.getTag(R.id.book_item_date_info), statusType, (int) tvDate.getTag(R.id.book_item_position));
    }

    /**
     * Gives the date at selectedPosition its resting look: chosen when positionMap holds any time
     * for it, else disabled or enabled by selectedType. Example: a date clicked from enabled with
     * times "1,4" picked turns chosen; with no times picked it turns enabled.
     */
    public void refreshSelectedCell() {
        View latestView = uiHelper.dateContainer.getChildAt(selectedPosition);
        String timePositionStr = positionMap.get(selectedPosition);
        if (StringUtils.isNotEmpty(timePositionStr)) {
            updateCell(latestView, STATUS_DATE_CHOSEN);
        } else {
            if (selectedType == STATUS_DATE_DISABLED) {
                updateCell(latestView, STATUS_DATE_DISABLED);
            } else {
                updateCell(latestView, STATUS_DATE_ENABLED);
            }
        }
    }

    public void onCellSelected(int statusType, View tvDate) {
        if (statusType == STATUS_DATE_DISABLED) {
            // selectedPosition is set before renderTimes so the rendered time cells read, and
            // later clicks update, this date's positionMap entry.
            selectedPosition = (int) tvDate.getTag(R.id.book_item_position);
            selectedType = statusType;
            uiHelper.renderTimes(tvDate.getContext(), (SelectableTimeResponse) tvDate.getTag(R.id.book_item_date_info), selectedPosition);
        } else {
            selectedPosition = (int) tvDate.getTag(R.id.book_item_position);
            if (statusType != STATUS_DATE_SELECTED) {
                selectedType = statusType;
            }
            updateCell(tvDate, STATUS_DATE_SELECTED);
            uiHelper.renderTimes(tvDate.getContext(), (SelectableTimeResponse) tvDate.getTag(R.id.book_item_date_info), selectedPosition);
        }
    }

    /**
     * Turns the date cell at group back to the enabled look only when its tag says chosen; other
     * statuses are left as they are.
     */
    public void restoreCellStatus(int group) {
        View groupView = uiHelper.dateContainer.getChildAt(group);
        int statusType = (int) groupView.getTag(R.id.book_item_type);
        SelectableTimeResponse data = (SelectableTimeResponse) groupView.getTag(R.id.book_item_date_info);
        if (statusType == STATUS_DATE_CHOSEN) {
            bindCell(groupView, data, STATUS_DATE_ENABLED, group);
        }
    }

    /**
     * Shows only the start time, centered, with the trial label visible when isTrial, and tags the
     * container like bindNormalCell so updateCell can switch between time statuses.
     */
    public void bindTrialCell(View view, SelectableTimeResponse selectableTimeResponse, int textColorResId, int bgResId, final boolean isTrial, final int position, final int statusType) {
        final FrameLayout fl_container = (FrameLayout) view.findViewById(R.id.fl_container);
        RelativeLayout rlContainer = (RelativeLayout) view.findViewById(R.id.rl_container);
        TextView tvCenter = (TextView) view.findViewById(R.id.tv_center);
        TextView tvWeek = (TextView) view.findViewById(R.id.tv_week);
        TextView tvDate = (TextView) view.findViewById(R.id.tv_date);
        TextView tvTrial = (TextView) view.findViewById(R.id.tv_trial);
        tvWeek.setVisibility(View.GONE);
        tvDate.setVisibility(View.GONE);
        tvCenter.setText(selectableTimeResponse.getStartTime());
        tvCenter.setTextColor(DimenUtils.getColor(tvCenter.getContext(), textColorResId));
        rlContainer.setBackground(DimenUtils.getDrawable(rlContainer.getContext(), bgResId));
        tvTrial.setVisibility(isTrial ? View.VISIBLE : View.GONE);
        fl_container.setTag(R.id.book_item_date_info, selectableTimeResponse);
        fl_container.setTag(R.id.book_item_position, position);
        fl_container.setTag(R.id.book_item_type, statusType);
        fl_container.setTag(R.id.book_item_view_holder, view);

        fl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so each tap acts on the latest status set by updateCell.
                int type = (int) fl_container.getTag(R.id.book_item_type);
                if (type == STATUS_TIME_DISABLED) {
                    ToastUtils.show("该时段没有课程资源");
                } else if (type == STATUS_TIME_ORDERED) {
                    ToastUtils.show("您已成功预约该时段课程");
                } else if (type == STATUS_TIME_CHOSEN_TRIAL || type == STATUS_TIME_CHOSEN) {
                    // Unchoosing: the cell returns to enabled and its index leaves the current
                    // date's entry.
                    updateCell(fl_container, BookLessonCellHelper.STATUS_TIME_ENABLED);
                    removePosition(selectedPosition, (int) fl_container.getTag(R.id.book_item_position));
                    // Posted after the count changes so listeners receive the new total.
                    EventBusUtils.post(new EventBookAmountChanged(chosenCount));
                } else if (type == STATUS_TIME_ENABLED) {
                    // A new choice is refused once chosenCount reaches the ticket balance; e.g.
                    // with 2 trial tickets and 2 slots chosen a third tap only shows a toast,
                    // while a zero balance gets the buy-tickets message instead.
                    if (chosenCount >= getAvailableTicketAmount()) {
                        if (getAvailableTicketAmount() == 0) {
                            ToastUtils.show("请先购买课券");
                        } else {
                            ToastUtils.show("课券不足，不能再预约更多课程了");
                        }
                    } else {
                        // The trial look follows the trial balance at tap time, the same rule
                        // getAvailableTicketAmount uses to pick the cap.
                        long trialLeftAmount = UserSession.getInstance().getUserProfile().getTicketInfo().getTrialLeftAmount();
                        if (trialLeftAmount > 0) {
                            updateCell(fl_container, BookLessonCellHelper.STATUS_TIME_CHOSEN_TRIAL);
                        } else {
                            updateCell(fl_container, BookLessonCellHelper.STATUS_TIME_CHOSEN);
                        }
                        // Recorded under selectedPosition, the date whose times are on screen,
                        // with the slot's index within that date.
                        addPosition(selectedPosition, (int) fl_container.getTag(R.id.book_item_position));
                        EventBusUtils.post(new EventBookAmountChanged(chosenCount));
                    }
                }
            }
        });
    }

    /**
     * Precondition: group already has an entry, which holds whenever one of its cells is chosen;
     * otherwise get returns null and split throws. Removes the first index equal as text, e.g.
     * "0,3,5" minus 3 gives "0,5", then decrements chosenCount.
     */
    public void removePosition(int group, int position) {
        String[] split = positionMap.get(group).split(",");
        List<String> strings = Arrays.asList(split);
        // Copied because the list from Arrays.asList has a fixed size and rejects remove.
        ArrayList<String> ansList = new ArrayList<String>(strings); // 转换成ArrayList
        ansList.remove(String.valueOf(position));
        String result = StringUtils.join(ansList, ","); // ","为间隔符
        positionMap.put(group, result);
        chosenCount--;
    }

    /**
     * Appends the index to the date's comma list, e.g. no entry plus 3 gives "3", then plus 5
     * gives "3,5", and increments chosenCount. Duplicates are not checked; the click handler adds
     * only from an enabled cell, so an index is not added twice.
     */
    public void addPosition(int group, int position) {
        String timePositionStr = positionMap.get(group);
        if (StringUtils.isEmpty(timePositionStr)) {
            timePositionStr = String.valueOf(position);
        } else {
            timePositionStr = String.format("%s,%d", timePositionStr, position);
        }
        positionMap.put(group, timePositionStr);
        chosenCount++;
    }

    /**
     * Returns the today label for the current calendar day, the tomorrow label for the next one,
     * and DateUtils.formatDate otherwise, all in the default time zone.
     */
    public String formatLessonDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        Calendar nowCalender = Calendar.getInstance();
        calendar.setTime(date);
        Calendar tomorrowCalendar = Calendar.getInstance();
        tomorrowCalendar.add(Calendar.DATE, 1);
        if (isSameDay(calendar, nowCalender)) {
            return "今天";
        } else if (isSameDay(calendar, tomorrowCalendar)) {
            return "明天";
        } else {
            return DateUtils.formatDate(date);
        }
    }

    /**
     * Comparing both fields keeps equal days of year in different years apart, and add on
     * tomorrowCalendar already rolls 31 December into the next year.
     */
    private boolean isSameDay(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so WEEK_DAYS is read from
     * index 0 starting with Sunday.
     */
    public String formatWeekday(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        return DateUtils.WEEK_DAYS[day - 1];
    }


    /**
     * Returns the live map, read by renderTimes and buildSelectTimes; changes made through it
     * change this helper's state.
     */
    public HashMap<Integer, String> getPositionMap() {
        return positionMap;
    }

    public int getChosenCount() {
        return chosenCount;
    }

    // 有体验课券时按体验课券计算，否则按普通课券计算
    public long getAvailableTicketAmount() {
        // Example: trial 2 and regular 10 give 2, so the cap is 2 while any trial ticket remains.
        long trialLeftAmount = UserSession.getInstance().getUserProfile().getTicketInfo().getTrialLeftAmount();
        long leftAmount = UserSession.getInstance().getUserProfile().getTicketInfo().getLeftAmount();
        if (trialLeftAmount == 0) {
            return leftAmount;
        } else {
            return trialLeftAmount;
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
