package com.beltetor.solo.view.account;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.host.R;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.welcome.MobileLoginActivity;
import com.beltetor.solo.view.welcome.RegisterEditActivity;
import com.beltetor.solo.view.welcome.ResetPasswordActivity;
import com.beltetor.solo.view.welcome.VerifyCodeForResetPwdActivity;
import com.beltetor.solo.widgetlibrary.AccountEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The host's login screen (/user/main_login): by SMS code, by password, a number with no password
 * goes on to registration, a forgotten password is reset; a wrong code or password is refused with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class HostLoginTest {
    private static final String PHONE = "13900000009";
    private AppRunner runner;
    private Activity login;

    @Before
    public void setUp() throws Exception {
        runner = HostRun.launch(false);
        runner.server.put("/api/v1.0/otherUserInfo", HostRun.hostProfile("小红"));
        runner.server.put("/api/v1.0/userInfo", HostRun.hostProfile("小红"));
        login = HostRun.open(runner, "user/main_login", "");
        assertTrue(String.valueOf(login), login instanceof MobileLoginActivity);
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    private void addUser(String password) {
        runner.server.addUser(new StandInServer.User(3001, PHONE, password, HostRun.hostProfile("小红")));
    }

    /** Types the number and taps "获取验证码"; answers the code the server sent. */
    private String requestCode() {
        HostRun.type(login, R.id.input_mobile, PHONE);
        return requestCode(login, PHONE);
    }

    private String requestCode(Activity screen, String phone) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            screen.findViewById(R.id.get_code).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
        }
        runner.settle();
        return runner.server.lastVerifyCode(phone);
    }

    @Test
    public void forgottenPasswordIsResetThroughSmsCode() {
        addUser("secret9");
        HostRun.tap(runner, login, R.id.tv_checkout_password);
        HostRun.type(login, R.id.input_mobile, PHONE);
        HostRun.tap(runner, login, R.id.forgot);
        Activity verify = runner.current();
        assertTrue(String.valueOf(verify), verify instanceof VerifyCodeForResetPwdActivity);
        HostRun.type(verify, R.id.input_code, requestCode(verify, PHONE));
        HostRun.tap(runner, verify, R.id.next_step);
        Activity reset = runner.current();
        assertTrue(String.valueOf(reset), reset instanceof ResetPasswordActivity);
        ((AccountEditText) reset.findViewById(R.id.first_time_input)).getEdittext().setText("newpass1");
        ((AccountEditText) reset.findViewById(R.id.second_time_input)).getEdittext().setText("newpass2");
        HostRun.tap(runner, reset, R.id.next_step);
        assertEquals("两次输入的密码不同", HostRun.lastToast());
        // both fields are cleared; the user types the new password twice again
        ((AccountEditText) reset.findViewById(R.id.first_time_input)).getEdittext().setText("newpass1");
        ((AccountEditText) reset.findViewById(R.id.second_time_input)).getEdittext().setText("newpass1");
        HostRun.tap(runner, reset, R.id.next_step);
        JSONObject sent = (JSONObject) runner.server.posted("/api/v1.0/retrievePwd");
        assertEquals(PHONE, sent.getString("accountNo"));
        assertEquals("newpass1", sent.getString("password"));
        assertEquals("密码修改成功", HostRun.lastToast());
        assertTrue(reset.isFinishing());
    }

    @Test
    public void unknownNumberGetsNoResetCode() {
        HostRun.tap(runner, login, R.id.tv_checkout_password);
        HostRun.type(login, R.id.input_mobile, "13911112222");
        HostRun.tap(runner, login, R.id.forgot);
        requestCode(runner.current(), "13911112222");
        assertEquals("该号码不存在", HostRun.lastToast());
        assertEquals(null, runner.server.lastVerifyCode("13911112222"));
    }

    @Test
    public void smsCodeLogsIn() {
        addUser("secret9");
        String code = requestCode();
        assertEquals("验证码已发送,请注意查收", HostRun.lastToast());
        HostRun.type(login, R.id.input_code, code);
        assertTrue(login.findViewById(R.id.next_step).isEnabled());
        HostRun.tap(runner, login, R.id.next_step);
        JSONObject sent = (JSONObject) runner.server.posted("/api/v1.0/login");
        assertEquals("verification_code", sent.getString("grant_type"));
        assertEquals(PHONE, sent.getString("username"));
        assertEquals(3001, AccountManager.getInstance().getUserId());
        assertTrue(login.isFinishing());
    }

    @Test
    public void passwordLogsInAndLoadsProfile() {
        addUser("secret9");
        HostRun.tap(runner, login, R.id.tv_checkout_password);
        HostRun.type(login, R.id.input_mobile, PHONE);
        ((AccountEditText) login.findViewById(R.id.apet_password)).getEdittext().setText("secret9");
        assertTrue(login.findViewById(R.id.next_step).isEnabled());
        HostRun.tap(runner, login, R.id.next_step);
        assertEquals(3001, AccountManager.getInstance().getUserId());
        assertEquals("小红", AccountManager.getInstance().getUserProfile().getUser().getUserNick());
    }

    @Test
    public void numberWithoutPasswordGoesOnToRegister() {
        addUser(null);
        HostRun.type(login, R.id.input_code, requestCode());
        HostRun.tap(runner, login, R.id.next_step);
        Activity register = runner.current();
        assertTrue(String.valueOf(register), register instanceof RegisterEditActivity);
        assertEquals(0, AccountManager.getInstance().getUserId());
        // the nickname the account had is filled in; cleared, it is refused
        HostRun.type(register, R.id.et_register_nick, "");
        HostRun.tap(runner, register, R.id.btn_register_finish);
        assertEquals("请输入昵称", HostRun.lastToast());
        runner.server.put("/api/v1.0/signup", JSON.parseObject("{\"userId\":3001,\"oAuth2AccessToken\":{\"access_token\":\"a-3001\"}}"));
        HostRun.type(register, R.id.et_register_nick, "小红");
        HostRun.tap(runner, register, R.id.btn_register_finish);
        JSONObject sent = (JSONObject) runner.server.posted("/api/v1.0/signup");
        assertEquals("小红", sent.getString("userNick"));
        assertEquals(PHONE, sent.getString("boundPhone"));
        assertEquals(3001, AccountManager.getInstance().getUserId());
        assertTrue(register.isFinishing());
    }

    @Test
    public void wrongCodeOrPasswordIsRefused() {
        addUser("secret9");
        requestCode();
        HostRun.type(login, R.id.input_code, "999999");
        HostRun.tap(runner, login, R.id.next_step);
        assertEquals("验证码错误", HostRun.lastToast());
        HostRun.tap(runner, login, R.id.tv_checkout_password);
        ((AccountEditText) login.findViewById(R.id.apet_password)).getEdittext().setText("wrong99");
        HostRun.tap(runner, login, R.id.next_step);
        assertEquals("账号或密码错误", HostRun.lastToast());
        assertEquals(0, AccountManager.getInstance().getUserId());
    }
}
