/*
 * Fills the sender fields of a BaseMessage from one of two sources: the current user's data held
 * by the info provider in ChatStatusInstance, or an IM SDK user profile. The self getters read
 * through ChatStatusInstance, so init must have stored a provider first. Until then the provider
 * is null and they throw NullPointerException.
 */
package com.beltetor.chatview.view.chatroom.utils;

import com.alibaba.fastjson.JSON;
import com.tencent.imsdk.TIMUserProfile;
import com.beltetor.chatview.dto.ChatViewUserRoleInfo;
import com.beltetor.chatview.utils.MLog;
import com.beltetor.chatview.view.chatroom.bean.message.BaseMessage;

import java.util.Map;

public class ChatProfileUtils {

    /**
     * 填充自己的信息到BaseMessage
     * 包括userId userNick userIcon userVtype
     *
     * @param textMessage
     */
    public static final void fillSlefProfileToTextMessage(BaseMessage textMessage) {
        // A null message is skipped without reading the provider.
        if (textMessage != null) {
            textMessage.setUserId(getSlefUserId());
            textMessage.setUserName(getSelfUserNick());
            textMessage.setUserIcon(getSelfUserAvatar());
            textMessage.setUserV(getSelfUserVIcon());
        }
    }

    /**
     * 填充用户信息到BaseMessage
     * 包括userId userNick userIcon userVtype
     *
     * @param textMessage
     * @param userProfile
     * @return 填充成功返回true
     */
    public static final boolean fillUserProfileToTextMessage(BaseMessage textMessage, TIMUserProfile userProfile) {
        // Any exception is logged and reported as false, such as a null profile, malformed role
        // JSON or a non-numeric identifier. Fields that were set before the failure stay set.
        try {

            // A null message returns true without reading the profile.
            if (textMessage != null) {
                //解析用户信息，例如构成 nickName（昵称）、faceUrl（头像）、customInfo（自定义信息） 等
                Map<String, byte[]> customInfo = userProfile.getCustomInfo();
                if (customInfo != null && customInfo.size() > 0) {
                    // The badge icon comes from role JSON stored under the vtype key. An empty
                    // custom map, a missing key or a JSON null leaves the message's existing badge
                    // unchanged.
                    byte[] bytes = customInfo.get(MessageConstants.IM_CUSTOM_INFO_TAG_TYPE);

                    ChatViewUserRoleInfo userRoleInfo = bytes == null ? null
                            : JSON.parseObject(new String(bytes), ChatViewUserRoleInfo.class);

                    if (userRoleInfo != null) {
                        String roleIcon = userRoleInfo.getRoleIcon();
                        textMessage.setUserV(roleIcon);
                    } else {
                        MLog.d("TAG_CHAT", "ChatProfileUtils->fillUserProfileToTextMessage 用户没有v标识");
                    }

                }

                // The identifier must parse as a decimal long; for example, "10001" gives 10001.
                // Any other value throws NumberFormatException, so the method returns false after
                // the badge may already have been set.
                textMessage.setUserId(Long.parseLong(userProfile.getIdentifier()));
                textMessage.setUserName(userProfile.getNickName());
                textMessage.setUserIcon(userProfile.getFaceUrl());
            }

            return true;
        } catch (Exception e) {
            MLog.e("TAG_CHAT", "ChatProfileUtils->fillUserProfileToTextMessage 填充用户信息失败 " + e.toString());
            return false;
        }
    }

    public static long getSlefUserId() {
        return ChatStatusInstance.getInstance().getChatViewInfoProvider().getMyUserId();
    }

    public static String getSelfUserNick() {
        return ChatStatusInstance.getInstance().getChatViewInfoProvider().getMyUserNick();
    }

    public static String getSelfUserAvatar() {
        return ChatStatusInstance.getInstance().getChatViewInfoProvider().getMyUserIcon();
    }

    public static String getSelfUserVIcon() {
        return ChatStatusInstance.getInstance().getChatViewInfoProvider().getMyUserVIcon();
    }
}
