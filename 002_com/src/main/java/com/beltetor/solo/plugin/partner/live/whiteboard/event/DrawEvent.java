/*
 * Pairs one stroke record with its doc id; WbUtil posts one for each stored path it loads from a
 * cache file.
 */
package com.beltetor.solo.plugin.partner.live.whiteboard.event;

import com.garrotra.whiteboardlib.bean.StrokeRecord;

public class DrawEvent {
    public StrokeRecord strokeRecord;
    public String docId;

    public DrawEvent(String docid, StrokeRecord strokeRecord) {
        docId = docid;
        this.strokeRecord = strokeRecord;
    }
}
