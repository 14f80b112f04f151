package com.beltetor.partner.timetable;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.partner.R;
import com.beltetor.partner.Taps;
import com.beltetor.partner.course.activity.AfterSaleActivity;
import com.beltetor.partner.course.activity.StudentConsoleActivity;
import com.beltetor.partner.main.OnboardingTest;
import com.beltetor.partner.timetable.course.CoursePreparationActivity;
import com.beltetor.partner.timetable.course.CourseRequirementActivity;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.LoginTest;
import com.beltetor.solo.start.StartChainTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A student cancels a booked lesson from its console, and states the lesson's requirements
 * (text and tags) from the lesson's preparation page, opened from the day's lesson on the study tab.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonDetailTest {
    private static final String USER = "/api/v1.0/users/1001";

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

    private Activity tap(View view) {
        AppRunner.tap(view);
        runner.settle();
        return runner.current();
    }

    @Test
    public void cancelALessonFromItsConsole() throws Exception {
        runner.server.put(USER + "/student/console", JSON.parse("{\"scheduleId\":5,\"goodsType\":7,\"scheduleStatus\":1,\"routeType\":0,"
                + "\"showCancelButton\":true,\"cancelButtonTip\":\"开课前24小时可退课\"}"));
        Activity console = runner.push("{\"title\":\"上课提醒\",\"content\":\"陪练课\",\"params\":{\"target\":\"sl/live/console\",\"scheduleId\":\"5\",\"authorityType\":\"1\"}}");
        assertTrue(String.valueOf(console), console instanceof StudentConsoleActivity);
        assertTrue(AppRunner.visibleTexts(console).contains("开课前24小时可退课"));

        Activity sale = tap(console.findViewById(R.id.btn_cancel));
        assertTrue(String.valueOf(sale), sale instanceof AfterSaleActivity);
        assertTrue(AppRunner.visibleTexts(sale).contains("确认退课后，本节课将被取消。"));
        tap(sale.findViewById(R.id.btn_submit));
        assertTrue(sale.isFinishing());
        assertEquals("5", ((JSONObject) runner.server.posted(USER + "/lesson/cancel")).getString("lessonPlanId"));
        assertEquals("退课成功", LoginTest.lastToast());
    }

    @Test
    public void pastTheCancelWindowThePageOnlySaysSo() throws Exception {
        runner.server.put(USER + "/student/console", JSON.parse("{\"scheduleId\":5,\"goodsType\":6,\"scheduleStatus\":1,\"routeType\":0,"
                + "\"showCancelButton\":true,\"canCurrencyCancel\":false}"));
        Activity console = runner.push("{\"title\":\"上课提醒\",\"content\":\"陪练课\",\"params\":{\"target\":\"sl/live/console\",\"scheduleId\":\"5\",\"authorityType\":\"1\"}}");
        Activity sale = tap(console.findViewById(R.id.btn_cancel));
        assertTrue(AppRunner.visibleTexts(sale).contains("已超过可退课时间，无法在线退课。"));
        assertEquals(View.GONE, sale.findViewById(R.id.btn_submit).getVisibility());
    }

    @Test
    public void stateTheLessonRequirementAndTags() throws Exception {
        long now = System.currentTimeMillis();
        runner.server.put("/api/v1.1/users/1001/study/tab/info", JSON.parse("{\"dateRangeScheduleResponseList\":[{\"currentDate\":" + now
                + ",\"currentDateScheduleCount\":1,\"unifiedScheduleNotEndResponseList\":[{\"scheduleId\":77,\"goodsType\":6,\"authorityType\":3,"
                + "\"scheduleStatus\":1,\"startTime\":" + now + ",\"endTime\":" + now + ",\"musicCount\":0}]}]}"));
        runner.server.put("/api/v1.1/users/1001/musicbook/getMusicSongForLessonPlan", JSON.parse("{\"lessonScheduleStatus\":1,\"demand\":\"\","
                + "\"demandTags\":[{\"id\":0,\"name\":\"纠正手型\"},{\"id\":0,\"name\":\"多练节奏\"}],\"musicSongList\":[]}"));
        Activity main = runner.push("{\"title\":\"学习\",\"content\":\"今日学习\",\"params\":{\"target\":\"sl/app/tabbar\"}}");
        View lesson = OnboardingTest.row((RecyclerView) main.findViewById(R.id.rv_cal), 1);
        Activity page = tap(lesson.findViewById(R.id.btn_score));
        assertTrue(String.valueOf(page), page instanceof CoursePreparationActivity);
        assertTrue(AppRunner.visibleTexts(page).contains("暂无要求"));

        Activity requirement = tap(page.findViewById(R.id.btn_requirement));
        assertTrue(String.valueOf(requirement), requirement instanceof CourseRequirementActivity);
        ((EditText) requirement.findViewById(R.id.et_content)).setText("多弹两遍音阶");
        assertTrue(AppRunner.visibleTexts(requirement).contains("6\t/\t 512"));
        Taps.tapText(requirement.getWindow().getDecorView(), "完成");
        runner.settle();
        JSONObject demand = (JSONObject) runner.server.posted(USER + "/lesson/demand");
        assertEquals("多弹两遍音阶", demand.getString("demand"));
        assertEquals(77L, demand.getLongValue("lessonPlanId"));
        assertTrue(requirement.isFinishing());

        Taps.tapText(page.getWindow().getDecorView(), "多练节奏");
        AppRunner.tap(page.findViewById(com.beltetor.solo.host.R.id.iv_left_image));
        runner.settle();
        JSONObject tags = (JSONObject) runner.server.posted(USER + "/lesson/demandTag");
        assertEquals("[\"多练节奏\"]", tags.getJSONArray("demandTags").toJSONString());
        assertTrue(page.isFinishing());
    }
}
