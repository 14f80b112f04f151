/*
 * Maps an IM SDK message status to the local BaseMessage status.
 */
package com.beltetor.chatview.view.chatroom.utils;

import com.tencent.imsdk.TIMMessage;
import com.beltetor.chatview.view.chatroom.bean.message.BaseMessage;

public class StatusConvertUtils {

    public static final String TAG = StatusConvertUtils.class.getSimpleName();
    /**
     * 转换成本地识别的状态
     *
     * @param message
     * @return 本地消息状态
     */
    public static final BaseMessage.MessageStatus convertTimMessageStatus(TIMMessage message) {
        // Any status other than sending, failed or deleted maps to Success. For example, SendSucc
        // and a state with no case here both give Success.
        BaseMessage.MessageStatus status = BaseMessage.MessageStatus.Success;
        // A null message throws NullPointerException.
        switch (message.status()) {
            case Sending:
                status = BaseMessage.MessageStatus.Sending;
                break;
            case SendSucc:
                status = BaseMessage.MessageStatus.Success;
                break;
            case SendFail:
                status = BaseMessage.MessageStatus.Failed;
                break;
            case HasDeleted:
                status = BaseMessage.MessageStatus.Deleted;
                break;
            default:
                status = BaseMessage.MessageStatus.Success;
                break;
        }
        return status;
    }
}
