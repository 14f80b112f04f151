/*
 * Android service that fetches a per-user resource diff and then takes one of two paths: it only
 * reports whether an update is needed, or it downloads each listed archive in turn and unpacks it
 * into external files storage. Callers go through startWork, which binds the service to hand the
 * Callback to the instance and also starts it. onStartCommand reads the EXTRA_INITIAL flag, sends
 * the ids saved in preferences, and routes the reply either to doInitial or to a FileDownloader
 * queue. The shared downloadListener turns download events into callback states. doUnZip records
 * each unpacked id and counts down pendingArchives until it reports complete.
 */
package com.beltetor.partner.course.preDownload;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.golshadi.majid.core.DownloadManagerPro;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.FileUtils;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.MLog;
import com.beltetor.partner.course.preDownload.dto.ResourceDownloadRequest;
import com.beltetor.partner.course.preDownload.dto.ResourceDownloadResponse;
import com.beltetor.solo.net.RetrofitProvider;
import com.beltetor.solo.rx.RxTransformers;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.view.base.AccountManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class ResourceDownloadWorker extends Service {

    /**
     * Holds 1 for check-only mode and 0 for a full download run; 0 is also the default when the
     * extra is absent.
     */
    public static final String EXTRA_INITIAL = "extra_initial";
    /**
     * Downloaded archives are saved here. The path ends in a separator so a bare file name can be
     * appended directly, and it is resolved once, when the class loads.
     */
    public static final String RESOURCE_CACHE_PATH = AppHolder.getApplication().getExternalCacheDir().getAbsolutePath() + File.separator + "resource" + File.separator;
    /**
     * Unpacked archive contents go here, in external files storage rather than the cache directory
     * that holds the archives.
     */
    public static final String RESOURCE_FILE_PATH = AppHolder.getApplication().getExternalFilesDir(null).getAbsolutePath() + File.separator + "resource" + File.separator;
    /**
     * Preferences key for a JSON array of content ids whose archives have been unpacked. It is
     * read with "[]" as the default and rewritten by doUnZip.
     */
    public static final String KEY_RESOURCE_SAVED_LIST = "resource_saved_list";
    public static final String TAG = "TAG_WORKER";
    /**
     * Set from onServiceConnected after binding completes, so it may still be null when events
     * arrive. Every use checks for null first.
     */
    private Callback callback;
    /**
     * Archives of the current diff not yet unzipped. Complete is reported when the last one is.
     */
    private int pendingArchives;

    /**
     * STATE_INITIAL and STATE_UPDATEABLE are only reported in the initial (check-only) mode; the
     * others come from the diff request, download and unzip callbacks.
     */
    public interface State {
        int STATE_ERROR = -1;
        int STATE_INITIAL = 0;
        int STATE_UPDATEABLE = 1;
        int STATE_DOWNLOADING = 2;
        int STATE_COMPLTE = 99;
    }

    public interface Callback {
        void onProgress(int progress);

        void onState(int state);
    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Starts a check-only run by passing 1, so doInitial only classifies the reply and nothing is
     * downloaded.
     */
    static public void initial(Context context, Callback callback) {
        startWork(context, 1, callback);
    }

    public static void startWork(Context context, Callback callback) {
        startWork(context, 0, callback);
    }

    public static void startWork(Context context, final int initial, final Callback callback) {
        Intent intent = new Intent(context, ResourceDownloadWorker.class);
        intent.putExtra(EXTRA_INITIAL, initial);
        // Each call replaces this static connection, and stopWork unbinds whichever connection was
        // stored last.
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Binder binder = (Binder) service;
                ResourceDownloadWorker worker = binder.getWorker();
                worker.setCallback(callback);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        boolean isBind = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        MLog.d(TAG, "[startWork] isBind-> isBind = " + isBind);
        // Binding only delivers the callback. Starting the service delivers the intent to
        // onStartCommand, which does the actual work.
        context.startService(intent);
    }

    private static ServiceConnection connection;

    /**
     * Pauses downloads and releases FileDownloader's own service before unbinding from this one
     * and stopping it.
     */
    public static void stopWork(Context context) {
        FileDownloader.getImpl().pauseAll();
        FileDownloader.getImpl().unBindService();
        context.unbindService(connection);
        context.stopService(new Intent(context, ResourceDownloadWorker.class));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new Binder, but every Binder returns this same service instance.
        return new Binder();
    }

    public class Binder extends android.os.Binder {
        public ResourceDownloadWorker getWorker() {
            return ResourceDownloadWorker.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both directories are created up front. doUnZip checks the files directory again before
        // it unpacks anything.
        File cachePath = new File(RESOURCE_CACHE_PATH);
        File filePath = new File(RESOURCE_FILE_PATH);

        if (!cachePath.exists()) {
            cachePath.mkdirs();
        }
        if (!filePath.exists()) {
            filePath.mkdirs();
        }

        // Sets up FileDownloader and binds its own service here, which is paired with the
        // unBindService call in stopWork.
        FileDownloader.setup(AppHolder.getApplication());
        FileDownloader.getImpl().bindService();
    }

    /**
     * One listener is shared by every task in a queue. Each override calls super, so
     * DefaultDownloadListener still logs the event.
     */
    final FileDownloadListener downloadListener = new DefaultDownloadListener() {

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
            if (callback != null) {
                callback.onState(State.STATE_DOWNLOADING);
            }
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            if (callback != null) {
                // Progress is per task, as a percentage of that task's own bytes. For example, 512
                // of 2048 bytes gives 0.25 × 100 = 25. Each later task in the queue starts again
                // from its own count.
                callback.onProgress((int) (((double) soFarBytes * 1.0 / (double) totalBytes) * 100));
            }
        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {
            super.blockComplete(task);
            // Unpacks in blockComplete, which FileDownloader fires before completed for the same
            // task. The boolean result is ignored here, unlike on the resume path in onNext.
            doUnZip(task);
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            if (callback != null) {
                callback.onState(State.STATE_ERROR);
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers no intent: no caller asked for work and none waits for it.
        if (intent == null) return START_NOT_STICKY;
        final int initial = intent.getIntExtra(EXTRA_INITIAL, 0);
        // Ids already unpacked, as recorded by doUnZip, are sent with the user id in the diff
        // request.
        final List<Long> savedList = JSON.parseArray(PrefUtils.getString(KEY_RESOURCE_SAVED_LIST, "[]"), Long.class);
        MLog.d(TAG, " reading saved list -> " + JSONArray.toJSONString(savedList));
        final ResourceDownloadRequest request = new ResourceDownloadRequest();
        request.setUserId(AccountManager.getInstance().getUserId());
        request.setGoodsContentIds(savedList);

        DownloadManagerPro.getInstance().initTaskStatus();
        RetrofitProvider.getInstance().create(ResourceDownloadService.class)
                .getResourceDiff(AccountManager.getInstance().getUserId(), request)
                .compose(new RxTransformers().httpSchedulersTransformer())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ResourceDownloadResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onState(State.STATE_ERROR);
                        }
                    }

                    @Override
                    public void onNext(List<ResourceDownloadResponse> response) {
                        // In check-only mode the reply is only classified: no tasks are created
                        // and pendingArchives is left untouched.
                        if (initial == 1) {
                            doInitial(response,savedList);
                            return;
                        }

                        // Counts every diff entry, including entries that are unzipped below
                        // without a download, because doUnZip decrements the count for those as
                        // well.
                        pendingArchives = response.size();
                        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(downloadListener);
                        List<BaseDownloadTask> tasks = new ArrayList<>();
                        for (ResourceDownloadResponse info : response) {
                            MLog.d(TAG, " create task from -> info =  " + JSONArray.toJSONString(info));
                            // The archive path is the cache directory plus the file name of the
                            // diff URL, so the status lookup below can find an earlier download of
                            // the same URL to the same path.
                            String path = RESOURCE_CACHE_PATH + FileUtils.getFileNameFromFilePath(info.getDiff());
                            // Stores the content id as the tag so doUnZip can add it to the saved
                            // list once the archive is unpacked.
                            BaseDownloadTask task = FileDownloader.getImpl().create(info.getDiff())
                                    .setPath(path)
                                    .setTag(info.getCurrentGoodsContentId());

                            // INVALID_STATUS is treated as a fresh download. completed is checked
                            // below, and any other status is simply queued again.
                            byte status = FileDownloader.getImpl().getStatus(info.getDiff(), path);
                            if (status == FileDownloadStatus.INVALID_STATUS) {
                                tasks.add(task);
                                continue;
                            }
                            MLog.d(TAG, " found existing task. status =  " + task.getStatus());
                            // A completed record whose file still exists is unpacked right away
                            // instead of downloaded again. Only a missing file or a failed unzip
                            // puts the task back in the queue.
                            if (status == FileDownloadStatus.completed) {// completed
                                MLog.d(TAG, "deal existing completed task.");
                                File targetFile = new File(path);
                                if (!targetFile.exists()) {// completed && not exist
                                    //just re-download , go back to default.
                                    MLog.d(TAG, " not found local file , add task.");
                                    tasks.add(task);
                                } else {//completed && exist
                                    MLog.d(TAG, " found local file , try unZip. -> targetFile =  " + targetFile.getAbsolutePath());
                                    boolean isUnZip = doUnZip(task);
                                    if (!isUnZip) {
                                        MLog.d(TAG, " try unZip local file failed , add task.");
                                        tasks.add(task);
                                    }
                                }
                            } else {
                                MLog.d(TAG, "deal existing task, just add.");
                                tasks.add(task);
                            }
                        }

                        // Allows up to 3 automatic retries per task and progress callbacks at most
                        // every 100 ms, and runs the tasks one at a time in list order.
                        queueSet.setAutoRetryTimes(3);
                        queueSet.setCallbackProgressMinInterval(100);
                        queueSet.downloadSequentially(tasks);
                        queueSet.start();
                    }
                });
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * For an empty diff it reports complete. For a non-empty diff it reports updateable when some
     * ids are already saved, and initial when none are. With no callback set, nothing is reported.
     */
    private void doInitial(List<ResourceDownloadResponse> response, List<Long> savedList) {
        if (callback == null) {
            return;
        }

        if (ListUtils.isEmpty(response)) {
            callback.onState(State.STATE_COMPLTE);
        } else if (!ListUtils.isEmpty(savedList)) {
            callback.onState(State.STATE_UPDATEABLE);
        } else {
            callback.onState(State.STATE_INITIAL);
        }

    }

    /**
     * Returns true only when the archive exists and both the unpacking and the saving of its id
     * succeed. Any exception, including one from the tag cast, is logged and returns false, so the
     * resume path queues the task again.
     */
    private boolean doUnZip(BaseDownloadTask task) {
        File targetFile = new File(task.getTargetFilePath());
        MLog.d(TAG, "doing unzip. file -> " + targetFile.getAbsolutePath());
        if (targetFile.exists()) {
            File resourcePath = new File(RESOURCE_FILE_PATH);
            if (!resourcePath.exists()) {
                resourcePath.mkdirs();
            }
            try {
                unzip(targetFile, resourcePath.getAbsoluteFile());
                // Re-reads the saved list from preferences on each success and adds the id only if
                // it is absent, so unzipping the same archive twice still stores its id once.
                List<Long> savedList = JSON.parseArray(PrefUtils.getString(KEY_RESOURCE_SAVED_LIST, "[]"), Long.class);
                Long id = (Long) task.getTag();
                if (!savedList.contains(id))
                    savedList.add(id);
                PrefUtils.saveStringToPrefs(KEY_RESOURCE_SAVED_LIST, JSONArray.toJSONString(savedList));
                // Pre-decrement: with three archives, the third successful unzip takes the count
                // from 1 to 0 and reports complete.
                if (--pendingArchives <= 0 && callback != null)
                    callback.onState(State.STATE_COMPLTE);
                MLog.d(TAG, "unzip success.");
                return true;
            } catch (Exception e) {
                MLog.e(TAG, "unzip error , restart download.");
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Streams each archive entry into targetDirectory through an 8 KB buffer and creates parent
     * directories as needed. A FileOutputStream replaces any existing file of the same name.
     */
    public static void unzip(File zipFile, File targetDirectory) throws IOException {
        ZipInputStream zis = new ZipInputStream(
                new BufferedInputStream(new FileInputStream(zipFile)));
        try {
            ZipEntry ze;
            int count;
            byte[] buffer = new byte[8192];
            // The trailing separator makes the prefix check exact. With the root /a/resource/, an
            // entry that resolves to /a/resource2/x is rejected, and so is ../x, which resolves to
            // /a/x.
            String targetRoot = targetDirectory.getCanonicalPath() + File.separator;
            while ((ze = zis.getNextEntry()) != null) {
                File file = new File(targetDirectory, ze.getName());
                // reject entries that would be written outside the target directory
                if (!file.getCanonicalPath().startsWith(targetRoot)) {
                    throw new IOException("Entry is outside of the target directory: " + ze.getName());
                }
                // A directory entry needs itself created, while a file entry needs its parent
                // created. The check throws if that directory is neither present nor creatable.
                File dir = ze.isDirectory() ? file : file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new FileNotFoundException("Failed to ensure directory: " +
                            dir.getAbsolutePath());
                }
                MLog.d(TAG, "extra zip file -> " + file.getAbsolutePath());
                if (ze.isDirectory())
                    continue;
                FileOutputStream fout = new FileOutputStream(file);
                try {
                    // zis.read returns -1 at the end of the current entry rather than the whole
                    // archive, so this loop copies one entry and getNextEntry moves to the next.
                    while ((count = zis.read(buffer)) != -1) {
                        fout.write(buffer, 0, count);
                    }
                } finally {
                    // Each output file is closed in finally even when a write fails, and the input
                    // stream is closed once after all entries.
                    fout.close();
                }
            }
        } finally {
            zis.close();
        }
    }

}
