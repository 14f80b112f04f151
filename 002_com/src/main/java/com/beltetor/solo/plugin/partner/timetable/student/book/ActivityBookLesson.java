/*
 * A lesson-booking screen. It loads the selectable dates and times, lets the student pick slots,
 * confirms the picks in a dialog and submits them as a lesson plan. onCreate binds the views,
 * sizes the containers and starts the load; only a non-null result creates bookLessonUIHelper, and
 * every event handler that touches that helper relies on this load. The picked count,
 * cancellations from the dialog and the final submission list all come back to this activity as
 * bus events. After a successful submit, the activity updates the session's ticket counts, stores
 * the response as JSON and opens the result screen, which reads it through getBookResultInfo.
 */
package com.beltetor.solo.plugin.partner.timetable.student.book;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DimenUtils;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.timetable.event.EventTimetableChanged;
import com.beltetor.solo.plugin.partner.timetable.student.book.dialog.BookConfirmDialog;
import com.beltetor.solo.plugin.partner.timetable.student.book.dto.CreateLessonPlanResponse;
import com.beltetor.solo.plugin.partner.timetable.student.book.dto.LessonSelectableResponse;
import com.beltetor.solo.plugin.partner.timetable.student.book.dto.SelectTime;
import com.beltetor.solo.plugin.partner.timetable.student.book.dto.SelectTimeBase;
import com.beltetor.solo.plugin.partner.timetable.student.book.dto.SelectableTimeResponse;
import com.beltetor.solo.plugin.partner.timetable.student.book.payload.EventBookAmountChanged;
import com.beltetor.solo.plugin.partner.timetable.student.book.payload.EventPostSelectTimeList;
import com.beltetor.solo.plugin.partner.timetable.student.book.payload.EventRefreshBookLessonList;
import com.beltetor.solo.plugin.partner.timetable.student.book.result.ActivityBookLessonResult;
import com.beltetor.solo.plugin.partner.timetable.student.book.view.BookLessonDataHelper;
import com.beltetor.solo.plugin.partner.timetable.student.book.view.BookLessonUIHelper;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.partner.user.dto.StudentTicketResponse;
import com.beltetor.solo.selfwidget.AutoWrapView;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.PreferenceUtils;
import com.beltetor.solo.utils.ToastUtils;
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/lesson/book")
public class ActivityBookLesson extends SimpleActivity {

    /**
     * Preference key for the JSON of the last successful booking, written by afterBookSuccess and
     * read by getBookResultInfo.
     */
    public static final String LESSON_BOOK_RESULT_INFO = "lesson_book_result_info";

    @BindView(R.id.tv_book)
    TextView tvBook;
    @BindView(R.id.tv_ticket_left)
    TextView tvTicketLeft;
    @BindView(R.id.iv_book_icon)
    ImageView ivBookIcon;
    @BindView(R.id.tv_book_num)
    TextView tvBookNum;
    @BindView(R.id.awv_date_container)
    AutoWrapView awvDateContainer;
    @BindView(R.id.awv_time_container)
    AutoWrapView awvTimeContainer;
    @BindView(R.id.tv_date_title)
    TextView tvDateTitle;
    @BindView(R.id.tv_time_title)
    TextView tvTimeTitle;

    /**
     * Set in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Stays null until loadSelectableTimes returns non-null data.
     */
    private BookLessonUIHelper bookLessonUIHelper;
    private BookLessonDataHelper bookLessonDataHelper;

    //已选择要预约的节数
    private int bookNum = 0;

    @Override
    protected Fragment getFragment() {
        return null;
    }

