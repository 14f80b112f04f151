package com.beltetor.partner.timetable;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.beltetor.partner.R;
import com.beltetor.partner.Taps;
import com.beltetor.partner.main.OnboardingTest;
import com.beltetor.partner.timetable.student.book.CourseBookResultActivity;
import com.beltetor.partner.timetable.student.book.TempCourseBookActivity;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.LoginTest;
import com.beltetor.solo.start.StartChainTest;
import com.beltetor.solo.plugin.partner.timetable.student.book.result.ActivityBookLessonResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A student books one-off lessons: the selectable times of the chosen ticket are listed, a slot
 * is chosen, the suitable teacher confirmed, the plan posted and the booked lesson shown.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    /** 2030-01-07, a Monday. */
    private static final long DAY = 1894003200000L;
    private static final String USER = "/api/v1.0/users/1001";

    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = new AppRunner();
        StartChainTest.storeLogin(runner, false);
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    private static String slot(String start, String end, int selectable) {
        return "{\"lessonDate\":" + DAY + ",\"startTime\":\"" + start + "\",\"endTime\":\"" + end + "\",\"selectable\":" + selectable + ",\"hasOrdered\":0,\"weekday\":1}";
    }

    private Activity tap(View view) {
        AppRunner.tap(view);
        runner.settle();
        return runner.current();
    }

    private Activity openBooking(int tickets) throws Exception {
        runner.server.put("/api/v1.1/users/1001/getTicketInfo", JSON.parse("[{\"name\":\"正式课\",\"ticketType\":1,\"leftAmount\":" + tickets + "}]"));
        runner.server.put(USER + "/getSelectableTimeList", JSON.parse("{\"selectableTimeList\":[" + slot("10:00", "10:25", 1) + ","
                + slot("10:30", "10:55", 1) + "," + slot("11:00", "11:25", 1) + "," + slot("12:00", "12:25", 0) + "]}"));
        runner.launch();
        Activity book = runner.push("{\"title\":\"约课\",\"content\":\"去约课\",\"params\":{\"target\":\"sl/lesson/book\"}}");
        assertTrue(String.valueOf(book), book instanceof TempCourseBookActivity);
        assertEquals("剩余" + tickets + "张课券", ((TextView) book.findViewById(R.id.tv_ticket_left)).getText().toString());
        return book;
    }

    @Test
    public void bookASlotWithTheSuitableTeacher() throws Exception {
        Activity book = openBooking(2);
        RecyclerView times = (RecyclerView) book.findViewById(R.id.rv_time);
        assertEquals(4, times.getAdapter().getItemCount());
        tap(OnboardingTest.row(times, 0));
        assertEquals("1节", ((TextView) book.findViewById(R.id.tv_book_num)).getText().toString());
        assertEquals("剩余1张课券", ((TextView) book.findViewById(R.id.tv_ticket_left)).getText().toString());

        runner.server.put(USER + "/lessonPlan/suitableTeacher", JSON.parse("[" + slot("10:00", "10:25", 1).replace("}", ",\"teacherList\":[{\"userId\":2001,\"realName\":\"王老师\"}]}") + "]"));
        runner.server.put(USER + "/createLessonPlan", JSON.parse("{\"failureList\":[],\"successList\":[" + slot("10:00", "10:25", 1).replace("}", ",\"teacherId\":2001,\"type\":1}") + "]}"));
        tap(book.findViewById(R.id.btn_book));
        assertEquals(1, ((JSONArray) runner.server.posted(USER + "/lessonPlan/suitableTeacher")).size());
        Activity result = tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));

        JSONArray plan = (JSONArray) runner.server.posted(USER + "/createLessonPlan");
        assertEquals(2001L, plan.getJSONObject(0).getLongValue("teacherId"));
        assertEquals("10:00", plan.getJSONObject(0).getString("startTime"));
        assertEquals(1, plan.getJSONObject(0).getIntValue("ticketType"));
        assertTrue(String.valueOf(result), result instanceof CourseBookResultActivity);
        assertTrue(AppRunner.visibleTexts(result).toString(), AppRunner.visibleTexts(result).contains("预约成功"));
        assertTrue(AppRunner.visibleTexts(result).toString(), AppRunner.visibleTexts(result).contains("10:00"));
    }

    @Test
    public void slotRulesHalfHourLockTicketLimitAndEmptyChoice() throws Exception {
        Activity book = openBooking(1);
        tap(book.findViewById(R.id.btn_book));
        assertEquals("请先选择要预约的时段", LoginTest.lastToast());

        RecyclerView times = (RecyclerView) book.findViewById(R.id.rv_time);
        tap(OnboardingTest.row(times, 0));
        tap(OnboardingTest.row(times, 1));
        assertEquals("一个整点时段只能选择一节课", LoginTest.lastToast());
        tap(OnboardingTest.row(times, 2));
        assertEquals("课券不足,不能再预约更多课程了", LoginTest.lastToast());
        tap(OnboardingTest.row(times, 3));
        assertEquals("该时段没有课程资源", LoginTest.lastToast());
        assertEquals("1节", ((TextView) book.findViewById(R.id.tv_book_num)).getText().toString());
    }

    @Test
    public void reloadingTheTicketTypeDropsTheChosenSlots() throws Exception {
        Activity book = openBooking(2);
        RecyclerView times = (RecyclerView) book.findViewById(R.id.rv_time);
        tap(OnboardingTest.row(times, 0));
        Taps.tapText(book.getWindow().getDecorView(), "正式课");
        runner.settle();
        assertEquals("0节", ((TextView) book.findViewById(R.id.tv_book_num)).getText().toString());
        // the same slot chosen again counts once
        tap(OnboardingTest.row(times, 0));
        assertEquals("1节", ((TextView) book.findViewById(R.id.tv_book_num)).getText().toString());
        assertEquals("剩余1张课券", ((TextView) book.findViewById(R.id.tv_ticket_left)).getText().toString());
    }

    /** The plug-in's result screen, opened by its route with no booking stored: "完成" still leads on. */
    @Test
    public void pluginResultWithoutStoredBookingFinishes() throws Exception {
        runner.launch();
        Activity result = runner.push("{\"title\":\"约课\",\"content\":\"预约信息\",\"params\":{\"target\":\"sl/lesson/book_result\"}}");
        assertTrue(String.valueOf(result), result instanceof ActivityBookLessonResult);
        tap(result.findViewById(com.beltetor.solo.host.R.id.iv_rigth_text));
        assertTrue(result.isFinishing());
    }
}
