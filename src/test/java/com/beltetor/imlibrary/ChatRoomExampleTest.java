package com.beltetor.imlibrary;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beltetor.imlibrary.chat_room.ChatRoomActivity;
import com.beltetor.imlibrary.conversation.ConversationAdapter;
import com.beltetor.imlibrary.conversation.ConversationManager;
import com.beltetor.imlibrary.user.UserManager;
import com.beltetor.imlibrary.user.login.OnLoginListener;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.StartChainTest;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The IM library's example: a user logs in to Tencent IM through the library, the library's
 * ConversationAdapter lists the user's conversations (each peer's name and last message), a tapped row
 * opens ChatRoomActivity, which shows the history, sends a text to the peer and shows the peer's answer.
 * The two peers are other phones (the Tencent IM stand-in delivers between them in-process).
 * Run: mvn -B test -Dtest=ChatRoomExampleTest
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomExampleTest {
    private static final String SELF = "1001";
    private AppRunner runner;

    @After
    public void tearDown() {
        runner.stop();
    }

    @Test
    public void conversationListOpensAChatRoomThatSendsAndReceives() throws Exception {
        runner = new AppRunner();
        StartChainTest.storeLogin(runner, false);
        Activity home = runner.launch();

        // two teachers' phones: each has a name and has written to the user
        final List<TIMMessage> heardByTeacher = new ArrayList<>();
        TIMManager.getInstance().addPeerListener("2001", new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {
                heardByTeacher.addAll(msgs);
                return false;
            }
        });
        peerSays("2002", "李老师", "作业已批改");
        peerSays("2001", "王老师", "明天上课别迟到");

        final boolean[] loggedIn = {false};
        new UserManager().login(SELF, "sig", new OnLoginListener() {
            @Override
            public void onSuccess() {
                loggedIn[0] = true;
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        runner.settle();
        assertTrue(loggedIn[0]);

        // the caller's conversation list, as the library hands it out
        RecyclerView list = new RecyclerView(home);
        list.setLayoutManager(new LinearLayoutManager(home));
        list.setAdapter(new ConversationAdapter(home, ConversationManager.getConversationList(), SELF));
        home.addContentView(list, new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        runner.settle();
        assertEquals(2, list.getChildCount());
        assertEquals(Arrays.asList("李老师", "作业已批改", "王老师", "明天上课别迟到"), Arrays.asList(
                row(list, 0, R.id.tv_name), row(list, 0, R.id.tv_msg), row(list, 1, R.id.tv_name), row(list, 1, R.id.tv_msg)));

        AppRunner.tap(list.getChildAt(1));
        runner.settle();
        Activity room = runner.current();
        assertTrue(String.valueOf(room), room instanceof ChatRoomActivity);
        assertTrue(AppRunner.visibleTexts(room).toString(), AppRunner.visibleTexts(room).containsAll(Arrays.asList("王老师", "明天上课别迟到")));

        // with no text the extra panel's button stands where the send button goes
        TextView input = room.findViewById(R.id.et_msg);
        assertEquals(View.GONE, room.findViewById(R.id.tv_send).getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.tv_show_extra).getVisibility());
        input.setText("好的，不会迟到");
        assertEquals(View.VISIBLE, room.findViewById(R.id.tv_send).getVisibility());
        assertEquals(View.GONE, room.findViewById(R.id.tv_show_extra).getVisibility());
        AppRunner.tap(room.findViewById(R.id.tv_send));
        runner.settle();
        // the teacher's phone heard the text, besides the typing notices the room sends while the user types
        List<String> heardTexts = new ArrayList<>();
        for (TIMMessage heard : heardByTeacher) {
            assertEquals(SELF, heard.getSender());
            if (heard.getElement(0) instanceof TIMTextElem) {
                heardTexts.add(((TIMTextElem) heard.getElement(0)).getText());
            }
        }
        assertEquals(Arrays.asList("好的，不会迟到"), heardTexts);
        assertEquals(View.VISIBLE, room.findViewById(R.id.tv_show_extra).getVisibility());
        AppRunner.tap(room.findViewById(R.id.tv_show_extra));
        runner.settle();
        assertEquals(View.VISIBLE, room.findViewById(R.id.v_extra_panel).getVisibility());

        peerSays("2001", "王老师", "那就好");
        List<String> texts = AppRunner.visibleTexts(room);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("好的，不会迟到", "那就好")));
        assertEquals(1, java.util.Collections.frequency(texts, "那就好"));
    }

    /** The peer's phone, logged in as peer, names itself and writes to the user; the user's phone is back as it was. */
    private void peerSays(String peer, String name, String text) {
        TIMManager im = TIMManager.getInstance();
        String user = im.getLoginUser();
        im.login(peer, "sig", null);
        TIMFriendshipManager.getInstance().modifyProfile(new TIMFriendshipManager.ModifyUserProfileParam().setNickname(name), null);
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
        im.getConversation(TIMConversationType.C2C, SELF).sendMessage(message, null);
        if (user == null) {
            im.logout(null);
        } else {
            im.login(user, "sig", null);
        }
        runner.settle();
    }

    private static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }
}
