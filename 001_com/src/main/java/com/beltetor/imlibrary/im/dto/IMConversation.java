/*
 * Serializable key for a conversation: an id string plus an int type.
 */
package com.beltetor.imlibrary.im.dto;

import java.io.Serializable;

public class IMConversation implements Serializable {
    public String conversationId;
    public int conversationType;
}
