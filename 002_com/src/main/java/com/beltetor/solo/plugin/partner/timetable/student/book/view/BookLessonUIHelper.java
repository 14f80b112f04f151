/*
 * Lays out the booking picker from one flat slot list: renderDates groups adjacent slots with the
 * same lessonDate into one date cell each, and renderTimes fills the time container with the slots
 * of one date. The constructor creates the BookLessonCellHelper, which styles cells, handles
 * clicks and calls back into renderTimes through this object. Date and time positions assigned
 * here are the indexes the cell helper stores in positionMap and the data helper later matches, so
 * all three number slots the same way. renderDates must run before any date click, since clicks
 * look up cells in dateContainer.
 */
package com.beltetor.solo.plugin.partner.timetable.student.book.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.beltetor.library.utils.DimenUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.timetable.student.book.dto.SelectableTimeResponse;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.solo.selfwidget.AutoWrapView;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BookLessonUIHelper {
    private BookLessonCellHelper cellHelper;
    private List<SelectableTimeResponse> selectableTimes;
    public static final int DATE_CELL_TYPE = 1;
    public static final int TIME_CELL_TYPE = 1;
    /**
     * Public so the cell and data helpers can find date cells by position with getChildAt.
     */
    public AutoWrapView dateContainer;
    public AutoWrapView timeContainer;

    /**
     * Both containers are cleared and given their spacing here, before any cells are added.
     */
    public BookLessonUIHelper(AutoWrapView awvDateContainer, AutoWrapView awvTimeContainer, List<SelectableTimeResponse> selectableTimeResponseList) {
        this.dateContainer = awvDateContainer;
        this.timeContainer = awvTimeContainer;
        this.selectableTimes = selectableTimeResponseList;
        cellHelper = new BookLessonCellHelper(this);
        setupContainer(awvDateContainer);
        setupContainer(awvTimeContainer);
    }

    /**
     * Precondition: slots of one date are adjacent, otherwise a date split into two runs gets two
     * cells. Each run becomes one cell built from its last slot, enabled when any slot in it is
     * selectable or ordered. Example: A, A, B with only the second A selectable gives cell 0
     * enabled and cell 1 disabled. An empty list adds nothing.
     */
    public void renderDates(Context context) {
        int size = selectableTimes.size();
        boolean clickable = false;
        boolean hasOrdered = false;
        int position = 0;
        for (int i = 0; i < size; i++) {
            Date lessonDate = selectableTimes.get(i).getLessonDate();
            if (selectableTimes.get(i).getSelectable() == 1) {
                clickable = true;
            }
            if (selectableTimes.get(i).getHasOrdered() == 1) {
                hasOrdered = true;
            }
            // A run ends where the next slot's date text differs; the final run is closed by the
            // last-slot check below.
            if (i != size - 1 && !lessonDate.toString().equals(selectableTimes.get(i + 1).getLessonDate().toString())) {
                dateContainer.addView(createDateCell(selectableTimes.get(i),
                        context,
                        clickable,
                        hasOrdered,
                        position++));
                clickable = false;
                hasOrdered = false;
            }
            if (i == size - 1) {
                dateContainer.addView(createDateCell(selectableTimes.get(i), context, clickable, hasOrdered, position++));
                clickable = false;
                hasOrdered = false;
            }
        }
    }

    /**
     * Replaces all time cells with the slots of date, numbered from 0 in list order from
     * indexOf(date), each marked chosen when its number is in positionMap for currentDatePosition.
     * Example: entry "1" marks the second slot chosen. The walk stops at the first slot of another
     * date.
     */
    public void renderTimes(final Context context, SelectableTimeResponse date, int currentDatePosition) {
        timeContainer.removeAllViews();
        int size = selectableTimes.size();
        // Precondition: date is an element of selectableTimes, or get(-1) throws.
        int indexOf = selectableTimes.indexOf(date);
        int position = 0;

        HashMap<Integer, String> currentOrderedHashMap = cellHelper.getPositionMap();
        for (int i = indexOf; i < size; i++) {
            if (selectableTimes.get(i).getLessonDate().toString().equals(date.getLessonDate().toString())) {
                String itemPosStr = currentOrderedHashMap.get(currentDatePosition);
                boolean isCurrentChoose = false;
                if (StringUtils.isNotEmpty(itemPosStr)) {
                    String[] split = itemPosStr.split(",");
                    List<String> strings = Arrays.asList(split);
                    isCurrentChoose = strings.contains(String.valueOf(position));
                }
                timeContainer.addView(createTimeCell(selectableTimes.get(i),
                        context,
                        position++,
                        isCurrentChoose));
            } else {
                break;
            }
        }
    }

    /**
     * Clears the container and sets gaps of 12 dp horizontally and 8 dp vertically between cells.
     */
    public void setupContainer(AutoWrapView autoWrapView) {
        autoWrapView.removeAllViews();
        autoWrapView.setHorizontalSpace(DimenUtils.dp2px(12.0f));
        autoWrapView.setVerticalSpace(DimenUtils.dp2px(8.0f));
    }

    /**
     * Order of checks sets priority: ordered beats not selectable, which beats chosen; a chosen
     * slot gets the trial look while trial tickets remain.
     */
    private View createTimeCell(SelectableTimeResponse selectableTimeResponse, Context context, int position, boolean isCurrentChoosed) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.book_lesson_date_cell, null);
        if (selectableTimeResponse.getHasOrdered() == 1) {
            cellHelper.bindCell(view, selectableTimeResponse, BookLessonCellHelper.STATUS_TIME_ORDERED, position);
        } else if (selectableTimeResponse.getSelectable() != 1) {
            cellHelper.bindCell(view, selectableTimeResponse, BookLessonCellHelper.STATUS_TIME_DISABLED, position);
        } else {
            if (isCurrentChoosed) {
                if (UserSession.getInstance().getUserProfile().getTicketInfo().getTrialLeftAmount() > 0) {
                    cellHelper.bindCell(view, selectableTimeResponse, BookLessonCellHelper.STATUS_TIME_CHOSEN_TRIAL, position);
                } else {
                    cellHelper.bindCell(view, selectableTimeResponse, BookLessonCellHelper.STATUS_TIME_CHOSEN, position);
                }
            } else {
                cellHelper.bindCell(view, selectableTimeResponse, BookLessonCellHelper.STATUS_TIME_ENABLED, position);
            }
        }
        return view;
    }

    /**
     * Date cells start only as enabled or disabled; the selected and chosen looks come later from
     * clicks, and disabled dates still respond by showing their times.
     */
    public View createDateCell(SelectableTimeResponse selectableTimeResponse, Context context, boolean selectable, boolean hasOrdered, int position) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.book_lesson_date_cell, null);
        if (selectable || hasOrdered) {
            cellHelper.bindCell(view, selectableTimeResponse, BookLessonCellHelper.STATUS_DATE_ENABLED, position);
        } else {
            cellHelper.bindCell(view, selectableTimeResponse, BookLessonCellHelper.STATUS_DATE_DISABLED, position);
        }
        return view;
    }

    public BookLessonCellHelper getCellHelper() {
        return cellHelper;
    }
}
