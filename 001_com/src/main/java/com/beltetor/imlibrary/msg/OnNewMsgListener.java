package com.beltetor.imlibrary.msg;

import java.util.List;

public interface OnNewMsgListener {
    /**
     * @return true stops the messages from reaching the listeners added after this one
     */
    boolean onNewMsg(List<IMMessage> msgList);
}
