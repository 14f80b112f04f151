/*
 * Error event holding a numeric code. getDescription maps codes 1 to 4 to user-facing messages and
 * gives a generic fallback text for any other code.
 */
package com.beltetor.chatview.view.chatroom.events;

public class ChatErrorEvent {
    public static final String TAG = ChatErrorEvent.class.getSimpleName();
    public static final int ERR_LOGIN_FAILED = 1;
    public static final int ERR_ENTER_ROOM_FAILED = 2;
    public static final int ERR_ROOM_NOT_EXITS = 3;
    public static final int ERR_FORCE_LOGOUT = 4;

    private int errorCode = 0;

    public ChatErrorEvent(int code) {
        this.errorCode = code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * 错误消息
     */
    public String getDescription() {
        String errorDesc = "哎呀，出错了，一会再来试试吧";

        // Any code outside 1 to 4, such as 0, keeps the generic fallback text set above.
        switch (errorCode) {
            case ERR_LOGIN_FAILED:
                errorDesc = "登录失败";
                break;
            case ERR_ENTER_ROOM_FAILED:
                errorDesc = "进入聊天室失败";
                break;
            case ERR_ROOM_NOT_EXITS:
                errorDesc = "这个训练还没有交流区哦";
                break;
            case ERR_FORCE_LOGOUT:
                errorDesc = "帐号被踢下线";
                break;
        }
        return errorDesc;
    }
}
