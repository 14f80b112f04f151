// Stand-in for Android-Download-Manager-Pro (project fork): a working download manager. Tasks are kept in
// the task store (b.a_2), each keyed by business type and id; a task downloads over HttpURLConnection on
// its own background thread, resuming from the bytes already on disk, and reports to the listener (on
// the main thread) and to the app as CommonDownloadEvent on EventBus.
package com.golshadi.majid.core;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.beltetor.solo.event.CommonDownloadEvent;
import com.golshadi.majid.Utils.helper.FileUtils;
import com.golshadi.majid.b.a_2;
import com.golshadi.majid.report.ReportStructure;
import com.golshadi.majid.report.a;
import com.golshadi.majid.report.exceptions.TaskAlreadyExistException;
import com.golshadi.majid.report.listener.DownloadManagerListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

public class DownloadManagerPro {

    /** Business type of tasks added through addTask (training chapters). */
    public static final int BIZ_TYPE_DEFAULT = 1;
    private static final String FOLDER = "DownloadManagerPro";
    private static final int TIMEOUT_MS = 20000;

    private static DownloadManagerPro instance;

    private final a_2 store;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Long, Worker> workers = new HashMap<Long, Worker>();
    private DownloadManagerListener listener;

    public static synchronized DownloadManagerPro getInstance() {
        if (instance == null) {
            instance = new DownloadManagerPro();
        }
        return instance;
    }

    private DownloadManagerPro() {
        store = a_2.a();
        context = a_2.currentApplication();
    }

    public void setDownloadManagerListener(DownloadManagerListener listener) {
        this.listener = listener;
    }

    /** Tasks left running or queued by an earlier process are marked paused. */
    public synchronized void initTaskStatus() {
        for (a task : store.findInStates(a.STATE_READY, a.STATE_DOWNLOADING)) {
            if (!workers.containsKey(task.id)) {
                task.state = a.STATE_PAUSED;
                store.update(task);
            }
        }
    }

    /** Adds a task for the business item and starts downloading it. */
    public synchronized long addTask(String name, String url, long bizId, String fileUniqueId, String feature)
            throws TaskAlreadyExistException {
        if (store.find(BIZ_TYPE_DEFAULT, bizId) != null) {
            throw new TaskAlreadyExistException("task " + BIZ_TYPE_DEFAULT + "/" + bizId + " already exists");
        }
        a task = new a();
        task.name = name;
        task.url = url;
        task.bizType = BIZ_TYPE_DEFAULT;
        task.bizId = bizId;
        task.fileUniqueId = fileUniqueId;
        task.feature = feature;
        task.state = a.STATE_INIT;
        task.saveAddress = savePath(task);
        store.insert(task);
        start(task);
        return task.id;
    }

    /** Starts or resumes the task of a business item. */
    public synchronized void startDownload(int bizType, long bizId) {
        a task = store.find(bizType, bizId);
        if (task != null && task.state != a.STATE_END) {
            start(task);
        }
    }

    /** Pauses every running task; their partial files stay for a later resume. */
    public synchronized void pauseQueueDownload() {
        for (Worker worker : new ArrayList<Worker>(workers.values())) {
            worker.cancel();
        }
    }

    public synchronized void delete(int bizType, long bizId, boolean deleteFile) {
        a task = store.find(bizType, bizId);
        if (task == null) {
            return;
        }
        Worker worker = workers.remove(task.id);
        if (worker != null) {
            worker.cancel();
        }
        store.delete(task);
        if (deleteFile && task.saveAddress != null) {
            new File(task.saveAddress).delete();
            new File(task.saveAddress + ".tmp").delete();
        }
    }

    public ReportStructure getDownloadedStatusByBizTypeAndBizId(int bizType, long bizId) {
        a task = store.find(bizType, bizId);
        return task == null ? null : ReportStructure.from(task);
    }

    /** Reports of the tasks of a business type that have reached at least {@code minState}. */
    public List<ReportStructure> getDownloadedStatusByBizType(int bizType, int minState) {
        List<ReportStructure> list = new ArrayList<ReportStructure>();
        for (a task : store.b(bizType, minState)) {
            list.add(ReportStructure.from(task));
        }
        return list;
    }

