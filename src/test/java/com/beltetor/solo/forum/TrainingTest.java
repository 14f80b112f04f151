package com.beltetor.solo.forum;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.host.R;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.StartChainTest;
import com.beltetor.solo.view.post.PostDetailActivity;
import com.beltetor.solo.view.training.courseupdate.TrainingCourseUpdateActivity;
import com.beltetor.solo.view.userdetail.UserCenterTrainingActivity;
import com.beltetor.solo.view.userdetail.achievement.MyAchievementActivity;
import com.facebook.drawee.drawable.ArrayDrawable;
import com.facebook.drawee.drawable.DrawableParent;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.Set;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The course-update feed and the achievements page, each opened from a tapped push notification.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingTest {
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

    /** A post as a feed lists it: its author, title and category. */
    static JSONObject postCell(long postId, String title, String category) {
        JSONObject info = new JSONObject();
        info.put("postsId", postId);
        info.put("postsTitle", title);
        JSONObject counter = new JSONObject();
        counter.put("commentNum", 0);
        counter.put("praiseNum", 0);
        info.put("postsCounter", counter);
        JSONObject post = new JSONObject();
        post.put("user", StartChainTest.profile(StartChainTest.TEACHER_ID, true).getJSONObject("userInfo"));
        post.put("postsInfoResponse", info);
        post.put("postsCategoryName", category);
        return post;
    }

    @Test
    public void courseUpdatesListThePostsAndOpenOne() throws Exception {
        runner.server.put("/api/v1.0/getCourseUpdatePost", PostDetailTest.page(
                postCell(7, "练琴心得", "指弹课程"), postCell(8, "新课上线", "乐理课程")));
        runner.server.put("/api/v1.0/postDetailById", PostDetailTest.post(7, "练琴心得", "每天练半小时音阶"));
        Activity updates = runner.push("{\"title\":\"课程动态\",\"content\":\"你的课程有更新\",\"params\":{\"target\":\"sl/teaching/notification_post_list\"}}");
        assertTrue(String.valueOf(updates), updates instanceof TrainingCourseUpdateActivity);
        Set<String> texts = PostDetailTest.textsToEnd(runner, updates);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("课程动态通知", "练琴心得", "指弹课程", "新课上线", "乐理课程", "王老师")));

        CourseHomeTest.tapText(runner, updates, "练琴心得");
        assertTrue(String.valueOf(runner.current()), runner.current() instanceof PostDetailActivity);
    }

    @Test
    public void aPostWithoutACoverShowsTheDefaultCover() throws Exception {
        runner.server.put("/api/v1.0/getCourseUpdatePost", PostDetailTest.page(postCell(7, "练琴心得", "指弹课程")));
        Activity updates = runner.push("{\"title\":\"课程动态\",\"content\":\"你的课程有更新\",\"params\":{\"target\":\"sl/teaching/notification_post_list\"}}");
        SimpleDraweeView cover = updates.findViewById(R.id.sdv_dis_post_recommended_icon);
        assertTrue(shows(cover.getTopLevelDrawable(), R.drawable.icon_default_cover_4_3));
    }

    /** Whether the drawable, or one it holds, was made from the resource. */
    static boolean shows(Drawable drawable, int resId) {
        if (drawable instanceof DrawableParent) {
            return shows(((DrawableParent) drawable).getDrawable(), resId);
        }
        for (int i = 0; drawable instanceof ArrayDrawable && i < ((ArrayDrawable) drawable).getNumberOfLayers(); i++) {
            if (shows(((ArrayDrawable) drawable).getDrawable(i), resId)) {
                return true;
            }
        }
        return drawable != null && Shadows.shadowOf(drawable).getCreatedFromResId() == resId;
    }

    static JSONObject learning(JSONArray recent, String... logs) {
        JSONObject user = StartChainTest.profile(StartChainTest.STUDENT_ID, false).getJSONObject("userInfo");
        JSONObject level = new JSONObject();
        level.put("id", 3);
        level.put("name", "进阶琴友");
        user.put("levelResponse", level);
        JSONObject counter = new JSONObject();
        for (String kind : new String[]{"courseTime", "freeTime", "musicNoteTime", "proTime", "toolTime", "trainingTime"}) {
            counter.put(kind, 10);
        }
        counter.put("totalTime", 60);
        JSONArray logList = new JSONArray();
        for (String log : logs) {
            JSONObject entry = new JSONObject();
            entry.put("bizName", log);
            entry.put("typeName", "曲谱练习");
            entry.put("gmtCreate", System.currentTimeMillis());
            logList.add(entry);
        }
        JSONObject detail = new JSONObject();
        detail.put("userInfo", user);
        detail.put("lastWeekRank", 12);
        detail.put("learningCounter", counter);
        detail.put("rencentLearningTime", recent);
        detail.put("learningLogs", logList);
        return detail;
    }

    static JSONObject day(long minutes) {
        JSONObject time = new JSONObject();
        time.put("totalTime", minutes);
        time.put("time", System.currentTimeMillis());
        return time;
    }

    @Test
    public void achievementsShowTheTotalsAndTheRecentDays() throws Exception {
        runner.server.put("/api/v1.0/users/" + StartChainTest.STUDENT_ID + "/learning/detail",
                learning(new JSONArray(Arrays.asList(day(20), day(30))), "小星星", "卡农"));
        Activity achievements = runner.push("{\"title\":\"成绩\",\"content\":\"本周学习报告\",\"params\":{\"target\":\"sl/user/learn_record\"}}");
        assertTrue(String.valueOf(achievements), achievements instanceof MyAchievementActivity);
        Set<String> texts = PostDetailTest.textsToEnd(runner, achievements);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("我的成绩", "小明", "进阶琴友", "12", "最近学习时长", "近五天共50min",
                "累计学习时长", "60min", "pro课程学习", "10min", "学习记录", "小星星", "卡农")));
    }

    @Test
    public void achievementsWithoutRecentDaysLeaveTheirChartOut() throws Exception {
        runner.server.put("/api/v1.0/users/" + StartChainTest.STUDENT_ID + "/learning/detail", learning(new JSONArray()));
        Activity achievements = runner.push("{\"title\":\"成绩\",\"content\":\"本周学习报告\",\"params\":{\"target\":\"sl/user/learn_record\"}}");
        Set<String> texts = PostDetailTest.textsToEnd(runner, achievements);
        assertTrue(texts.toString(), texts.contains("累计学习时长"));
        assertFalse(texts.toString(), texts.contains("最近学习时长") || texts.contains("学习记录"));
    }

    @Test
    public void aCourseLogWithoutExtraDataCanBeTapped() throws Exception {
        JSONObject detail = learning(new JSONArray(), "小星星");
        detail.getJSONArray("learningLogs").getJSONObject(0).put("type", 0);
        detail.getJSONArray("learningLogs").getJSONObject(0).put("bizId", 5);
        runner.server.put("/api/v1.0/users/" + StartChainTest.STUDENT_ID + "/learning/detail", detail);
        Activity achievements = runner.push("{\"title\":\"成绩\",\"content\":\"本周学习报告\",\"params\":{\"target\":\"sl/user/learn_record\"}}");
        assertTrue(PostDetailTest.textsToEnd(runner, achievements).contains("小星星"));
        CourseHomeTest.tapText(runner, achievements, "小星星");
        assertFalse(achievements.isFinishing());
    }

    @Test
    public void myTrainingListsTheFinishedTrainings() throws Exception {
        JSONObject done = new JSONObject();
        done.put("id", 61);
        done.put("userId", StartChainTest.STUDENT_ID);
        done.put("userNick", "小明");
        done.put("categoryName", "指弹");
        done.put("trainingLevelTypeName", "初级");
        done.put("finishTime", System.currentTimeMillis() - 3600_000L);
        done.put("praiseCount", 2);
        runner.server.put("/api/v1.0/getMyTrainingFeedBacks", PostDetailTest.page(done));
        Activity training = runner.push("{\"title\":\"训练\",\"content\":\"今日训练已完成\",\"params\":{\"target\":\"sl/user/center_training\"}}");
        assertTrue(String.valueOf(training), training instanceof UserCenterTrainingActivity);
        Set<String> texts = PostDetailTest.textsToEnd(runner, training);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("我的训练", "训练记录", "已下载", "小明", "完成了指弹初级的训练")));
    }

    @Test
    public void praisingAFinishedTrainingSendsAPraise() throws Exception {
        JSONObject done = new JSONObject();
        done.put("id", 61);
        done.put("userId", StartChainTest.STUDENT_ID);
        done.put("userNick", "小明");
        done.put("finishTime", System.currentTimeMillis() - 3600_000L);
        done.put("praiseCount", 2);
        runner.server.put("/api/v1.0/getMyTrainingFeedBacks", PostDetailTest.page(done));
        Activity training = runner.push("{\"title\":\"训练\",\"content\":\"今日训练已完成\",\"params\":{\"target\":\"sl/user/center_training\"}}");
        AppRunner.tap(training.findViewById(R.id.ver_praise));
        runner.settle();
        JSONObject praise = (JSONObject) runner.server.posted("/api/v1.0/users/" + StartChainTest.STUDENT_ID + "/postPraiseToFeedBack");
        assertTrue(String.valueOf(praise), praise != null && "61".equals(praise.getString("feedbackId")));
    }
}
