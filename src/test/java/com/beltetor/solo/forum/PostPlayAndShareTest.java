package com.beltetor.solo.forum;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.partner.wxapi.WXEntryActivity;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.GlobleAudioPlayer;
import com.beltetor.solo.selfwidget.PostNestedAudioMediaPlayer;
import com.beltetor.solo.service.AudioMediaPlayService;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.LoginTest;
import com.beltetor.solo.start.StartChainTest;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A post's audio plays in the background service, its notification's buttons pause and resume it.
 * The post's share sheet hands the post to WeChat; WeChat's answer reaches the callback activity.
 */
@RunWith(RobolectricTestRunner.class)
public class PostPlayAndShareTest {
    private AppRunner runner;
    private String audioUrl;

    @Before
    public void setUp() throws Exception {
        runner = new AppRunner();
        StartChainTest.storeLogin(runner, false);
        audioUrl = runner.server.baseUrl() + "/media/7.mp3";
        JSONObject post = PostDetailTest.post(7, "练琴心得", "每天练半小时音阶");
        JSONObject audio = new JSONObject();
        audio.put("id", 70);
        audio.put("postsId", 7);
        audio.put("contentType", 1);
        audio.put("contentPath", audioUrl);
        audio.put("contentCover", runner.server.baseUrl() + "/media/7.jpg");
        JSONObject info = post.getJSONObject("postsInfoResponse");
        com.alibaba.fastjson.JSONArray contents = new com.alibaba.fastjson.JSONArray(new java.util.ArrayList<>(info.getJSONArray("postsContents")));
        contents.add(audio);
        info.put("postsContents", contents);
        info.put("postsType", 1);
        runner.server.put("/api/v1.0/postDetailById", post);
        // the recording is three minutes long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 0));
        runner.launch();
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    private static PostNestedAudioMediaPlayer findPlayer(AppRunner runner, Activity detail) {
        android.support.v7.widget.RecyclerView list = PostDetailTest.findList(detail.getWindow().getDecorView());
        for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
            list.scrollToPosition(row);
            runner.settle();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildAt(i) instanceof PostNestedAudioMediaPlayer) {
                    return (PostNestedAudioMediaPlayer) list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no audio player in the post");
    }

    /** A button of the player's notification, tapped: the system sends the broadcast the service gave it. */
    private void tapNotificationButton(String action) throws Exception {
        PendingIntent button = PendingIntent.getBroadcast(runner.application(), 0, new Intent(action), PendingIntent.FLAG_NO_CREATE);
        assertNotNull(action, button);
        button.send();
        runner.settle();
    }

    @Test
    public void playPostAudioThenPauseAndResumeFromNotification() throws Exception {
        Activity detail = PostDetailTest.open(runner, PostDetailTest.OPEN_POST_7);
        PostNestedAudioMediaPlayer player = findPlayer(runner, detail);
        AppRunner.tap(player.findViewById(R.id.play_btn));
        runner.settle();
        // not on Wi-Fi: the user confirms playing over the mobile network
        AppRunner.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        runner.settle();
        runner.runServices(AudioMediaPlayService.class);

        assertEquals(audioUrl, AudioMediaPlayService.getInstance().getOpusInfo().getOpusPath());
        assertTrue(GlobleAudioPlayer.isPlaying());
        assertFalse(player.findViewById(R.id.play_btn).isSelected());
        tapNotificationButton(AudioMediaPlayService.ACTION_PAUSE);
        assertTrue(GlobleAudioPlayer.isPause());
        assertTrue(player.findViewById(R.id.play_btn).isSelected());

        tapNotificationButton(AudioMediaPlayService.ACTION_PLAY);
        assertTrue(GlobleAudioPlayer.isPlaying());
        assertFalse(player.findViewById(R.id.play_btn).isSelected());
    }

    /** WeChat's answer as the WeChat client sends it back through the SDK's channel. */
    private void wechatAnswers(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        resp.transaction = "webpage1";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = runner.application().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(new ContextWrapper(runner.application()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        runner.settle();
    }

    /** With the QQ and Weibo clients installed, the post goes to their SDKs; each client's cancel answers the sheet. */
    @Test
    public void shareToQQAndWeiboWithClients() throws Exception {
        for (String client : new String[]{"com.tencent.mobileqq", "com.sina.weibo"}) {
            android.content.pm.PackageInfo app = new android.content.pm.PackageInfo();
            app.packageName = client;
            shadowOf(runner.application().getPackageManager()).installPackage(app);
        }
        Activity detail = PostDetailTest.open(runner, PostDetailTest.OPEN_POST_7);
        PostDetailTest.tapMenuItem(runner, detail, "转发");
        AppRunner.tap(shadowOf(runner.application()).getLatestPopupWindow().getContentView().findViewById(R.id.share_to_qq));
        runner.settle();
        Intent qq = null;
        for (Activity screen : runner.screens) {
            if (screen instanceof com.tencent.connect.common.AssistActivity) {
                qq = screen.getIntent();
            }
        }
        assertNotNull(qq);
        assertEquals("练琴心得", qq.getStringExtra(com.tencent.connect.share.QQShare.SHARE_TO_QQ_TITLE));
        assertTrue(qq.getStringExtra(com.tencent.connect.share.QQShare.SHARE_TO_QQ_TARGET_URL), qq.getStringExtra(com.tencent.connect.share.QQShare.SHARE_TO_QQ_TARGET_URL).contains("getPostForwardStr?id=7&channel=qq_session"));
        assertEquals("取消分享", LoginTest.lastToast());

        org.robolectric.shadows.ShadowToast.reset();
        PostDetailTest.tapMenuItem(runner, detail, "转发");
        AppRunner.tap(shadowOf(runner.application()).getLatestPopupWindow().getContentView().findViewById(R.id.share_to_weibo));
        Intent weibo = shadowOf(runner.application()).peekNextStartedActivity();
        assertEquals("com.sina.weibo", weibo.getPackage());
        String text = weibo.getStringExtra("_weibo_message_text");
        assertTrue(text, text.startsWith("练琴心得") && text.contains("getPostForwardStr?id=7&channel=weibo"));
        runner.settle();
        Activity answer = runner.screens.get(runner.screens.size() - 1);
        assertTrue(String.valueOf(answer), answer instanceof com.beltetor.solo.wbapi.WBShareActivity);
        assertEquals(detail, runner.current());
        assertEquals("取消分享", LoginTest.lastToast());
        assertNull(runner.server.posted("/api/v1.0/fowardPost"));
    }

    /** The cover's server takes the connection and never answers: the Weibo share still goes out in time. */
    @Test
    public void shareToWeiboWhenTheCoverNeverArrives() throws Exception {
        android.content.pm.PackageInfo app = new android.content.pm.PackageInfo();
        app.packageName = "com.sina.weibo";
        shadowOf(runner.application().getPackageManager()).installPackage(app);
        try (java.net.ServerSocket cover = new java.net.ServerSocket(0)) {
            // the connection is taken and never answered; it is reset only after a minute
            new java.util.Timer(true).schedule(new java.util.TimerTask() {
                @Override
                public void run() {
                    try {
                        cover.close();
                    } catch (java.io.IOException ignored) {
                    }
                }
            }, 60_000);
            JSONObject post = PostDetailTest.post(7, "练琴心得", "每天练半小时音阶");
            post.getJSONObject("postsInfoResponse").put("postsType", 1);
            post.getJSONObject("postsInfoResponse").put("recommendCover", "http://127.0.0.1:" + cover.getLocalPort() + "/7.jpg");
            runner.server.put("/api/v1.0/postDetailById", post);
            Activity detail = PostDetailTest.open(runner, PostDetailTest.OPEN_POST_7);
            PostDetailTest.tapMenuItem(runner, detail, "转发");
            long start = System.currentTimeMillis();
            AppRunner.tap(shadowOf(runner.application()).getLatestPopupWindow().getContentView().findViewById(R.id.share_to_weibo));
            assertTrue(System.currentTimeMillis() - start < 40_000);
            assertEquals("com.sina.weibo", shadowOf(runner.application()).peekNextStartedActivity().getPackage());
        }
    }

    @Test
    public void shareToWechatAndHandleItsAnswer() throws Exception {
        Activity detail = PostDetailTest.open(runner, PostDetailTest.OPEN_POST_7);
        PostDetailTest.tapMenuItem(runner, detail, "转发");
        android.widget.PopupWindow sheet = shadowOf(runner.application()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        AppRunner.tap(sheet.getContentView().findViewById(R.id.share_to_weixin));
        runner.settle();
        // the test device has no WeChat client: the served SDK says so and nothing is sent
        assertEquals("您的设备上未安装微信客户端", LoginTest.lastToast());
        assertFalse(sheet.isShowing());

        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("取消分享", LoginTest.lastToast());
        assertNull(runner.server.posted("/api/v1.0/fowardPost"));

        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        Activity entry = runner.screens.get(runner.screens.size() - 1);
        assertTrue(String.valueOf(entry), entry instanceof WXEntryActivity);
        assertTrue(entry.isFinishing());
        assertEquals(detail, runner.current());
        JSONObject sent = (JSONObject) runner.server.posted("/api/v1.0/fowardPost");
        assertEquals("1", sent.getString("forwardTypeValue"));
        assertEquals("1001", sent.getString("userId"));
    }
}
