package com.beltetor.solo.start;

import android.app.Activity;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import com.beltetor.partner.R;
import com.beltetor.partner.user.AccountManagerPartner;
import com.beltetor.partner.user.login.LoginOptionActivity;
import com.beltetor.partner.view.WithClearEditText;
import com.beltetor.solo.view.base.AccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Logging in from the login screen the logged-out start reaches: by phone and SMS code, and by
 * password, through the stand-in server, to where the app goes next for each role.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static final String STUDENT_PHONE = "13900000001";
    private static final String TEACHER_PHONE = "13900000002";

    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = new AppRunner();
        AccountManagerPartner.getInstance().removeUserCache();
        runner.server.addUser(new StandInServer.User(StartChainTest.STUDENT_ID, STUDENT_PHONE, "secret1",
                profile(StartChainTest.STUDENT_ID, AccountManagerPartner.IS_STUDENT)));
        runner.server.addUser(new StandInServer.User(StartChainTest.TEACHER_ID, TEACHER_PHONE, "secret2",
                profile(StartChainTest.TEACHER_ID, AccountManagerPartner.IS_TEACHER)));
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    /** The profile as the login screens read it: their role numbers are AccountManagerPartner's. */
    public static JSONObject profile(long userId, int roleType) {
        JSONObject profile = StartChainTest.profile(userId, false);
        profile.put("userRoleType", roleType);
        return profile;
    }

    /** The text of the last toast; the app's error toasts carry it in their own view. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null && toast.getView().findViewById(com.beltetor.solo.host.R.id.tv_message) != null) {
            return ((TextView) toast.getView().findViewById(com.beltetor.solo.host.R.id.tv_message)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** From the launcher to the login page the welcome screen's button opens. */
    private static Activity openLoginPage(AppRunner runner, int welcomeButton) {
        Activity welcome = runner.launch();
        AppRunner.tap(welcome.findViewById(welcomeButton));
        runner.settle();
        Activity page = runner.current();
        assertTrue(page.getClass().getName(), page instanceof LoginOptionActivity);
        return page;
    }

    private static void type(Activity page, String phone, String content) {
        ((TextView) page.findViewById(R.id.et_phone)).setText(phone);
        ((WithClearEditText) page.findViewById(R.id.wcet_content)).setContent(content);
    }

    /** From the logged-out start, logs in on the login screen by phone and SMS code; the screen reached. */
    public static Activity loginBySms(AppRunner runner, String phone) {
        Activity page = openLoginPage(runner, R.id.btn_mobile_login);
        ((TextView) page.findViewById(R.id.et_phone)).setText(phone);
        AppRunner.tap(page.findViewById(R.id.btn_verify));
        runner.settle();
        type(page, phone, runner.server.lastVerifyCode(phone));
        AppRunner.tap(page.findViewById(R.id.btn_option));
        runner.settle();
        return runner.current();
    }

    @Test
    public void teacherLogsInBySmsCodeAndReachesMainTabs() {
        Activity last = loginBySms(runner, TEACHER_PHONE);
        assertEquals("com.beltetor.partner.main.MainActivity", last.getClass().getName());
        assertTrue(AccountManagerPartner.getInstance().isLogin());
        assertFalse(AccountManagerPartner.getInstance().isStudent());
    }

    @Test
    public void studentLogsInBySmsCodeAndReachesStudentHome() {
        Activity last = loginBySms(runner, STUDENT_PHONE);
        assertEquals("com.beltetor.partner.launcher.PPFlutterActivity", last.getClass().getName());
        assertTrue(AccountManagerPartner.getInstance().isStudent());
        // the host's screens (photo score upload, cart) read the token and the user with its counters from the host's account
        AccountManager host = AccountManager.getInstance();
        assertEquals(AccountManagerPartner.getInstance().getAccessToken(), host.getOauth().getOAuth2AccessToken().getAccess_token());
        assertEquals("小明", host.getUserProfile().getUser().getUserNick());
        assertTrue(host.getUserProfile().getUser().getUserCounter() != null);
    }

    @Test
    public void studentWhoseProfileHasNoChannelFlagLogsIn() {
        JSONObject profile = profile(StartChainTest.STUDENT_ID, AccountManagerPartner.IS_STUDENT);
        profile.put("extendInfo", new JSONObject());
        runner.server.addUser(new StandInServer.User(StartChainTest.STUDENT_ID, STUDENT_PHONE, "secret1", profile));
        Activity last = loginBySms(runner, STUDENT_PHONE);
        assertEquals("com.beltetor.partner.launcher.PPFlutterActivity", last.getClass().getName());
    }

    @Test
    public void teacherLogsInByPassword() {
        Activity page = openLoginPage(runner, R.id.btn_pwd_login);
        type(page, TEACHER_PHONE, "secret2");
        AppRunner.tap(page.findViewById(R.id.btn_option));
        runner.settle();
        assertEquals("com.beltetor.partner.main.MainActivity", runner.current().getClass().getName());
    }

    @Test
    public void wrongPasswordOrSmsCodeStaysOnThePageWithTheServersMessage() {
        Activity page = openLoginPage(runner, R.id.btn_pwd_login);
        type(page, TEACHER_PHONE, "wrong-password");
        AppRunner.tap(page.findViewById(R.id.btn_option));
        runner.settle();
        assertEquals("账号或密码错误", lastToast());
        assertFalse(AccountManagerPartner.getInstance().isLogin());

        Activity smsPage = openLoginPage(runner, R.id.btn_mobile_login);
        ((TextView) smsPage.findViewById(R.id.et_phone)).setText(STUDENT_PHONE);
        AppRunner.tap(smsPage.findViewById(R.id.btn_verify));
        runner.settle();
        type(smsPage, STUDENT_PHONE, "000000");
        AppRunner.tap(smsPage.findViewById(R.id.btn_option));
        runner.settle();
        assertEquals("验证码错误", lastToast());
        assertTrue(runner.current() instanceof LoginOptionActivity);
    }

    @Test
    public void emptyPhoneAsksForTheNumberFirst() {
        Activity page = openLoginPage(runner, R.id.btn_mobile_login);
        AppRunner.tap(page.findViewById(R.id.btn_verify));
        runner.settle();
        assertEquals("请先输入手机号", lastToast());
        assertEquals(null, runner.server.lastVerifyCode(""));
    }
}
