package com.beltetor.solo.start;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.partner.user.AccountManagerPartner;
import com.beltetor.partner.user.dto.UserProfileResponse;
import com.beltetor.solo.plugin.partner.main.MainActivity;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.solo.plugin.partner.user.dto.OAuthUserResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start chain from the launcher: logged out it ends on the login screen; with a stored login it
 * ends on the plug-in's main tabs, with each role's own tab pages.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    public static final long STUDENT_ID = 1001;
    public static final long TEACHER_ID = 2001;

    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = new AppRunner();
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    /**
     * A login as the login screen stores it: the server's token answer and the user's profile.
     */
    public static void storeLogin(AppRunner runner, boolean teacher) {
        long userId = teacher ? TEACHER_ID : STUDENT_ID;
        JSONObject profile = profile(userId, teacher);
        runner.server.addUser(new StandInServer.User(userId, teacher ? "13900000002" : "13900000001", "secret", profile));
        JSONObject token = new JSONObject();
        token.put("userId", userId);
        JSONObject oauth = new JSONObject();
        oauth.put("access_token", "stored-" + userId);
        oauth.put("refresh_token", "stored-refresh-" + userId);
        token.put("oAuth2AccessToken", oauth);
        UserSession.getInstance().setOAuthUser(JSON.parseObject(token.toJSONString(), OAuthUserResponse.class));
        UserSession.getInstance().setUserProfile(JSON.parseObject(profile.toJSONString(), UserProfileResponse.class), true);
        // the partner code's own session, as its login screen saves it (its role numbers are AccountManagerPartner's)
        AccountManagerPartner.getInstance().initOauth(JSON.parseObject(token.toJSONString(), com.beltetor.partner.user.dto.OAuthUserResponse.class));
        JSONObject partnerProfile = (JSONObject) profile.clone();
        partnerProfile.put("userRoleType", teacher ? AccountManagerPartner.IS_TEACHER : AccountManagerPartner.IS_STUDENT);
        AccountManagerPartner.getInstance().setUserProfile(JSON.parseObject(partnerProfile.toJSONString(), com.beltetor.partner.user.dto.UserProfileResponse.class), true);
        // and the host's account, as the login screen's LoginHelper saves it: the token, and the host profile that
        // /userInfo answers (the user with its counters and role); the chat account's sign-in is not stored
        com.beltetor.solo.view.base.AccountManager.getInstance().setUserProfile(JSON.parseObject(
                StandInServer.hostProfile(profile).toJSONString(), com.beltetor.solo.dto.UserProfile.class), true);
        com.beltetor.solo.view.base.AccountManager.getInstance().initOauth(
                JSON.parseObject(token.toJSONString(), com.beltetor.solo.dto.OAuthUserResponse.class));
        // the user has no lessons and no lesson reports yet
        runner.server.put("/api/v1.0/" + (teacher ? "teacher/" : "users/") + userId + "/getLessonPlan", new JSONArray());
        JSONObject noReports = new JSONObject();
        noReports.put("pageData", new JSONArray());
        JSONObject firstPage = new JSONObject();
        firstPage.put("pageIndex", 1);
        firstPage.put("pageSize", 20);
        firstPage.put("totalCount", 0);
        firstPage.put("totalPage", 0);
        noReports.put("pagination", firstPage);
        runner.server.put("/api/v1.0/" + (teacher ? "teacher/" : "users/") + userId + "/getLessonEvaluationList", noReports);
    }

    public static JSONObject profile(long userId, boolean teacher) {
        JSONObject userInfo = new JSONObject();
        userInfo.put("userId", userId);
        userInfo.put("userNick", teacher ? "王老师" : "小明");
        userInfo.put("realName", teacher ? "王老师" : "小明");
        JSONObject profile = new JSONObject();
        profile.put("userInfo", userInfo);
        JSONObject userCounter = new JSONObject();
        userCounter.put("userId", userId);
        profile.put("userCounter", userCounter);
        profile.put("userRoleType", teacher ? UserSession.ROLE_TEACHER_TYPE : UserSession.ROLE_STUDENT_TYPE);
        return profile;
    }

    private static List<String> fragmentNames(Activity activity) {
        List<String> names = new ArrayList<>();
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            names.add(fragment.getClass().getSimpleName());
        }
        return names;
    }

    @Test
    public void loggedOutLaunchEndsOnLoginScreen() {
        Activity last = runner.launch();
        assertEquals("com.beltetor.partner.user.login.LoginWelcomeActivity", last.getClass().getName());
    }

    @Test
    public void studentLaunchShowsStudentTabs() {
        storeLogin(runner, false);
        Activity last = runner.launch();
        assertTrue(last instanceof MainActivity);
        List<String> tabs = fragmentNames(last);
        assertTrue(tabs.toString(), tabs.contains("FragmentTimeTableStudent"));
        assertTrue(tabs.toString(), tabs.contains("FragmentEvaluateStudent"));
        assertTrue(tabs.toString(), tabs.contains("FragmentMine"));
        assertTrue(AppRunner.visibleTexts(last).contains("还没有课程哦"));
    }

    @Test
    public void teacherLaunchShowsTeacherTabs() {
        storeLogin(runner, true);
        Activity last = runner.launch();
        assertTrue(last instanceof MainActivity);
        List<String> tabs = fragmentNames(last);
        assertTrue(tabs.toString(), tabs.contains("FragmentTimeTableTeacher"));
        assertTrue(tabs.toString(), tabs.contains("FragmentEvaluateTeacher"));
        assertTrue(tabs.toString(), tabs.contains("FragmentMine"));
    }
}
