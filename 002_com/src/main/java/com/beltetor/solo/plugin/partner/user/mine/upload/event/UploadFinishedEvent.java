/*
 * Carries no data; posting it only signals that a log upload ended.
 */
package com.beltetor.solo.plugin.partner.user.mine.upload.event;

public class UploadFinishedEvent {
    public UploadFinishedEvent() {

    }
}
