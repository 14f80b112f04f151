package com.beltetor.solo.view.account;

import android.app.Activity;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.host.R;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.userdetail.UserProfileEditActivity;
import com.beltetor.solo.view.welcome.SelectAddressActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Editing the profile (/user/profile_edit): the new nickname is sent and kept; an empty one is refused.
 * The onboarding's region step: province, then city from the asset china_data.json; the choice shows and is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    private static final String UPDATE = "/api/v1.0/users/1001/userInfoUpdate";
    private AppRunner runner;
    private Activity edit;

    @Before
    public void setUp() throws Exception {
        runner = HostRun.launch(true);
        JSONObject profile = HostRun.hostProfile("小明");
        profile.getJSONObject("user").put("sex", 1);
        profile.getJSONObject("user").put("userDesc", "学钢琴");
        runner.server.put("/api/v1.0/userInfo", profile);
        runner.server.put("/api/v1.0/uploadTokens", "upload-token-1");
        edit = HostRun.open(runner, "user/profile_edit", "");
        assertTrue(String.valueOf(edit), edit instanceof UserProfileEditActivity);
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    @Test
    public void newNicknameIsSaved() {
        assertTrue(AppRunner.visibleTexts(edit).toString(), AppRunner.visibleTexts(edit).contains("  小明"));
        HostRun.type(edit, R.id.edit_eet_nick, "小明同学 ");
        HostRun.tap(runner, edit, R.id.iv_rigth_text);
        JSONObject sent = (JSONObject) runner.server.received("PUT", UPDATE);
        assertEquals("小明同学", sent.getString("userNick"));
        assertEquals("学钢琴", sent.getString("userDesc"));
        assertEquals(1001L, sent.getLongValue("userId"));
        assertEquals("小明同学", AccountManager.getInstance().getUserProfile().getUser().getUserNick());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void emptyNicknameIsRefused() {
        HostRun.type(edit, R.id.edit_eet_nick, "");
        HostRun.tap(runner, edit, R.id.iv_rigth_text);
        assertEquals("昵称不能为空", HostRun.lastToast());
        assertNull(runner.server.received("PUT", UPDATE));
        assertFalse(edit.isFinishing());
    }

    @Test
    public void chosenRegionIsShownAndSent() {
        HostRun.tap(runner, edit, R.id.ex_address);
        Activity provinces = runner.current();
        assertTrue(AppRunner.describe(provinces), provinces instanceof SelectAddressActivity);
        assertTrue(AppRunner.visibleTexts(provinces).toString(), AppRunner.visibleTexts(provinces).contains("广东省"));
        Activity cities = chooseRow(provinces, "江苏省");
        assertTrue(AppRunner.visibleTexts(cities).toString(), AppRunner.visibleTexts(cities).contains("南京市"));
        chooseRow(cities, "苏州市");
        assertTrue(cities.isFinishing() && provinces.isFinishing());
        assertTrue(AppRunner.visibleTexts(edit).toString(), AppRunner.visibleTexts(edit).contains("江苏省-苏州市"));
        HostRun.tap(runner, edit, R.id.iv_rigth_text);
        JSONObject sent = (JSONObject) runner.server.received("PUT", UPDATE);
        assertEquals("江苏省", sent.getString("province"));
        assertEquals("苏州市", sent.getString("city"));
    }

    /** Taps the list row that shows the name (the province list's first row is the location header). */
    private Activity chooseRow(Activity screen, String name) {
        ListView list = (ListView) HostRun.findAll(screen.getWindow().getDecorView(), R.id.location_name, new java.util.ArrayList<>())
                .get(0).getParent().getParent();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            if (row.getTag() instanceof android.widget.TextView
                    && name.equals(((android.widget.TextView) row.getTag()).getText().toString())) {
                list.setSelection(i);
                runner.settle();
                AppRunner.tap(list.getChildAt(i - list.getFirstVisiblePosition()));
                runner.settle();
                return HostRun.focus(runner, screen);
            }
        }
        throw new AssertionError(name + " not in " + AppRunner.visibleTexts(screen));
    }
}
