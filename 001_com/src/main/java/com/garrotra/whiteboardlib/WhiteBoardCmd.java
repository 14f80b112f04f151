package com.garrotra.whiteboardlib;

/**
 * One whiteboard drawing command as it travels in a message (JSON through fastjson): a stroke or a
 * piece of a long stroke. Field names are the short keys of the message.
 */
public class WhiteBoardCmd {
    /** Drawing user, set by the receiver from the message sender. */
    private long uid;
    /** Command: 1 draw. */
    private int cmd;
    /** Points "x,y;x,y;..." relative to the board width. */
    private String p;
    /** Stroke width relative to the board width. */
    private float w;
    /** Colour "#AARRGGBB". */
    private String c;
    /** Sequence number of the stroke. */
    private int sq;
    /** Stroke type. */
    private int type;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public float getW() {
        return w;
    }

    public void setW(float w) {
        this.w = w;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public int getSq() {
        return sq;
    }

    public void setSq(int sq) {
        this.sq = sq;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
