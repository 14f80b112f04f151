package com.beltetor.solo.forum;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.host.R;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.StartChainTest;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.userdetail.ActiveStarActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Set;

import static org.junit.Assert.assertTrue;

/**
 * The leaderboards, reached from the course home's recommended-users cell.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {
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

    static JSONObject ranked(long userId, String nick, int rank, long score) {
        JSONObject user = new JSONObject();
        user.put("userId", userId);
        user.put("userNick", nick);
        user.put("rank", rank);
        user.put("score", score);
        return user;
    }

    @Test
    public void activeStarsRankTheUsersBelowTheTopOne() throws Exception {
        runner.server.put("/api/v1.0/services/templatePage/0", PostDetailTest.page(CourseHomeTest.module(44, "dataList",
                Arrays.asList(ranked(3001, "阿星", 1, 0), ranked(3002, "小琴", 1, 0)))));
        JSONObject board = new JSONObject();
        board.put("topUserResponseList", PostDetailTest.page(ranked(3001, "阿星", 1, 980), ranked(3002, "小琴", 2, 870),
                ranked(3003, "大鹏", 3, 640)));
        board.put("rules", "按上周发帖和评论计分");
        runner.server.put("/api/v1.0/topRankingList", board);

        runner.current().startActivity(IntentUtils.redirectToMainFragmentActivity(runner.current()));
        runner.settle();
        Activity home = runner.current();
        AppRunner.tap(home.findViewById(R.id.rl_active_star));
        runner.settle();
        Activity stars = CourseHomeTest.focused(runner);
        assertTrue(String.valueOf(stars), stars instanceof ActiveStarActivity);
        Set<String> texts = PostDetailTest.textsToEnd(runner, stars);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("活跃之星", "阿星", "980", "小琴", "870", "大鹏", "640")));
    }
}
