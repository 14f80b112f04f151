package com.beltetor.partner.user;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.beltetor.partner.R;
import com.beltetor.partner.user.login.LoginWelcomeActivity;
import com.beltetor.partner.user.mine.ModifyUserInfoActivity;
import com.beltetor.partner.view.ItemChoose;
import com.beltetor.solo.plugin.partner.main.MainActivity;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.partner.user.login.LoginOptionActivity;
import com.beltetor.partner.view.WithClearEditText;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.LoginTest;
import com.beltetor.solo.start.StartChainTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The partner account jobs: find and set a password from the login screen, edit the profile and
 * change the phone number, log out from settings.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String PHONE = "13900000002";

    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = new AppRunner();
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    private Activity tap(Activity page, int id) {
        AppRunner.tap(page.findViewById(id));
        runner.settle();
        return runner.current();
    }

    private static void type(Activity page, String phone, String content) {
        if (phone != null) {
            ((TextView) page.findViewById(R.id.et_phone)).setText(phone);
        }
        ((WithClearEditText) page.findViewById(R.id.wcet_content)).setContent(content);
    }

    /** From the password login page to the find-password page, with a code sent to the phone. */
    private Activity openFindPassword() {
        AccountManagerPartner.getInstance().removeUserCache();
        JSONObject profile = StartChainTest.profile(StartChainTest.TEACHER_ID, true);
        profile.put("userRoleType", AccountManagerPartner.IS_TEACHER);
        runner.server.addUser(new StandInServer.User(StartChainTest.TEACHER_ID, PHONE, "oldpass1", profile));
        Activity pwdLogin = tap(runner.launch(), R.id.btn_pwd_login);
        Activity find = tap(pwdLogin, R.id.tv_desc);
        assertEquals("找回密码", ((TextView) find.findViewById(R.id.tv_title)).getText().toString());
        ((TextView) find.findViewById(R.id.et_phone)).setText(PHONE);
        return tap(find, R.id.btn_verify);
    }

    @Test
    public void findPasswordSetsANewOneThatLogsIn() {
        Activity find = openFindPassword();
        Activity pwdLogin = runner.screens.get(runner.screens.size() - 2);
        type(find, null, runner.server.lastVerifyCode(PHONE));
        Activity set = tap(find, R.id.btn_option);
        assertEquals("设置新密码", ((TextView) set.findViewById(R.id.tv_title)).getText().toString());
        type(set, null, "newpass1");
        tap(set, R.id.btn_option);
        assertEquals("设置成功", LoginTest.lastToast());
        assertEquals("newpass1", ((JSONObject) runner.server.posted("/api/v1.0/users/resetpw")).getString("newPassword"));
        assertTrue(set.isFinishing() && find.isFinishing() && !pwdLogin.isFinishing());
        assertEquals("", ((WithClearEditText) pwdLogin.findViewById(R.id.wcet_content)).getContent());

        type(pwdLogin, PHONE, "newpass1");
        assertEquals("com.beltetor.partner.main.MainActivity", tap(pwdLogin, R.id.btn_option).getClass().getName());
    }

    @Test
    public void wrongCodeOrShortPasswordIsRefused() {
        Activity find = openFindPassword();
        type(find, null, "000000");
        assertEquals(find, tap(find, R.id.btn_option));
        assertEquals("验证码错误", LoginTest.lastToast());

        type(find, null, runner.server.lastVerifyCode(PHONE));
        Activity set = tap(find, R.id.btn_option);
        type(set, null, "12345");
        tap(set, R.id.btn_option);
        assertEquals("密码要求为6~16位数字或字母", LoginTest.lastToast());
        assertEquals(null, runner.server.posted("/api/v1.0/users/resetpw"));
    }

    /** A student with a stored login whose profile the server holds, launched to the main tabs. */
    private Activity launchStudent() {
        StartChainTest.storeLogin(runner, false);
        JSONObject profile = StartChainTest.profile(StartChainTest.STUDENT_ID, false);
        profile.getJSONObject("userInfo").put("mobilePhone", "13900000001");
        profile.getJSONObject("userInfo").put("sex", 1);
        profile.getJSONObject("userInfo").put("iconPath", runner.server.baseUrl() + "/files/avatar.png");
        runner.server.addUser(new StandInServer.User(StartChainTest.STUDENT_ID, "13900000001", "secret", profile));
        return runner.launch();
    }

    @Test
    public void editProfileWithANewPhoneNumber() throws Exception {
        launchStudent();
        Activity edit = runner.push("{\"title\":\"资料\",\"content\":\"完善资料\",\"params\":{\"target\":\"sl/user/profile/homepage/edit\"}}");
        assertTrue(String.valueOf(edit), edit instanceof ModifyUserInfoActivity);
        assertEquals("小明", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        assertEquals("男", ((ItemChoose) edit.findViewById(R.id.ic_sex)).getContent());

        Activity change = tap(edit, R.id.ic_phone_number);
        assertEquals("修改手机号", ((TextView) change.findViewById(R.id.tv_title)).getText().toString());
        ((TextView) change.findViewById(R.id.et_phone)).setText("13900000009");
        tap(change, R.id.btn_verify);
        type(change, null, runner.server.lastVerifyCode("13900000009"));
        tap(change, R.id.btn_option);
        assertEquals("13900000009", ((JSONObject) runner.server.posted("/api/v1.0/users/1001/updateMobilePhone")).getString("mobilePhone"));
        assertEquals("13900000009", ((ItemChoose) edit.findViewById(R.id.ic_phone_number)).getContent());

        ((EditText) edit.findViewById(R.id.et_name)).setText("小红");
        AppRunner.tap(((CommonActionBar) edit).rightText);
        runner.settle();
        JSONObject saved = (JSONObject) runner.server.posted("/api/v1.0/users/1001/updateUserProfile");
        assertEquals("小红", saved.getString("realName"));
        assertEquals("13900000009", saved.getString("mobilePhone"));
        assertEquals(1, saved.getIntValue("sex"));
        assertEquals("修改成功", LoginTest.lastToast());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void logoutFromSettingsEndsOnTheLoginScreen() {
        Activity main = launchStudent();
        assertTrue(main instanceof MainActivity);
        Activity settings = tap(main, com.beltetor.solo.plugin.partner.R.id.miv_setting);
        assertEquals("com.beltetor.partner.user.mine.SettingActivity", settings.getClass().getName());
        AppRunner.tap(settings.findViewById(R.id.ic_logout));
        runner.settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定退出当前账号？", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        AppRunner.tap(confirm.findViewById(R.id.btn_pos));
        runner.settle();
        assertTrue(runner.server.posted("/api/v1.0/users/1001/logout") != null);
        assertTrue(!AccountManagerPartner.getInstance().isLogin());
        assertTrue(String.valueOf(runner.current()), runner.current() instanceof LoginWelcomeActivity);
    }
}
