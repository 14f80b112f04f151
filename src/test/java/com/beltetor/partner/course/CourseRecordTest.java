package com.beltetor.partner.course;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.beltetor.partner.R;
import com.beltetor.partner.course.activity.CoursePlaybackActivity;
import com.beltetor.partner.course.activity.CourseRecordActivity;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.LoginTest;
import com.beltetor.solo.start.StartChainTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The student's class records, each with its textbook; a recorded lesson's "回放" plays the
 * replay the server gives, and says so when there is none yet.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseRecordTest {
    private AppRunner runner;

    @After
    public void tearDown() {
        runner.stop();
    }

    @Test
    public void aRecordedLessonPlaysItsReplay() throws Exception {
        runner = new AppRunner();
        StartChainTest.storeLogin(runner, false);
        runner.server.put("/api/v1.0/users/1001/goodsPerformRecords", JSON.parse("{\"pagination\":{\"pageIndex\":1,"
                + "\"pageSize\":20,\"totalCount\":1,\"totalPage\":1,\"isEnd\":true},\"pageData\":[{\"id\":5,\"bizType\":8,"
                + "\"bizId\":55,\"goodsAuthorityType\":8,\"courseName\":\"一对一直播课\",\"courseContents\":[\"小汤1\"],"
                + "\"planningStartTime\":1700000000000,\"planningEndTime\":1700001800000,\"hasPlaybackRecord\":true,"
                + "\"studentEvaluated\":true,\"teacher\":{\"userId\":2001,\"realName\":\"王老师\"}}]}"));
        runner.server.put("/api/v1.0/users/1001/lesson/recordVideo", JSON.parse("{\"title\":\"一对一直播课\"}"));
        runner.launch();

        Activity records = runner.push("{\"title\":\"上课记录\",\"content\":\"回放已生成\",\"params\":{\"target\":\"sl/lesson/class/record\"}}");
        assertTrue(String.valueOf(records), records instanceof CourseRecordActivity);
        List<String> texts = AppRunner.visibleTexts(records);
        assertTrue(texts.toString(), texts.contains("小汤1"));

        AppRunner.tap(records.findViewById(R.id.btn_play_back));
        runner.settle();
        assertEquals("暂无回放", LoginTest.lastToast());
        assertSame(records, runner.current());

        String replay = runner.server.baseUrl() + "/replay/55.mp4";
        runner.server.put("/api/v1.0/users/1001/lesson/recordVideo", JSON.parse("{\"title\":\"一对一直播课\",\"recordPath\":\"" + replay + "\"}"));
        AppRunner.tap(records.findViewById(R.id.btn_play_back));
        runner.settle();
        Activity playback = runner.current();
        assertTrue(String.valueOf(playback), playback instanceof CoursePlaybackActivity);
        assertEquals(replay, ((CoursePlaybackActivity) playback).url);
    }
}
