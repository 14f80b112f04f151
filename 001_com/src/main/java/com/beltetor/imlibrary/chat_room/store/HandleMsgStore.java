/*
 * Store that reacts to dispatched copy and delete actions for chat messages. A copy puts the given
 * text on the clipboard, and a delete removes the message through a new MsgManager; either records
 * which kind of action happened and then emits a change. Subscribers read getType, and after a
 * delete also getDeleteMessage, to update their view. Other action types are ignored, and an
 * action whose data lacks the expected key emits nothing.
 */
package com.beltetor.imlibrary.chat_room.store;

import android.content.Context;

import com.squareup.otto.Subscribe;
import com.beltetor.imlibrary.base.action.Action;
import com.beltetor.imlibrary.base.dispatcher.Dispatcher;
import com.beltetor.imlibrary.base.store.Store;
import com.beltetor.imlibrary.msg.IMMessage;
import com.beltetor.imlibrary.msg.MsgManager;
import com.beltetor.imlibrary.util.ClipboardUtil;

import java.util.HashMap;

public class HandleMsgStore extends Store {

    /**
     * Holds the last message removed by a delete action. A later copy does not clear it, so read
     * it only when the type is TYPE_DELETE.
     */
    private IMMessage mDeleteMessage;
    /**
     * Holds the kind of the most recent handled action. It stays null until a copy or delete
     * passes its key check.
     */
    private Type mType;

    private Context mContext;

    public HandleMsgStore(Context context, Dispatcher dispatcher) {
        super(dispatcher);
        mContext = context;
    }

    @Override
    public StoreChangeEvent changeEvent() {
        return new HandleStoreChangeEvent();
    }

    @Subscribe
    @Override
    public void onAction(Action action) {
        // The data may be null; each handler checks for that before reading its key.
        HashMap hashMap = action.getData();
        switch (action.getType()) {
            case "ACTION_COPY_MSG":
                handleCopyAction(hashMap);
                break;
            case "ACTION_DELETE_MSG":
                handleDeleteAction(hashMap);
                break;
            default:
                break;
        }
    }

    public enum Type {
        TYPE_DELETE, TYPE_COPY
    }

    public Type getType() {
        return mType;
    }

    public IMMessage getDeleteMessage() {
        return mDeleteMessage;
    }

    private void handleDeleteAction(HashMap hashMap) {
        if (hashMap != null && hashMap.get("KEY_DELETE_MSG") != null) {
            IMMessage message = (IMMessage) hashMap.get("KEY_DELETE_MSG");
            MsgManager manager = new MsgManager();
            manager.remove(message);
            // Both fields are set before emitStoreChange, so subscribers already see the deleted
            // message and type when the event arrives.
            mDeleteMessage = message;
            mType = Type.TYPE_DELETE;
            emitStoreChange();
        }
    }

    private void handleCopyAction(HashMap hashMap) {
        if (hashMap != null && hashMap.get("KEY_COPY_MSG") != null) {
            CharSequence text = (CharSequence) hashMap.get("KEY_COPY_MSG");
            ClipboardUtil.copy(mContext, text);
            mType = Type.TYPE_COPY;
            emitStoreChange();
        }
    }

    public class HandleStoreChangeEvent implements StoreChangeEvent {

    }
}
