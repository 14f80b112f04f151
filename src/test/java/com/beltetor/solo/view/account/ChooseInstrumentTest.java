package com.beltetor.solo.view.account;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.beltetor.partner.Taps;
import com.beltetor.solo.plugin.partner.main.MainActivity;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.view.welcome.instrument.ChooseInstrumentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A user without an instrument is shown the instrument choice (the back key does not leave it); the tapped
 * instrument is posted and the main page (/app/main) opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseInstrumentTest {
    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = HostRun.launch(true);
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    @Test
    public void chosenInstrumentIsPostedAndTheMainPageOpens() throws Exception {
        runner.server.put("/api/v1.2/services/musicalPreferences", JSON.parse("{\"musicalPreferencesList\":["
                + "{\"id\":1,\"name\":\"弹唱吉他\",\"subName\":\"边弹边唱\",\"spec\":\"1\",\"categoryId\":1,\"vip\":true},"
                + "{\"id\":2,\"name\":\"尤克里里\",\"subName\":\"小巧好学\",\"spec\":\"1\",\"categoryId\":2},"
                + "{\"id\":3,\"name\":\"钢琴\",\"subName\":\"陪练\",\"spec\":\"4\",\"categoryId\":3,\"serviceList\":[]}]}"));
        Activity choose = HostRun.open(runner, "app/choose_instrument", "");
        assertTrue(String.valueOf(choose), choose instanceof ChooseInstrumentActivity);
        assertTrue(AppRunner.visibleTexts(choose).toString(), AppRunner.visibleTexts(choose).containsAll(
                java.util.Arrays.asList("弹唱吉他", "尤克里里", "钢琴")));
        choose.onBackPressed();
        runner.settle();
        assertFalse(choose.isFinishing());

        Taps.tapRow(choose.getWindow().getDecorView(), "尤克里里");
        runner.settle();
        JSONArray sent = (JSONArray) runner.server.posted("/api/v1.0/users/1001/musicalPreferences");
        assertEquals(1, sent.size());
        assertEquals(2L, sent.getJSONObject(0).getLongValue("id"));
        assertEquals("尤克里里", sent.getJSONObject(0).getString("name"));
        assertTrue(choose.isFinishing());
        assertTrue(String.valueOf(runner.current()), runner.current() instanceof MainActivity);
    }

    @Test
    public void vipInstrumentOpensTheLevelTestGuide() throws Exception {
        runner.server.put("/api/v1.2/services/musicalPreferences", JSON.parse("{\"musicalPreferencesList\":["
                + "{\"id\":1,\"name\":\"弹唱吉他\",\"subName\":\"边弹边唱\",\"spec\":\"1\",\"categoryId\":1,\"vip\":true}]}"));
        Activity choose = HostRun.open(runner, "app/choose_instrument", "");
        Taps.tapRow(choose.getWindow().getDecorView(), "弹唱吉他");
        runner.settle();
        java.util.List<String> open = new java.util.ArrayList<>();
        for (Activity screen : runner.screens) {
            if (!screen.isFinishing()) {
                open.add(screen.getClass().getName());
            }
        }
        assertTrue(open.toString(), open.contains("com.beltetor.solo.plugin.pro.level_test.greet.VipLevelTestGreetActivity"));
    }

    @Test
    public void instrumentWithoutSpecIsShown() throws Exception {
        runner.server.put("/api/v1.2/services/musicalPreferences", JSON.parse("{\"musicalPreferencesList\":["
                + "{\"id\":1,\"name\":\"弹唱吉他\",\"subName\":\"边弹边唱\",\"spec\":\"1\",\"categoryId\":1},"
                + "{\"id\":5,\"name\":\"架子鼓\",\"subName\":\"节奏\",\"categoryId\":5}]}"));
        Activity choose = HostRun.open(runner, "app/choose_instrument", "");
        assertTrue(String.valueOf(choose), choose instanceof ChooseInstrumentActivity);
        assertTrue(AppRunner.visibleTexts(choose).toString(), AppRunner.visibleTexts(choose).containsAll(
                java.util.Arrays.asList("弹唱吉他", "架子鼓")));
    }
}
