package com.beltetor.solo.view.account;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.beltetor.partner.wxapi.WXEntryActivity;
import com.beltetor.solo.host.R;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.view.welcome.Welcome;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The social-login screen, started by the intent its code reads; WeChat, QQ and Weibo sign-in as the
 * test device runs them (no client apps), and WeChat's cancel answer.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {
    private AppRunner runner;
    private Activity welcome;

    @Before
    public void setUp() throws Exception {
        runner = new AppRunner();
        runner.launch();
        // the screen's background zooms in a loop: frames come as the clock moves, as on a device
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        runner.application().startActivity(new Intent(runner.application(), Welcome.class)
                .putExtra("redirectFromNeedLoginDialog", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        runner.settle();
        welcome = runner.current();
        assertTrue(String.valueOf(welcome), welcome instanceof Welcome);
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    /** A finger pressing the icon and lifting. */
    private void press(int id) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            welcome.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
        }
        runner.settle();
    }

    @Test
    public void socialSignInWithoutClientsAndWechatCancel() {
        press(R.id.login_weixin);
        assertEquals("您的设备上未安装微信客户端，请先安装", HostRun.lastToast());
        press(R.id.login_qq);
        assertEquals("您的设备上未安装QQ客户端，请先安装", HostRun.lastToast());
        press(R.id.login_weibo);
        assertEquals("您的设备上未安装新浪微博客户端，请先安装", HostRun.lastToast());

        // a WeChat app that is not WeChat's signed client: the served SDK sends it no request
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("0a0b0c")};
        shadowOf(runner.application().getPackageManager()).installPackage(wechat);
        press(R.id.login_weixin);
        assertEquals("第三方授权失败", HostRun.lastToast());

        // WeChat answers that the user cancelled, through the SDK's channel to the app's callback activity
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = runner.application().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        org.robolectric.shadows.ShadowToast.reset();
        MMessageActV2.send(new ContextWrapper(runner.application()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        runner.settle();
        android.app.Activity entry = runner.screens.get(runner.screens.size() - 1);
        assertTrue(String.valueOf(entry), entry instanceof WXEntryActivity && entry.isFinishing());
        assertEquals(welcome, runner.current());
        assertEquals("第三方授权失败", HostRun.lastToast());
        assertNull(runner.server.posted("/services/check/accounts"));
    }
}
