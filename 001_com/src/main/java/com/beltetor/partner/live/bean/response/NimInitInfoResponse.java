/*
 * Serializable set-up data for a live session: a live channel id, a chat room id, a user id and a
 * push URL string. The fields are package-private and each stays null until it is set.
 */
package com.beltetor.partner.live.bean.response;

import java.io.Serializable;

public class NimInitInfoResponse implements Serializable {

    String liveChannelId;
    String chatRoomId;
    Long userId;
    String pushUrl;

    public String getLiveChannelId() {
        return liveChannelId;
    }

    public void setLiveChannelId(String liveChannelId) {
        this.liveChannelId = liveChannelId;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }
}
