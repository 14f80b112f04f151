/*
 * Chat message carrying a list of recommended users, stored and returned as given. Its base fields
 * are the defaults produced by passing null to the base copy constructor.
 */
package com.beltetor.chatview.view.chatroom.bean.message;

import com.beltetor.chatview.view.chatroom.bean.ChatUser;

import java.util.List;

public class RecommendMessage extends BaseMessage {
     public static final String TAG = RecommendMessage.class.getSimpleName();
    List<ChatUser> recommendUserList;

    public RecommendMessage() {
        super(null);
    }

    public List<ChatUser> getRecommendUserList() {
        return recommendUserList;
    }

    public void setRecommendUserList(List<ChatUser> recommendUserList) {
        this.recommendUserList = recommendUserList;
    }
}
