/*
 * Shows the chosen time slots as a one-column list with a tick on each row, keeps a title counting
 * the rows still ticked, and on confirm posts the ticked slots as SelectTimeBase objects over the
 * event bus. Rows start ticked. Each row posts an EventBookConfirmChanged when toggled, and
 * onEvent adds or removes that row's index in uncheckedIndexes, the one piece of state that both
 * the confirm path and onStop read. The dialog listens only between onCreate, which registers it,
 * and onStop, which posts the unticked slots back in an EventRefreshBookLessonList and then
 * unregisters.
 */
package com.beltetor.solo.plugin.partner.timetable.student.book.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beltetor.library.utils.DimenUtils;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.timetable.student.book.dto.SelectTime;
import com.beltetor.solo.plugin.partner.timetable.student.book.dto.SelectTimeBase;
import com.beltetor.solo.plugin.partner.timetable.student.book.payload.EventBookConfirmChanged;
import com.beltetor.solo.plugin.partner.timetable.student.book.payload.EventPostSelectTimeList;
import com.beltetor.solo.plugin.partner.timetable.student.book.payload.EventRefreshBookLessonList;
import com.beltetor.solo.selfwidget.BasePicker;
import com.beltetor.solo.utils.ToastUtils;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;

import java.util.ArrayList;

/**
 * 预约学生-确认框
 */
public class BookConfirmDialog extends BasePicker {

    private TextView titleView;
    private TextView confirmView;
    private FrameLayout container;
    private Context context;
    private ArrayList<SelectTime> selectTimes;
    /**
     * Row positions, as decimal strings, that the user has unticked; empty means every slot in
     * selectTimes is still chosen.
     */
    private ArrayList<String> uncheckedIndexes;

    public BookConfirmDialog(final Context context, ArrayList<SelectTime> selectTimes) {
        super(context);
        // The layout must be set before the findViewById calls below, and setupList runs last
        // because it reads the container, the title view and selectTimes, which must not be null.
        setContentView(R.layout.dialog_book_confirm);//设置布局
        uncheckedIndexes = new ArrayList<>();
        this.context = context;
        this.selectTimes = selectTimes;
        titleView = (TextView) findViewById(R.id.tv_title);
        container = (FrameLayout) findViewById(R.id.fl_container);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        setupList();
    }

    private void setupList() {
        View view = View.inflate(context, R.layout.dialog_book_confirm_container, null);
        RecycleViewWaterfallVH recycleViewWaterfallVH = new RecycleViewWaterfallVH(view, context);
        // The provider gets the same list object, so its row positions are the indexes kept in
        // uncheckedIndexes.
        recycleViewWaterfallVH.bindData(0, new BookConfirmItemProvider(selectTimes, context), context);
        container.addView(view);
        updateTitle(String.valueOf(selectTimes.size()));

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first in both branches, so an empty choice only shows a toast
                // and does not keep the dialog open.
                dismiss();
                ArrayList<SelectTimeBase> leaveFromSelectTimeList = getCheckedTimeBases();
                if (ListUtils.isNotEmpty(leaveFromSelectTimeList)) {
                    EventBusUtils.post(new EventPostSelectTimeList(leaveFromSelectTimeList));
                } else {
                    ToastUtils.show("请选择要预约的时间段");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DimenUtils.screenWidth();
        // Height grows by 64 per row, the row height set in VHBookConfirmDialogItem, for up to
        // four rows: three slots give (3*64+85) = 277 times DimenUtils.dp(1.0F), while five or
        // more use the fixed dp(373.0F).
        if (selectTimes.size() < 5) {
            lp.height = (selectTimes.size() * 64 + 85) * DimenUtils.dp(1.0F);
        } else {
            lp.height = DimenUtils.dp(373.0F);
        }
    }

    private void updateTitle(String size) {
        Spannable string = new SpannableString(String.format("已选择%s节课", size));
        // Colours only the number, which follows a three-character prefix, so for size "12" the
        // span covers characters 3 to 5.
        string.setSpan(new ForegroundColorSpan(DimenUtils.getColor(context, R.color.bright_light_blue)),
                3, 3 + size.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(string);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBusUtils.post(new EventRefreshBookLessonList(getUncheckedTimes()));
        EventBusUtils.unregister(this);
    }

    private ArrayList<SelectTime> getUncheckedTimes() {
        ArrayList<SelectTime> finalSelectTimes = new ArrayList<>();

        for (String uncheckedIndex : uncheckedIndexes) {
            // Slots come back in the order they were unticked, not in list order.
            int pos = Integer.parseInt(uncheckedIndex);
            finalSelectTimes.add(selectTimes.get(pos));
        }
        return finalSelectTimes;
    }

    private ArrayList<SelectTimeBase> getCheckedTimeBases() {
        ArrayList<SelectTimeBase> finalSelectTimeBaseLists = new ArrayList<>();
        int size = selectTimes.size();
        for (int i = 0; i < size; i++) {
            // A slot is sent unless its index string is in uncheckedIndexes; group and position
            // are not copied.
            if (!uncheckedIndexes.contains(String.valueOf(i))) {
                SelectTime selectTime = selectTimes.get(i);
                finalSelectTimeBaseLists.add(new SelectTimeBase(
                        selectTime.getStartTime(),
                        selectTime.getEndTime(),
                        selectTime.getType(),
                        selectTime.getLessonDate()));
            }
        }
        return finalSelectTimeBaseLists;
    }

    public void onEvent(EventBookConfirmChanged payload) {
        if (payload.checked) {
            uncheckedIndexes.remove(payload.position);
        } else {
            uncheckedIndexes.add(payload.position);
        }
        // The title shows the total minus the unticked rows, so 5 slots with 2 unticked reads 3.
        updateTitle(String.valueOf(selectTimes.size() - uncheckedIndexes.size()));
    }
}
