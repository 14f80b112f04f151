package com.beltetor.solo.dto;

import java.io.Serializable;

public class ChatRoomResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
