package com.beltetor.solo.event;

public class ReloadUnReadCountEvent {
    public static final int CHANGE_TYPE_PRIVATE_MESSAGE = 0;
    public static final int CHANGE_TYPE_SYSTEM_MESSAGE = 1;
    public static final int CHANGE_TYPE_NORMAL_MESSAGE = 2;

    /**
     * The only constructor always overwrites this -1 default.
     */
    public int changeType = -1;

    public ReloadUnReadCountEvent(int changeType) {
        this.changeType = changeType;
    }
}
