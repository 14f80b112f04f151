package com.beltetor.partner.main;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.partner.R;
import com.beltetor.partner.browser.PartnerWebActivity;
import com.beltetor.partner.launcher.PPFlutterActivity;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.partner.main.student.CourseChannelSelectActivity;
import com.beltetor.partner.main.student.FillInStudentInformationActivity;
import com.beltetor.partner.user.AccountManagerPartner;
import com.beltetor.partner.view.ItemChoose;
import com.beltetor.partner.view.WithClearEditText;
import com.beltetor.solo.start.AppRunner;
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
 * A student's first login goes to the kids/adult channel choice, then the student information
 * form, then the main screen with the student guide of the chosen channel.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    private static final String PHONE = "13900000001";

    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = new AppRunner();
        AccountManagerPartner.getInstance().removeUserCache();
        // a first login on this install: the guide has not been shown to this user
        PrefUtils.setBoolean(PPFlutterActivity.IS_SHOW_GUIDE + StartChainTest.STUDENT_ID, false);
        JSONObject profile = StartChainTest.profile(StartChainTest.STUDENT_ID, false);
        profile.put("userRoleType", AccountManagerPartner.IS_STUDENT);
        profile.put("extendInfo", JSON.parseObject("{\"isLinkToSelectChannelPage\":\"1\"}"));
        runner.server.addUser(new StandInServer.User(StartChainTest.STUDENT_ID, PHONE, "secret", profile));
        runner.server.put("/api/v1.0/users/1001/select/lesson/channel", JSON.parse("{\"title\":\"选择你的课程\",\"des\":\"选择后为你推荐\","
                + "\"lessonChannelResponseList\":[{\"id\":1,\"name\":\"少儿钢琴\",\"quizeType\":1},{\"id\":3,\"name\":\"成人钢琴\",\"quizeType\":2}]}"));
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    /** The item view of a list row, laid out as the screen shows it. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Activity tap(View view) {
        AppRunner.tap(view);
        runner.settle();
        return runner.current();
    }

    private Activity loginFirstTime() {
        Activity login = tap(runner.launch().findViewById(R.id.btn_mobile_login));
        ((TextView) login.findViewById(R.id.et_phone)).setText(PHONE);
        tap(login.findViewById(R.id.btn_verify));
        ((WithClearEditText) login.findViewById(R.id.wcet_content)).setContent(runner.server.lastVerifyCode(PHONE));
        Activity channels = tap(login.findViewById(R.id.btn_option));
        assertTrue(String.valueOf(channels), channels instanceof CourseChannelSelectActivity);
        assertEquals("选择你的课程", ((TextView) channels.findViewById(R.id.tv_title)).getText().toString());
        return channels;
    }

    @Test
    public void kidsChannelThenStudentInformationThenGuide() {
        Activity channels = loginFirstTime();
        RecyclerView list = (RecyclerView) channels.findViewById(R.id.rv_list);
        // both channel cards fill the phone's width
        View adult = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(channels.getWindow().getDecorView().getWidth(), adult.getWidth());
        AppRunner.tap(list.findViewHolderForAdapterPosition(0).itemView);
        runner.settle();
        Activity form = runner.current();
        assertTrue(String.valueOf(form), form instanceof FillInStudentInformationActivity);
        assertEquals(1, AccountManagerPartner.getInstance().getUserProfile().getSelectedChannelId());
        assertEquals("孩子昵称", ((TextView) form.findViewById(R.id.tv_name_hint)).getText().toString());

        ((WithClearEditText) form.findViewById(R.id.wcet_name)).setContent("豆豆");
        tap(form.findViewById(R.id.btn_male_option));
        // without the child's practice time 下一步 stays disabled: a tap does nothing
        assertTrue(!form.findViewById(R.id.btn_next).isEnabled());
        assertEquals(null, runner.server.posted("/api/v1.0/users/1001/updateUserProfile"));

        tap(form.findViewById(R.id.ic_practice_time));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        assertEquals("零基础到三个月", ((ItemChoose) form.findViewById(R.id.ic_practice_time)).getContent());
        Activity guide = tap(form.findViewById(R.id.btn_next));
        JSONObject saved = (JSONObject) runner.server.posted("/api/v1.0/users/1001/updateUserProfile");
        assertEquals("豆豆", saved.getString("realName"));
        assertEquals("零基础到三个月", saved.getString("learningAge"));
        assertEquals(1, saved.getIntValue("sex"));
        assertTrue(String.valueOf(guide), guide instanceof PartnerWebActivity);
        assertTrue(guide.getIntent().getStringExtra(PartnerWebActivity.EXTRA_URL).endsWith("/app/newInquisition/bootPractice?userId=1001"));
    }

    @Test
    public void adultChannelAsksForNameAndGenderOnly() {
        Activity channels = loginFirstTime();
        Activity form = tap(row((RecyclerView) channels.findViewById(R.id.rv_list), 1));
        assertEquals("您的昵称", ((TextView) form.findViewById(R.id.tv_name_hint)).getText().toString());
        assertEquals(View.GONE, form.findViewById(R.id.ic_practice_time).getVisibility());
        ((WithClearEditText) form.findViewById(R.id.wcet_name)).setContent("李华");
        assertTrue(!form.findViewById(R.id.btn_next).isEnabled());
        tap(form.findViewById(R.id.btn_female_option));
        assertTrue(form.findViewById(R.id.btn_next).isEnabled());
        tap(form.findViewById(R.id.btn_next));
        assertEquals(0, ((JSONObject) runner.server.posted("/api/v1.0/users/1001/updateUserProfile")).getIntValue("sex"));
    }
}
