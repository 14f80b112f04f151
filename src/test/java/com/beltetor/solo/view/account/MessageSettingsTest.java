package com.beltetor.solo.view.account;

import android.app.Activity;
import android.widget.CompoundButton;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.host.R;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.view.setting.MessageSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Notification settings from the settings screen: the switches show the user's bits, a tap sends the new bits.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageSettingsTest {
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
    public void switchingOffCommentsSendsNewBits() throws Exception {
        JSONObject profile = HostRun.hostProfile("小明");
        // private messages (1), new fans (2), comments (8) on
        profile.getJSONObject("user").put("onOff", 11);
        runner.server.put("/api/v1.0/userInfo", profile);
        Activity settings = HostRun.open(runner, "app/setting", "");
        HostRun.tap(runner, settings, R.id.newMessageId);
        Activity messages = runner.current();
        assertTrue(String.valueOf(messages), messages instanceof MessageSettings);
        CompoundButton comment = (CompoundButton) messages.findViewById(R.id.sb_comment);
        assertTrue(comment.isChecked());
        assertTrue(((CompoundButton) messages.findViewById(R.id.sb_private)).isChecked());
        assertFalse(((CompoundButton) messages.findViewById(R.id.sb_reward)).isChecked());
        AppRunner.tap(comment);
        runner.settle();
        assertFalse(comment.isChecked());
        JSONObject sent = (JSONObject) runner.server.received("PUT", "/api/v1.0/users/1001/userInfoUpdate");
        assertEquals(3L, sent.getLongValue("onOff"));
    }
}
