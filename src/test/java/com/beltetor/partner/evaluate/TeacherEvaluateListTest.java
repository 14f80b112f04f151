package com.beltetor.partner.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.beltetor.partner.R;
import com.beltetor.partner.Taps;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.StartChainTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The teacher's evaluation tab lists the lessons still to evaluate, with their count on the tab's badge, and the
 * evaluations sent; a lesson opens its evaluation editor, an evaluation its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherEvaluateListTest {
    private AppRunner runner;

    @After
    public void tearDown() {
        runner.stop();
    }

    @Test
    public void listsShowTheUnsentCountAndOpenTheirLesson() throws Exception {
        runner = new AppRunner();
        StartChainTest.storeLogin(runner, true);
        runner.server.put("/api/v1.0/teacher/2001/getUnEvaluationedLessonPlan", JSON.parse("{\"pagination\":{\"pageIndex\":1,"
                + "\"pageSize\":20,\"totalCount\":1,\"totalPage\":1},\"pageData\":[{\"id\":31,\"lessonName\":\"陪练课30分钟\","
                + "\"planningStartDate\":1700000000000,\"planningEndDate\":1700001800000,\"studentInfo\":{\"realName\":\"小明\"}}]}"));
        runner.server.put("/api/v1.0/teacher/2001/getUnEvaluationedLessonPlanCount", 3);
        runner.server.put("/api/v1.0/teacher/2001/getLessonEvaluationList", JSON.parse("{\"pagination\":{\"pageIndex\":1,"
                + "\"pageSize\":20,\"totalCount\":1,\"totalPage\":1},\"pageData\":[{\"id\":41,\"clientVersion\":2,\"bizType\":1,"
                + "\"lessonName\":\"陪练课50分钟\",\"planningStartDate\":1700000000000,\"planningEndDate\":1700003000000,"
                + "\"studentInfo\":{\"realName\":\"小红\"}}]}"));
        runner.launch();
        Activity main = runner.push("{\"title\":\"陪练单\",\"content\":\"有课待点评\",\"params\":{\"target\":\"sl/app/tabbar\"}}");
        assertEquals("com.beltetor.partner.main.MainActivity", main.getClass().getName());

        AppRunner.tap(main.findViewById(R.id.tab_course));
        runner.settle();
        View root = main.getWindow().getDecorView();
        TextView badge = (TextView) ((View) Taps.find(root, "未发送").getParent()).findViewById(R.id.tv_msg);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
        assertTrue(AppRunner.visibleTexts(main).toString(), AppRunner.visibleTexts(main).contains("陪练课30分钟"));
        // the lesson opens its evaluation editor (the editor itself is tested in EvaluationEditTest)
        Taps.tapRow(root, "小明");
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(EvaluationEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(31L, edit.getLongExtra("partner_lesson_plan_id", -1));

        Taps.tapText(root, "已发送");
        runner.settle();
        Taps.tapRow(root, "小红");
        runner.settle();
        Activity detail = runner.current();
        assertEquals(EvaluationDetailActivity.class.getName(), detail.getClass().getName());
        assertEquals(41L, detail.getIntent().getLongExtra("evaluation_id", -1));
    }
}
