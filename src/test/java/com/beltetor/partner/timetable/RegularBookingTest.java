package com.beltetor.partner.timetable;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.partner.R;
import com.beltetor.partner.Taps;
import com.beltetor.partner.main.OnboardingTest;
import com.beltetor.partner.timetable.course.TeacherDetailActivity;
import com.beltetor.partner.timetable.student.book.CourseBookResultActivity;
import com.beltetor.partner.timetable.student.book.RCourseTeacherSelectActivity;
import com.beltetor.partner.timetable.student.book.RegularCourseBookActivity;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.LoginTest;
import com.beltetor.solo.start.StartChainTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A student picks a teacher from the list (her card opens from the row), chooses weekly slots
 * with that teacher (one a whole hour, no more than the tickets) and fixes them; the server receives
 * the slots, the result screen confirms.
 */
@RunWith(RobolectricTestRunner.class)
public class RegularBookingTest {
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

    private Activity tap(View view) {
        AppRunner.tap(view);
        runner.settle();
        return runner.current();
    }

    private static String week(String... times) {
        StringBuilder map = new StringBuilder("{");
        for (int day = 1; day <= 7; day++) {
            map.append(day > 1 ? "," : "").append('"').append(day).append("\":[");
            for (int i = 0; i < times.length; i += 2) {
                map.append(i > 0 ? "," : "").append("{\"weekday\":").append(day).append(",\"startTime\":\"").append(times[i])
                        .append("\",\"endTime\":\"").append(times[i + 1]).append("\",\"subscribeStatus\":0,\"teacherId\":2001,\"teacherLessonId\":").append(day * 10 + i).append('}');
            }
            map.append(']');
        }
        return map.append('}').toString();
    }

    @Test
    public void chooseATeacherAndFixAWeeklySlot() throws Exception {
        runner.server.put(USER + "/teacher/subscribe", JSON.parse("{\"pagination\":{\"pageIndex\":1,\"isEnd\":true},\"pageData\":"
                + "[{\"userId\":2001,\"realName\":\"王老师\",\"evaluationStar\":4.5,\"remark\":\"耐心细致\"}]}"));
        runner.server.put(USER + "/teacher/detail", JSON.parse("{\"userId\":2001,\"realName\":\"王\",\"schoolInfo\":\"南山校区\",\"evaluationStar\":4.5,\"remark\":\"十年教龄\"}"));
        runner.server.put(USER + "/lesson/subscribe/schedule", JSON.parse("{\"teacherId\":2001,\"teacherInfo\":{\"userId\":2001,\"realName\":\"王\"},"
                + "\"studentTicketDetail\":{\"name\":\"正式\",\"ticketType\":1,\"leftAmount\":2},\"subscribeScheduleItemMap\":" + week("10:00", "10:25", "10:30", "10:55", "11:00", "11:25", "12:00", "12:25") + "}"));
        runner.launch();
        Activity list = runner.push("{\"title\":\"约课\",\"content\":\"设置固定课\",\"params\":{\"target\":\"sl/teacher/list\",\"ticketType\":\"1\"}}");
        assertTrue(String.valueOf(list), list instanceof RCourseTeacherSelectActivity);
        assertTrue(AppRunner.visibleTexts(list).toString(), AppRunner.visibleTexts(list).contains("耐心细致"));

        Taps.tapRow(list.getWindow().getDecorView(), "王老师");
        runner.settle();
        Activity card = runner.current();
        assertTrue(String.valueOf(card), card instanceof TeacherDetailActivity);
        assertTrue(AppRunner.visibleTexts(card).contains("南山校区"));
        card.finish();
        runner.settle();

        Activity book = tap(list.findViewById(R.id.btn_select));
        assertTrue(String.valueOf(book), book instanceof RegularCourseBookActivity);
        assertEquals("王老师", ((TextView) book.findViewById(R.id.tv_name)).getText().toString());
        RecyclerView week = (RecyclerView) book.findViewById(R.id.rv_data);
        Taps.tapRow(OnboardingTest.row(week, 0), "10:00\t-\t10:25");
        Taps.tapRow(OnboardingTest.row(week, 0), "10:30\t-\t10:55");
        assertEquals("一个整点时段只能选择一节课", LoginTest.lastToast());
        Taps.tapRow(OnboardingTest.row(week, 0), "11:00\t-\t11:25");
        Taps.tapRow(OnboardingTest.row(week, 0), "12:00\t-\t12:25");
        assertEquals("课券不足,不能再预约更多课程了", LoginTest.lastToast());

        runner.server.put(USER + "/lesson/subscribe", JSON.parse("{\"failureList\":[],\"successList\":[{\"lessonDate\":1894003200000,"
                + "\"startTime\":\"10:00\",\"endTime\":\"10:25\",\"weekday\":1,\"teacherId\":2001},{\"lessonDate\":1894003200000,"
                + "\"startTime\":\"11:00\",\"endTime\":\"11:25\",\"weekday\":1,\"teacherId\":2001}]}"));
        Activity result = tap(book.findViewById(R.id.btn_book));
        JSONObject sent = (JSONObject) runner.server.posted(USER + "/lesson/subscribe");
        assertEquals(2001L, sent.getLongValue("teacherId"));
        assertEquals(1, sent.getIntValue("ticketType"));
        assertEquals(2, sent.getJSONArray("itemRequestList").size());
        assertEquals("10:00", sent.getJSONArray("itemRequestList").getJSONObject(0).getString("startTime"));
        assertTrue(String.valueOf(result), result instanceof CourseBookResultActivity);
        assertTrue(AppRunner.visibleTexts(result).toString(), AppRunner.visibleTexts(result).contains("固定课程设置成功，系统将为您自动预约2周课程"));
        // the second slot's row is on the screen below the first
        View second = ((RecyclerView) result.findViewById(R.id.rv_success)).findViewHolderForAdapterPosition(1).itemView;
        int[] at = new int[2];
        second.getLocationInWindow(at);
        assertTrue(at[1] + "+" + second.getHeight(), second.isShown() && second.getHeight() > 0
                && at[1] + second.getHeight() <= result.getWindow().getDecorView().getHeight());
    }
}
