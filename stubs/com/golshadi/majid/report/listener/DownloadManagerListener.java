// Stand-in for Android-Download-Manager-Pro (project fork): download events per business item
// (com.golshadi.majid.report.listener.DownloadManagerListener).
package com.golshadi.majid.report.listener;

public interface DownloadManagerListener {
    void OnDownloadStarted(int bizType, long bizId);

    void OnDownloadReady(int bizType, long bizId);

    void OnDownloadPaused(int bizType, long bizId);

    void onDownloadProcess(int bizType, long bizId, double percent, long downloadedLength);

    void OnDownloadFinished(int bizType, long bizId);

    void OnDownloadRebuildStart(int bizType, long bizId);

    void OnDownloadRebuildFinished(int bizType, long bizId);

    void OnDownloadCompleted(int bizType, long bizId);

    void OnDownloadError(int bizType, long bizId);
}
