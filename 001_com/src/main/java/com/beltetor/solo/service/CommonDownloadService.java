/*
 * An Android started service that downloads one URL into a local file with an HTTP Range request,
 * resuming at a byte offset passed in the start intent. onStartCommand checks the extras and calls
 * download, which enqueues an OkHttp call. Its callbacks write the body at that offset, post
 * progress and result events on the event bus, and on failure call download again through retry
 * before reporting a pause and uploading diagnostics. The static isPause flag is shared by the
 * start path, the write loop and the event handlers: a start is accepted only while it is true,
 * and setting it true stops the loop between buffer reads.
 */
package com.beltetor.solo.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.utils.DeviceUtils;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.broadcast.NetworkStateReceiver;
import com.beltetor.solo.dto.CreateClientLogRequest;
import com.beltetor.solo.event.CommonEvent;
import com.beltetor.solo.event.DownloadPauseEvent;
import com.beltetor.solo.event.DownloadPauseLengthEvent;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.utils.okplugin.DownloadOverEvent;
import com.beltetor.solo.utils.okplugin.ProgressModel;
import com.beltetor.solo.view.base.AccountManager;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CommonDownloadService extends Service {

    /**
     * Intent extra keys read by onStartCommand: the source URL, the target file path and the byte
     * offset to resume from.
     */
    public static final String DOWNLOAD_URL_KEY = "downloadUrl";
    public static final String DOWNLOAD_PATH_KEY = "localPath";
    public static final String DOWNLOAD_RANGE = "downloadRange";
    /**
     * retry re-issues the request while redoCount is below this, so one accepted start makes at
     * most six requests: the first one plus five retries.
     */
    private static final int MAX_REDO_COUNT = 5;

    /**
     * Byte offset sent in the Range header and used as the file seek position; it is set from the
     * intent on each accepted start and is not advanced by retries.
     */
    private long range = 0;
    private OkHttpClient okHttpClient;

    /**
     * Volatile so that the OkHttp callback thread sees a pause set from another thread; true means
     * idle or stopped.
     */
    private static volatile boolean isPause = true;
    /**
     * Set when the download completed or was stopped by a type 3 pause;
     * onEvent(DownloadPauseEvent) reports a pause only while this is false.
     */
    private static boolean isDownloaded = false;
    /**
     * Absolute byte position reached in the file, counted from range, carried by progress and
     * pause events.
     */
    private long totalCount;
    /**
     * Retries used since the last accepted start, shared by every failure path of the callbacks.
     */
    private int redoCount;
    private NetworkStateReceiver networkStateReceiver;
    /**
     * Host of the most recent request, pinged again when diagnostics are uploaded.
     */
    private String host;

    @Nullable
    @Override
    public IBinder onBind(Intent intens) {
        return null;
    }

    @Override
    public void onCreate() {
        // The connectivity receiver and the event bus registration are undone in onDestroy, so
        // both calls must stay paired.
        super.onCreate();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkStateReceiver = new NetworkStateReceiver();
        registerReceiver(networkStateReceiver, intentFilter);
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkStateReceiver);
        EventBusUtil.unRegister(this);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        // A start that arrives while a download runs is ignored, and a null intent starts nothing.
        if (isPause && intent != null) {
            // The service is claimed before the extras are read; each early return below sets
            // isPause back to true so that a later start is accepted.
            isPause = false;
            isDownloaded = false;
            redoCount = 0;
            String downloadUrl = intent.getStringExtra(DOWNLOAD_URL_KEY);
            String localFilePath = intent.getStringExtra(DOWNLOAD_PATH_KEY);
            // With no offset given the default 0 makes the request bytes=0-, that is, the whole
            // file.
            range = intent.getLongExtra(DOWNLOAD_RANGE, 0L);
            if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(localFilePath)) {
                isPause = true;
                return super.onStartCommand(intent, flags, startId);
            }
            URL HttpDnsUrl = null;
            try {
                HttpDnsUrl = new URL(downloadUrl);
            } catch (Exception e) {
            }
            // A URL that cannot be parsed cannot be requested either.
            if (HttpDnsUrl == null) {
                isPause = true;
                return super.onStartCommand(intent, flags, startId);
            }
            // The parsed URL supplies the Host header; the DNS result string is empty here and
            // only reaches the uploaded logs.
            download(downloadUrl, localFilePath, HttpDnsUrl, "");
        }
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Builds and enqueues an asynchronous ranged GET whose callbacks run on an OkHttp thread; each
     * retry calls this again with the same arguments, so it requests again from the starting
     * offset.
     */
    private void download(final String url, final String path, final URL domainUrl, final String dnsResult) {
        // Diagnostic label of the URL and its host, passed to uploadExceptionWithPreUrl.
        String downloadPreUrl = url + "\nheader host :\n" + (domainUrl == null ? null : domainUrl.getHost());

        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .addHeader("Range", "bytes=" + range + "-")
                .get();

        if (domainUrl != null) {
            host = domainUrl.getHost();
            requestBuilder.addHeader("Host", domainUrl.getHost());
            if (url.startsWith("http://")) {
                requestBuilder.addHeader("X-Online-Host", domainUrl.getHost());
            }
        }
        // Identity encoding keeps the body as raw file bytes, so the written positions match file
        // offsets.
        requestBuilder.addHeader("Accept-Encoding", "identity");


        // Created once and reused by every retry.
        if (okHttpClient == null) {
            okHttpClient = OkHttpUtils.getInstance().getOkHttpClient();
        }

        Request request = requestBuilder.build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                //如果异常,重新回调
                if (!retry(url, path, domainUrl, dnsResult)) {
                    // Retries are used up: report a pause with the bytes reached, type 4 if the
                    // network is up and type 2 if it is down, then upload diagnostics.
                    isPause = true;
                    DownloadPauseLengthEvent event = new DownloadPauseLengthEvent();
                    event.setCause(e.getMessage() + "::url::" + call.request().url());
                    event.setDownloadLength(totalCount);

                    if (DeviceUtils.isNetConnected()) {
                        event.setPauseType(4);
                    } else {
                        event.setPauseType(2);
                    }
                    EventBusUtil.post(event);

                    uploadExceptionWithPreUrl(String.valueOf(domainUrl),
                            call.request().url().toString(),
                            e.getMessage(),
                            call.request().url().url().getHost(), dnsResult);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Only 206 Partial Content is written; any other status, including 200, goes to
                // the retry path below.
                if (response.code() == 206) {
                    byte[] buff = new byte[1024];
                    // The count restarts at the offset for each response, because a retry rewrites
                    // from range.
                    totalCount = range;
                    // Length of the remaining part, so the download is complete when range plus
                    // this equals totalCount: with range 1000 and 500 bytes left, at 1500.
                    long currentRange = response.body().contentLength();
                    File file = new File(path);
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    RandomAccessFile raf = null;
                    try {
                        // Mode rw creates the file if it is missing and does not truncate it, so
                        // the bytes before range are kept.
                        raf = new RandomAccessFile(file, "rw");
                        raf.seek(range);
                        InputStream inputStream = new BufferedInputStream(response.body().byteStream());
                        int len;
                        // isPause is checked before each read, so a pause set on another thread
                        // takes effect once the current 1 KB buffer has been written.
                        while (!isPause && (len = inputStream.read(buff)) != -1) {
                            raf.write(buff, 0, len);
                            //更新数据
                            totalCount = totalCount + len;
                            //标记是否已下载完毕
                            ProgressModel progressModel = new ProgressModel(totalCount,
                                    response.body().contentLength(),
                                    (currentRange + range) == totalCount,
                                    url);
                            EventBusUtil.post(progressModel);
                        }
                        raf.close();
                        inputStream.close();
                    } catch (IOException e) {
                        // A read or write error retries first; after return the finally block
                        // still closes this response, and the new call owns the flags.
                        if (retry(url, path, domainUrl, dnsResult)) {
                            return;
                        }
                        isPause = true;
                        // When the device is offline nothing is posted or uploaded here.
                        if (DeviceUtils.isNetConnected()) {
                            DownloadPauseLengthEvent event = new DownloadPauseLengthEvent();
                            event.setDownloadLength(totalCount);

                            // A full-storage message gives pause type 5; any other I/O error gives
                            // type 4.
                            if (StringUtils.isNotEmpty(e.getMessage()) && (e.getMessage().contains("write failed: ENOSPC")
                                || e.getMessage().contains("There is not enough space"))) {
                                event.setPauseType(5);
                            } else {
                                event.setPauseType(4);
                            }
                            EventBusUtil.post(event);
                            uploadExceptionWithPreUrl(downloadPreUrl,
                                    response.request().url().toString(), e.toString(), response.request().url().url().getHost(), dnsResult);
                        }
                    } finally {
                        // Runs on every exit, including the return after a retry.
                        closeQuietly(raf);
                        closeQuietly(response.body());
                    }

                    // isPause is still false only if the stream reached its end with no pause or
                    // error, so the download is marked finished, the service stops and completion
                    // is posted.
                    if (!isPause) {
                        isPause = true;
                        isDownloaded = true;
                        stopSelf();
                        EventBusUtil.post(new DownloadOverEvent(response));
                    }
                } else {
                    // The body is closed before retrying so the connection is released; when
                    // retries are used up, a type 4 pause is reported with the status code.
                    response.body().close();
                    if (!retry(url, path, domainUrl, dnsResult)) {
                        isPause = true;
                        DownloadPauseLengthEvent event = new DownloadPauseLengthEvent();
                        event.setDownloadLength(totalCount);
                        event.setPauseType(4);
                        EventBusUtil.post(event);
                        uploadExceptionWithPreUrl(downloadPreUrl,
                                response.request().url().toString(), "responses error,errorCode: " + response.code(), response.request().url().url().getHost(), dnsResult);
                    }
                }
            }
        });
    }

    /**
     * Counts a retry and enqueues the same request again; returns false once five retries are
     * used, and the caller then reports the failure.
     */
    private boolean retry(final String url, final String path, final URL domainUrl, String dnsResult) {
        if (redoCount < MAX_REDO_COUNT) {
            redoCount++;
            download(url, path, domainUrl, dnsResult);
            return true;
        }
        return false;
    }

    /**
     * Closes and ignores any IOException; null is a no-op, so it can run in finally blocks before
     * the resource exists.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }


    public void onEvent(DownloadPauseEvent event) {
        // Type 3 is a stop: setting both flags ends the write loop and suppresses any pause
        // report.
        if (event.getPauseType() == 3) {
            //停止下载
            isPause = true;
            isDownloaded = true;
            return;
        }

        //如果异常停止的,告诉ui
        if (!isDownloaded && isPause) {
            // The report carries the absolute byte position reached; the pause type is copied from
            // the incoming event.
            DownloadPauseLengthEvent downloadPauseLengthEvent = new DownloadPauseLengthEvent();
            downloadPauseLengthEvent.setDownloadLength(totalCount);

            if (event == null) {
                if (DeviceUtils.isMoblieNet()) {
                    downloadPauseLengthEvent.setPauseType(1);
                } else if (!DeviceUtils.isWifi()) {
                    downloadPauseLengthEvent.setPauseType(2);
                }
            } else {
                downloadPauseLengthEvent.setPauseType(event.getPauseType());
            }

            EventBusUtil.post(downloadPauseLengthEvent);
        }
    }

    public void onEvent(CommonEvent event) {
        switch (event.eventType) {
            case 4:
                //主进程退出,这个服务也退出
                stopSelf();
                return;
        }
    }

    //将异常推送服务端
    private void uploadExceptionWithPreUrl(String downloadPreUrl, String url, String exception, String currentHost, String dnsResult) {
        // Runs shell diagnostics on the calling callback thread: the two DNS server properties,
        // then one ping each to the failing request's host and to the stored host. Each output is
        // preceded by a label line and appended below the error text.
        try {
            // One packet (-c 1) with a 100 second deadline (-w 100).
            String ping2ServerStr = String.format("ping -c 1 -w 100 %s", currentHost);
            String ping2ServerHstStr = String.format("ping -c 1 -w 100 %s", host);

            String[] commands = new String[]{
                    "getprop net.dns1",
                    "getprop net.dns2",
                    ping2ServerStr,
                    ping2ServerHstStr
            };
            ArrayList<String> execResults = new ArrayList<>();
            for (String command : commands) {
                execResults.add("执行命令:" + command);
                execResults.addAll(DeviceUtils.execCommand(command));
            }

            StringBuilder exceptionContent = new StringBuilder(exception);
            for (String temp : execResults) {
                exceptionContent.append("\n").append(temp);
            }

            CreateClientLogRequest createClientLogRequest = new CreateClientLogRequest();
            createClientLogRequest.setUserId(AccountManager.getInstance().getUserId());
            createClientLogRequest.setOs("Android " + Build.VERSION.RELEASE);
            createClientLogRequest.setClientVersion(String.valueOf(DeviceUtils.getVersionCode()));
            createClientLogRequest.setDevice(Build.MODEL + "-cpu-" + DeviceUtils.getCpuArch());
            createClientLogRequest.setErrorMsg(exceptionContent.toString());
            createClientLogRequest.setIp(DeviceUtils.getIPAddress());
            try {
                // Resolves the host through the local resolver into a comma-separated list with a
                // trailing comma; if this fails, the field is left unset.
                InetAddress[] inetAddresses = InetAddress.getAllByName(new URL(downloadPreUrl).getHost());
                StringBuilder newBuilder = new StringBuilder();
                for (InetAddress inetAddress : inetAddresses) {
                    newBuilder.append(inetAddress.getHostAddress()).append(",");
                }
                createClientLogRequest.setLocalDnsIps(newBuilder.toString());
            } catch (Exception e) {

            }
            createClientLogRequest.setHttpDnsIps(dnsResult);
            createClientLogRequest.setDownloadIp(currentHost);
            createClientLogRequest.setDownloadUrl(url);
            NewCommonServerManager.getInstance().saveDownloadLog(this, createClientLogRequest);
        } catch (Exception e) {

        }

    }
}
