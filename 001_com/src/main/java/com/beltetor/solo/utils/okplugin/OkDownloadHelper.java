/*
 * Downloads a URL to a local file with OkHttp and reports the outcome on the main thread. download
 * builds a GET request tagged with a caller-supplied cancel tag and enqueues it. OkHttp's callback
 * thread streams the body to disk, then packs the result and the listener into a Bundle and sends
 * it to a main-looper Handler, which calls loadSuccess or loadFailure. cancel passes the same tag
 * to OkHttpUtils so pending requests can be dropped, for example when a screen closes.
 */
package com.beltetor.solo.utils.okplugin;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.beltetor.library.net.OkHttpUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkDownloadHelper {

    /**
     * Bundle keys shared by the two send methods and the handler; the sender and the reader must
     * use the same constant.
     */
    private static final String LISTENERTAG = "LIENTER";
    private static final String PATHTAG = "PATH";
    private static final String MSGTAG = "MSGTAG";
    private static final String NAMETAG = "NAME";

    /**
     * Runs on the main looper, so listener callbacks happen on the UI thread even though the
     * download finishes on an OkHttp thread. what 0 means success and 1 means failure, matching
     * sendSuccessMsg and sendFailureMsg. A message without a listener is left unhandled.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Bundle data = msg.getData();
            FileDownloadListener imageDownloadListener = (FileDownloadListener) data.getSerializable(LISTENERTAG);
            if (imageDownloadListener == null) {
                return false;
            } else {
                switch (msg.what) {
                    case 0:
                        imageDownloadListener.loadSuccess(data.getString(PATHTAG), data.getString(NAMETAG));
                        break;
                    case 1:
                        imageDownloadListener.loadFailure(data.getString(PATHTAG), data.getString(MSGTAG));
                        break;
                    default:
                        break;
                }
                return true;
            }
        }
    });

    /**
     * Default client from the shared OkHttpUtils instance, used whenever a download call passes no
     * client of its own.
     */
    private OkHttpClient okHttpClient;

    public OkDownloadHelper() {
        okHttpClient =  OkHttpUtils.getInstance().getOkHttpClient();
    }

    /**
     * @param downloadUrl          下载链接
     * @param name                 文件存储名称
     * @param fileDownloadListener 回调
     * @param canceltag            取消的标识
     */
    public void download(Context context, final String downloadUrl, final String name, final FileDownloadListener fileDownloadListener, Object canceltag) {
        // Saves into a download subfolder of the app-specific external Downloads directory.
        final String path = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + pathConstants.DOWNLOAD;
        download(context, downloadUrl, path, name, fileDownloadListener, canceltag);
    }

    /**
     * @param downloadUrl          下载链接
     * @param path                 下载到本地的路径
     * @param name                 文件存储名称
     * @param fileDownloadListener 回调
     * @param canceltag            取消的标识
     */
    public void download(Context context, final String downloadUrl, final String path, final String name, final FileDownloadListener fileDownloadListener, Object canceltag) {
        download(context, downloadUrl, path, name, null, fileDownloadListener, canceltag);
    }


    /**
     * path is a directory and name is the file inside it; a null client falls back to the shared
     * one. The tag set on the request is what cancel matches.
     */
    public void download(Context context, final String downloadUrl, final String path, final String name, OkHttpClient myHttpClint, final FileDownloadListener fileDownloadListener, Object canceltag) {
        final String absoluteFileName = path + File.separator + name;
        Request.Builder builder = new Request.Builder()
                .url(downloadUrl)
                .get()
                .tag(canceltag);
        if (myHttpClint == null) {
            myHttpClint = okHttpClient;
        }
        myHttpClint.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailureMsg(path, "okHttp下载异常:\t\t" + e.getMessage(), fileDownloadListener);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only status 200 counts as success. Any other code, including other 2xx codes,
                // closes the response and reports failure without touching disk.
                if (response == null || response.code() != 200) {
                    if (response != null) {
                        response.close();
                    }
                    // 下载失败
                    sendFailureMsg(path, "下载失败", fileDownloadListener);
                } else {
                    InputStream is = null;
                    byte[] buf = new byte[1024];
                    int len = 0;
                    OutputStream fos = null;
                    // 创建本地文件
                    File file = new File(absoluteFileName);
                    // Creates missing parent folders first, since FileOutputStream cannot open a
                    // file in a directory that does not exist.
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    try {
                        fos = new FileOutputStream(file);
                        is = new BufferedInputStream(response.body().byteStream());
                        // Copies in 1 KB chunks until read returns -1 at end of stream.
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                        fos.close();
                        is.close();

                        // Success reports the directory and the file name separately; the listener
                        // joins them to reach the file.
                        sendSuccessMsg(path, name, fileDownloadListener);

                    } catch (Exception e) {
                        // On any error during the copy, the output stream and the response are
                        // closed before failure is reported with the directory path and the
                        // exception text.
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException ignored) {
                            }
                        }
                        response.close();
                        sendFailureMsg(path, "文件流解析或载入失败:\t\t" + e.getMessage(), fileDownloadListener);
                    }
                }
            }
        });
    }

    public void cancel(Object canceltag) {
        OkHttpUtils.getInstance().cancel(canceltag);
    }

    /**
     * Both senders put the listener itself into the Bundle, which is why FileDownloadListener
     * extends Serializable.
     */
    private void sendFailureMsg(String path, String errMsg, FileDownloadListener fileDownloadListener) {
        Message message = new Message();
        message.what = 1;
        Bundle bd = message.getData();
        bd.putString(PATHTAG, path);
        bd.putString(MSGTAG, errMsg);
        bd.putSerializable(LISTENERTAG, fileDownloadListener);
        handler.sendMessage(message);
    }

    private void sendSuccessMsg(String path, String name, FileDownloadListener fileDownloadListener) {
        Message message = new Message();
        message.what = 0;
        Bundle bd = message.getData();
        bd.putString(PATHTAG, path);
        bd.putString(NAMETAG, name);
        bd.putSerializable(LISTENERTAG, fileDownloadListener);
        handler.sendMessage(message);
    }


    /**
     * Callbacks arrive on the main thread; in both, path is the target directory, not the full
     * file path.
     */
    public interface FileDownloadListener extends Serializable {
        void loadSuccess(String path, String name);

        void loadFailure(String path, String errMsg);
    }

    /**
     * 增加一些默认文件夹路径
     */
    public interface pathConstants {

        /**
         * Folder names for files under an app directory; in this file only DOWNLOAD is used, by
         * the overload that picks its own path.
         */
        String WEEX = "weex";

        String IMAGE = "pic";

        String MUSIC_TRACK = "tracks";

        String DOCUMENT = "document";

        String DOWNLOAD = "download";
    }

}
