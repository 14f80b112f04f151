/*
 * Carries a download status for one chapter id: DOWNLOADING (1001) or HAS_DOWNLOAD (1002), though
 * any int is accepted.
 */
package com.beltetor.solo.event;

public class DownloadLessonStatusEvent {
    private long chapterId; //课时Id

    public static final int DOWNLOADING = 1001;
    public static final int HAS_DOWNLOAD = 1002;
    private int downloadStatus;

    /**
     * Status comes first and chapterId second; an int chapter id in the first slot still compiles.
     */
    public DownloadLessonStatusEvent( int downloadStatus,long chapterId) {
        this.chapterId = chapterId;
        this.downloadStatus = downloadStatus;
    }

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
