package com.beltetor.solo.view.account;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.host.R;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.view.point.IncPointActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The points page (/user/integration_task): balance, tasks, today's sign-in posted; signed already;
 * the level system (/user/mine_level) with its level table.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = HostRun.launch(true);
        runner.server.put("/api/v1.0/users/1001/getPointMissionRule", JSON.parseObject("{\"point\":120,"
                + "\"cycleTask\":[{\"name\":\"每日签到\",\"coverPath\":\"/task/icon.png\",\"confType\":1,\"cycleType\":2,\"countEnd\":\"0/1\"},"
                + "{\"name\":\"发布帖子\",\"coverPath\":\"/task/icon.png\",\"confType\":8,\"cycleType\":2,\"countEnd\":\"0/3\"}],"
                + "\"oneTimeTask\":[{\"name\":\"绑定手机号\",\"coverPath\":\"/task/icon.png\",\"confType\":2,\"cycleType\":1,\"countEnd\":\"未完成\"}]}"));
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    private Activity open(int isRegistered) throws Exception {
        JSONObject rate = JSON.parseObject("{\"pointAmount\":120,\"registerResponse\":{\"isRegistered\":" + isRegistered
                + ",\"pointToday\":5,\"pointNext\":10,\"registerDays\":3,\"registerDayTotal\":12,\"registerDayList\":["
                + System.currentTimeMillis() + "]}}");
        runner.server.put("/api/v1.0/users/1001/pointRate", rate);
        Activity points = HostRun.open(runner, "user/integration_task", "");
        assertTrue(String.valueOf(points), points instanceof IncPointActivity);
        return points;
    }

    @Test
    public void tasksShownAndSignInPosted() throws Exception {
        Activity points = open(0);
        List<String> texts = AppRunner.visibleTexts(points);
        assertTrue(texts.toString(), texts.contains("我的积分  120"));
        assertTrue(texts.toString(), texts.contains("今日可得5积分"));
        assertTrue(texts.toString(), texts.contains("3\n连续签到"));
        assertTrue(texts.toString(), texts.contains("每日签到") && texts.contains("发布帖子") && texts.contains("绑定手机号"));
        assertTrue(points.findViewById(R.id.tv_sign).isClickable());
        HostRun.tap(runner, points, R.id.tv_sign);
        assertNotNull(runner.server.posted("/api/v1.0/users/1001/dailySign"));
        // the one-time task "bind a phone" leads to the accounts screen
        android.view.View bindPhone = (android.view.View) HostRun.findAll(points.getWindow().getDecorView(), R.id.tv_pointMissionName,
                new java.util.ArrayList<android.view.View>()).get(2).getParent().getParent();
        AppRunner.tap(bindPhone);
        runner.settle();
        assertTrue(String.valueOf(runner.current()), runner.current() instanceof com.beltetor.solo.view.setting.AccountInfoActivity);
    }

    @Test
    public void signedTodayShowsTomorrow() throws Exception {
        Activity points = open(1);
        List<String> texts = AppRunner.visibleTexts(points);
        assertTrue(texts.toString(), texts.contains("已签到") && texts.contains("明日可得10积分"));
        assertFalse(points.findViewById(R.id.tv_sign).isClickable());
    }

    @Test
    public void levelSystemListsLevelTable() throws Exception {
        runner.server.put("/api/v1.0/userLevel", JSON.parseObject("{\"userId\":1001,\"level\":3,\"influence\":180,"
                + "\"levelInfo\":{\"name\":\"初学者\",\"levelupNeed\":100,\"dailyMax\":50},"
                + "\"nextLevelInfo\":{\"name\":\"进阶者\",\"levelupNeed\":250,\"dailyMax\":80},"
                + "\"levelConfMap\":[{\"typeName\":\"发布帖子\",\"stepName\":\"+5\",\"stepColor\":\"#ff6600\",\"maskText\":\"每发一帖得5影响力\"},"
                + "{\"typeName\":\"获得点赞\",\"stepName\":\"+1\",\"stepColor\":\"#ff6600\",\"maskText\":\"每获一赞得1影响力\"}]}"));
        Activity level = HostRun.open(runner, "user/mine_level", "");
        assertTrue(String.valueOf(level), level instanceof com.beltetor.solo.view.userdetail.UserLevelSystemActivity);
        List<String> texts = AppRunner.visibleTexts(level);
        assertTrue(texts.toString(), texts.contains("当前等级 Lv3") && texts.contains("影响力180/250"));
        assertTrue(texts.toString(), texts.contains("发布帖子") && texts.contains("影响力 +5") && texts.contains("获得点赞"));
        // a row's icon tells how to gain that influence
        AppRunner.tap(HostRun.findAll(level.getWindow().getDecorView(), R.id.sdv_top, new java.util.ArrayList<android.view.View>()).get(1));
        runner.settle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("每获一赞得1影响力", ((android.widget.TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());
    }
}
