package com.beltetor.partner.course;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.beltetor.partner.course.activity.StudentConsoleActivity;
import com.beltetor.partner.course.activity.TeacherConsoleActivity;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.StartChainTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The pre-class consoles a lesson reminder opens: the student's steps as the lesson's state
 * gives them, the teacher's student, scores and requirements.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsoleTest {
    private AppRunner runner;

    @After
    public void tearDown() {
        runner.stop();
    }

    private Activity open(boolean teacher, String path, String console) throws Exception {
        runner = new AppRunner();
        StartChainTest.storeLogin(runner, teacher);
        runner.server.put(path, JSON.parseObject(console));
        runner.launch();
        return runner.push("{\"title\":\"上课提醒\",\"content\":\"陪练课即将开始\",\"params\":{\"target\":\"sl/live/"
                + (teacher ? "teacher_console" : "console") + "\",\"scheduleId\":\"5\",\"authorityType\":\"1\"}}");
    }

    @Test
    public void studentConsoleShowsTheStepsOfAnOpenLesson() throws Exception {
        Activity console = open(false, "/api/v1.0/users/1001/student/console", "{\"scheduleId\":5,\"goodsType\":6,\"scheduleStatus\":1,"
                + "\"canEnter\":true,\"musicCount\":2,\"schoolName\":\"南山校区\",\"teacherIconResponse\":{\"userId\":2001,\"realName\":\"王老师\"}}");
        assertTrue(String.valueOf(console), console instanceof StudentConsoleActivity);
        List<String> texts = AppRunner.visibleTexts(console);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("南山校区", "王老师", "你已添加2章练习曲谱", "查看曲谱",
                "请提前\"2分钟\"进入教室", "进入教室")));
    }

    @Test
    public void teacherConsoleShowsStudentScoresAndRequirements() throws Exception {
        Activity console = open(true, "/api/v1.0/users/2001/getLessonScheduleByIdAndGoodsAuthorityType", "{\"scheduleId\":5,\"goodsType\":6,"
                + "\"authorityType\":3,\"scheduleStatus\":1,\"canEnter\":true,\"des\":\"钢琴陪练30分钟\",\"studentId\":1001,"
                + "\"studentInfo\":{\"userId\":1001,\"realName\":\"小明\",\"age\":8,\"sex\":1},"
                + "\"musicSongList\":[{\"bookName\":\"拜厄\",\"songName\":\"小星星\",\"songId\":301,\"bookId\":31}],"
                + "\"demandTags\":[{\"name\":\"节奏\",\"id\":1},{\"name\":\"指法\",\"id\":0}],\"extendInfo\":{\"demand\":\"多练左手\"}}");
        assertTrue(String.valueOf(console), console instanceof TeacherConsoleActivity);
        List<String> texts = AppRunner.visibleTexts(console);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("小明", "8岁", "男", "陪练曲谱", "小星星", "#节奏#\n多练左手")));
    }
}
