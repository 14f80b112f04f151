/*
 * Store that loads one page of a one-to-one conversation's roaming history when an ACTION_HISTORY
 * action carrying a user name arrives. It then emits a change so subscribers can read the list and
 * the end flag. The page is fetched from an optional start message, and on success the
 * conversation is marked read. The stored list is replaced rather than appended to, so a caller
 * merging pages must keep its own copy. On error the list is cleared and a change is still
 * emitted.
 */
package com.beltetor.imlibrary.chat_room.store;

import com.squareup.otto.Subscribe;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.beltetor.imlibrary.base.action.Action;
import com.beltetor.imlibrary.base.dispatcher.Dispatcher;
import com.beltetor.imlibrary.base.store.Store;
import com.beltetor.imlibrary.msg.IMMessage;
import com.beltetor.imlibrary.msg.MsgManager;
import com.beltetor.imlibrary.msg.OnRoamListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HistoryMsgStore extends Store {

    /**
     * Holds only the latest page, in reverse of the fetched order. getMsgList returns this same
     * list object, which the callbacks clear and refill.
     */
    private List<IMMessage> mMsgList;
    /**
     * Becomes true once a page comes back shorter than MSG_PAGE_COUNT, meaning no more history is
     * expected. The error path does not reset it.
     */
    private boolean isEnd;
    private final int MSG_PAGE_COUNT = 20;

    public HistoryMsgStore(Dispatcher dispatcher) {
        super(dispatcher);
        mMsgList = new ArrayList<>();
    }

    @Override
    public StoreChangeEvent changeEvent() {
        return new HistoryStoreChangeEvent();
    }

    @Subscribe
    @Override
    public void onAction(Action action) {
        HashMap hashMap = action.getData();
        switch (action.getType()) {
            case "ACTION_HISTORY":
                handleHistoryAction(hashMap);
                break;
            default:
                break;

        }

    }

    public List<IMMessage> getMsgList() {
        return mMsgList;
    }

    public boolean isEnd() {
        return isEnd;
    }

    private void handleHistoryAction(HashMap hashMap) {
        if (hashMap != null && hashMap.get("KEY_USERNAME") != null) {
            // This value may be null, in which case getRoamMsg passes no start message to the
            // fetch.
            IMMessage startMsg = (IMMessage) hashMap.get("KEY_HISTORY_START_MSG");
            String userName = null;
            if (hashMap.get("KEY_USERNAME") != null) {
                userName = (String) hashMap.get("KEY_USERNAME");
            }
            getRoamMsg(userName, startMsg);
        }
    }

    private void getRoamMsg(String userName, IMMessage message) {
        final MsgManager manager = new MsgManager();
        final TIMConversation c2CConversation = manager.getC2CConversation(userName);
        TIMMessage tymsg = null;
        if (message != null) {
            tymsg = message.getMessage();
        }
        manager.getRoamMsg(c2CConversation, MSG_PAGE_COUNT, tymsg, new OnRoamListener() {
            @Override
            public void onSuccess(List<TIMMessage> history) {
                //将该会话已读
                TIMConversationExt conExt = new TIMConversationExt(c2CConversation);
                conExt.setReadMessage(null, null);
                // For example, with a page size of 20, a reply of 13 messages sets isEnd to true.
                // A reply of exactly 20 leaves it false, even if nothing further exists.
                isEnd = history.size() < MSG_PAGE_COUNT;
                mMsgList.clear();
                // Each kept message is inserted at index 0, so the list ends up in reverse of the
                // order the history arrived in. Null entries and messages with HasDeleted status
                // are skipped.
                for (int i = 0; i < history.size(); i++) {
                    if (history.get(i) != null && history.get(i).status() != TIMMessageStatus.HasDeleted) {
                        mMsgList.add(0, new IMMessage(history.get(i)));
                    }
                }
                emitStoreChange();
            }

            @Override
            public void onError(int code, String desc) {
                mMsgList.clear();
                emitStoreChange();
            }
        });
    }


    public class HistoryStoreChangeEvent implements StoreChangeEvent {

    }
}
