/*
 * Store that turns dispatched actions into outgoing chat operations: typing status, text and image
 * sends, and resends of an earlier message. Each send goes through a new MsgManager with the
 * shared mListener. The store emits a SendMsgStoreChangeEvent right away with the message marked
 * SENDING or RETRY. It emits another from the listener with SUCCESS or FAILURE, so subscribers see
 * a message change state more than once. The input-status action updates the conversation but
 * emits nothing. changeEvent returns null, and this store's own changes always go through
 * emitStoreSendChange with an explicit event.
 */
package com.beltetor.imlibrary.chat_room.store;

import android.text.Editable;

import com.squareup.otto.Subscribe;
import com.beltetor.imlibrary.base.action.Action;
import com.beltetor.imlibrary.base.dispatcher.Dispatcher;
import com.beltetor.imlibrary.base.store.Store;
import com.beltetor.imlibrary.log.IMLog;
import com.beltetor.imlibrary.msg.IMConversation;
import com.beltetor.imlibrary.msg.IMMessage;
import com.beltetor.imlibrary.msg.MsgManager;
import com.beltetor.imlibrary.msg.OnSendListener;

import java.util.HashMap;

public class SendMsgStore extends Store {


    public SendMsgStore(Dispatcher dispatcher) {
        super(dispatcher);

    }

    @Override
    public StoreChangeEvent changeEvent() {
        return null;
    }

    @Subscribe
    @Override
    public void onAction(Action action) {
        // The data must be non-null, because it is read before the switch for every action type.
        HashMap map = action.getData();
        // The conversation is built from KEY_USERNAME for every action. It stays null when there
        // is no user name, which makes the input and send cases do nothing; a resend does not need
        // it.
        IMConversation imConversation = null;
        if (map.get("KEY_USERNAME") != null) {
            String userName = (String) map.get("KEY_USERNAME");
            imConversation = new IMConversation(userName);
        }

        switch (action.getType()) {
            case "ACTION_INPUT":

                if (imConversation != null && map.get("KEY_INPUT_STATUS") != null) {
                    boolean isInput = (boolean) map.get("KEY_INPUT_STATUS");
                    MsgManager manager = new MsgManager();
                    manager.input(imConversation, isInput);
                }
                break;
            case "ACTION_SEND_TEXT_MSG":
                if (map.get("KEY_SEND_TEXT_MSG_TEXT") != null && imConversation != null) {
                    Editable text = (Editable) map.get("KEY_SEND_TEXT_MSG_TEXT");
                    handleSendTextAction(imConversation, text);
                }
                break;
            case "ACTION_SEND_IMAGE_MSG":
                if (map.get("KEY_SEND_IMAGE_MSG_PATH") != null && imConversation != null) {
                    String path = (String) map.get("KEY_SEND_IMAGE_MSG_PATH");
                    // KEY_SEND_IMAGE_MSG_IS_ORIGIN must be present whenever a path is, because
                    // unboxing a missing value to boolean throws.
                    boolean isOrigin = (boolean) map.get("KEY_SEND_IMAGE_MSG_IS_ORIGIN");
                    handleSendImageAction(imConversation, path, isOrigin);
                }
                break;
            case "ACTION_SEND_MSG_AGAIN":
                if (map.get("KEY_SEND_MSG")!=null){
                    IMMessage message= (IMMessage) map.get("KEY_SEND_MSG");
                    handleSendMessageAgain(message);
                }

                break;
            default:
                break;
        }
    }

    private void handleSendMessageAgain(IMMessage message){
        MsgManager manager = new MsgManager();
        manager.sendMsgAgain(message,mListener);
        // The RETRY event is emitted after the resend call returns. The listener may then report
        // SUCCESS or FAILURE for the same message.
        emitStoreSendChange(message,IMMessage.SATUS.RETRY);
    }


    private void handleSendImageAction(IMConversation conversation, String path, boolean isOrigin) {
        MsgManager manager = new MsgManager();
        IMMessage message = manager.sendImageMsg(conversation, path, isOrigin, mListener);
        emitStoreSendChange(message,IMMessage.SATUS.SENDING);
    }

    private void handleSendTextAction(IMConversation conversation, Editable text) {
        MsgManager manager = new MsgManager();
        IMMessage message = manager.sendTextMsg(conversation, text, mListener);
        emitStoreSendChange(message,IMMessage.SATUS.SENDING);
    }

    private void emitStoreSendChange(IMMessage message,IMMessage.SATUS status){
        // A null message still produces an event, which carries null, so subscribers must check
        // getMessage.
        if (message!=null){
            message.setType(status);
        }
        emitStoreChange(new SendMsgStoreChangeEvent(message));
    }


    /**
     * One listener is shared by all sends. Its callbacks set the final status on the message they
     * receive and emit it as another change event.
     */
    private OnSendListener mListener=new OnSendListener() {
        @Override
        public void onSuccess(IMMessage imMessage) {
            IMLog.d("发送成功");
            emitStoreSendChange(imMessage,IMMessage.SATUS.SUCCESS);
        }

        @Override
        public void onError(IMMessage imMessage, int code, String desc) {
            IMLog.e("消息发送失败错误码 ："+code+" , 错误信息： "+desc);
            emitStoreSendChange(imMessage,IMMessage.SATUS.FAILURE);
        }
    } ;


    /**
     * Carries the message whose status just changed. The status is set on the message itself
     * before this event is built.
     */
    public class SendMsgStoreChangeEvent implements StoreChangeEvent {
        private IMMessage message;

        public SendMsgStoreChangeEvent(IMMessage message) {
            this.message = message;
        }

        public IMMessage getMessage() {
            return message;
        }

        public void setMessage(IMMessage message) {
            this.message = message;
        }
    }
}
