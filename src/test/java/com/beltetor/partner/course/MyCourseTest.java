package com.beltetor.partner.course;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.beltetor.partner.Taps;
import com.beltetor.partner.course.activity.CourseDetailActivity;
import com.beltetor.partner.course.activity.MyCourseActivity;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.StartChainTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * My purchased courses from the server, each with the status its type computes; a course
 * opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCourseTest {
    private AppRunner runner;

    @After
    public void tearDown() {
        runner.stop();
    }

    @Test
    public void coursesShowTheirStatusAndOpenTheirDetail() throws Exception {
        runner = new AppRunner();
        StartChainTest.storeLogin(runner, false);
        runner.server.put("/api/v1.0/users/1001/newLessonList", JSON.parseObject("{\"customData\":\"已购2门课程\","
                + "\"pagination\":{\"pageIndex\":1,\"pageSize\":20,\"totalCount\":2,\"totalPage\":1},\"pageData\":["
                + "{\"goodsId\":3,\"goodsAuthorityId\":8,\"goodsAuthorityType\":1,\"title\":\"钢琴陪练30分钟\",\"leftAmount\":4},"
                + "{\"goodsId\":4,\"goodsAuthorityId\":9,\"goodsAuthorityType\":6,\"title\":\"直播小班课\",\"totalAmount\":12}]}"));
        runner.launch();

        Activity courses = runner.push("{\"title\":\"课程\",\"content\":\"购买成功\",\"params\":{\"target\":\"sl/course/my\"}}");
        assertTrue(String.valueOf(courses), courses instanceof MyCourseActivity);
        List<String> texts = AppRunner.visibleTexts(courses);
        assertTrue(texts.toString(), texts.contains("已购2门课程"));
        assertTrue(texts.toString(), texts.contains("剩余4次可约"));
        assertTrue(texts.toString(), texts.contains("12节直播课程"));

        Taps.tapRow(courses.getWindow().getDecorView(), "钢琴陪练30分钟");
        runner.settle();
        Activity detail = runner.current();
        assertTrue(String.valueOf(detail), detail instanceof CourseDetailActivity);
        assertEquals(8L, detail.getIntent().getLongExtra("authority_id", -1));
    }
}
