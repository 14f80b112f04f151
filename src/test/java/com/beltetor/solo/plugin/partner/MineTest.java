package com.beltetor.solo.plugin.partner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.StartChainTest;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.discover.Html5Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.StandInServer;

import static com.beltetor.solo.plugin.partner.Screens.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine tab's header and items.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = new AppRunner();
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    private Activity openMine(boolean teacher) {
        StartChainTest.storeLogin(runner, teacher);
        long userId = teacher ? 2001 : 1001;
        JSONObject profile = json("ticketLeftAmount", 5L, "level", 2,
                "ticketInfo", json("userId", userId, "leftAmount", 5L, "totalAmount", 8L),
                "userInfo", json("userId", userId, "userNick", teacher ? "王老师" : "小明", "mobilePhone", "13900000002"));
        profile.put("userRoleType", com.beltetor.solo.plugin.partner.user.UserSession.getInstance().getUserProfile().getUserRoleType());
        runner.server.addUser(new StandInServer.User(userId, teacher ? "13900000002" : "13900000001", "secret", profile));
        Activity main = runner.launch();
        Screens.storePartnerLogin();
        AppRunner.tap(main.findViewById(R.id.tab_mine));
        runner.settle();
        return main;
    }

    /** The teacher's header shows the name and lesson coupons; each item opens what it names. */
    @Test
    public void teacherMineItemsOpenWhatTheyName() {
        Activity main = openMine(true);
        List<String> texts = AppRunner.visibleTexts(main);
        assertTrue(texts.toString(), texts.contains("王老师"));
        assertTrue(texts.toString(), texts.contains("5"));

        AppRunner.tap(Screens.withId(main, R.id.miv_faq).get(0));
        runner.settle();
        assertTrue(String.valueOf(runner.current()), runner.current() instanceof Html5Activity);
        assertEquals(EnvironmentUtils.getBaseUrl() + main.getString(R.string.faq), runner.current().getIntent().getStringExtra("url"));

        AppRunner.tap(Screens.withId(main, R.id.miv_service).get(0));
        runner.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        AppRunner.tap(dialog.findViewById(R.id.tv_dialog_confirm));
        Intent dial = shadowOf(main).peekNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + main.getString(R.string.service_phone), dial.getDataString());
        runner.settle();

        AppRunner.tap(Screens.withId(main, R.id.miv_setting).get(0));
        runner.settle();
        assertTrue(String.valueOf(runner.current()), runner.current().getClass().getSimpleName().contains("Setting"));
    }

    /** A student sees a level row instead of the guide, no FAQ and no coupons. */
    @Test
    public void studentMineShowsLevelWithoutFaq() {
        Activity main = openMine(false);
        List<String> texts = AppRunner.visibleTexts(main);
        assertTrue(texts.toString(), texts.contains("小明"));
        assertTrue(texts.toString(), texts.contains("我的等级"));
        assertFalse(texts.toString(), texts.contains("8"));
        assertTrue(Screens.withId(main, R.id.miv_faq).isEmpty());
    }
}
