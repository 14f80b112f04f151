package com.beltetor.solo.forum;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.partner.Taps;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.StartChainTest;
import com.beltetor.solo.view.forum.ForumDetailActivity;
import com.beltetor.solo.view.topic.TopicDetail;
import com.beltetor.solo.view.topic.TopicListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Set;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hot topics list, opened from a tapped push notification; a topic of type 0 opens its forum's posts;
 * a topic page, opened from a link in an H5 page.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicListTest {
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

    static JSONObject topic(long forumId, String name, String desc, Long posts, String tips) {
        JSONObject topic = new JSONObject();
        topic.put("forumId", forumId);
        topic.put("forumName", name);
        topic.put("forumDesc", desc);
        topic.put("forumType", 0);
        topic.put("totalPostsCount", posts);
        topic.put("tips", tips);
        return topic;
    }

    @Test
    public void hotTopicsShowWithTheirPostCounts() throws Exception {
        runner.server.put("/api/v1.0/forums/advancedForumInfo", PostDetailTest.page(
                topic(11, "指弹入门", "从零开始学指弹", 12L, "热"), topic(12, "乐理问答", "和弦与音阶", null, null)));
        Activity topics = runner.push("{\"title\":\"话题\",\"content\":\"新话题活动\",\"params\":{\"target\":\"sl/forum/post_topic_list\"}}");
        assertTrue(String.valueOf(topics), topics instanceof TopicListActivity);
        Set<String> texts = PostDetailTest.textsToEnd(runner, topics);
        // a topic without a post count shows 0, one without tips shows none
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("热门话题活动", "指弹入门", "从零开始学指弹", "12条内容", "热",
                "乐理问答", "和弦与音阶", "0条内容")));

        // a topic of type 0 opens its forum's posts, titled with its name
        JSONObject detail = new JSONObject();
        detail.put("newestPosts", Arrays.asList(ForumFeedTest.dated(TrainingTest.postCell(31, "指弹第一课", "指弹")),
                ForumFeedTest.dated(TrainingTest.postCell(32, "拇指独立练习", "指弹"))));
        runner.server.put("/api/v1.0/getForumDetail", detail);
        PostDetailTest.findList(topics.getWindow().getDecorView()).scrollToPosition(0);
        runner.settle();
        CourseHomeTest.tapText(runner, topics, "指弹入门");
        Activity forum = CourseHomeTest.focused(runner);
        assertTrue(String.valueOf(forum), forum instanceof ForumDetailActivity);
        texts = PostDetailTest.textsToEnd(runner, forum);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("指弹入门", "指弹第一课", "拇指独立练习")));
    }

    private static JSONObject topicPage(int first) {
        JSONObject[] topics = new JSONObject[20];
        for (int i = 0; i < topics.length; i++) {
            topics[i] = topic(first + i, "话题" + (first + i), "简介", 1L, null);
        }
        JSONObject page = PostDetailTest.page(topics);
        page.getJSONObject("pagination").put("totalPage", 3);
        return page;
    }

    private void scrollDownAgain(android.support.v7.widget.RecyclerView list) {
        list.scrollToPosition(0);
        runner.settle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        runner.settle();
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() throws Exception {
        runner.server.put("/api/v1.0/forums/advancedForumInfo", topicPage(1));
        Activity topics = runner.push("{\"title\":\"话题\",\"content\":\"新话题活动\",\"params\":{\"target\":\"sl/forum/post_topic_list\"}}");
        android.support.v7.widget.RecyclerView list = PostDetailTest.findList(topics.getWindow().getDecorView());
        // the second page fails to load: its answer cannot be read
        runner.server.put("/api/v1.0/forums/advancedForumInfo", "broken");
        scrollDownAgain(list);
        // scrolling down again loads the second page, then the third and last
        runner.server.put("/api/v1.0/forums/advancedForumInfo", topicPage(21));
        scrollDownAgain(list);
        runner.server.put("/api/v1.0/forums/advancedForumInfo", topicPage(41));
        scrollDownAgain(list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        runner.settle();
        assertTrue(AppRunner.visibleTexts(topics).toString(), AppRunner.visibleTexts(topics).contains("话题60"));
    }

    @Test
    public void aTopicLinkOpensTheTopicPageWithItsPosts() throws Exception {
        runner.server.put("/api/v1.0/getTagInfo", JSONObject.parseObject("{\"tagId\":11,\"tagName\":\"指弹入门\"}"));
        runner.server.put("/api/v1.0/postsWaterfallByTopic", PostDetailTest.page(ForumFeedTest.dated(PostDetailTest.post(7, "练琴心得", "每天练半小时音阶")),
                ForumFeedTest.dated(PostDetailTest.post(8, "和弦入门", "先练C和弦"))));
        Activity page = runner.push("{\"title\":\"活动\",\"content\":\"话题活动\",\"params\":{\"target\":\"sl/app/h5\",\"url\":\""
                + runner.server.baseUrl() + "/h5/topics.html\"}}");
        // the page's topic link, which the web view hands to its client when the user follows it
        WebView web = page.findViewById(com.beltetor.solo.host.R.id.html5);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "kedouinc://hashtag/waterwall?tagName=指弹入门");
        runner.settle();
        Activity topic = runner.current();
        assertTrue(String.valueOf(topic), topic instanceof TopicDetail);
        // the second post's row shows below the bar's overlay, on the screen
        View second = Taps.find(topic.getWindow().getDecorView(), "和弦入门");
        assertTrue(AppRunner.visibleTexts(topic).toString(), second != null && second.getHeight() > 0);
        int[] at = new int[2];
        second.getLocationInWindow(at);
        assertTrue(at[1] + " " + topic.findViewById(com.beltetor.solo.host.R.id.overlay).getBottom(),
                at[1] >= topic.findViewById(com.beltetor.solo.host.R.id.overlay).getBottom()
                && at[1] + second.getHeight() <= topic.getWindow().getDecorView().getHeight());
    }
}
