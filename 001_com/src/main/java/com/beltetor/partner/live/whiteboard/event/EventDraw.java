/*
 * Pairs a document id with one StrokeRecord, so both travel together as a single event object with
 * public fields.
 */
package com.beltetor.partner.live.whiteboard.event;

import com.garrotra.whiteboardlib.bean.StrokeRecord;

/**
 * @Description 用draw方法送出的event
 */

public class EventDraw {
    public String docid;
    public StrokeRecord strokeRecord;

    public EventDraw(String docid, StrokeRecord strokeRecord) {
        this.docid = docid;
        this.strokeRecord = strokeRecord;
    }
}
