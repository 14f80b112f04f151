/*
 * Builds the two callbacks the chat room view is configured with. The info provider reads the chat
 * room app id and account type from ResStringUtil, and the current user's id, nick, icon and role
 * icon from AccountManager. The message intercepter decides, per incoming message, whether to
 * return a CustomRegister or null.
 */
package com.beltetor.solo.view.chatroom.utils;

import com.beltetor.chatview.view.chatroom.bean.CustomRegister;
import com.beltetor.chatview.view.chatroom.bean.message.BaseMessage;
import com.beltetor.chatview.view.chatroom.bean.message.CustomMessage;
import com.beltetor.chatview.view.chatroom.bean.message.SystemMessage;
import com.beltetor.chatview.view.chatroom.provider.IChatViewInfoProvider;
import com.beltetor.chatview.view.chatroom.view.ChatRoomView;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.view.base.AccountManager;

public class ChatViewHelper {
    //info config provider
    public static final IChatViewInfoProvider getInfoProvider() {
        IChatViewInfoProvider provider = new IChatViewInfoProvider() {
            @Override
            public int getChatRoomAppId() {
                return ResStringUtil.getChatRoomAppId();
            }

            @Override
            public String getChatRoomAccountType() {
                return ResStringUtil.getChatRoomAccountType();
            }

            @Override
            public long getMyUserId() {
                return AccountManager.getInstance().getUserId();
            }

            @Override
            public String getMyUserNick() {
                return AccountManager.getInstance().getUserNick();
            }

            @Override
            public String getMyUserIcon() {
                // Returns "" when the profile or its user is missing, while getMyUserVIcon returns
                // null in the matching case; callers have to cope with both.
                String icon = "";
                if (AccountManager.getInstance().getUserProfile() != null && AccountManager.getInstance().getUserProfile().getUser() != null) {
                    icon = AccountManager.getInstance().getUserProfile().getUser().getIconPath();
                }
                return icon;
            }

            @Override
            public String getMyUserVIcon() {
                String icon = null;
                if (AccountManager.getInstance().getUserProfile() != null && AccountManager.getInstance().getUserProfile().getUserRoleInfo() != null) {
                    icon = AccountManager.getInstance().getUserProfile().getUserRoleInfo().getRoleIcon();
                }
                return icon;
            }
        };
        return provider;
    }

    //message deal config provider
    public static final ChatRoomView.OnMessageIntercepter getMessageIntercepter() {
        ChatRoomView.OnMessageIntercepter intercepter = new ChatRoomView.OnMessageIntercepter() {
            @Override
            public CustomRegister onIntercepter(BaseMessage message) {
                // A CustomRegister is returned unless the message is a CustomMessage or a
                // SystemMessage without an "actionParam" key. For example, a SystemMessage holding
                // "actionParam" or any other message type gets a new CustomRegister, while a plain
                // SystemMessage gets null.
                if (!(message instanceof CustomMessage) && !(message instanceof SystemMessage && !((SystemMessage) message).containsKey("actionParam"))) {
                    return new CustomRegister();
                }
                return null;
            }
        };
        return intercepter;
    }
}
