// Stand-in for Alibaba OpenIM (com.alibaba.mobileim.YWIMKit): the IM kit of one account. No IM server is reached: the
// kits of this process deliver one-to-one messages to each other (a sent message reaches the receiving kit's
// conversation and its IYWP2PPushListeners). It knows no contact profile; its chat page lists the conversation's
// messages with a box, a send button and the reply bar (its items open with "+"), its conversation list shows each conversation's user and
// newest text. Both consult the customisations bound through AdviceBinder (title bar, reply bar items, custom message
// views, message and conversation taps); the reply bar's own album and camera items open the image picker (105).
package com.alibaba.mobileim;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.aop.custom.IMConversationListOperation;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.IYWMessageSender;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;
import com.alibaba.mobileim.ui.IYWConversationFragment;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class YWIMKit {

    /** The kit of each IM user signed in in this process. */
    private static final Map<String, YWIMKit> KITS = new ConcurrentHashMap<>();

    /** The chat page of one conversation: its title bar, messages, a box, a send button and the reply bar. */
    public static class ChattingFragment extends Fragment implements Runnable, Pointcut {
        private YWConversation conversation;
        private YWIMKit kit;
        private LinearLayout list;
        private IMChattingPageOperateion operation;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            kit = KITS.get(getArguments().getString("userId"));
            conversation = kit.conversationService.getConversationByUserId(getArguments().getString("targetUserId"));
            operation = AdviceBinder.getAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT, this, new IMChattingPageOperateion(this));
            IMChattingPageUI ui = AdviceBinder.getAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, this, new IMChattingPageUI(this));
            LinearLayout page = new LinearLayout(inflater.getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            View title = ui.getCustomTitleView(this, inflater.getContext(), inflater, conversation);
            if (title != null) {
                page.addView(title);
            }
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
            final LinearLayout replyBar = new LinearLayout(inflater.getContext());
            replyBar.setVisibility(View.GONE);
            Button expand = new Button(inflater.getContext());
            expand.setText("+");
            expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (replyBar.getChildCount() == 0) {
                        ReplyBarItem album = operation.getCustomAlbumReplyBarItem();
                        ReplyBarItem photo = operation.getCustomPhotoReplyBarItem();
                        addReplyBarItem(replyBar, album != null ? album : item("相册"), true);
                        addReplyBarItem(replyBar, photo != null ? photo : item("照相"), true);
                        for (ReplyBarItem item : operation.getReplybarItems(ChattingFragment.this, conversation)) {
                            addReplyBarItem(replyBar, item, false);
                        }
                    }
                    replyBar.setVisibility(replyBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });
            page.addView(expand);
            page.addView(replyBar);
            kit.changes.add(this);
            run();
            return page;
        }

        private static ReplyBarItem item(String label) {
            ReplyBarItem item = new ReplyBarItem();
            item.setItemLabel(label);
            return item;
        }

        /** A reply bar button: the kit's own album and camera items open the image picker, the app's go to the app. */
        private void addReplyBarItem(LinearLayout replyBar, final ReplyBarItem item, final boolean pickImages) {
            Button button = new Button(replyBar.getContext());
            button.setText(item.getItemLabel());
            button.setCompoundDrawablesWithIntrinsicBounds(0, item.getItemImageRes(), 0, 0);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pickImages) {
                        getActivity().startActivityForResult(new Intent(getActivity(), MultiImageSelectorActivity.class), 105);
                    } else {
                        operation.onReplyBarItemClick(ChattingFragment.this, item, conversation);
                    }
                }
            });
            replyBar.addView(button);
        }

        @Override
        public void onDestroyView() {
            kit.changes.remove(this);
            super.onDestroyView();
        }

        /** Shows the conversation's messages: texts, pictures, and custom messages in the app's views. */
        @Override
        public void run() {
            list.removeAllViews();
            for (final YWMessage message : conversation.getMessages()) {
                View row = null;
                if (message.getSubType() == 66) {
                    row = operation.getCustomView(this, message, null, operation.getCustomViewType(message), new YWContactHeadLoadHelper());
                } else if (message.getSubType() == 1) {
                    ImageView picture = new ImageView(list.getContext());
                    picture.setImageBitmap(BitmapFactory.decodeFile(message.getContent()));
                    row = picture;
                }
                if (row == null) {
                    TextView text = new TextView(list.getContext());
                    text.setText(message.getContent());
                    row = text;
                }
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        operation.onMessageClick(ChattingFragment.this, message);
                    }
                });
                row.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return operation.onMessageLongClick(ChattingFragment.this, message);
                    }
                });
                list.addView(row);
            }
        }
    }

    /** The conversation list: each conversation's user and newest text; a tapped one goes to the bound operation. */
    public static class ConversationListFragment extends Fragment implements Runnable, Pointcut, IYWConversationFragment {
        private YWIMKit kit;
        private LinearLayout list;
        private IMConversationListOperation operation;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            kit = KITS.get(getArguments().getString("userId"));
            operation = AdviceBinder.getAdvice(PointCutEnum.CONVERSATION_FRAGMENT_OPERATION_POINTCUT, this, new IMConversationListOperation(this));
            list = new LinearLayout(inflater.getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            kit.changes.add(this);
            run();
            AdviceBinder.getAdvice(PointCutEnum.CONVERSATION_FRAGMENT_UI_POINTCUT, this, new IMConversationListUI(this)).onInitFinished(this);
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
            for (final YWConversation conversation : kit.conversationService.getConversationList()) {
                LinearLayout row = new LinearLayout(list.getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                TextView user = new TextView(list.getContext());
                user.setText(((YWP2PConversationBody) conversation.getConversationBody()).getContact().getShowName());
                row.addView(user);
                TextView latest = new TextView(list.getContext());
                latest.setText(conversation.getLastestMessage().getContent());
                row.addView(latest);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        operation.onItemClick(ConversationListFragment.this, conversation);
                    }
                });
                list.addView(row);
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
