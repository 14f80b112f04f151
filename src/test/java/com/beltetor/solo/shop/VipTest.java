package com.beltetor.solo.shop;

import android.app.Activity;
import android.webkit.WebView;

import com.beltetor.solo.constants.TuoConstants;
import com.beltetor.solo.plugin.pro.chapter.VipChapterActivity;
import com.beltetor.solo.plugin.pro.course_detail.training.VipTextTrainingActivity;
import com.beltetor.solo.plugin.pro.class_guide.VipTeacherClassCodeActivity;
import com.beltetor.solo.plugin.pro.greet.view.VipGreetActivity;
import com.beltetor.solo.plugin.pro.greet.view.VipGreetGuideDialog;
import com.beltetor.solo.plugin.pro.choose_category.VipPackageChooseCategoryActivity;
import com.beltetor.solo.plugin.pro.learning_data.VipLearningDataH5Activity;
import com.beltetor.solo.plugin.pro.level_test.choose_category.LevelTestChooseCategoryActivity;
import com.beltetor.solo.plugin.pro.level_test.h5_test.LevelTestH5Activity;
import com.beltetor.solo.plugin.pro.level_test.history.LevelTestHistoryActivity;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.view.discover.Html5Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The VIP screens of the host's pro plug-in: membership packages and my coupons, level test history,
 * the level test's categories, the class guide and the learning-data report, the study plan's entrance,
 * its chapters and a text lesson, a chapter's homework and a tip.
 */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = ShopRun.launch();
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    @Test
    public void choosingAPackageCategoryOpensItsPackagePage() throws Exception {
        runner.server.put("/api/v1.0/users/1001/vip/grading/select/category", ShopRun.json("{\"title\":\"选择乐器\","
                + "\"vipCategoryInfoResponseList\":[{\"categoryId\":3,\"categoryName\":\"钢琴\",\"categoryDes\":\"零基础入门\"},"
                + "{\"categoryId\":5,\"categoryName\":\"吉他\",\"categoryDes\":\"弹唱套餐\"}]}"));
        Activity packages = ShopRun.open(runner, "/member/package_choose_category", "");
        assertTrue(String.valueOf(packages), packages instanceof VipPackageChooseCategoryActivity);
        List<String> texts = AppRunner.visibleTexts(packages);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("钢琴", "零基础入门", "吉他", "弹唱套餐")));

        Activity page = ShopRun.tapText(runner, packages, "吉他");
        assertTrue(String.valueOf(page), page instanceof Html5Activity);
        assertTrue(page.getIntent().getStringExtra("url"),
                page.getIntent().getStringExtra("url").endsWith("/activity/vip-exam/item.html?categoryId=5&tt_style=1"));
    }

    @Test
    public void studyPlanEntranceShowsThePlanAndStartsItsChapters() throws Exception {
        runner.server.put("/api/v1.0/users/1001/vip/study/plan/5/console", ShopRun.json("{\"nickTitle\":\"小明同学\","
                + "\"des\":\"今天练琴了吗\",\"categoryId\":3,\"planId\":5,\"chapterCount\":12,\"chapterIndex\":4,"
                + "\"studyDuration\":5430000,\"targetStudyDuration\":1800000,\"vipSetMenuDes\":\"年卡\"}"));
        Activity entrance = ShopRun.open(runner, "/member/pratice_entrance", "\"planId\":\"5\"");
        assertTrue(String.valueOf(entrance), entrance instanceof VipGreetActivity);
        for (android.app.Dialog dialog : new java.util.ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (dialog instanceof VipGreetGuideDialog) {
                AppRunner.tap(dialog.findViewById(com.beltetor.solo.plugin.pro.R.id.tv_check));
            }
        }
        runner.settle();
        List<String> texts = AppRunner.visibleTexts(entrance);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("小明同学", "今天练琴了吗", "90/30", "年卡")));

        runner.server.put("/api/v1.0/users/1001/vip/study/plan/5/chapter/list", ShopRun.page(ShopRun.json("{\"chapterId\":21,"
                + "\"planId\":5,\"sequence\":4,\"unlockStatus\":1,\"vipUserStudyPlanChapterContentResponseList\":["
                + "{\"chapterId\":21,\"planId\":5,\"bizId\":41,\"bizType\":1,\"bizTitle\":\"右手练习\",\"realStudyDurationDes\":\"已学5分钟\"},"
                + "{\"chapterId\":21,\"planId\":5,\"bizId\":42,\"bizType\":7,\"bizTitle\":\"读谱要点\",\"realStudyDurationDes\":\"未学习\"}]}")));
        Activity chapters = ShopRun.tap(runner, entrance, com.beltetor.solo.plugin.pro.R.id.tv_begin_study);
        assertTrue(String.valueOf(chapters), chapters instanceof VipChapterActivity);
        assertEquals(5L, chapters.getIntent().getLongExtra("planId", 0));
        assertEquals(4, chapters.getIntent().getIntExtra("chapterIndex", 0));
        texts = AppRunner.visibleTexts(chapters);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("右手练习", "已学5分钟", "读谱要点", "未学习")));

        // a text lesson (bizType 7) opens with the chapter's and lesson's ids
        runner.server.put("/api/v1.0/users/1001/vip/chapter/21/lesson/42", ShopRun.json("{\"planId\":5,\"title\":\"读谱要点\",\"des\":\"先看调号再看拍号\"}"));
        Activity lesson = ShopRun.tapText(runner, chapters, "读谱要点");
        assertTrue(String.valueOf(lesson), lesson instanceof VipTextTrainingActivity);
        assertTrue(AppRunner.visibleTexts(lesson).toString(), AppRunner.visibleTexts(lesson).contains("先看调号再看拍号"));
    }

    @Test
    public void levelTestCategoriesShowUnderTheirHeader() throws Exception {
        runner.server.put("/api/v1.0/users/1001/vip/grading/select/category", ShopRun.json("{\"title\":\"选择测评方向\",\"description\":\"测一测你的水平\","
                + "\"vipCategoryInfoResponseList\":[{\"categoryId\":3,\"categoryName\":\"钢琴\",\"categoryDes\":\"十分钟测评\"},"
                + "{\"categoryId\":5,\"categoryName\":\"吉他\",\"categoryDes\":\"弹唱测评\"}]}"));
        Activity categories = ShopRun.open(runner, "/member/main_evaluation", "");
        assertTrue(String.valueOf(categories), categories instanceof LevelTestChooseCategoryActivity);
        List<String> texts = AppRunner.visibleTexts(categories);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("选择测评方向", "测一测你的水平", "钢琴", "吉他", "开始测试")));
    }

    @Test
    public void levelTestTipsShowAWaitGivenInHours() throws Exception {
        runner.server.put("/api/v1.0/users/1001/vip/grading/category/tips", ShopRun.json("{\"canTestTimes\":0,\"isVip\":0,\"restNeedTimeDes\":\"12小时\"}"));
        Activity greet = ShopRun.open(runner, "/member/evaluation_guide", "\"categoryId\":\"3\"");
        ShopRun.tap(runner, greet, com.beltetor.solo.plugin.pro.R.id.tv_begin);
        List<String> texts = AppRunner.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("12小时后可以重新获得测试的机会，快去提高你的技艺吧！"));
    }

    @Test
    public void classGuideAsksItsCategorysHeadMaster() throws Exception {
        runner.server.put("/api/v1.1/users/1001/category/3/head/master", ShopRun.json("{\"title\":\"加入钢琴班级群\",\"customerServiceId\":\"piano_teacher\"}"));
        Activity guide = ShopRun.open(runner, "/member/bought_class_teacher_qrcode", "\"categoryId\":\"3\",\"planId\":\"5\"");
        List<String> texts = AppRunner.visibleTexts(guide);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("加入钢琴班级群", "piano_teacher")));
    }

    @Test
    public void levelTestHistoryShowsEachResultAndOpensItsReport() throws Exception {
        runner.server.put("/api/v1.0/users/1001/vip/grading/category/level/list", com.alibaba.fastjson.JSON.parseArray(
                "[{\"categoryId\":3,\"categoryName\":\"钢琴\",\"gradingNo\":\"G1\",\"level\":3,\"levelName\":\"进阶\",\"evaluation\":\"节奏稳定\",\"canTestTimes\":0},"
                + "{\"categoryId\":5,\"categoryName\":\"吉他\",\"gradingNo\":\"G2\",\"level\":1,\"levelName\":\"入门\",\"evaluation\":\"多练和弦\",\"canTestTimes\":2}]"));
        Activity history = ShopRun.open(runner, "/member/evaluation_history", "");
        assertTrue(String.valueOf(history), history instanceof LevelTestHistoryActivity);
        List<String> texts = AppRunner.visibleTexts(history);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("钢琴", "Level3", "进阶", "节奏稳定", "吉他", "Level1", "入门")));

        Activity result = ShopRun.tapText(runner, history, "节奏稳定");
        assertTrue(String.valueOf(result), result instanceof Html5Activity);
        assertTrue(result.getIntent().getStringExtra("url").endsWith("/activity/vip-exam/result.html?gradeNo=G1"));
    }

    @Test
    public void learningDataReportLoadsItsPage() throws Exception {
        String url = runner.server.baseUrl() + "/activity/vip-exam/ldata.html?planId=9";
        Activity report = ShopRun.open(runner, "/member/learning_data_h5", "\"url\":\"" + url + "\"");
        assertTrue(String.valueOf(report), report instanceof VipLearningDataH5Activity);
        WebView web = report.findViewById(com.beltetor.solo.host.R.id.html5);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(com.beltetor.partner.browser.WebPagesTest.room(web) > 0);
    }

    @Test
    public void learningDataReportOfAnotherSiteGetsNoBridge() throws Exception {
        Activity report = ShopRun.open(runner, "/member/learning_data_h5", "\"url\":\"https://other.example/ldata.html?planId=9\"");
        assertTrue(String.valueOf(report), report instanceof VipLearningDataH5Activity);
        assertNull(shadowOf((WebView) report.findViewById(com.beltetor.solo.host.R.id.html5)).getJavascriptInterface(TuoConstants.H5_METHOD_NAME));
    }

    @Test
    public void levelTestOfAnotherSiteGetsNoBridge() throws Exception {
        Activity test = ShopRun.open(runner, "/member/evaluation_item", "\"url\":\"https://other.example/vip-exam\",\"categoryId\":\"3\"");
        assertTrue(String.valueOf(test), test instanceof LevelTestH5Activity);
        assertNull(shadowOf((WebView) test.findViewById(com.beltetor.solo.host.R.id.html5)).getJavascriptInterface(TuoConstants.H5_METHOD_NAME));
    }

    @Test
    public void classGuideOffersToGoToTheCourse() throws Exception {
        Activity guide = ShopRun.open(runner, "/member/bought_class_teacher", "\"isBoughtResult\":\"1\",\"planId\":\"5\",\"categoryId\":\"3\"");
        assertTrue(String.valueOf(guide), guide instanceof VipTeacherClassCodeActivity);
        android.widget.TextView toCourse = guide.findViewById(com.beltetor.solo.plugin.pro.R.id.tv_to_course);
        assertEquals("去上课", toCourse.getText().toString());
        assertTrue(toCourse.getWidth() + "x" + toCourse.getHeight(), toCourse.isShown() && toCourse.getWidth() > 0 && toCourse.getHeight() > 0);
    }

    @Test
    public void homeworkAndTipShowTheirBlocks() throws Exception {
        runner.server.put("/api/v1.0/users/1001/vip/chapter/7/homework", ShopRun.json("{\"vipHomeworkInfoResponse\":{\"title\":\"本周作业\","
                + "\"des\":\"弹奏C大调音阶\",\"type\":3,\"content\":\"https://media.example/scale.mp3\",\"extendInfo\":{\"name\":\"示范录音\"}}}"));
        Activity homework = ShopRun.open(runner, "/member/home_work", "\"chapterId\":\"7\"");
        List<String> texts = AppRunner.visibleTexts(homework);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("本周作业", "弹奏C大调音阶", "示范录音")));

        runner.server.put("/api/v1.0/users/1001/vip/chapter/0/knowledge/34", ShopRun.json("{\"title\":\"认识五线谱\",\"postsContents\":["
                + "{\"contentType\":3,\"content\":\"五条线四个间\"},{\"contentType\":1,\"contentPath\":\"https://media.example/staff.mp3\",\"content\":\"听一听\"}]}"));
        Activity tip = ShopRun.open(runner, "/member/tips", "\"knowledgeId\":\"34\"");
        texts = AppRunner.visibleTexts(tip);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("认识五线谱", "五条线四个间", "听一听")));
    }

    @Test
    public void coursewareShowsAScoreWithoutItsMusicId() throws Exception {
        runner.server.put("/api/v1.0/users/1001/vip/chapter/21/attachment/list", com.alibaba.fastjson.JSON.parseArray(
                "[{\"id\":1,\"type\":2,\"title\":\"小星星曲谱\",\"des\":\"右手旋律\",\"icon\":\"https://media.example/star.png\"}]"));
        Activity courseware = ShopRun.open(runner, "/member/course_wave", "\"chapterId\":\"21\"");
        List<String> texts = AppRunner.visibleTexts(courseware);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("小星星曲谱", "右手旋律")));
    }

    @Test
    public void myCouponsShowTheirValueAndUse() throws Exception {
        runner.server.put("/api/v1.0/couponInfo", ShopRun.page(ShopRun.json("{\"status\":0,\"couponInfo\":{\"description\":\"VIP年卡立减\",\"amount\":50}}")));
        Activity property = ShopRun.open(runner, "/user/mine_property", "\"propertyIndex\":\"1\"");
        List<String> texts = AppRunner.visibleTexts(property);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("VIP年卡立减", "¥50")));
    }
}
