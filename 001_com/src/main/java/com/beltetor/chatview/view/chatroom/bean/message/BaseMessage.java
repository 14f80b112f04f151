/*
 * Base bean for chat messages: sender details, a timestamp in seconds, a showTime flag, the
 * underlying Tencent IM message and a delivery status. setTimeStamp reads and moves
 * ChatStatusInstance.lastMessageTimeStamp, which all messages share. The order in which messages
 * get their timestamps therefore decides which ones show a time. The copy constructor copies every
 * field except the IM message.
 */
package com.beltetor.chatview.view.chatroom.bean.message;

import com.tencent.imsdk.TIMMessage;
import com.beltetor.chatview.view.chatroom.utils.ChatStatusInstance;

public class BaseMessage {
    public static final String TAG = BaseMessage.class.getSimpleName();

    private long userId;
    private String userName;
    private String userIcon;
    private String userV;
    private long timeStamp;//秒
    private boolean showTime;

    private TIMMessage message;
    private MessageStatus status = MessageStatus.Success;

    public BaseMessage() {

    }

    /**
     * A null source leaves the defaults, which is how the subclasses here get a blank message with
     * status Success.
     */
    public BaseMessage(BaseMessage chatMessage) {
        if (chatMessage != null) {
            userId = chatMessage.getUserId();
            userName = chatMessage.getUserName();
            userIcon = chatMessage.getUserIcon();
            userV = chatMessage.getUserV();
            timeStamp = chatMessage.getTimeStamp();
            showTime = chatMessage.isShowTime();
            status = chatMessage.getStatus();
        }
    }

    public MessageStatus getStatus() {
        return status;
    }

    public void setStatus(MessageStatus messageStatus) {
        this.status = messageStatus;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long time) {
        this.timeStamp = time;
        // A time is shown only when this stamp is more than 300 seconds from the shared mark, and
        // only then does the mark move. For example, with the mark at 1000, stamp 1250 hides the
        // time, while 1301 shows it and sets the mark to 1301. The absolute difference means a
        // stamp 301 or more seconds before the mark also shows a time.
        if (Math.abs(ChatStatusInstance.lastMessageTimeStamp - timeStamp) > 5 * 60) {
            showTime = true;
            ChatStatusInstance.lastMessageTimeStamp = timeStamp;
        } else {
            showTime = false;
        }
    }

    public String getUserV() {
        return userV;
    }

    public void setUserV(String userV) {
        this.userV = userV;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    /**
     * 获取到sender
     */
    public Long getUserId() {
        return userId;
    }

    /**
     * The argument is unboxed into a primitive field, so a null id throws NullPointerException.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String grpSendName) {
        this.userName = grpSendName;
    }

    public TIMMessage getMessage() {
        return message;
    }

    public void setMessage(TIMMessage message) {
        this.message = message;
    }


    /**
     * New messages start as Success unless a status is set or copied.
     */
    public enum MessageStatus {
        Sending,

        Success,

        Failed,

        Deleted

    }
}
