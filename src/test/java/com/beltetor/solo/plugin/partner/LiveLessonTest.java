package com.beltetor.solo.plugin.partner;

import android.app.Activity;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.plugin.partner.evaluate.teacher.edit.ActivityEvaluateEdit;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.StartChainTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.beltetor.solo.plugin.partner.Screens.at;
import static com.beltetor.solo.plugin.partner.Screens.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The teacher's lesson report.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveLessonTest {
    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = new AppRunner();
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    private Activity openReport() throws Exception {
        return openReport(json("userId", 1001L, "realName", "小明"));
    }

    private Activity openReport(Object student) throws Exception {
        StartChainTest.storeLogin(runner, true);
        runner.server.put("/api/v1.0/users/2001/getLessonEvaluationDefaultInfo", json(
                "lessonPlanResponse", TimetableTest.lesson(31, at(2030, 3, 8, 19, 0), "19:00", "19:30"),
                "userResponse", student,
                "dsrOptions", new JSONArray(Arrays.asList(json("id", 1, "name", "识谱"), json("id", 2, "name", "节奏")))));
        runner.launch();
        Activity end = runner.push("{\"title\":\"t\",\"content\":\"c\",\"params\":{\"target\":\"sl/lesson/teacher_finish\",\"lessonPlanId\":\"31\"}}");
        AppRunner.tap(end.findViewById(R.id.btn_write_documemt));
        runner.settle();
        Activity edit = runner.current();
        assertTrue(String.valueOf(edit), edit instanceof ActivityEvaluateEdit);
        assertEquals(31L, edit.getIntent().getLongExtra("lessonPlanId", 0));
        return edit;
    }

    /** Fills in the score, the ratings (4, 3, ...) and the comment, taps post and returns the posted report. */
    private JSONObject postReport(Activity edit, String score, String comment) {
        ((TextView) edit.findViewById(R.id.et_evaluate_edit_grade)).setText(score);
        float stars = 4;
        for (View bar : Screens.withId(edit, R.id.rb_evaluate_edit_show)) {
            ((RatingBar) bar).setRating(stars--);
        }
        ((TextView) edit.findViewById(R.id.et_evaluate_edit_action)).setText(comment);
        AppRunner.tap(edit.findViewById(R.id.tv_evaluate_edit_post));
        runner.settle();
        return (JSONObject) runner.server.posted("/api/v1.0/teacher/2001/addLessonEvaluation");
    }

    /** Score, ratings and comment are posted as the lesson's report. */
    @Test
    public void teacherReportIsPosted() throws Exception {
        Activity edit = openReport();
        List<String> texts = AppRunner.visibleTexts(edit);
        assertTrue(texts.toString(), texts.contains("小明") && texts.contains("19:00-19:30") && texts.contains("节奏"));
        JSONObject posted = postReport(edit, "92", "节奏稳定，左手需加强");
        assertEquals(92, posted.getIntValue("score"));
        assertEquals(31L, posted.getLongValue("lessonPlanId"));
        assertEquals(1001L, posted.getLongValue("studentId"));
        assertEquals("节奏稳定，左手需加强", posted.getString("commentContent"));
        assertEquals(3f, posted.getJSONArray("lessonEvaluationDSR").getJSONObject(1).getFloatValue("value"), 0);
        assertTrue(edit.isFinishing());
    }

    /** A lesson whose defaults name no student still takes the teacher's report. */
    @Test
    public void reportWithoutStudentIsPosted() throws Exception {
        Activity edit = openReport(null);
        JSONObject posted = postReport(edit, "88", "识谱进步了");
        assertEquals(31L, posted.getLongValue("lessonPlanId"));
        assertTrue(edit.isFinishing());
    }

    /** An out-of-range score, a missing rating or an empty comment is refused with its message. */
    @Test
    public void incompleteReportIsRefused() throws Exception {
        Activity edit = openReport();
        View post = edit.findViewById(R.id.tv_evaluate_edit_post);
        ((TextView) edit.findViewById(R.id.et_evaluate_edit_grade)).setText("59");
        AppRunner.tap(post);
        assertEquals("整体得分范围应该在（60~100）之间", Screens.lastToast());
        ((TextView) edit.findViewById(R.id.et_evaluate_edit_grade)).setText("60");
        AppRunner.tap(post);
        assertEquals("请评价课程表现", Screens.lastToast());
        for (View bar : Screens.withId(edit, R.id.rb_evaluate_edit_show)) {
            ((RatingBar) bar).setRating(5);
        }
        AppRunner.tap(post);
        assertEquals("请填写陪练情况", Screens.lastToast());
        runner.settle();
        assertNull(runner.server.posted("/api/v1.0/teacher/2001/addLessonEvaluation"));
        assertFalse(edit.isFinishing());
    }
}
