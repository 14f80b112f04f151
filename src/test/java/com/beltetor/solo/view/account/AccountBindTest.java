package com.beltetor.solo.view.account;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.beltetor.solo.host.R;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.view.setting.AccountInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The bound accounts (/user/account_bind): a social account is unbound; the WeChat and login rows send nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountBindTest {
    private static final String DELETE = "/api/v1.0/users/1001/deleteAccountInfo";
    private AppRunner runner;
    private Activity accounts;

    @Before
    public void setUp() throws Exception {
        runner = HostRun.launch(true);
        runner.server.put("/api/v1.0/users/1001/accountInfo", JSON.parseArray("["
                + "{\"accountNo\":\"13900000001\",\"accountType\":\"solo\",\"loginAccount\":true},"
                + "{\"accountNo\":\"wb-77\",\"accountType\":\"sina\",\"userNick\":\"微博小明\",\"loginAccount\":false},"
                + "{\"accountNo\":\"wx-55\",\"accountType\":\"wechat\",\"userNick\":\"微信小明\",\"loginAccount\":false}]"));
        accounts = HostRun.open(runner, "user/account_bind", "");
        assertTrue(String.valueOf(accounts), accounts instanceof AccountInfoActivity);
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    private String text(int id) {
        return ((TextView) accounts.findViewById(id)).getText().toString();
    }

    @Test
    public void socialAccountIsUnbound() {
        List<String> texts = AppRunner.visibleTexts(accounts);
        assertTrue(texts.toString(), texts.contains("微博小明") && texts.contains("更改手机") && texts.contains("不可解绑"));
        assertEquals("解绑", text(R.id.sina_operate));
        HostRun.tap(runner, accounts, R.id.sina_operate);
        assertTrue(String.valueOf(runner.server.received("DELETE", DELETE)).contains("accountNo=wb-77"));
        assertEquals("账号解绑成功", HostRun.lastToast());
        assertEquals("绑定", text(R.id.sina_operate));
        assertEquals("微博", text(R.id.sina_nick));
    }

    /** With the QQ client installed, binding QQ asks the QQ SDK to sign in; the client's cancel ends the progress. */
    @Test
    public void qqBindEndsWithCancel() {
        android.content.pm.PackageInfo qq = new android.content.pm.PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        org.robolectric.Shadows.shadowOf(runner.application().getPackageManager()).installPackage(qq);
        assertEquals("绑定", text(R.id.qq_operate));
        HostRun.tap(runner, accounts, R.id.qq_operate);
        assertTrue(String.valueOf(runner.screens), runner.screens.stream().anyMatch(s -> s instanceof com.tencent.connect.common.AssistActivity));
        android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("正在加载", ((TextView) progress.findViewById(R.id.tv_dialog_message)).getText().toString());
        assertTrue(!progress.isShowing());
        assertNull(runner.server.posted("/api/v1.0/users/1001/bindAccountInfo"));
    }

    @Test
    public void wechatRowCannotBeUnbound() {
        HostRun.tap(runner, accounts, R.id.weixin_operate);
        assertNull(runner.server.received("DELETE", DELETE));
        assertEquals("不可解绑", text(R.id.weixin_operate));
    }
}
