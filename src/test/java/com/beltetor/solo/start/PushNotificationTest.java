package com.beltetor.solo.start;

import android.app.Activity;

import com.beltetor.solo.host.HostDispatchActivity;
import com.beltetor.solo.view.post.PostDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A push notification that the app posts and the user taps opens the screen of its target, or the
 * splash screen when it names none.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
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

    @Test
    public void tappedNotificationOpensItsTarget() throws Exception {
        // the post is on the server: its screen stays open (a post the server lacks closes it as deleted)
        runner.server.put("/api/v1.0/postDetailById", com.beltetor.solo.forum.PostDetailTest.post(7, "练琴心得", "每天练半小时音阶"));
        Activity opened = runner.push("{\"title\":\"新回复\",\"content\":\"老师回复了你的帖子\","
                + "\"params\":{\"target\":\"sl/forum/post_detail\",\"postId\":\"7\"}}");
        assertTrue(String.valueOf(opened), opened instanceof PostDetailActivity);
        assertEquals(7L, opened.getIntent().getLongExtra("postId", 0));
    }

    @Test
    public void tappedNotificationWithoutTargetOpensSplash() throws Exception {
        int before = runner.screens.size();
        runner.push("{\"title\":\"上课提醒\",\"content\":\"明天有课\"}");
        assertTrue(runner.screens.size() > before);
        assertTrue(runner.screens.get(before) instanceof HostDispatchActivity);
    }
}
