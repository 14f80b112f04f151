package com.beltetor.solo.view.account;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.userdetail.FansActivity;
import com.beltetor.solo.view.userdetail.UserDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Another user's home page (/user/user_center_show); following them back; their fans.
 */
@RunWith(RobolectricTestRunner.class)
public class UserHomeTest {
    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = HostRun.launch(true);
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    private static JSONObject posts(long userId, String... titles) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < titles.length; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"user\":{\"userId\":").append(userId).append(",\"userNick\":\"作者\"},")
                    .append("\"postsInfoResponse\":{\"postsType\":1,\"postsCounter\":{\"commentNum\":0},\"postsId\":").append(11 + i).append(",\"postsTitle\":\"").append(titles[i]).append("\"}}");
        }
        return JSON.parseObject("{\"pageData\":[" + rows + "],\"pagination\":{\"pageIndex\":1,\"pageSize\":5,\"totalCount\":"
                + titles.length + ",\"totalPage\":1}}");
    }

    @Test
    public void homePageShowsProfileAndPosts() throws Exception {
        runner.server.put("/api/v1.0/otherExtendProfiles", JSON.parseObject(
                "{\"userProfile\":{\"user\":{\"userId\":3002,\"userNick\":\"小红\",\"userDesc\":\"爱弹吉他\","
                + "\"userCounter\":{\"followingCount\":5,\"followerCount\":8,\"newFollowerCount\":1,\"praiseCount\":3,\"visitorCount\":12}},"
                + "\"userRelation\":\"FOLLOWER\"}}"));
        runner.server.put("/api/v1.0/otherReleasePosts", posts(3002, "我的第一首曲子"));
        Activity home = HostRun.open(runner, "user/user_center_show", "\"userId\":\"3002\",\"userNick\":\"小红\"");
        assertTrue(String.valueOf(home), home instanceof UserDetailActivity);
        List<String> texts = AppRunner.visibleTexts(home);
        assertTrue(texts.toString(), texts.contains("小红") && texts.contains("爱弹吉他"));
        // her post is listed below, under its author's row
        assertTrue(texts.toString(), texts.contains("我的第一首曲子"));
        // she follows me: following her back from her page
        HostRun.tap(runner, home, R.id.btn_focus);
        assertEquals("3002", ((JSONObject) runner.server.posted("/api/v1.0/focusUser")).getString("focusUserId"));
        // her fans list opens from the fans count
        HostRun.tap(runner, home, R.id.tv_fans_count);
        assertTrue(String.valueOf(runner.current()), runner.current() instanceof FansActivity);
    }

    @Test
    public void homePageShowsProvinceAndCity() throws Exception {
        runner.server.put("/api/v1.0/otherExtendProfiles", JSON.parseObject(
                "{\"userProfile\":{\"user\":{\"userId\":3002,\"userNick\":\"小红\",\"province\":\"广东\",\"city\":\"深圳\","
                + "\"userCounter\":{\"followingCount\":5,\"followerCount\":8,\"praiseCount\":3,\"visitorCount\":12}},"
                + "\"userRelation\":\"FOLLOWER\"}}"));
        runner.server.put("/api/v1.0/otherReleasePosts", posts(3002, "我的第一首曲子"));
        Activity home = HostRun.open(runner, "user/user_center_show", "\"userId\":\"3002\",\"userNick\":\"小红\"");
        String desc = String.valueOf(((TextView) home.findViewById(R.id.tv_user_desc)).getText());
        assertTrue(desc, desc.contains("广东深圳"));
    }
}
