package com.beltetor.chatview.view.chatroom.bean;

import com.beltetor.chatview.dto.ChatViewUserRelationship;

/**
 * 聊天室推荐的用户
 */
public class ChatUser {
    private String userID;
    private String userNick;
    private String userIcon;
    private String userVType;
    private String recommendReason;
    private ChatViewUserRelationship relation = ChatViewUserRelationship.NONE;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserVType() {
        return userVType;
    }

    public void setUserVType(String userVType) {
        this.userVType = userVType;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public ChatViewUserRelationship getRelation() {
        return relation;
    }

    public void setRelation(ChatViewUserRelationship relation) {
        this.relation = relation;
    }
}
