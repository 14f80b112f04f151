/*
 * Serializable set-up data for a live session. Its first three fields are the same as in
 * NimInitInfoResponse, but it adds the live id and two stream ids in place of a push URL. The
 * fields are package-private and each stays null until it is set.
 */
package com.beltetor.partner.live.bean.response;

import java.io.Serializable;

public class ZegoInitInfoResponse implements Serializable {

    String liveChannelId;
    String chatRoomId;
    Long userId;
    Long liveId;
    /**
     * One stream id for each side, host and student; both are plain strings and no format is
     * checked here.
     */
    String hostStreamId;
    String studentStreamId;

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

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

    public String getHostStreamId() {
        return hostStreamId;
    }

    public void setHostStreamId(String hostStreamId) {
        this.hostStreamId = hostStreamId;
    }

    public String getStudentStreamId() {
        return studentStreamId;
    }

    public void setStudentStreamId(String studentStreamId) {
        this.studentStreamId = studentStreamId;
    }
}
