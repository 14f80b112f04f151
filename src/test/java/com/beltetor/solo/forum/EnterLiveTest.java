package com.beltetor.solo.forum;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.host.R;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.LoginTest;
import com.beltetor.solo.start.StartChainTest;
import com.beltetor.solo.view.forum.EnterLiveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Set;

import static org.junit.Assert.assertTrue;

/**
 * The entertainment live square, opened as its feed cell opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterLiveTest {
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

    static JSONObject live(long courseId, String title, int status, long watchers) {
        JSONObject live = new JSONObject();
        live.put("courseId", courseId);
        live.put("title", title);
        live.put("status", status);
        live.put("watchCount", watchers);
        live.put("gmtCreate", System.currentTimeMillis() - 600_000L);
        live.put("anchorInfo", StartChainTest.profile(StartChainTest.TEACHER_ID, true).getJSONObject("userInfo"));
        return live;
    }

    @Test
    public void liveSquareListsTheLivesAndReplays() throws Exception {
        runner.server.put("/api/v1.0/users/" + StartChainTest.STUDENT_ID + "/getEntertainLiveSquareList", PostDetailTest.page(
                live(51, "周末弹唱直播", 1, 35), live(52, "指弹教学回放", 2, 120), live(53, "违规直播", -2, 9)));
        runner.current().startActivity(new Intent(runner.current(), EnterLiveActivity.class));
        runner.settle();
        Activity square = runner.current();
        assertTrue(String.valueOf(square), square instanceof EnterLiveActivity);
        Set<String> texts = PostDetailTest.textsToEnd(runner, square);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Finger LIVE", "周末弹唱直播", "35", "指弹教学回放", "120", "王老师")));

        // a banned live is not entered
        View row = CourseHomeTest.findText(square.getWindow().getDecorView(), "违规直播");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        AppRunner.tap(row.findViewById(R.id.rl_enter_live_square));
        runner.settle();
        assertTrue(LoginTest.lastToast(), LoginTest.lastToast().startsWith("该直播已被禁播"));
        assertTrue(String.valueOf(runner.current()), runner.current() == square);
    }
}