    @Override
    protected String getCenterText() {
        return "预约课程";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers before any load starts so that bus events from the dialog and the helpers can
        // reach the onEvent methods; onDestroy undoes it.
        EventBusUtils.register(ActivityBookLesson.this);

        setContentView(R.layout.activity_book_lesson);

        // Must follow setContentView so the bound fields exist; initUI reads them right after.
        unbinder = ButterKnife.bind(this);

        initUI();

        bookLessonDataHelper = new BookLessonDataHelper();
        // Posted to the decor view, so showProgress runs on a later main-thread pass instead of
        // inside onCreate.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                showProgress();
            }
        });
        bookLessonDataHelper.loadSelectableTimes(new BizCallback<LessonSelectableResponse>() {
            @Override
            public void onBizSuccess(LessonSelectableResponse data) {
                // On null data no UI helper is built, so later handlers that use
                // bookLessonUIHelper have nothing to work on; the progress is still hidden below.
                if (data != null) {
                    List<SelectableTimeResponse> selectableTimeList = data.getSelectableTimeList();
                    bookLessonUIHelper = new BookLessonUIHelper(awvDateContainer, awvTimeContainer, selectableTimeList);
                    // initData must run after the helper is built, because the ticket text reads
                    // its cell helper.
                    initData(data);
                    bookLessonUIHelper.renderDates(getApplicationContext());
                    // Taps the first rendered date so that one date starts out selected.
                    bookLessonUIHelper.dateContainer.getChildAt(0).performClick();
                }
                // Hidden on the success path as well as on both failure callbacks.
                hideProgress();
            }

            @Override
            public void onSystemFailure(String url, String code) {
                super.onSystemFailure(url, code);
                hideProgress();
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                hideProgress();
            }
        }, this);

    }

    /**
     * The response is captured as final, so the book button always builds its SelectTime list from
     * the data loaded here.
     */
    private void initData(final LessonSelectableResponse lessonSelectableResponse) {
        // Only the ticket wording differs: trial tickets when a trial balance exists, regular
        // lesson tickets otherwise.
        if (UserSession.getInstance().hasTrialBalance()) {
            tvTicketLeft.setText(String.format("剩余%s张体验券", bookLessonUIHelper.getCellHelper().getAvailableTicketAmount()));
        } else {
            tvTicketLeft.setText(String.format("剩余%s张课券", bookLessonUIHelper.getCellHelper().getAvailableTicketAmount()));
        }
        tvBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bookNum == 0) {
                    ToastUtils.show("请先选择要预约的时间段");
                    return;
                }
                // Pairs the loaded response with the cells currently chosen in the UI helper to
                // form the list the dialog confirms.
                ArrayList<SelectTime> params = bookLessonDataHelper.buildSelectTimes(lessonSelectableResponse, bookLessonUIHelper);
                BookConfirmDialog bookConfirmDialog = new BookConfirmDialog(ActivityBookLesson.this, params);
                bookConfirmDialog.show();
            }
        });
    }

    private void initUI() {
        // Left padding that centers four 74dp cells with three 12dp gaps. For example, on a
        // 360px-wide screen at 1px per dp: (360 - 36 - 296) / 2 = 14. Integer division drops any
        // odd pixel.
        int padding = (DimenUtils.getScreenWidth() - DimenUtils.dp2px(12.0f) * 3 - DimenUtils.dp2px(74.0f) * 4) / 2;
        awvDateContainer.setPadding(padding, DimenUtils.dp2px(15.0f), 0, DimenUtils.dp2px(15.0f));
        awvTimeContainer.setPadding(padding, DimenUtils.dp2px(15.0f), 0, DimenUtils.dp2px(15.0f));
        // Without a trial balance, both section titles are replaced; with one, only the toolbar
        // text changes.
        if (!UserSession.getInstance().hasTrialBalance()) {
            tvDateTitle.setText("选择课程日期");
            tvTimeTitle.setText("选择课程时段");
        } else {
            setCenterText("预约体验课");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound fields; a second unbind call would throw.
        EventBusUtils.unregister(ActivityBookLesson.this);
        unbinder.unbind();
    }

    /**
     * Receives the chosen-slot count, whether posted by the helpers or by the cancellation handler
     * below, and keeps the label and bookNum in step.
     */
    public void onEvent(EventBookAmountChanged e) {
        tvBookNum.setText(String.format("%s节", e.amount));
        bookNum = e.amount;
    }

    /**
     * Receives the slots the user removed in the confirmation dialog and drops each one from the
     * cell helper by group and position.
     */
    public void onEvent(EventRefreshBookLessonList e) {
        ArrayList<SelectTime> selectTimeList = e.cancelTimeList;
        for (SelectTime selectTime : selectTimeList) {
            bookLessonUIHelper.getCellHelper().removePosition(selectTime.getGroup(), selectTime.getPosition());
        }
        // Taps the currently selected date again so that its time cells are redrawn without the
        // removed slots.
        bookLessonUIHelper.dateContainer.getChildAt(bookLessonUIHelper.getCellHelper().getSelectedPosition()).performClick();
        // The new count comes back through the bus to the EventBookAmountChanged handler above,
        // which updates the label and bookNum.
        EventBusUtils.post(new EventBookAmountChanged(bookLessonUIHelper.getCellHelper().getChosenCount()));
        // 当前选中项以外、已没有选中时段的项，清除其选中状态
        for (int i = 0; i < bookLessonUIHelper.dateContainer.getChildCount(); i++) {
            String posStr = bookLessonUIHelper.getCellHelper().getPositionMap().get(i);
            if (i != bookLessonUIHelper.getCellHelper().getSelectedPosition()) {
                if (StringUtils.isEmpty(posStr)) {
                    bookLessonUIHelper.getCellHelper().restoreCellStatus(i);
                }
            }
        }
    }

    /**
     * Receives the final list from the confirmation dialog and submits it; progress stays visible
     * until one of the three callbacks hides it.
     */
    public void onEvent(EventPostSelectTimeList e) {
        final ArrayList<SelectTimeBase> selectTimeListBases = e.selectTimeList;
        showProgress();
        bookLessonDataHelper.createLessonPlan(selectTimeListBases, new BizCallback<CreateLessonPlanResponse>() {
            @Override
            public void onBizSuccess(CreateLessonPlanResponse data) {
                // afterBookSuccess finishes this activity before the progress is hidden.
                afterBookSuccess(data);
                hideProgress();
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                hideProgress();
            }

            @Override
            public void onSystemFailure(String url, String code) {
                super.onSystemFailure(url, code);
                hideProgress();
            }
        }, this);
    }

    /**
     * Updates shared state before navigating, so other screens see the new balances and timetable
     * once this screen closes.
     */
    private void afterBookSuccess(CreateLessonPlanResponse data) {
        StudentTicketResponse ticketInfo = UserSession.getInstance().getUserProfile().getTicketInfo();
        // Copies the total, regular and trial remaining counts from the response into the session
        // profile's ticket info.
        ticketInfo.setTotalAmount(data.getTotalTicketLeftAmount());
        ticketInfo.setLeftAmount(data.getTicketLeftAmount());
        ticketInfo.setTrialLeftAmount(data.getTrialTicketLeftAmount());

        // Tells timetable listeners that the lesson list has changed.
        EventBusUtils.post(new EventTimetableChanged());

        //跳到预约成功页面
        PreferenceUtils.putString(LESSON_BOOK_RESULT_INFO, JSON.toJSONString(data));
        // The JSON is written first, so the result screen can load it through getBookResultInfo.
        startActivity(new Intent(ActivityBookLesson.this, ActivityBookLessonResult.class));
        // Takes the booking screen off the back stack, so going back from the result skips it.
        finish();
    }

    /**
     * Returns the response stored by the last successful booking, or null when nothing has been
     * stored. Nothing shown here clears the key, so an older result can be returned.
     */
    public static CreateLessonPlanResponse getBookResultInfo() {
        String json = PreferenceUtils.getString(LESSON_BOOK_RESULT_INFO, "");
        if (StringUtils.isNotEmpty(json)) {
            return JSONObject.parseObject(json, CreateLessonPlanResponse.class);
        } else {
            return null;
        }
    }

}
