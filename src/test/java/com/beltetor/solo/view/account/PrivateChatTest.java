package com.beltetor.solo.view.account;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.beltetor.partner.Taps;
import com.beltetor.solo.host.R;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.message.ImPrivateMessageActivity;
import com.beltetor.solo.view.message.MessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J56: a user's home page → 私信 opens the private chat over the OpenIM stand-in; a sent text reaches the other
 * user's IM kit and shows, the other user's answer shows, and the message page lists the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest {
    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = HostRun.launch(true);
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    private static EditText box(View root) {
        if (root instanceof EditText) {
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
    }
}
