// Stand-in for Alibaba OpenIM (com.alibaba.mobileim.YWIMKit): the IM kit of one account. Plain stand-in: no IM server is
// reached, so it knows no contact profile and no conversation, and its chat page is an empty fragment.
package com.alibaba.mobileim;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;

public class YWIMKit {

    /** The chat page of one conversation; shows no messages, since no IM server is reached. */
    public static class ChattingFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }

    private final String userId;
    private final String appKey;

    private final IYWContactService contactService = new IYWContactService() {
        @Override
        public IYWContact getContactProfileInfo(String contactUserId, String contactAppKey) {
            return null;
        }
    };

    private final IYWConversationService conversationService = new IYWConversationService() {
        @Override
        public YWConversation getConversationByConversationId(String conversationId) {
            return null;
        }
    };

    public YWIMKit(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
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
        args.putString("targetUserId", targetUserId);
        args.putString("targetAppKey", targetAppKey != null && !targetAppKey.isEmpty() ? targetAppKey : appKey);
        fragment.setArguments(args);
        return fragment;
    }
}
