/*
 * Bundles userid, docid and sq as public fields, set once by the constructor.
 */
package com.beltetor.partner.live.whiteboard.event;

public class EventDelete {

    public long userid;
    public String docid;
    public int sq;

    public EventDelete(long userid, String docid, int sq) {
        this.userid = userid;
        this.docid = docid;
        this.sq = sq;
    }
}
