package com.beltetor.solo.utils.okplugin;

/**
 * 下载进度回调的约定
 */
public class ProgressResponseBody {

    public interface ProgressResponseListener {
        void onProgress(long currentBytes, long contentLength, boolean isDone, String url);
    }
}
