/*
 * Turns chat room requests into dispatcher calls: fetching history, typing status, sending text or
 * image messages, resending, deleting and copying. Each call passes an action type from
 * ChatRoomAction, followed by alternating key and value arguments. One shared instance is kept in
 * a static field.
 */
package com.beltetor.imlibrary.chat_room.action;

import android.text.Editable;

import com.beltetor.imlibrary.base.action_creator.ActionCreator;
import com.beltetor.imlibrary.base.dispatcher.Dispatcher;
import com.beltetor.imlibrary.msg.IMMessage;

public class ChatRoomActionCreator extends ActionCreator {
    public ChatRoomActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    private static ChatRoomActionCreator instance;

    /**
     * Builds the instance on the first call only. Later calls return it and ignore their
     * dispatcher argument, so the dispatcher from the first call is the one every action goes to.
     */
    public static ChatRoomActionCreator get(Dispatcher dispatcher) {
        if (instance == null) {
            instance = new ChatRoomActionCreator(dispatcher);
        }
        return instance;
    }

    /**
     * History request with the user name only; the overload below also sends a message under
     * KEY_HISTORY_START_MSG.
     */
    public void getRoamMsg(String userName) {
        mDispatcher.dispatch(ChatRoomAction.ACTION_HISTORY, ChatRoomAction.KEY_USERNAME, userName);
    }

    public void getRoamMsg(String userName, IMMessage imMessage) {
        mDispatcher.dispatch(ChatRoomAction.ACTION_HISTORY,
                ChatRoomAction.KEY_USERNAME, userName,
                ChatRoomAction.KEY_HISTORY_START_MSG, imMessage);
    }

    public void input(String userName, boolean isInput) {
        mDispatcher.dispatch(ChatRoomAction.ACTION_INPUT,
                ChatRoomAction.KEY_INPUT_STATUS, isInput,
                ChatRoomAction.KEY_USERNAME, userName);
    }

    public void sendTextMsg(Editable text, String userName) {
        mDispatcher.dispatch(ChatRoomAction.ACTION_SEND_TEXT_MSG,
                ChatRoomAction.KEY_SEND_TEXT_MSG_TEXT, text,
                ChatRoomAction.KEY_USERNAME, userName);
    }

    /**
     * The original-size flag travels under KEY_SEND_IMAGE_MSG_IS_ORIGIN, together with the file
     * path and the user name.
     */
    public void sendImageMsg(String path, String userName, boolean isOrigin) {
        mDispatcher.dispatch(ChatRoomAction.ACTION_SEND_IMAGE_MSG,
                ChatRoomAction.KEY_SEND_IMAGE_MSG_PATH, path,
                ChatRoomAction.KEY_USERNAME, userName,
                ChatRoomAction.KEY_SEND_IMAGE_MSG_IS_ORIGIN, isOrigin);
    }

    /**
     * Resend, delete and copy carry only the message or the text, with no user name key.
     */
    public void sendMsgAgain(IMMessage message) {
        mDispatcher.dispatch(ChatRoomAction.ACTION_SEND_MSG_AGAIN,
                ChatRoomAction.KEY_SEND_MSG, message);
    }

    public void deleteMsg(IMMessage message) {
        mDispatcher.dispatch(ChatRoomAction.ACTION_DELETE_MSG,
                ChatRoomAction.KEY_DELETE_MSG, message);
    }

    public void copyMsgText(CharSequence text) {
        mDispatcher.dispatch(ChatRoomAction.ACTION_COPY_MSG,
                ChatRoomAction.KEY_COPY_MSG, text);
    }
}
