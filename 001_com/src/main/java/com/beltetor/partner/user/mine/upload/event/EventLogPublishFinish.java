/*
 * Event-bus message that reports whether a log upload succeeded.
 */
package com.beltetor.partner.user.mine.upload.event;

public class EventLogPublishFinish {
    public boolean isSuccess;

    public EventLogPublishFinish(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
