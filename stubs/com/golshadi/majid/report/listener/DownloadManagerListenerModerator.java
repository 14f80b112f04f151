// Stand-in for Android-Download-Manager-Pro (project fork): passes the manager's events on to the
// listener it wraps, progress only when it moved by a whole percent
// (com.golshadi.majid.report.listener.DownloadManagerListenerModerator).
package com.golshadi.majid.report.listener;

public class DownloadManagerListenerModerator implements DownloadManagerListener {

    private final DownloadManagerListener listener;
    private int lastPercent = -1;

    public DownloadManagerListenerModerator(DownloadManagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void OnDownloadStarted(int bizType, long bizId) {
        lastPercent = -1;
        if (listener != null) listener.OnDownloadStarted(bizType, bizId);
    }

    @Override
    public void OnDownloadReady(int bizType, long bizId) {
        if (listener != null) listener.OnDownloadReady(bizType, bizId);
    }

    @Override
    public void OnDownloadPaused(int bizType, long bizId) {
        if (listener != null) listener.OnDownloadPaused(bizType, bizId);
    }

    @Override
    public void onDownloadProcess(int bizType, long bizId, double percent, long downloadedLength) {
        int whole = (int) percent;
        if (whole != lastPercent) {
            lastPercent = whole;
            if (listener != null) listener.onDownloadProcess(bizType, bizId, percent, downloadedLength);
        }
    }

    @Override
    public void OnDownloadFinished(int bizType, long bizId) {
        if (listener != null) listener.OnDownloadFinished(bizType, bizId);
    }

    @Override
    public void OnDownloadRebuildStart(int bizType, long bizId) {
        if (listener != null) listener.OnDownloadRebuildStart(bizType, bizId);
    }

    @Override
    public void OnDownloadRebuildFinished(int bizType, long bizId) {
        if (listener != null) listener.OnDownloadRebuildFinished(bizType, bizId);
    }

    @Override
    public void OnDownloadCompleted(int bizType, long bizId) {
        if (listener != null) listener.OnDownloadCompleted(bizType, bizId);
    }

    @Override
    public void OnDownloadError(int bizType, long bizId) {
        if (listener != null) listener.OnDownloadError(bizType, bizId);
    }
}
