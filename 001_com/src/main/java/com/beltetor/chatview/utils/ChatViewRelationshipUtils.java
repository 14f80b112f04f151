/*
 * Computes the follow relationship that results from following or unfollowing a user. Only the
 * FOLLOWING side is switched on or off, and any FOLLOWER part is kept.
 */
package com.beltetor.chatview.utils;

import com.beltetor.chatview.dto.ChatViewUserRelationship;

public class ChatViewRelationshipUtils {
    public static final int FOCUS = 0;
    public static final int CANCEL_FOCUS = 1;

    /**
     * operate must be FOCUS or CANCEL_FOCUS, and a null current counts as NONE. For example,
     * FOLLOWER with FOCUS gives BOTH, and BOTH with CANCEL_FOCUS gives FOLLOWER.
     */
    public static ChatViewUserRelationship getNextStatus(ChatViewUserRelationship current, int operate) {
        ChatViewUserRelationship nextStatus;
        if (current == ChatViewUserRelationship.FOLLOWING && operate == CANCEL_FOCUS) {
            nextStatus = ChatViewUserRelationship.NONE;
        } else if (current == ChatViewUserRelationship.FOLLOWING && operate == FOCUS) {
            nextStatus = ChatViewUserRelationship.FOLLOWING;
        } else if (current == ChatViewUserRelationship.FOLLOWER && operate == FOCUS) {
            nextStatus = ChatViewUserRelationship.BOTH;
        } else if (current == ChatViewUserRelationship.FOLLOWER && operate == CANCEL_FOCUS) {
            nextStatus = ChatViewUserRelationship.FOLLOWER;
        } else if (current == ChatViewUserRelationship.BOTH && operate == CANCEL_FOCUS) {
            nextStatus = ChatViewUserRelationship.FOLLOWER;
        } else if (current == ChatViewUserRelationship.BOTH && operate == FOCUS) {
            nextStatus = ChatViewUserRelationship.BOTH;
        } else if ((current == null || current == ChatViewUserRelationship.NONE) && operate == FOCUS) {
            nextStatus = ChatViewUserRelationship.FOLLOWING;
        } else if ((current == null || current == ChatViewUserRelationship.NONE) && operate == CANCEL_FOCUS) {
            nextStatus = ChatViewUserRelationship.NONE;
        } else {
            // Reached for any other operate value. When current is null, current.name() throws
            // NullPointerException before this message is built.
            throw new RuntimeException("none result,current:" + current.name() + ",operate:" + operate);
        }
        return nextStatus;
    }
}
