/*
 * FileDownloader listener whose every callback only writes a log line under the worker's TAG.
 * Pending, connected and progress report byte counts, and the other callbacks report the task URL.
 * Error and warn log at error level, and the rest log at debug level. ResourceDownloadWorker
 * subclasses it and calls super in each override, so these lines are logged before the worker's
 * own handling runs.
 */
package com.beltetor.partner.course.preDownload;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.beltetor.library.utils.MLog;

public class DefaultDownloadListener extends FileDownloadListener {
    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        MLog.d(ResourceDownloadWorker.TAG, "[listener] pending-> soFarBytes = " + soFarBytes + " totalBytes = " + totalBytes);
    }

    @Override
    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        MLog.d(ResourceDownloadWorker.TAG, "[listener] connected-> soFarBytes = " + soFarBytes + " totalBytes = " + totalBytes + " etag = " + etag);

    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        MLog.d(ResourceDownloadWorker.TAG, "[listener] progress-> soFarBytes = " + soFarBytes + " totalBytes = " + totalBytes);
    }

    @Override
    protected void blockComplete(BaseDownloadTask task) {
        MLog.d(ResourceDownloadWorker.TAG, "[listener] blockComplete -> task = " + task.getUrl());
    }

    @Override
    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
        MLog.d(ResourceDownloadWorker.TAG, "[listener] retry -> task = " + task.getUrl());
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        MLog.d(ResourceDownloadWorker.TAG, "[listener] completed -> task = " + task.getUrl());

    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        MLog.d(ResourceDownloadWorker.TAG, "[listener] paused -> task = " + task.getUrl());
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        // Only this callback checks the task for null, so a failure with no task still logs. A
        // null exception message is printed as "null" by the string concatenation.
        MLog.e(ResourceDownloadWorker.TAG, "[listener] error -> task = " + (task != null ? task.getUrl() : null) + " e = " + e.getMessage());
        e.printStackTrace();
    }

    @Override
    protected void warn(BaseDownloadTask task) {
        MLog.e(ResourceDownloadWorker.TAG, "[listener] warn -> task = " + task.getUrl());
    }
}
