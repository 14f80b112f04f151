// Stand-in for Android-Download-Manager-Pro (project fork): one stored download task, as the task store
// (b.a_2) returns it. The name "a" is the one the project's code uses for this class.
package com.golshadi.majid.report;

public class a {
    /** Task states, in the order a download goes through them. */
    public static final int STATE_ERROR = -3;
    public static final int STATE_INIT = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_DOWNLOAD_FINISHED = 4;
    public static final int STATE_END = 5;

    public long id;
    public String name;
    public String url;
    public int bizType;
    public long bizId;
    public String fileUniqueId;
    public String feature;
    public int state;
    public long fileSize;
    public long downloadLength;
    public String saveAddress;
    public String errorReason;

    public int percent() {
        if (state == STATE_END || state == STATE_DOWNLOAD_FINISHED) {
            return 100;
        }
        if (fileSize <= 0) {
            return 0;
        }
        return (int) Math.min(100, downloadLength * 100 / fileSize);
    }
}
