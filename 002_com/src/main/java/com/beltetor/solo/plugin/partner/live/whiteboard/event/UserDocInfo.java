/*
 * Holds a user id, a doc id and a sequence number, copied as given by the constructor.
 */
package com.beltetor.solo.plugin.partner.live.whiteboard.event;

public class UserDocInfo {
    public long userId;
    public String docId;
    public int sequence;

    public UserDocInfo(long userid, String docid, int sq) {
        userId = userid;
        docId = docid;
        sequence = sq;
    }

}
