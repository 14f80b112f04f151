package com.beltetor.solo.view.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.beltetor.partner.Taps;
import com.beltetor.partner.user.AccountManagerPartner;
import com.beltetor.solo.host.R;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.LoginTest;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.message.ImPrivateMessageActivity;
import com.beltetor.solo.view.base.CommentSelectPostActivity;
import com.beltetor.solo.view.base.ForwardSelectUserActivity;
import com.beltetor.solo.view.message.MessageActivity;
import com.beltetor.solo.view.post.PostDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logged in on the app's login screen (phone and SMS code), a user's home page → 私信 opens the private chat over the OpenIM stand-in; a sent text reaches the other
 * user's IM kit and shows, the other user's answer shows, and the message page lists the chat; pictures and post
 * cards sent from the reply bar, a card forwarded to a recent contact, the other user shielded from the title bar.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest {
    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = new AppRunner();
        runner.server.addUser(new StandInServer.User(HostRun.USER_ID, "13900000001", "secret",
                LoginTest.profile(HostRun.USER_ID, AccountManagerPartner.IS_STUDENT)));
        // the server's answers to the host's after-login steps: the student's profile with its role (no operator)
        // and the chat service's signature
        com.alibaba.fastjson.JSONObject profile = HostRun.hostProfile("小明");
        profile.put("userRoleInfo", JSON.parseObject("{\"showIcon\":false}"));
        runner.server.put("/api/v1.0/userInfo", profile);
        runner.server.put("/api/v1.0/users/1001/getSig", JSON.parseObject("{\"sig\":\"sig-1001\"}"));
        LoginTest.loginBySms(runner, "13900000001");
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    private static EditText box(View root) {
        if (root instanceof EditText && root.isShown()) {
            return (EditText) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            EditText found = box(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** What reaches an IM user, as "sender:content". */
    private static List<String> inbox(YWIMKit kit) {
        final List<String> received = new ArrayList<>();
        kit.getConversationService().addP2PPushListener((contact, messages) -> {
            for (YWMessage message : messages) {
                received.add(contact.getUserId() + ":" + message.getContent());
            }
        });
        return received;
    }

    /** A long press as a finger makes it: on a shown view with a size. */
    private static void longPress(View view) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue("a finger can't press " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performLongClick();
    }

    /** Taps the reply bar item, then hands back the picked pictures from the image picker it opened. */
    private void pickPictures(Activity chat, String... paths) {
        Taps.tapText(chat.getWindow().getDecorView(), "相册");
        runner.settle();
        Activity picker = runner.current();
        ArrayList<String> picked = new ArrayList<>(java.util.Arrays.asList(paths));
        picker.setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        picker.finish();
        runner.settle();
    }

    @Test
    public void picturesAndPostCardsAreSentForwardedAndTheUserShielded() throws Exception {
        List<String> received = inbox(new YWIMKit("3002", ""));
        YWIMKit friend = new YWIMKit("3003", "");
        List<String> forwarded = inbox(friend);
        runner.server.put("/api/v1.0/otherExtendProfiles", JSON.parseObject(
                "{\"userProfile\":{\"user\":{\"userId\":3002,\"userNick\":\"小红\",\"userCounter\":{\"followingCount\":5,\"followerCount\":8,"
                + "\"newFollowerCount\":0,\"praiseCount\":3,\"visitorCount\":12}}},"
                + "\"userRelation\":\"FOLLOWER\"}"));
        runner.server.put("/api/v1.0/users/1001/getCollectPostOfMine", JSON.parseObject(
                "{\"pagination\":{\"pageIndex\":1,\"isEnd\":true,\"totalCount\":1},\"pageData\":[{\"postsInfoResponse\":"
                + "{\"postsId\":77,\"postsTitle\":\"小星星指法\",\"postsContents\":[{\"contentType\":3,\"content\":\"先练右手\"}]}}]}"));
        Activity home = HostRun.open(runner, "user/user_center_show", "\"userId\":\"3002\",\"userNick\":\"小红\"");
        HostRun.tap(runner, home, R.id.btn_chat);
        Activity chat = runner.current();
        View root = chat.getWindow().getDecorView();
        friend.getConversationService().getConversationByUserId("1001").getMessageSender()
                .sendMessage(YWMessageChannel.createTextMessage("周末一起练琴吗"), 120, null);

        // the reply bar opens with "+"; a picker result without pictures sends nothing; a picture reaches the other
        // user and shows
        Taps.tapText(root, "+");
        pickPictures(chat);
        assertEquals("[]", received.toString());
        File picture = new File(runner.application().getCacheDir(), "score.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickPictures(chat, picture.getPath());
        assertEquals("[1001:" + picture.getPath() + "]", received.toString());
        assertTrue(HostRun.findAll(root, View.NO_ID, new ArrayList<>()).stream()
                .anyMatch(v -> v instanceof ImageView && ((ImageView) v).getDrawable() != null && v.isShown()));

        // 帖子: a collected post goes as a card, shown through the app's card view; a tap opens the post
        Taps.tapText(root, "帖子");
        runner.settle();
        Activity posts = HostRun.focus(runner, chat);
        assertTrue(String.valueOf(posts), posts instanceof CommentSelectPostActivity);
        Taps.tapRow(posts.getWindow().getDecorView(), "小星星指法");
        runner.settle();
        assertTrue(received.toString(), received.size() == 2 && received.get(1).contains("\"postId\":77"));
        View card = Taps.find(root, "小星星指法");
        assertTrue(AppRunner.describe(chat), card != null && card.getId() == R.id.etv_post_title);
        runner.server.put("/api/v1.0/postDetailById", com.beltetor.solo.forum.PostDetailTest.post(77, "小星星指法", "先练音阶"));
        AppRunner.tap((View) card.getParent());
        runner.settle();
        assertTrue(String.valueOf(runner.current()), runner.current() instanceof PostDetailActivity);
        assertEquals(77L, runner.current().getIntent().getLongExtra("postId", 0));
        runner.current().finish();
        runner.settle();

        // 转发: the long-pressed card goes to a user picked from 最近联系人
        longPress((View) Taps.find(root, "小星星指法").getParent());
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("转发", menu.getListView().getAdapter().getItem(0));
        shadowOf(menu).clickOnItem(0);
        runner.settle();
        Activity users = HostRun.focus(runner, chat);
        assertTrue(String.valueOf(users), users instanceof ForwardSelectUserActivity);
        assertTrue(AppRunner.visibleTexts(users).toString(), AppRunner.visibleTexts(users).contains("最近联系人"));
        Taps.tapRow(users.getWindow().getDecorView(), "3003");
        runner.settle();
        assertTrue(forwarded.toString(), forwarded.size() == 1 && forwarded.get(0).startsWith("1001:") && forwarded.get(0).contains("\"postId\":77"));

        // 屏蔽 (the chat account signed in at the login): confirmed, it goes to the server and the title bar's shield
        // shows it
        View shield = chat.findViewById(R.id.iv_rigth_image);
        AppRunner.tap(shield);
        runner.settle();
        Taps.tapDialog(R.id.tv_dialog_confirm);
        runner.settle();
        assertTrue(HostRun.lastToast(), runner.server.posted("/api/v1.0/users/1001/sendShieldUser") != null);
        assertTrue(shield.isSelected());
    }

    @Test
    public void textsGoBothWaysAndTheChatIsListed() throws Exception {
        // the other user, signed in to IM on their phone
        YWIMKit peer = new YWIMKit("3002", "");
        final List<String> received = new ArrayList<>();
        peer.getConversationService().addP2PPushListener((contact, messages) -> {
            for (YWMessage message : messages) {
                received.add(contact.getUserId() + ":" + message.getContent());
            }
        });
        runner.server.put("/api/v1.0/otherExtendProfiles", JSON.parseObject(
                "{\"userProfile\":{\"user\":{\"userId\":3002,\"userNick\":\"小红\",\"userCounter\":{\"followingCount\":5,\"followerCount\":8,\"newFollowerCount\":0,\"praiseCount\":3,\"visitorCount\":12}},"
                + "\"userRelation\":\"FOLLOWER\"}}"));
        runner.server.put("/api/v1.2/users/1001/messages/userMessageInfo", JSON.parseObject("{\"systemTotalCount\":0}"));
        Activity home = HostRun.open(runner, "user/user_center_show", "\"userId\":\"3002\",\"userNick\":\"小红\"");
        HostRun.tap(runner, home, R.id.btn_chat);
        Activity chat = runner.current();
        assertTrue(String.valueOf(chat), chat instanceof ImPrivateMessageActivity);

        View root = chat.getWindow().getDecorView();
        box(root).setText("你好，想约周六的课");
        Taps.tapText(root, "发送");
        runner.settle();
        assertEquals("[1001:你好，想约周六的课]", received.toString());
        assertTrue(AppRunner.visibleTexts(chat).toString(), AppRunner.visibleTexts(chat).contains("你好，想约周六的课"));

        peer.getConversationService().getConversationByUserId("1001").getMessageSender()
                .sendMessage(YWMessageChannel.createTextMessage("好的，周六见"), 120, null);
        runner.settle();
        assertTrue(AppRunner.visibleTexts(chat).toString(), AppRunner.visibleTexts(chat).contains("好的，周六见"));

        chat.startActivity(IntentUtils.redirectMessagePage(chat));
        runner.settle();
        Activity messages = runner.current();
        assertTrue(String.valueOf(messages), messages instanceof MessageActivity);
        List<String> listed = AppRunner.visibleTexts(messages);
        assertTrue(listed.toString(), listed.contains("3002") && listed.contains("好的，周六见"));
        // a tapped conversation opens its chat
        AppRunner.tap((View) Taps.find(messages.getWindow().getDecorView(), "好的，周六见").getParent());
        runner.settle();
        assertTrue(String.valueOf(runner.current()), runner.current() instanceof ImPrivateMessageActivity && runner.current() != chat);
    }
}
