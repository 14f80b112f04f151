// Stand-in for Alibaba OpenIM (com.alibaba.mobileim.YWIMKit): the IM kit of one account. No IM server is reached: the
// kits of this process deliver one-to-one messages to each other (a sent message reaches the receiving kit's
// conversation and its IYWP2PPushListeners). It knows no contact profile; its chat page lists the conversation's
// texts with a box and a send button, its conversation list shows each conversation's user and newest text.
package com.alibaba.mobileim;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.IYWMessageSender;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class YWIMKit {

    /** The kit of each IM user signed in in this process. */
    private static final Map<String, YWIMKit> KITS = new ConcurrentHashMap<>();

    /** The chat page of one conversation: its texts, a box and a send button. */
    public static class ChattingFragment extends Fragment implements Runnable {
        private YWConversation conversation;
        private YWIMKit kit;
        private LinearLayout list;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            kit = KITS.get(getArguments().getString("userId"));
            conversation = kit.conversationService.getConversationByUserId(getArguments().getString("targetUserId"));
            LinearLayout page = new LinearLayout(inflater.getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            list = new LinearLayout(inflater.getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            page.addView(list);
            final EditText box = new EditText(inflater.getContext());
            page.addView(box);
            Button send = new Button(inflater.getContext());
            send.setText("发送");
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = box.getText().toString();
                    if (text.trim().isEmpty()) {
                        return;
                    }
                    conversation.getMessageSender().sendMessage(
                            com.alibaba.mobileim.conversation.YWMessageChannel.createTextMessage(text), 120, null);
                    box.setText("");
                }
            });
            page.addView(send);
            kit.changes.add(this);
            run();
            return page;
        }

        @Override
        public void onDestroyView() {
            kit.changes.remove(this);
            super.onDestroyView();
        }

        /** Shows the conversation's texts. */
        @Override
        public void run() {
            list.removeAllViews();
            for (YWMessage message : conversation.getMessages()) {
                TextView text = new TextView(list.getContext());
                text.setText(message.getContent());
                list.addView(text);
            }
        }
    }

    /** The conversation list: each conversation's user and newest text. */
    public static class ConversationListFragment extends Fragment implements Runnable {
        private YWIMKit kit;
        private LinearLayout list;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            kit = KITS.get(getArguments().getString("userId"));
            list = new LinearLayout(inflater.getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            kit.changes.add(this);
            run();
            return list;
        }

        @Override
        public void onDestroyView() {
            kit.changes.remove(this);
            super.onDestroyView();
        }

        @Override
        public void run() {
            list.removeAllViews();
            for (YWConversation conversation : kit.conversationService.getConversationList()) {
                TextView user = new TextView(list.getContext());
                user.setText(((YWP2PConversationBody) conversation.getConversationBody()).getContact().getShowName());
                list.addView(user);
                TextView latest = new TextView(list.getContext());
                latest.setText(conversation.getLastestMessage().getContent());
                list.addView(latest);
            }
        }
    }

    private final String userId;
    private final String appKey;
    /** Conversations by the other user's id, in the order of their newest message. */
    private final Map<String, YWConversation> conversations = Collections.synchronizedMap(new java.util.LinkedHashMap<String, YWConversation>());
    private final List<IYWP2PPushListener> pushListeners = new CopyOnWriteArrayList<>();
    /** Pages that show this kit's conversations. */
    private final List<Runnable> changes = new CopyOnWriteArrayList<>();

    private final IYWContactService contactService = new IYWContactService() {
        @Override
        public IYWContact getContactProfileInfo(String contactUserId, String contactAppKey) {
            return null;
        }
    };

    private final IYWConversationService conversationService = new IYWConversationService() {
        @Override
        public YWConversation getConversationByConversationId(String conversationId) {
            synchronized (conversations) {
                for (YWConversation conversation : conversations.values()) {
                    if (conversation.getConversationId().equals(conversationId)) {
                        return conversation;
                    }
                }
            }
            return null;
        }

        @Override
        public YWConversation getConversationByUserId(final String otherUserId) {
            synchronized (conversations) {
                YWConversation conversation = conversations.get(otherUserId);
                if (conversation == null) {
                    final String conversationId = "p2p" + otherUserId;
                    conversation = new YWConversation(conversationId, YWConversationType.P2P,
                            new YWP2PConversationBody(contact(otherUserId, appKey)), new IYWMessageSender() {
                        @Override
                        public void sendMessage(YWMessage message, long timeout, IWxCallback callback) {
                            send(otherUserId, message);
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                    conversations.put(otherUserId, conversation);
                }
                return conversation;
            }
        }

        @Override
        public List<YWConversation> getConversationList() {
            List<YWConversation> list = new ArrayList<>();
            synchronized (conversations) {
                for (YWConversation conversation : conversations.values()) {
                    if (conversation.getLastestMessage() != null) {
                        list.add(0, conversation);
                    }
                }
            }
            return list;
        }

        @Override
        public void addP2PPushListener(IYWP2PPushListener listener) {
            pushListeners.add(listener);
        }
    };

    public YWIMKit(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
        KITS.put(userId, this);
    }

    private static IYWContact contact(final String userId, final String appKey) {
        return new IYWContact() {
            @Override
            public String getUserId() {
                return userId;
            }

            @Override
            public String getAppKey() {
                return appKey;
            }

            @Override
            public String getShowName() {
                return userId;
            }
        };
    }

    /** Keeps a message in the conversation with that user (moved to the top) and tells the pages. */
    private void keep(String otherUserId, YWMessage message) {
        YWConversation conversation = conversationService.getConversationByUserId(otherUserId);
        synchronized (conversations) {
            conversations.remove(otherUserId);
            conversations.put(otherUserId, conversation);
        }
        conversation.addMessage(new YWMessage(conversation.getConversationId(), message.getSubType(), message.getMessageBody(), message.getAuthorUserId()));
        for (Runnable page : changes) {
            page.run();
        }
    }

    /** Sends a message to another user: kept here, and delivered to that user's kit if it is signed in. */
    private void send(String toUserId, YWMessage message) {
        YWMessage sent = new YWMessage(null, message.getSubType(), message.getMessageBody(), userId);
        keep(toUserId, sent);
        YWIMKit receiver = KITS.get(toUserId);
        if (receiver != null) {
            receiver.keep(userId, sent);
            List<YWMessage> delivered = Collections.singletonList(
                    receiver.conversationService.getConversationByUserId(userId).getLastestMessage());
            for (IYWP2PPushListener listener : receiver.pushListeners) {
                listener.onPushMessage(contact(userId, appKey), delivered);
            }
        }
    }

    public IYWContactService getContactService() {
        return contactService;
    }

    public IYWConversationService getConversationService() {
        return conversationService;
    }

    /** The chat page with a user. */
    public Fragment getChattingFragment(String targetUserId, String targetAppKey) {
        ChattingFragment fragment = new ChattingFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("targetUserId", targetUserId);
        args.putString("targetAppKey", targetAppKey != null && !targetAppKey.isEmpty() ? targetAppKey : appKey);
        fragment.setArguments(args);
        return fragment;
    }

    /** The list of this user's conversations. */
    public Fragment getConversationFragment() {
        ConversationListFragment fragment = new ConversationListFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }
}
