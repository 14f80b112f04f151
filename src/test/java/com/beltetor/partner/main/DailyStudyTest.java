package com.beltetor.partner.main;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.beltetor.partner.R;
import com.beltetor.partner.timetable.student.book.TempCourseBookActivity;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.StartChainTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The student's daily-study tab shows the book button, the inspection entry and the guide card
 * that study/tab/info names; each opens its route.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyStudyTest {
    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = new AppRunner();
        StartChainTest.storeLogin(runner, false);
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    private Activity openTab(String tabInfo) throws Exception {
        runner.server.put("/api/v1.1/users/1001/study/tab/info", JSON.parse(tabInfo));
        runner.launch();
        Activity main = runner.push("{\"title\":\"学习\",\"content\":\"今日学习\",\"params\":{\"target\":\"sl/app/tabbar\"}}");
        assertEquals("com.beltetor.partner.main.MainActivity", main.getClass().getName());
        return main;
    }

    private Activity tap(View view) {
        AppRunner.tap(view);
        runner.settle();
        return runner.current();
    }

    @Test
    public void bookAndInspectionButtonsOpenTheirRoutes() throws Exception {
        Activity main = openTab("{\"bookLessonButtonResponse\":{\"title\":\"预约上课\",\"link\":\"ttpl://pp/lesson/book\"},"
                + "\"inspectEnterResponse\":{\"title\":\"来做个钢琴小测验\",\"link\":\"ttpl://sl/member/evaluation_guide?categoryId=6\",\"inspectCount\":0},"
                + "\"guideOperateEnterResponse\":{\"title\":\"体验一节课\",\"des\":\"和老师一起练琴\",\"guideOperateButton\":{\"title\":\"去练习\",\"link\":\"ttpl://sl/member/pratice_entrance\"}}}");
        TextView book = (TextView) main.findViewById(R.id.btn_book);
        assertEquals("预约上课", book.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_inquiry_container).getVisibility());
        assertTrue(AppRunner.visibleTexts(main).contains("来做个钢琴小测验"));
        assertEquals("体验一节课", ((TextView) main.findViewById(R.id.tv_guide_card_title)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.ll_course_container).getVisibility());

        assertTrue(String.valueOf(runner.current()), tap(book) instanceof TempCourseBookActivity);
        assertEquals("com.beltetor.solo.plugin.pro.level_test.greet.VipLevelTestGreetActivity", tap(main.findViewById(R.id.fl_inquiry_container)).getClass().getName());
        assertEquals("去练习", ((TextView) main.findViewById(R.id.btn_option)).getText().toString());
    }

    @Test
    public void withoutGuideTheDaysLessonsShowAndNoButtonHides() throws Exception {
        Activity main = openTab("{\"dateRangeScheduleResponseList\":[]}");
        assertEquals(View.GONE, main.findViewById(R.id.btn_book).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fl_inquiry_container).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_course_container).getVisibility());
    }
}
