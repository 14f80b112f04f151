package com.beltetor.solo.plugin.partner;

import android.app.Activity;

import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.StartChainTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.beltetor.solo.plugin.partner.Screens.at;
import static com.beltetor.solo.plugin.partner.Screens.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The student's lesson reports and a report's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluateStudentTest {
    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = new AppRunner();
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    /** The reports tab lists each report's score by period; a report opens its detail. */
    @Test
    public void reportsListOpensADetail() {
        StartChainTest.storeLogin(runner, false);
        runner.server.put("/api/v1.0/users/1001/getLessonEvaluationList", Screens.page(
                json("id", 61L, "score", 92, "lessonPlanId", 11L, "planningStartDate", at(2020, 3, 8, 19, 0), "planningEndDate", at(2020, 3, 8, 19, 30)),
                json("id", 62L, "score", 75, "lessonPlanId", 12L, "planningStartDate", at(2020, 3, 1, 19, 0), "planningEndDate", at(2020, 3, 1, 19, 30))));
        Object detail = json("score", 75, "planningStartDate", at(2020, 3, 1, 19, 0), "planningEndDate", at(2020, 3, 1, 19, 30),
                "commentContent", "节奏稳了，注意换把", "teacherInfo", json("userId", 2001L, "userNick", "王"));
        runner.server.put("/api/v1.0/users/1001/getLessonEvaluationDetail", detail);
        runner.server.put("/api/v1.0/users/1001/evaluation/teacherEvaluation/detail", detail);
        Activity main = runner.launch();
        AppRunner.tap(main.findViewById(R.id.tab_evaluate));
        runner.settle();
        List<String> texts = AppRunner.visibleTexts(main);
        assertTrue(texts.toString(), texts.contains("更早") && texts.contains("92") && texts.contains("75"));
        assertTrue(texts.toString(), texts.contains("19:00-19:30"));

        AppRunner.tap(Screens.row(main, "75"));
        runner.settle();
        Activity shown = runner.current();
        assertTrue(String.valueOf(shown), shown.getClass().getSimpleName().equals("ActivityReviewDetail"));
        assertEquals(62L, shown.getIntent().getLongExtra("detailId", 0));
        // the report's lines: its teacher and comment
        List<String> lines = AppRunner.visibleTexts(shown);
        assertTrue(lines.toString(), lines.contains("王老师") && lines.contains("节奏稳了，注意换把"));
    }

    /** A report whose detail names no teacher still shows its comment. */
    @Test
    public void detailWithoutTeacherShowsTheComment() {
        StartChainTest.storeLogin(runner, false);
        runner.server.put("/api/v1.0/users/1001/getLessonEvaluationList", Screens.page(
                json("id", 62L, "score", 75, "lessonPlanId", 12L, "planningStartDate", at(2020, 3, 1, 19, 0), "planningEndDate", at(2020, 3, 1, 19, 30))));
        Object detail = json("score", 75, "planningStartDate", at(2020, 3, 1, 19, 0), "planningEndDate", at(2020, 3, 1, 19, 30),
                "commentContent", "节奏稳了，注意换把");
        runner.server.put("/api/v1.0/users/1001/getLessonEvaluationDetail", detail);
        runner.server.put("/api/v1.0/users/1001/evaluation/teacherEvaluation/detail", detail);
        Activity main = runner.launch();
        AppRunner.tap(main.findViewById(R.id.tab_evaluate));
        runner.settle();
        AppRunner.tap(Screens.row(main, "75"));
        runner.settle();
        List<String> lines = AppRunner.visibleTexts(runner.current());
        assertTrue(lines.toString(), lines.contains("节奏稳了，注意换把"));
    }

    /** A student with no reports yet, whose page comes without a list, sees the empty hint. */
    @Test
    public void reportsPageWithoutAListShowsTheEmptyHint() {
        StartChainTest.storeLogin(runner, false);
        com.alibaba.fastjson.JSONObject page = Screens.page();
        page.remove("pageData");
        runner.server.put("/api/v1.0/users/1001/getLessonEvaluationList", page);
        Activity main = runner.launch();
        AppRunner.tap(main.findViewById(R.id.tab_evaluate));
        runner.settle();
        List<String> texts = AppRunner.visibleTexts(main);
        assertTrue(texts.toString(), texts.contains("课程完成后，\n老师会把课后的反馈陪练单放到这里哦~"));
    }
}
