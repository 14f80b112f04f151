package com.beltetor.solo.view.account;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.library.utils.ImageUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.view.setting.AboutActivity;
import com.beltetor.solo.view.setting.AccountInfoActivity;
import com.beltetor.solo.view.setting.Agreement;
import com.beltetor.solo.view.setting.FAQActivity;
import com.beltetor.solo.view.setting.PostDraftBoxActivity;
import com.beltetor.solo.view.setting.SettingActivity;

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
 * Settings lead to the accounts, about and draft box screens and clear the picture cache; the agreement and the FAQ page open; an appeal (/user/feed_back) is posted as feedback, an empty one refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static final String FEEDBACK = "/api/v1.0/users/1001/userFeedback";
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
    public void settingsLeadToAccountsAndAboutAndAgreementOpens() throws Exception {
        Activity settings = HostRun.open(runner, "app/setting", "");
        assertTrue(String.valueOf(settings), settings instanceof SettingActivity);
        assertTrue(AppRunner.visibleTexts(settings).contains("0.0M"));
        HostRun.tap(runner, settings, R.id.account_info);
        assertTrue(String.valueOf(runner.current()), runner.current() instanceof AccountInfoActivity);
        HostRun.tap(runner, settings, R.id.about_kedou);
        assertTrue(String.valueOf(runner.current()), runner.current() instanceof AboutActivity);
        assertTrue(AppRunner.visibleTexts(runner.current()).toString(), AppRunner.visibleTexts(runner.current()).stream().anyMatch(t -> t.startsWith("版本")));
        Activity agreement = HostRun.open(runner, "user/service_delegate", "");
        assertTrue(String.valueOf(agreement), agreement instanceof Agreement);
    }

    @Test
    public void draftBoxOpensFromSettings() throws Exception {
        Activity settings = HostRun.open(runner, "app/setting", "");
        HostRun.tap(runner, settings, R.id.draft);
        assertTrue(String.valueOf(runner.current()), runner.current() instanceof PostDraftBoxActivity);
    }

    @Test
    public void clearedCacheIsEmptyWhenSettingsOpenAgain() throws Exception {
        java.nio.file.Files.write(new java.io.File(ImageUtils.getImageClipFilePath(), "clip.jpg").toPath(), new byte[1024 * 1024]);
        Activity settings = HostRun.open(runner, "app/setting", "");
        assertTrue(AppRunner.visibleTexts(settings).contains("1.0M"));
        AppRunner.tap((android.view.View) settings.findViewById(R.id.cache_size).getParent());
        assertEquals("清理成功", HostRun.lastToast());
        Activity again = HostRun.open(runner, "app/setting", "");
        assertTrue(AppRunner.visibleTexts(again).toString(), AppRunner.visibleTexts(again).contains("0.0M"));
    }

    @Test
    public void faqOpensItsPageWithTheExtraParameters() throws Exception {
        Activity faq = HostRun.open(runner, "user/mine_setting_faq", "\"urlTarget\":\"https://help.example/faq\",\"urlExtra\":\"type=1\"");
        assertTrue(String.valueOf(faq), faq instanceof FAQActivity);
        assertEquals("https://help.example/faq?type=1",
                org.robolectric.Shadows.shadowOf((android.webkit.WebView) faq.findViewById(R.id.html5)).getLastLoadedUrl());
    }

    @Test
    public void appealIsPostedAsFeedback() throws Exception {
        Activity appeal = HostRun.open(runner, "user/feed_back", "\"feedbackType\":\"3\"");
        assertTrue(AppRunner.visibleTexts(appeal).contains("申诉"));
        HostRun.type(appeal, R.id.et_delete_feedback_reason, "我的评论没有违规");
        HostRun.tap(runner, appeal, R.id.btn_delete_feedback_submit);
        JSONObject sent = (JSONObject) runner.server.posted(FEEDBACK);
        assertEquals("3", sent.getString("type"));
        assertEquals("我的评论没有违规", JSON.parseObject(sent.getString("content")).getString("feedback"));
        assertEquals("申诉已提交", HostRun.lastToast());
        assertTrue(appeal.isFinishing());
    }

    @Test
    public void emptyAppealIsRefused() throws Exception {
        Activity appeal = HostRun.open(runner, "user/feed_back", "\"feedbackType\":\"3\"");
        HostRun.type(appeal, R.id.et_delete_feedback_reason, "   ");
        HostRun.tap(runner, appeal, R.id.btn_delete_feedback_submit);
        assertEquals("请填写申诉理由", HostRun.lastToast());
        assertNull(runner.server.posted(FEEDBACK));
        assertFalse(appeal.isFinishing());
    }
}
