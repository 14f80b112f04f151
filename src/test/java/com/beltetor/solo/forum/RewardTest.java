package com.beltetor.solo.forum;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.host.R;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.LoginTest;
import com.beltetor.solo.start.StartChainTest;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.post.RewarderListActivity;
import com.beltetor.solo.view.prop.PropDialog;
import com.beltetor.solo.view.prop.reward_runway.LiveRewardQueueHunter;
import com.beltetor.solo.view.prop.reward_runway.RewardRunwayInfo;
import com.beltetor.solo.viewholder.PostRewardUserIconListVH;
import com.beltetor.solo.viewholder.RewardViewHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A post opened from a tapped push notification is rewarded with a prop; its rewarders are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardTest {
    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = new AppRunner();
        StartChainTest.storeLogin(runner, false);
        JSONObject post = PostDetailTest.post(7, "练琴心得", "每天练半小时音阶");
        JSONObject rewards = new JSONObject();
        rewards.put("totalRewardUserCount", 2);
        rewards.put("totalAmount", money(3));
        rewards.put("topUserList", new JSONArray(java.util.Arrays.asList(rewarder(81), rewarder(82))));
        post.getJSONObject("postsInfoResponse").put("postsRewardInfo", rewards);
        post.getJSONObject("postsInfoResponse").put("isFeatured", 0);
        runner.server.put("/api/v1.0/postDetailById", post);
        runner.launch();
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    static JSONObject money(double value) {
        JSONObject money = new JSONObject();
        money.put("value", value);
        money.put("price", String.valueOf(value));
        return money;
    }

    static JSONObject rewarder(long id) {
        JSONObject user = StartChainTest.profile(3000 + id, false).getJSONObject("userInfo");
        user.put("userNick", "琴友" + id);
        return user;
    }

    static JSONObject gift(long id, String name, double price) {
        JSONObject gift = new JSONObject();
        gift.put("id", id);
        gift.put("name", name);
        gift.put("price", money(price));
        gift.put("freeCount", 0);
        return gift;
    }

    /** The post's row of this kind, scrolled into view. */
    static RecyclerView.ViewHolder row(Activity detail, Class<?> type) {
        RecyclerView list = PostDetailTest.findList(detail.getWindow().getDecorView());
        int position = ((WaterfallListFragmentAdapter) list.getAdapter()).getFirstPositionByClassType(type);
        assertTrue(type + " not in " + list.getAdapter().getItemCount(), position >= 0);
        list.scrollToPosition(position);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return list.findViewHolderForAdapterPosition(position);
    }

    /** A finger tap on a list cell (the gift grid reads touches, not clicks). */
    static void touch(View cell) {
        RecyclerView list = (RecyclerView) cell.getParent();
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
    }

    @Test
    public void rewardPostWithPropThenSeeRewarders() throws Exception {
        JSONObject gifts = new JSONObject();
        gifts.put("giftInfoResponseList", new JSONArray(java.util.Arrays.asList(gift(11, "鲜花", 1), gift(12, "吉他", 5))));
        gifts.put("purse", money(10));
        gifts.put("confirmAmount", 50);
        runner.server.put("/api/v1.0/rewardGift", gifts);
        JSONObject order = new JSONObject();
        order.put("orderId", 900);
        runner.server.put("/api/v1.0/users/1001/rewardInfo", order);
        JSONObject done = new JSONObject();
        done.put("postsCommentResponse", PostDetailTest.comment(73, "赏了一把吉他"));
        runner.server.put("/api/v1.0/doReward", done);

        Activity detail = PostDetailTest.open(runner, PostDetailTest.OPEN_POST_7);
        AppRunner.tap(row(detail, RewardViewHolder.class).itemView.findViewById(R.id.btn_reward));
        runner.settle();
        PropDialog dialog = (PropDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("10 零钱", ((TextView) dialog.findViewById(R.id.tv_remaining)).getText().toString());
        RecyclerView page = PostDetailTest.findList(dialog.findViewById(R.id.vp_props));
        touch(page.getChildAt(1));
        AppRunner.tap(dialog.findViewById(R.id.bt_reward));
        runner.settle();

        JSONObject ordered = (JSONObject) runner.server.posted("/api/v1.0/users/1001/rewardInfo");
        assertEquals(12, ordered.getIntValue("giftId"));
        assertEquals(2, ordered.getIntValue("payWay"));
        JSONObject paid = (JSONObject) runner.server.posted("/api/v1.0/doReward");
        assertEquals(900, paid.getIntValue("orderId"));
        assertEquals(7, paid.getIntValue("bizId"));
        assertEquals("5.00 零钱", ((TextView) dialog.findViewById(R.id.tv_remaining)).getText().toString());
        assertTrue(!dialog.isShowing());
        // the reward waits in the live module's runway queue, as the user's own
        java.util.List<RewardRunwayInfo> runway = ((LiveRewardQueueHunter) org.robolectric.util.ReflectionHelpers.getField(dialog, "mRewardQueueHunter")).hunt();
        assertEquals(1, runway.size());
        assertEquals("吉他", runway.get(0).getGiftName());
        assertEquals("小明", runway.get(0).getUserName());
        assertEquals(RewardRunwayInfo.EFFECT_TYPE_ME, runway.get(0).getEffectType());
        java.util.Set<String> texts = PostDetailTest.textsToEnd(runner, detail);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("共3次打赏", "赏了一把吉他")));

        JSONObject rewarded = new JSONObject();
        rewarded.put("userOutlineResponse", rewarder(81));
        rewarded.put("gmtCreate", System.currentTimeMillis() - 60_000L);
        JSONObject what = new JSONObject();
        what.put("text", "赏了一束鲜花");
        rewarded.put("rewardOrder", what);
        runner.server.put("/api/v1.0/rewardList", PostDetailTest.page(rewarded));
        AppRunner.tap(row(detail, PostRewardUserIconListVH.class).itemView);
        runner.settle();
        Activity list = runner.current();
        assertTrue(String.valueOf(list), list instanceof RewarderListActivity);
        assertTrue(AppRunner.visibleTexts(list).toString(), AppRunner.visibleTexts(list).containsAll(java.util.Arrays.asList("琴友81", "赏了一束鲜花")));
    }
}
