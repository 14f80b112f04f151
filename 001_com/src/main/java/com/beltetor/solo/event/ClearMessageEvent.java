/*
 * Each constructor sets a single field: the boolean one leaves messageType 0, and the int one
 * leaves isClearAll false.
 */
package com.beltetor.solo.event;

public class ClearMessageEvent {
    public boolean isClearAll;
    public int messageType;

    public ClearMessageEvent(boolean isClearAll) {
        this.isClearAll = isClearAll;
    }

    public ClearMessageEvent(int messageType) {
        this.messageType = messageType;
    }
}
