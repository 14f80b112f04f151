package com.beltetor.solo.forum;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.host.R;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.LoginTest;
import com.beltetor.solo.start.StartChainTest;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.post.PostCommentEditActivity;
import com.beltetor.solo.view.post.PostDetailActivity;
import com.beltetor.solo.view.setting.ReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A post opened from a tapped push notification, read, commented on.
 */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {
    static final String OPEN_POST_7 = "{\"title\":\"新回复\",\"content\":\"老师回复了你的帖子\","
            + "\"params\":{\"target\":\"sl/forum/post_detail\",\"postId\":\"7\"}}";

    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = new AppRunner();
        StartChainTest.storeLogin(runner, false);
        JSONObject reply = comment(72, "学到了");
        reply.put("fatherPostsComment", comment(70, "音阶用什么指法"));
        JSONObject post = post(7, "练琴心得", "每天练半小时音阶", comment(71, "写得真好"), reply);
        // the post's forums and its two pictures, as the detail answers them
        JSONObject info = post.getJSONObject("postsInfoResponse");
        JSONObject forum = new JSONObject();
        forum.put("forumId", 12);
        forum.put("forumName", "指弹吉他");
        info.put("forumResponses", new JSONArray(java.util.Arrays.asList((Object) forum)));
        info.put("subForumResponses", new JSONArray(java.util.Arrays.asList((Object) forum)));
        JSONArray pictures = new JSONArray();
        for (String path : new String[]{"http://127.0.0.1/p/1.jpg", "http://127.0.0.1/p/2.jpg"}) {
            JSONObject picture = new JSONObject();
            picture.put("contentType", 2);
            picture.put("contentPath", path);
            pictures.add(picture);
        }
        JSONArray contents = new JSONArray(new java.util.ArrayList<>(info.getJSONArray("postsContents")));
        contents.addAll(pictures);
        info.put("postsContents", contents);
        info.put("allPictureContent", pictures);
        runner.server.put("/api/v1.0/postDetailById", post);
        runner.launch();
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    /** A post as the server answers its detail: the author, the title, a text block and the first comment page. */
    public static JSONObject post(long postId, String title, String text, JSONObject... comments) {
        JSONObject author = StartChainTest.profile(StartChainTest.TEACHER_ID, true).getJSONObject("userInfo");
        JSONObject content = new JSONObject();
        content.put("contentType", 3);
        content.put("content", text);
        JSONObject counter = new JSONObject();
        counter.put("commentNum", comments.length);
        counter.put("praiseNum", 3);
        JSONObject info = new JSONObject();
        info.put("postsId", postId);
        info.put("postsTitle", title);
        info.put("postsContents", new JSONArray(java.util.Arrays.asList(content)));
        info.put("postsCounter", counter);
        info.put("gmtCreate", System.currentTimeMillis() - 3600_000L);
        info.put("isFeatured", 0);
        JSONObject post = new JSONObject();
        post.put("user", author);
        post.put("postsInfoResponse", info);
        post.put("postsComments", page(comments));
        return post;
    }

    static JSONObject page(JSONObject... items) {
        JSONObject pagination = new JSONObject();
        pagination.put("pageIndex", 1);
        pagination.put("pageSize", 20);
        pagination.put("totalCount", items.length);
        pagination.put("totalPage", 1);
        JSONObject page = new JSONObject();
        page.put("pageData", new JSONArray(java.util.Arrays.asList((Object[]) items)));
        page.put("pagination", pagination);
        return page;
    }

    static JSONObject comment(long id, String text) {
        JSONObject user = StartChainTest.profile(3000 + id, false).getJSONObject("userInfo");
        user.put("userNick", "琴友" + id);
        JSONObject comment = new JSONObject();
        comment.put("id", id);
        comment.put("userId", 3000 + id);
        comment.put("user", user);
        comment.put("comment", text);
        comment.put("gmtCreate", System.currentTimeMillis() - 60_000L);
        return comment;
    }

    /** Taps a push notification; the screen it opens gets the window focus, as the system gives it. */
    static Activity open(AppRunner runner, String payload) throws Exception {
        return runner.push(payload);
    }

    /** What the user sees on the screen, scrolling its list from the top row to the last. */
    static java.util.Set<String> textsToEnd(AppRunner runner, Activity activity) {
        java.util.Set<String> texts = new java.util.LinkedHashSet<>(AppRunner.visibleTexts(activity));
        android.support.v7.widget.RecyclerView list = findList(activity.getWindow().getDecorView());
        for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
            list.scrollToPosition(row);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            texts.addAll(AppRunner.visibleTexts(activity));
        }
        return texts;
    }

    static android.support.v7.widget.RecyclerView findList(android.view.View view) {
        if (view instanceof android.support.v7.widget.RecyclerView) {
            return (android.support.v7.widget.RecyclerView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.support.v7.widget.RecyclerView list = findList(((android.view.ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private PostCommentEditActivity openCommentEditor(Activity detail) {
        AppRunner.tap(detail.findViewById(R.id.view_send_content));
        runner.settle();
        assertTrue(String.valueOf(runner.current()), runner.current() instanceof PostCommentEditActivity);
        return (PostCommentEditActivity) runner.current();
    }

    @Test
    public void readAndCommentOnPost() throws Exception {
        Activity detail = open(runner, OPEN_POST_7);
        assertTrue(String.valueOf(detail), detail instanceof PostDetailActivity);
        java.util.Set<String> texts = textsToEnd(runner, detail);
        assertTrue(texts.toString(), texts.containsAll(
                java.util.Arrays.asList("王老师", "练琴心得", "每天练半小时音阶", "写得真好", "学到了", "指弹吉他")));
        assertTrue(texts.toString(), texts.toString().contains("音阶用什么指法"));
        assertEquals("3", ((TextView) detail.findViewById(R.id.praise_counter)).getText().toString());

        // both pictures are shown as picture rows
        android.support.v7.widget.RecyclerView list = findList(detail.getWindow().getDecorView());
        java.util.List<Integer> pictures = new java.util.ArrayList<>();
        for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
            list.scrollToPosition(row);
            runner.settle();
            if (list.findViewHolderForAdapterPosition(row) instanceof com.beltetor.solo.viewholder.common.OnlyPicViewHolder) {
                pictures.add(row);
            }
        }
        assertEquals(2, pictures.size());
        // a tapped picture opens the viewer on that picture, with saving; 返回 comes back to the post
        list.scrollToPosition(pictures.get(1));
        runner.settle();
        AppRunner.tap(list.findViewHolderForAdapterPosition(pictures.get(1)).itemView);
        runner.settle();
        Activity viewer = runner.current();
        assertTrue(String.valueOf(viewer), viewer instanceof com.beltetor.solo.view.ImageViewPagerViewDownLoadActivity);
        assertTrue(AppRunner.visibleTexts(viewer).toString(), AppRunner.visibleTexts(viewer).containsAll(java.util.Arrays.asList("2/2", "保存")));
        com.beltetor.partner.Taps.tapText(viewer.getWindow().getDecorView(), "返回");
        runner.settle();
        assertEquals(detail, runner.current());

        PostCommentEditActivity editor = openCommentEditor(detail);
        ((TextView) editor.findViewById(R.id.eet_send_content)).setText("谢谢分享");
        // the @好友 picker lists the users the server answers; one is picked
        JSONObject atUsers = new JSONObject();
        atUsers.put("latestAtUserList", new JSONArray(java.util.Arrays.asList((Object) comment(81, "").getJSONObject("user"))));
        atUsers.put("followingUserList", new JSONArray(java.util.Arrays.asList((Object) comment(82, "").getJSONObject("user"))));
        atUsers.put("followingUserTotalCount", 1);
        runner.server.put("/api/v1.0/users/1001/defaultAtUser", atUsers);
        AppRunner.tap(editor.findViewById(R.id.iv_add_friends));
        runner.settle();
        Activity picker = runner.current();
        assertTrue(AppRunner.visibleTexts(picker).toString(), AppRunner.visibleTexts(picker).containsAll(
                java.util.Arrays.asList("最近@的人", "琴友81", "我的关注 (1)", "琴友82")));
        com.beltetor.partner.Taps.tapRow(picker.getWindow().getDecorView(), "琴友82");
        AppRunner.tap(picker.findViewById(R.id.tv_confirm));
        runner.settle();
        AppRunner.tap(((CommonActionBar) editor).getRightText());
        runner.settle();

        JSONObject sent = (JSONObject) runner.server.posted("/api/v1.0/users/1001/postDetailSendComment");
        assertTrue(sent.getString("comment"), sent.getString("comment").contains("谢谢分享")
                && sent.getString("comment").contains("@{uid:3082,nick:琴友82}"));
        assertTrue(editor.isFinishing());
        assertTrue(textsToEnd(runner, detail).toString(), textsToEnd(runner, detail).toString().contains("谢谢分享"));
    }

    @Test
    public void emptyCommentIsRefused() throws Exception {
        PostCommentEditActivity editor = openCommentEditor(open(runner, OPEN_POST_7));
        AppRunner.tap(((CommonActionBar) editor).getRightText());
        runner.settle();
        assertEquals("评论不能为空", LoginTest.lastToast());
        assertNull(runner.server.posted("/api/v1.0/users/1001/postDetailSendComment"));
        assertTrue(!editor.isFinishing());
    }

    /** The post menu's item as the user taps it in the popup. */
    static void tapMenuItem(AppRunner runner, Activity detail, String title) {
        AppRunner.tap(((CommonActionBar) detail).getRightImage());
        android.widget.PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            if (popup.getMenu().getItem(i).isVisible() && title.equals(popup.getMenu().getItem(i).getTitle().toString())) {
                org.robolectric.Shadows.shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i));
                runner.settle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    @Test
    public void reportPostWithReason() throws Exception {
        tapMenuItem(runner, open(runner, OPEN_POST_7), "举报");
        Activity report = runner.current();
        assertTrue(String.valueOf(report), report instanceof ReportActivity);
        android.support.v7.widget.RecyclerView reasons = report.findViewById(R.id.recyclerView);
        AppRunner.tap(((CommonActionBar) report).getRightText());
        assertEquals("请选择举报原因", LoginTest.lastToast());

        AppRunner.tap(reasons.findViewHolderForAdapterPosition(2).itemView);
        AppRunner.tap(((CommonActionBar) report).getRightText());
        runner.settle();
        JSONObject sent = (JSONObject) runner.server.posted("/api/v1.0/users/1001/userFeedback");
        assertEquals("opusId:7,category:色情,desc:", sent.getString("content"));
        assertEquals("1", sent.getString("type"));
        assertEquals("举报成功", LoginTest.lastToast());
        assertTrue(report.isFinishing());
    }

    @Test
    public void recommendedPostWithoutForumsIsListed() throws Exception {
        // a recommended post whose forum lists come empty
        JSONObject recommend = new JSONObject();
        recommend.put("recommendBizId", 8);
        recommend.put("recommendBizType", 1);
        recommend.put("title", "换弦心得");
        recommend.put("forums", new JSONArray());
        recommend.put("subForums", new JSONArray());
        JSONObject post = post(7, "练琴心得", "每天练半小时音阶");
        post.put("recommendResponseList", new JSONArray(java.util.Arrays.asList((Object) recommend)));
        runner.server.put("/api/v1.0/postDetailById", post);
        Activity detail = open(runner, OPEN_POST_7);
        assertTrue(String.valueOf(detail), detail instanceof PostDetailActivity);
        assertTrue(textsToEnd(runner, detail).contains("换弦心得"));
    }
}
