package com.beltetor.partner.course;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.alibaba.fastjson.JSON;
import com.beltetor.media.view.TuoVideoView;
import com.beltetor.partner.R;
import com.beltetor.partner.Taps;
import com.beltetor.partner.course.activity.CoursePlaybackActivity;
import com.beltetor.partner.course.activity.CourseRecordActivity;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.LoginTest;
import com.beltetor.solo.start.StartChainTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    @Test
    public void thePlayPauseKeyResumesAPausedReplay() throws Exception {
        runner = new AppRunner();
        StartChainTest.storeLogin(runner, false);
        // the replay is three minutes long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 0));
        runner.launch();
        String replay = runner.server.baseUrl() + "/replay/55.mp4";
        Activity playback = runner.push("{\"title\":\"回放\",\"content\":\"回放已生成\",\"params\":{\"target\":\"sl/course/playback\",\"url\":\"" + replay + "\"}}");
        assertTrue(String.valueOf(playback), playback instanceof CoursePlaybackActivity);
        Taps.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        runner.settle();
        TuoVideoView video = playback.findViewById(R.id.tvv_playback);
        assertTrue(video.getPlayer().isPlaying());

        // a tap on the video shows the controls, and the keyboard's focus moves to the seek bar
        long now = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(video.getController().findViewById(R.id.sb_seek).requestFocus());
        pressPlayPause(playback);
        assertFalse(video.getPlayer().isPlaying());
        pressPlayPause(playback);
        assertTrue(video.getPlayer().isPlaying());
    }

    private static void pressPlayPause(Activity screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
