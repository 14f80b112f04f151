/*
 * Carries the other user's id as a Long, which may be null; it is public and also has accessors.
 */
package com.beltetor.solo.event;

public class DeletePriviateMessageEvent {
    public void setOtherUserId(Long otherUserId) {
        this.otherUserId = otherUserId;
    }

    public Long getOtherUserId() {
        return otherUserId;
    }

    public Long otherUserId;

    public DeletePriviateMessageEvent(Long otherUserId) {
        this.otherUserId = otherUserId;
    }
}