    private String savePath(a task) {
        File dir = new File(FileUtils.getSDCardExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS), FOLDER);
        String ext = "";
        String path = task.url == null ? "" : task.url;
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot > slash && path.length() - dot <= 6) {
            ext = path.substring(dot);
        }
        return new File(dir, task.bizType + "_" + task.bizId + ext).getAbsolutePath();
    }

    private void start(a task) {
        if (workers.containsKey(task.id)) {
            return;
        }
        task.state = a.STATE_READY;
        task.errorReason = null;
        store.update(task);
        report(task, EVENT_READY);
        Worker worker = new Worker(task);
        workers.put(task.id, worker);
        worker.start();
    }

    private synchronized void finish(Worker worker) {
        if (workers.get(worker.task.id) == worker) {
            workers.remove(worker.task.id);
        }
    }

    private static final int EVENT_READY = 0, EVENT_STARTED = 1, EVENT_PROGRESS = 2, EVENT_PAUSED = 3,
            EVENT_FINISHED = 4, EVENT_REBUILD_START = 5, EVENT_REBUILD_FINISHED = 6, EVENT_COMPLETED = 7,
            EVENT_ERROR = 8;

    private void report(a task, final int event) {
        final int bizType = task.bizType;
        final long bizId = task.bizId;
        final int state = task.state;
        final int percent = task.percent();
        final long length = task.downloadLength;
        final double exactPercent = task.fileSize > 0 ? length * 100.0 / task.fileSize : percent;
        final String error = task.errorReason;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadManagerListener l = listener;
                if (l != null) {
                    switch (event) {
                        case EVENT_READY: l.OnDownloadReady(bizType, bizId); break;
                        case EVENT_STARTED: l.OnDownloadStarted(bizType, bizId); break;
                        case EVENT_PROGRESS: l.onDownloadProcess(bizType, bizId, exactPercent, length); break;
                        case EVENT_PAUSED: l.OnDownloadPaused(bizType, bizId); break;
                        case EVENT_FINISHED: l.OnDownloadFinished(bizType, bizId); break;
                        case EVENT_REBUILD_START: l.OnDownloadRebuildStart(bizType, bizId); break;
                        case EVENT_REBUILD_FINISHED: l.OnDownloadRebuildFinished(bizType, bizId); break;
                        case EVENT_COMPLETED: l.OnDownloadCompleted(bizType, bizId); break;
                        case EVENT_ERROR: l.OnDownloadError(bizType, bizId); break;
                        default: break;
                    }
                }
                if (event == EVENT_ERROR) {
                    EventBus.getDefault().post(new CommonDownloadEvent(bizType, bizId, state, error));
                } else {
                    EventBus.getDefault().post(new CommonDownloadEvent(bizType, bizId, state, percent));
                }
            }
        });
    }

    /** Downloads one task into "<save address>.tmp", then renames it to the save address. */
    private final class Worker extends Thread {
        final a task;
        private volatile boolean cancelled;

        Worker(a task) {
            super("DownloadManagerPro-" + task.bizType + "-" + task.bizId);
            this.task = task;
        }

        void cancel() {
            cancelled = true;
            interrupt();
        }

        @Override
        public void run() {
            File tmp = new File(task.saveAddress + ".tmp");
            HttpURLConnection conn = null;
            try {
                File parent = tmp.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                long offset = tmp.exists() ? tmp.length() : 0;
                conn = (HttpURLConnection) new URL(task.url).openConnection();
                conn.setConnectTimeout(TIMEOUT_MS);
                conn.setReadTimeout(TIMEOUT_MS);
                if (offset > 0) {
                    conn.setRequestProperty("Range", "bytes=" + offset + "-");
                }
                int code = conn.getResponseCode();
                if (code == HttpURLConnection.HTTP_PARTIAL) {
                    task.fileSize = offset + conn.getContentLength();
                } else if (code == HttpURLConnection.HTTP_OK) {
                    offset = 0;
                    task.fileSize = conn.getContentLength();
                } else {
                    throw new IOException("HTTP " + code);
                }
                task.downloadLength = offset;
                task.state = a.STATE_DOWNLOADING;
                store.update(task);
                report(task, EVENT_STARTED);

                InputStream in = conn.getInputStream();
                RandomAccessFile out = new RandomAccessFile(tmp, "rw");
                try {
                    out.setLength(offset);
                    out.seek(offset);
                    byte[] buf = new byte[16 * 1024];
                    int lastPercent = task.percent();
                    long lastSave = System.currentTimeMillis();
                    int n;
                    while (!cancelled && (n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        task.downloadLength += n;
                        int percent = task.percent();
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            report(task, EVENT_PROGRESS);
                        }
                        if (System.currentTimeMillis() - lastSave > 1000) {
                            lastSave = System.currentTimeMillis();
                            store.update(task);
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                if (cancelled) {
                    task.state = a.STATE_PAUSED;
                    store.update(task);
                    report(task, EVENT_PAUSED);
                    return;
                }
                if (task.fileSize <= 0) {
                    task.fileSize = task.downloadLength;
                }
                task.state = a.STATE_DOWNLOAD_FINISHED;
                store.update(task);
                report(task, EVENT_FINISHED);
                report(task, EVENT_REBUILD_START);
                File target = new File(task.saveAddress);
                if (target.exists()) {
                    target.delete();
                }
                if (!tmp.renameTo(target)) {
                    throw new IOException("can't move " + tmp + " to " + target);
                }
                report(task, EVENT_REBUILD_FINISHED);
                task.state = a.STATE_END;
                store.update(task);
                report(task, EVENT_COMPLETED);
            } catch (Exception e) {
                if (cancelled) {
                    task.state = a.STATE_PAUSED;
                    store.update(task);
                    report(task, EVENT_PAUSED);
                } else {
                    task.state = a.STATE_ERROR;
                    task.errorReason = e.getMessage();
                    store.update(task);
                    report(task, EVENT_ERROR);
                }
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
                finish(this);
            }
        }
    }
}
