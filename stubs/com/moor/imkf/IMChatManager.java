// Stand-in for the 7moor customer-service SDK chat manager (com.moor.imkf.IMChatManager): the 7moor
// service can't be had; the unread count it would fetch is reported from the local session (none: 0).
package com.moor.imkf;

public class IMChatManager {

    public interface HttpUnReadListen {
        void getUnRead(int count);
    }

    private static final IMChatManager INSTANCE = new IMChatManager();

    private int unreadCount;

    public static IMChatManager getInstance() {
        return INSTANCE;
    }

    public void getMsgUnReadCountFromService(HttpUnReadListen listener) {
        if (listener != null) {
            listener.getUnRead(unreadCount);
        }
    }

    public void quitSDk() {
        unreadCount = 0;
    }
}
