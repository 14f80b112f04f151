/*
 * Downloads one URL to a local file with an asynchronous HTTP call and reports back on the main
 * thread. Network callbacks post messages to a main-looper handler: what 0 carries the saved path,
 * 1 a percentage and 2 an error text. Each is routed to the single callback given at construction.
 */
package com.beltetor.partner.live.whiteboard.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.beltetor.library.net.OkHttpUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SimpleDownLoader {
    private OkHttpClient client = null;
    private Callback callback = null;
    /**
     * Bound to the main looper, so every Callback method runs on the UI thread whatever thread the
     * HTTP library calls back on.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (callback != null) {
                        callback.onSuccess((String) msg.obj);
                    }
                    break;
                case 1:
                    if (callback != null) {
                        callback.onProgress((Integer) msg.obj);
                    }
                    break;
                case 2:
                    if (callback != null) {
                        callback.onFailure((String) msg.obj);
                    }
                    break;
            }
            return true;
        }
    });

    public SimpleDownLoader(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }


    public void download(Context context, String url, String localPath, String filename) {
        //构建下载请求
        final String absoluteFileName = localPath + File.separator + filename;
        Request.Builder builder = new Request.Builder()
                .url(url)
                .get()
                .tag(this);
        if (client == null) {
            // The shared client is fetched lazily on the first download and reused by later ones.
            client = OkHttpUtils.getInstance().getOkHttpClient();
        }
        //发送请求
        client.newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendMessage(Message.obtain(handler, 2, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any status other than 200, even another 2xx, is reported as a failure carrying
                // the status message.
                if (response == null || response.code() != 200) {
                    handler.sendMessage(Message.obtain(handler, 2, response.message()));
                    response.close();
                    return;
                }
                byte[] buf = new byte[1024];

                int len = 0;
                int progress = 0;
                long allCount = response.body().contentLength();
                int count = 0;
                File file = new File(absoluteFileName);
                // Missing parent folders are created before the file is opened for writing.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                OutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(response.body().byteStream());
                    while ((len = bufferedInputStream.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        count += len;
                        // Progress is posted only when it rises more than 5 points past the last
                        // posted value. With a 1,000,000-byte body, 60,000 bytes gives 6, which is
                        // posted; 100,000 gives 10, only 4 more, so nothing is sent until 12.
                        int tempNum = (int) (count * 1.0 / allCount * 100.0);
                        if ((tempNum - progress > 5)) {
                            handler.sendMessage(Message.obtain(handler, 1, Integer.valueOf(tempNum)));
                            progress = tempNum;
                        }
                    }
                    fos.close();
                    bufferedInputStream.close();
                    // The success path is built the same way as absoluteFileName.
                    handler.sendMessage(Message.obtain(handler, 0, localPath + File.separator + filename));
                } catch (Exception e) {
                    handler.sendMessage(Message.obtain(handler, 2, e.getMessage()));
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                    // The response is closed after the write on both the success and exception
                    // paths, releasing its connection.
                    response.close();
                }
            }
        });
    }

    public interface Callback {
        void onSuccess(String file);

        void onProgress(int progress);

        void onFailure(String message);
    }


}
