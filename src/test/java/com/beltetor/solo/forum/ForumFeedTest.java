package com.beltetor.solo.forum;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.StartChainTest;
import com.beltetor.solo.view.forum.TopPageActivity;
import com.beltetor.solo.view.post.PostDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The forum's hot feed (posts, a picture card, an entertainment live, a mini video), a card opening its post, and
 * the board's latest feed.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumFeedTest {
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

    static JSONObject layout(String dataType, JSONObject data) {
        JSONObject layout = new JSONObject();
        layout.put("dataType", dataType);
        layout.put("data", data);
        return layout;
    }

    static JSONObject dated(JSONObject post) {
        post.getJSONObject("postsInfoResponse").put("gmtModified", System.currentTimeMillis());
        post.getJSONObject("postsInfoResponse").put("gmtCreate", System.currentTimeMillis());
        post.getJSONObject("postsInfoResponse").put("postsType", 1);
        return post;
    }

    @Test
    public void hotFeedShowsEachKindOfCardAndACardOpensItsPost() throws Exception {
        JSONObject live = CourseHomeTest.item("title", "周末弹唱会", "coverPath", "", "statusPath", "");
        live.put("courseId", 55);
        live.put("anchorInfo", StartChainTest.profile(StartChainTest.TEACHER_ID, true).getJSONObject("userInfo"));
        JSONObject top = new JSONObject();
        top.put("baseLayoutResponseList", new JSONArray(Arrays.asList(
                layout("4", TrainingTest.postCell(7, "练琴心得", "指弹")),
                layout("4", TrainingTest.postCell(8, "新课上线", "乐理")),
                layout("2", CourseHomeTest.item("title", "春季活动", "bannerImageUrl", "")),
                layout("201", live),
                layout("26", new JSONObject()),
                // a kind of card this version does not know is left out
                layout("99", CourseHomeTest.item("postsTitle", "未知卡片")))));
        runner.server.put("/api/v1.0/getTopPage", top);
        JSONObject post = PostDetailTest.post(7, "练琴心得", "每天练半小时音阶");
        post.getJSONObject("postsInfoResponse").put("isFeatured", 0);
        runner.server.put("/api/v1.0/postDetailById", post);

        Activity hot = PostDetailTest.open(runner, "{\"title\":\"热门\",\"content\":\"今日热门\",\"params\":{\"target\":\"sl/forum/post_hot_tab\"}}");
        assertTrue(String.valueOf(hot), hot instanceof TopPageActivity);
        Set<String> texts = PostDetailTest.textsToEnd(runner, hot);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("热门", "练琴心得", "新课上线", "周末弹唱会", "小视频")));
        assertFalse(texts.toString(), texts.contains("未知卡片"));

        PostDetailTest.findList(hot.getWindow().getDecorView()).scrollToPosition(0);
        runner.settle();
        CourseHomeTest.tapText(runner, hot, "练琴心得");
        Activity detail = CourseHomeTest.focused(runner);
        assertTrue(String.valueOf(detail), detail instanceof PostDetailActivity);
        assertTrue(PostDetailTest.textsToEnd(runner, detail).contains("每天练半小时音阶"));

        // the board: its latest feed
        runner.server.put("/api/v1.0/postWaterfall", PostDetailTest.page(dated(TrainingTest.postCell(9, "今天的练习", "弹唱")),
                dated(TrainingTest.postCell(10, "换弦心得", "器材"))));
        Activity board = runner.push("{\"title\":\"交流\",\"content\":\"c\",\"params\":{\"target\":\"sl/forum/post\"}}");
        CourseHomeTest.tapText(runner, board, "最新");
        List<String> shown = AppRunner.visibleTexts(board);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("关注", "热门", "最新", "评论最新", "发布最新", "王老师", "今天的练习")));
    }

    @Test
    public void hotFeedShowsItsPostsWhenACardHasNoPostInfo() throws Exception {
        // a post card that comes without its post info
        JSONObject bare = TrainingTest.postCell(8, "新课上线", "乐理");
        bare.remove("postsInfoResponse");
        JSONObject top = new JSONObject();
        top.put("baseLayoutResponseList", new JSONArray(Arrays.asList(
                layout("4", TrainingTest.postCell(7, "练琴心得", "指弹")),
                layout("4", bare))));
        runner.server.put("/api/v1.0/getTopPage", top);

        Activity hot = PostDetailTest.open(runner, "{\"title\":\"热门\",\"content\":\"今日热门\",\"params\":{\"target\":\"sl/forum/post_hot_tab\"}}");
        assertTrue(String.valueOf(hot), hot instanceof TopPageActivity);
        assertTrue(PostDetailTest.textsToEnd(runner, hot).contains("练琴心得"));
    }
}
