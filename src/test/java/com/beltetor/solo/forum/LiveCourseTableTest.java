package com.beltetor.solo.forum;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.StartChainTest;
import com.beltetor.solo.user.SelfCourseTableActivity;
import com.beltetor.solo.view.order.SignUpOrderActivty;
import com.beltetor.solo.view.userdetail.UserCenterLivingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertTrue;

/**
 * The live user centre (purchased courses, the table of lessons waiting to go live), my live-course table and
 * the sign-up orders.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCourseTableTest {
    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = new AppRunner();
        StartChainTest.storeLogin(runner, false);
        runner.launch();
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    /** One day of the table with its number of lessons. */
    static JSONObject day(int month, int date, int lessons) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2026, month - 1, date, 20, 0, 0);
        JSONObject day = new JSONObject();
        day.put("scheduleDate", calendar.getTimeInMillis());
        JSONArray list = new JSONArray();
        for (int i = 0; i < lessons; i++) {
            list.add(new JSONObject());
        }
        day.put("courseItemBaseContentSkuScheduleResponseList", list);
        return day;
    }

    static JSONObject order(String code, int status, long courseId, String name) {
        JSONObject item = CourseHomeTest.item("itemName", name, "itemDesc", "共10课时", "itemPic", "");
        item.put("itemId", courseId);
        item.put("itemSkuId", courseId * 10);
        item.put("price", com.beltetor.solo.forum.RewardTest.money(99));
        JSONObject order = CourseHomeTest.item("orderCode", code);
        order.put("status", status);
        order.put("bizType", 1);
        order.put("sellerInfo", StartChainTest.profile(StartChainTest.TEACHER_ID, true).getJSONObject("userInfo"));
        order.put("tradeOrderItemResponseList", new JSONArray(Arrays.<Object>asList(item)));
        return order;
    }

    static JSONObject purchased(String name) {
        JSONObject course = CourseHomeTest.item("name", name, "coverPath", "");
        course.put("userOutlineResponse", StartChainTest.profile(StartChainTest.TEACHER_ID, true).getJSONObject("userInfo"));
        return course;
    }

    @Test
    public void liveUserCentreCourseTableAndSignUpOrders() throws Exception {
        runner.server.put("/api/v1.0/users/1001/getPurchasedCourseList", PostDetailTest.page(purchased("指弹入门直播课"), purchased("吉他弹唱直播课")));
        // a day without lessons is listed with none
        runner.server.put("/api/v1.0/users/1001/getStudentCourseTable", PostDetailTest.page(day(12, 18, 2), day(12, 19, 1), day(12, 20, 0)));

        Activity centre = runner.push("{\"title\":\"我的课程\",\"content\":\"c\",\"params\":{\"target\":\"sl/live/user_center\"}}");
        assertTrue(String.valueOf(centre), centre instanceof UserCenterLivingActivity);
        // the purchased courses, and beside them the table of lessons waiting to go live
        List<String> texts = AppRunner.visibleTexts(centre);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("我的课程", "购买的课程", "等待直播",
                "指弹入门直播课", "吉他弹唱直播课", "12月18日 2节课", "12月19日 1节课", "12月20日 0节课")));

        Activity table = runner.push("{\"title\":\"课表\",\"content\":\"c\",\"params\":{\"target\":\"sl/user/mine_live_course_item\",\"title\":\"我的课表\",\"bizType\":\"0\"}}");
        assertTrue(String.valueOf(table), table instanceof SelfCourseTableActivity);
        texts = AppRunner.visibleTexts(table);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("我的课表", "12月18日 2节课", "12月19日 1节课", "12月20日 0节课")));

        // the sign-up orders
        JSONObject counter = new JSONObject();
        counter.put("waitPayOrderCount", 1);
        counter.put("waitEvaluateCount", 0);
        runner.server.put("/api/v1.0/users/1001/orders/tradeOrderCounter", counter);
        runner.server.put("/api/v1.1/users/1001/orders/queryOrder", PostDetailTest.page(order("T900", 0, 61, "指弹入门直播课"), order("T901", 3, 62, "吉他弹唱直播课")));
        Activity orders = runner.push("{\"title\":\"订单\",\"content\":\"c\",\"params\":{\"target\":\"sl/user/order\"}}");
        assertTrue(String.valueOf(orders), orders instanceof SignUpOrderActivty);
        Set<String> shown = PostDetailTest.textsToEnd(runner, orders);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("报名订单", "全部", "待支付", "待评价",
                "指弹入门直播课", "等待付款", "去付款", "取消订单", "吉他弹唱直播课", "去上课")));
    }
}
