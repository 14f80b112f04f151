/*
 * Carries the local path of a whiteboard sync file, posted after its download succeeds.
 */
package com.beltetor.solo.plugin.partner.live.whiteboard.event;

public class SyncFileEvent {

    public  String path;
    public SyncFileEvent(String path) {
        this.path = path;
    }
}
