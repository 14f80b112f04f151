package com.beltetor.solo.event;

/**
 * Carries the count of unread user feedback as a long.
 */
public class UserUnReadNotifyNumEvent {
    public long unReadUserFeedbackCount;

    public UserUnReadNotifyNumEvent(long unReadUserFeedbackCount) {

        this.unReadUserFeedbackCount = unReadUserFeedbackCount;
    }
}
