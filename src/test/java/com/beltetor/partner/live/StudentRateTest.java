package com.beltetor.partner.live;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.partner.R;
import com.beltetor.partner.Taps;
import com.beltetor.partner.live.activity.StudentLiveEndActivity;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.StartChainTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * After the lesson the student rates the teacher: the stars chosen show that score's tags from
 * the server, and the stars, tags and words are posted.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentRateTest {
    private AppRunner runner;
    private Activity rate;

    @Before
    public void setUp() throws Exception {
        runner = new AppRunner();
        StartChainTest.storeLogin(runner, false);
        runner.server.put("/api/v1.0/users/evaluation/tag", JSON.parseObject(
                "{\"5\":[{\"id\":1,\"name\":\"耐心细致\"},{\"id\":2,\"name\":\"纠错到位\"}],\"1\":[{\"id\":3,\"name\":\"迟到\"}]}"));
        runner.launch();
        rate = runner.push("{\"title\":\"课程结束\",\"content\":\"请评价老师\",\"params\":{\"target\":\"sl/lesson/student_rate\","
                + "\"bizId\":\"5\",\"bizType\":\"6\",\"teacherId\":\"2001\",\"teacherName\":\"王老师\"}}");
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    @Test
    public void starsTagsAndWordsArePosted() {
        assertTrue(rate instanceof StudentLiveEndActivity);
        assertTrue(AppRunner.visibleTexts(rate).contains("王老师"));
        ((RatingBar) rate.findViewById(R.id.rb_evaluate_lesson)).setRating(5);
        assertTrue(AppRunner.visibleTexts(rate).contains("耐心细致"));
        Taps.tapText(rate.getWindow().getDecorView(), "纠错到位");
        ((EditText) rate.findViewById(R.id.tv_student_end_comment)).setText("手型讲得很清楚");
        Taps.tapText(rate.getWindow().getDecorView(), "提交评价");
        runner.settle();

        JSONObject posted = (JSONObject) runner.server.posted("/api/v1.0/users/1001/evaluation");
        assertEquals(5, posted.getIntValue("score"));
        assertEquals(Collections.singletonList("纠错到位"), posted.getJSONArray("tags"));
        assertEquals("手型讲得很清楚", posted.getString("commentContent"));
        assertEquals(5L, posted.getLongValue("bizId"));
        assertEquals(6, posted.getIntValue("bizType"));
        assertTrue(rate.isFinishing());
    }

    @Test
    public void noStarsSendsNoScoreAndNoTags() {
        ((RatingBar) rate.findViewById(R.id.rb_evaluate_lesson)).setRating(1);
        ((RatingBar) rate.findViewById(R.id.rb_evaluate_lesson)).setRating(0);
        Taps.tapText(rate.getWindow().getDecorView(), "提交评价");
        runner.settle();

        JSONObject posted = (JSONObject) runner.server.posted("/api/v1.0/users/1001/evaluation");
        assertEquals(0, posted.getIntValue("score"));
        assertNull(posted.get("tags"));
    }
}
