package com.beltetor.solo.event;

/**
 * Praise, comment and favorite each have an add code and a remove code; forward has only an add
 * code.
 */
public class PostCounterEvent {
    public static final int TYPE_ADD_PRAISE = 1;
    public static final int TYPE_DES_PRAISE = 2;
    public static final int TYPE_ADD_COMMENT = 3;
    public static final int TYPE_ADD_FORWARD = 4;
    public static final int TYPE_DEL_COMMENT = 5;
    public static final int TYPE_ADD_FAVORITE = 6;
    public static final int TYPE_DEL_FAVORITE = 7;

    public int type;
    public long postId;

    public PostCounterEvent(long postId, int type) {
        this.postId = postId;
        this.type = type;
    }
}
