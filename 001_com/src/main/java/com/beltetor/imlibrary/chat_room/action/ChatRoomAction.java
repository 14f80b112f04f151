/*
 * Names the action types and the payload keys shared by the code that dispatches chat room actions
 * and the code that handles them. Each constant's value is its own name.
 */
package com.beltetor.imlibrary.chat_room.action;

public interface ChatRoomAction {
    /**
     * Action types, passed as the first argument of each dispatch call.
     */
    String ACTION_HISTORY = "ACTION_HISTORY";
    String ACTION_SEND_MSG_AGAIN = "ACTION_SEND_MSG_AGAIN";
    String ACTION_DELETE_MSG = "ACTION_DELETE_MSG";
    String ACTION_COPY_MSG = "ACTION_COPY_MSG";
    String ACTION_INPUT = "ACTION_INPUT";
    String ACTION_SEND_TEXT_MSG = "ACTION_SEND_TEXT_MSG";
    String ACTION_SEND_IMAGE_MSG = "ACTION_SEND_IMAGE_MSG";


    /**
     * Payload keys, each passed to dispatch just before the value it labels.
     */
    public static final String KEY_USERNAME = "KEY_USERNAME";
    public static final String KEY_HISTORY_START_MSG = "KEY_HISTORY_START_MSG";
    public static final String KEY_SEND_IMAGE_MSG_PATH = "KEY_SEND_IMAGE_MSG_PATH";
    String KEY_SEND_IMAGE_MSG_IS_ORIGIN = "KEY_SEND_IMAGE_MSG_IS_ORIGIN";
    public static final String KEY_SEND_TEXT_MSG_TEXT = "KEY_SEND_TEXT_MSG_TEXT";
    public static final String KEY_DELETE_MSG = "KEY_DELETE_MSG";
    public static final String KEY_COPY_MSG = "KEY_COPY_MSG";
    public static final String KEY_SEND_MSG = "KEY_SEND_MSG";
    public static final String KEY_INPUT_STATUS = "KEY_INPUT_STATUS";
}
