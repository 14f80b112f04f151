package com.beltetor.solo.view.account;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.host.R;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.view.recommend_user.RecommendUsersActivity;
import com.beltetor.solo.view.userdetail.FansActivity;
import com.beltetor.solo.view.userdetail.FollowingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Fans (/user/fans_list) and following (/user/attention_user) lists; following a fan back, then unfollowing;
 * recommended users (/discover/friend_recommendation).
 */
@RunWith(RobolectricTestRunner.class)
public class FansTest {
    private static final String FOCUS = "/api/v1.0/focusUser";
    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = HostRun.launch(true);
        runner.server.put("/api/v1.0/fans", JSON.parseArray("[{\"userId\":3002,\"userNick\":\"小红\",\"relationship\":\"FOLLOWER\"},"
                + "{\"userId\":3003,\"userNick\":\"小刚\",\"relationship\":\"BOTH\"}]"));
        runner.server.put("/api/v1.0/followings", JSON.parseArray("[{\"userId\":3003,\"userNick\":\"小刚\",\"relationship\":\"BOTH\"},"
                + "{\"userId\":3004,\"userNick\":\"李老师\",\"relationship\":\"FOLLOWING\"}]"));
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    private List<View> relationButtons(Activity list) {
        return HostRun.findAll(list.getWindow().getDecorView(), R.id.btn_relation, new ArrayList<View>());
    }

    @Test
    public void followFanBackThenUnfollow() throws Exception {
        Activity fans = HostRun.open(runner, "user/fans_list", "\"userId\":\"1001\"");
        assertTrue(String.valueOf(fans), fans instanceof FansActivity);
        List<String> texts = AppRunner.visibleTexts(fans);
        assertTrue(texts.toString(), texts.contains("小红") && texts.contains("小刚"));
        AppRunner.tap(relationButtons(fans).get(0));
        runner.settle();
        assertEquals("3002", ((JSONObject) runner.server.posted(FOCUS)).getString("focusUserId"));
        assertNull(runner.server.received("DELETE", FOCUS));
        // followed back: now both follow each other, so the same button unfollows
        AppRunner.tap(relationButtons(fans).get(0));
        runner.settle();
        assertTrue(String.valueOf(runner.server.received("DELETE", FOCUS)).contains("focusUserId=3002"));
    }

    @Test
    public void followingListShowsWhomIFollow() throws Exception {
        Activity following = HostRun.open(runner, "user/attention_user", "\"userId\":\"1001\"");
        assertTrue(String.valueOf(following), following instanceof FollowingActivity);
        List<String> texts = AppRunner.visibleTexts(following);
        assertTrue(texts.toString(), texts.contains("小刚") && texts.contains("李老师"));
        assertEquals(2, relationButtons(following).size());
    }

    @Test
    public void recommendedUsersListed() throws Exception {
        runner.server.put("/api/v1.3/recommendUsers", JSON.parseObject("{\"pageData\":[{\"userId\":3005,\"userNick\":\"钢琴王子\","
                + "\"relationship\":\"NONE\"},{\"userId\":3006,\"userNick\":\"古筝小妹\",\"relationship\":\"NONE\"}],"
                + "\"pagination\":{\"pageIndex\":1,\"pageSize\":20,\"totalCount\":2,\"totalPage\":1}}"));
        Activity recommended = HostRun.open(runner, "discover/friend_recommendation", "");
        assertTrue(String.valueOf(recommended), recommended instanceof RecommendUsersActivity);
        List<String> texts = AppRunner.visibleTexts(recommended);
        assertTrue(texts.toString(), texts.contains("钢琴王子") && texts.contains("+ 关注"));
    }
}
