package com.beltetor.solo.view.account;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.host.R;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.userdetail.UserProfileEditActivity;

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
 * J54: editing the profile (/user/profile_edit): the new nickname is sent and kept; an empty one is refused.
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
}
