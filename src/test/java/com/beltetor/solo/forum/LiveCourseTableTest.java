package com.beltetor.solo.forum;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.StartChainTest;
import com.beltetor.solo.user.SelfCourseTableActivity;
import com.beltetor.solo.view.userdetail.UserCenterLivingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * J69: the live user centre (purchased courses, the table of lessons waiting to go live) and my live-course table.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCourseTableTest {
    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = new AppRunner();
        StartChainTest.storeLogin(runner, false);
        runner.launch();
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    /** One day of the table with its number of lessons. */
    static JSONObject day(int month, int date, int lessons) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2026, month - 1, date, 20, 0, 0);
        JSONObject day = new JSONObject();
        day.put("scheduleDate", calendar.getTimeInMillis());
        JSONArray list = new JSONArray();
        for (int i = 0; i < lessons; i++) {
            list.add(new JSONObject());
        }
        day.put("courseItemBaseContentSkuScheduleResponseList", list);
        return day;
    }

    static JSONObject purchased(String name) {
        JSONObject course = CourseHomeTest.item("name", name, "coverPath", "");
        course.put("userOutlineResponse", StartChainTest.profile(StartChainTest.TEACHER_ID, true).getJSONObject("userInfo"));
        return course;
    }

    @Test
    public void userCentreListsPurchasedCoursesAndTheTable() throws Exception {
        runner.server.put("/api/v1.0/users/1001/getPurchasedCourseList", PostDetailTest.page(purchased("指弹入门直播课"), purchased("吉他弹唱直播课")));
        // a day without lessons is listed with none
        runner.server.put("/api/v1.0/users/1001/getStudentCourseTable", PostDetailTest.page(day(12, 18, 2), day(12, 19, 1), day(12, 20, 0)));

        Activity centre = runner.push("{\"title\":\"我的课程\",\"content\":\"c\",\"params\":{\"target\":\"sl/live/user_center\"}}");
        assertTrue(String.valueOf(centre), centre instanceof UserCenterLivingActivity);
        // the purchased courses, and beside them the table of lessons waiting to go live
        List<String> texts = AppRunner.visibleTexts(centre);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("我的课程", "购买的课程", "等待直播",
                "指弹入门直播课", "吉他弹唱直播课", "12月18日 2节课", "12月19日 1节课", "12月20日 0节课")));

        Activity table = runner.push("{\"title\":\"课表\",\"content\":\"c\",\"params\":{\"target\":\"sl/user/mine_live_course_item\",\"title\":\"我的课表\",\"bizType\":\"0\"}}");
        assertTrue(String.valueOf(table), table instanceof SelfCourseTableActivity);
        texts = AppRunner.visibleTexts(table);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("我的课表", "12月18日 2节课", "12月19日 1节课", "12月20日 0节课")));
    }
}
