package com.beltetor.whiteboardlib;

/**
 * One drawing command as it travels in a whiteboard message (JSON through fastjson): a stroke or a
 * piece of a long stroke. Field names are the keys of the message.
 */
public class WhiteBoardCmd {
    /** Drawing user. */
    private long userId;
    /** Points "x,y;x,y;..." relative to the board size (x / width, y / height). */
    private String p;
    /** Stroke width relative to the board width. */
    private float w;
    /** Colour "#AARRGGBB". */
    private String c;
    /** Sequence number of the stroke within its user's strokes. */
    private int sq;
    /** Stroke type. */
    private int type;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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
