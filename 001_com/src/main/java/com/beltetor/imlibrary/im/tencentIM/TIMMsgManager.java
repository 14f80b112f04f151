/*
 * Sends text and file messages through the Tencent IM SDK. Each send builds a one-element
 * TIMMessage, reports a local assembly failure as code -1 without sending, resolves the integer
 * conversation type to an SDK conversation, and adapts the SDK callback to the caller's
 * IMCallBack.
 */
package com.beltetor.imlibrary.im.tencentIM;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.beltetor.imlibrary.im.base.IIMMsgManager;
import com.beltetor.imlibrary.im.dto.IMConversation;
import com.beltetor.imlibrary.im.listener.IMCallBack;

public class TIMMsgManager implements IIMMsgManager {
    /**
     * Reverses LiveIMDataTransfer's codes: 2 C2C, 3 Group, 4 System, and any other value,
     * including 1, C2C. For example type 3 with id room1 yields the SDK group conversation for
     * room1.
     */
    private TIMConversation getTimConversation(IMConversation conversation) {
        TIMConversationType conversationTIMType;
        switch (conversation.conversationType) {
            case 2:
                conversationTIMType = TIMConversationType.C2C;
                break;
            case 3:
                conversationTIMType = TIMConversationType.Group;
                break;
            case 4:
                conversationTIMType = TIMConversationType.System;
                break;
            default:
                conversationTIMType = TIMConversationType.C2C;
                break;
        }
        return TIMManager.getInstance().getConversation(conversationTIMType, conversation.conversationId);
    }

    @Override
    public void sendTxtMsg(IMConversation conversation, String msgTxt, final IMCallBack callBack) {
        TIMMessage timMessage = new TIMMessage();
        TIMTextElem txtMsg = new TIMTextElem();
        txtMsg.setText(msgTxt);
        // A non-zero addElement result ends the call before any conversation is looked up or
        // message sent.
        int code = timMessage.addElement(txtMsg);
        if (code != 0) {
            // -1 marks failure before sending; SDK failures pass through with the SDK's own code
            // and description.
            callBack.onError(-1,"腾讯消息组装失败，请重试");
            return;
        }
        TIMConversation timConversation = getTimConversation(conversation);
        timConversation.sendMessage(timMessage, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(code, desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                callBack.onSuccess();
            }
        });
    }

    @Override
    public void sendFileMsg(IMConversation conversation, String filePath, final IMCallBack callBack) {
        TIMMessage timMessage = new TIMMessage();
        TIMFileElem timFileElem = new TIMFileElem();
        timFileElem.setPath(filePath);
        // Same assembly check as sendTxtMsg: any non-zero code reports -1 and nothing is sent.
        int code = timMessage.addElement(timFileElem);
        if(code!=0){
            callBack.onError(-1,"腾讯消息组装失败，请重试");
            return;
        }
        TIMConversation timConversation = getTimConversation(conversation);
        timConversation.sendMessage(timMessage, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError(code, desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                callBack.onSuccess();
            }
        });
    }


}
