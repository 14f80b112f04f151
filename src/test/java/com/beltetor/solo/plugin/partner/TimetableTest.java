package com.beltetor.solo.plugin.partner;

import android.app.Activity;
import android.app.Dialog;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.plugin.partner.live.student.ActivityStudentLiveAudience;
import com.beltetor.solo.plugin.partner.timetable.course.ActivityCourseInfo;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.StartChainTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.beltetor.solo.plugin.partner.Screens.at;
import static com.beltetor.solo.plugin.partner.Screens.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The student's timetable, the teacher's lesson preview, the student's waiting room.
 */
@RunWith(RobolectricTestRunner.class)
public class TimetableTest {
    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = new AppRunner();
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    static JSONObject lesson(long id, long start, String from, String to) {
        return json("id", id, "studentId", 1001L, "teacherId", 2001L, "type", 1, "status", 1, "statusDesc", "待上课",
                "planningStartDate", start, "startTime", from, "endTime", to);
    }

    /** The first lesson is the header (date, time, score button), the later ones are rows; a row opens its lesson. */
    @Test
    public void studentTimetableShowsLessonsAndOpensOne() {
        StartChainTest.storeLogin(runner, false);
        JSONObject first = lesson(11, at(2030, 3, 8, 19, 0), "19:00", "19:30");
        first.put("musicSongCount", 2);
        runner.server.put("/api/v1.0/users/1001/getLessonPlan", Screens.page(first,
                lesson(12, at(2030, 3, 9, 10, 0), "10:00", "10:30"), lesson(13, at(2030, 3, 10, 9, 0), "09:00", "09:30")));
        Activity main = runner.launch();
        List<String> texts = AppRunner.visibleTexts(main);
        assertTrue(texts.toString(), texts.contains("3月8日(周五)"));
        assertTrue(texts.toString(), texts.contains("19:00-19:30"));
        assertTrue(texts.toString(), texts.contains("已添加乐谱"));
        assertTrue(texts.toString(), texts.contains("3月10日  (周日)"));

        AppRunner.tap(Screens.row(main, "3月9日  (周六)"));
        runner.settle();
        assertTrue(String.valueOf(runner.screens), runner.screens.stream().anyMatch(a -> a instanceof ActivityStudentLiveAudience
                && a.getIntent().getLongExtra("lessonPlanId", 0) == 12));
    }

    /** With no lessons, the empty page's button opens the booking screen. */
    @Test
    public void emptyTimetableOpensBooking() {
        StartChainTest.storeLogin(runner, false);
        runner.server.put("/api/v1.0/users/1001/getLessonPlan", Screens.page());
        Activity main = runner.launch();
        AppRunner.tap(Screens.withId(main, R.id.tv_subscribe_lesson).get(0));
        runner.settle();
        assertTrue(String.valueOf(runner.current()), runner.current().getClass().getSimpleName().contains("Book"));
    }

    /** The lesson preview shows the lesson's time and the student's info. */
    @Test
    public void teacherPreviewShowsLessonAndStudent() throws Exception {
        StartChainTest.storeLogin(runner, true);
        runner.launch();
        JSONObject schedule = lesson(31, at(2030, 3, 8, 19, 0), "19:00", "19:30");
        schedule.put("planningStartDateStr", "2030-03-08 19:00");
        schedule.put("lessonPlanId", 31L);
        schedule.put("teacherStatusDesc", "待上课");
        schedule.put("studentInfo", json("userId", 1001L, "realName", "小明", "instrumentLevel", 3, "sex", 1,
                "birthday", at(2020, 5, 1, 0, 0)));
        runner.server.put("/api/v1.0/users/2001/getLessonScheduleById", schedule);
        Activity preview = runner.push("{\"title\":\"t\",\"content\":\"c\",\"params\":{\"target\":\"sl/lesson/teacher_preview\",\"lessonPlanId\":\"31\"}}");
        assertTrue(String.valueOf(preview), preview instanceof ActivityCourseInfo);
        List<String> texts = AppRunner.visibleTexts(preview);
        assertTrue(texts.toString(), texts.contains("2030-03-08\n19:00-19:30"));
        assertTrue(texts.toString(), texts.contains("钢琴等级：3级"));
        assertTrue(texts.toString(), texts.contains("性别：男"));
        assertTrue(texts.toString(), texts.contains("年龄：" + (java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 2020) + "岁"));
    }

    /** A student taps the 3月9日 lesson of the timetable; the room's status is {@code status}. */
    private Activity openWaitingRoom(JSONObject status) {
        StartChainTest.storeLogin(runner, false);
        runner.server.put("/api/v1.0/users/1001/getLessonPlan", Screens.page(lesson(11, at(2030, 3, 8, 19, 0), "19:00", "19:30"),
                lesson(12, at(2030, 3, 9, 10, 0), "10:00", "10:30")));
        runner.server.put("/api/v1.0/users/1001/getLiveRoomStatus", status);
        Activity main = runner.launch();
        AppRunner.tap(Screens.row(main, "3月9日  (周六)"));
        runner.settle();
        return runner.current();
    }

    /** A lesson's row opens the waiting room, which asks for the room's status until the room opens. */
    @Test
    public void waitingRoomPollsUntilTheRoomOpens() {
        JSONObject status = json("canEnter", false, "musicSongCount", 0, "currentStatusDesc", "课程还未开始",
                "planningStartDate", at(2030, 3, 9, 10, 0), "canEnterRoomDate", at(2030, 3, 9, 9, 50));
        Activity room = openWaitingRoom(status);
        assertTrue(String.valueOf(room), room instanceof ActivityStudentLiveAudience);
        Dialog waiting = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        android.view.View shown = waiting.getWindow().getDecorView();
        Screens.text(shown, "课程还未开始");
        Screens.text(shown, "课程开始时间2030-03-09 10:00");
        Screens.text(shown, "添加乐谱");
        Screens.text(shown, "3月9日 09:50");

        status.put("canEnter", true);
        runner.server.put("/api/v1.0/users/1001/getLiveRoomStatus", status);
        runner.settle();
        assertFalse(waiting.isShowing());
        assertFalse(room.isFinishing());
    }

    /** Cancelling the waiting room closes it, and it asks no more for the room's status. */
    @Test
    public void cancelledWaitingRoomStopsPolling() {
        JSONObject status = json("canEnter", false, "musicSongCount", 0, "currentStatusDesc", "课程还未开始",
                "planningStartDate", at(2030, 3, 9, 10, 0), "canEnterRoomDate", at(2030, 3, 9, 9, 50));
        Activity room = openWaitingRoom(status);
        Dialog waiting = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        AppRunner.tap(waiting.findViewById(R.id.tv_cancel));
        assertFalse(waiting.isShowing());
        assertTrue(room.isFinishing());

        status.put("currentStatusDesc", "老师已进入教室");
        runner.server.put("/api/v1.0/users/1001/getLiveRoomStatus", status);
        runner.settle();
        assertEquals("课程还未开始", ((android.widget.TextView) waiting.findViewById(R.id.tv_title)).getText().toString());
    }
}
