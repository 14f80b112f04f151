package com.beltetor.partner.message;

import android.app.Activity;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.partner.R;
import com.beltetor.partner.Taps;
import com.beltetor.partner.course.activity.StudentConsoleActivity;
import com.beltetor.partner.message.category.ActivityMessageCategory;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.StartChainTest;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The message centre shows the server's summaries; a category lists its messages; a lesson
 * message opens that lesson's console.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    private AppRunner runner;

    @After
    public void tearDown() {
        runner.stop();
    }

    @Test
    public void summaryOpensCategoryAndMessageOpensLesson() throws Exception {
        runner = new AppRunner();
        StartChainTest.storeLogin(runner, false);
        runner.server.put("/api/v1.0/users/1001/message/getUserMessageSummary", JSON.parseArray(
                "[{\"userMessageType\":2,\"title\":\"上课通知\",\"content\":\"明天10:00有课\",\"unReadCount\":3}]"));
        runner.server.put("/api/v1.0/users/1001/message/getUserMessageList", JSON.parseObject(
                "{\"pagination\":{\"pageIndex\":1,\"pageSize\":20,\"totalCount\":1,\"totalPage\":1},\"pageData\":[{\"id\":9,"
                        + "\"gmtCreate\":1700000000000,\"title\":\"上课提醒\",\"content\":\"陪练课即将开始\",\"userMessageType\":2,"
                        + "\"params\":{\"target\":\"solo://live/console\",\"scheduleId\":\"5\",\"authorityType\":\"1\"}}]}"));
        runner.server.put("/api/v1.0/users/1001/student/console", JSON.parseObject(
                "{\"scheduleId\":5,\"goodsType\":6,\"scheduleStatus\":1,\"routeType\":0,\"canEnter\":true,\"schoolName\":\"南山校区\"}"));
        runner.launch();

        Activity center = runner.push("{\"title\":\"新消息\",\"content\":\"你有3条新消息\",\"params\":{\"target\":\"sl/message/center\"}}");
        assertTrue(AppRunner.visibleTexts(center).contains("明天10:00有课"));

        Taps.tapRow(center.getWindow().getDecorView(), "上课通知");
        runner.settle();
        Activity category = runner.current();
        assertTrue(String.valueOf(category), category instanceof ActivityMessageCategory);
        assertEquals(2, ((JSONObject) runner.server.posted("/api/v1.0/users/1001/message/getUserMessageList")).getIntValue("userMessageType"));
        assertTrue(AppRunner.visibleTexts(category).contains("陪练课即将开始"));

        Taps.tapRow(category.getWindow().getDecorView(), "陪练课即将开始");
        runner.settle();
        Activity console = runner.current();
        assertTrue(String.valueOf(console), console instanceof StudentConsoleActivity);
        assertTrue(AppRunner.visibleTexts(console).contains("南山校区"));
    }

    @Test
    public void fixedSizeIconAsksForItsWidthAndHeight() throws Exception {
        runner = new AppRunner();
        StartChainTest.storeLogin(runner, false);
        runner.server.put("/api/v1.0/users/1001/message/getUserMessageSummary", JSON.parseArray(
                "[{\"userMessageType\":2,\"title\":\"上课通知\",\"iconPath\":\"" + runner.server.baseUrl() + "/a.png\"}]"));
        runner.launch();

        Activity center = runner.push("{\"title\":\"新消息\",\"content\":\"消息\",\"params\":{\"target\":\"sl/message/center\"}}");
        SimpleDraweeView icon = center.findViewById(R.id.sdv_user_icon);
        ViewGroup.LayoutParams size = icon.getLayoutParams();
        String asked = String.valueOf(icon.getController());
        assertTrue(asked, asked.contains("a.png?imageView2/2/w/" + size.width + "/h/" + size.height + "/interlace/1"));
    }
}
