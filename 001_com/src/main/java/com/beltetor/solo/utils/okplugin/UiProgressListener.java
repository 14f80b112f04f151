/*
 * Moves progress reports from a response body onto the main thread. onProgress can be called from
 * any thread: it wraps its four values in a ProgressModel and posts it to a main-looper Handler,
 * which then calls the subclass's onUiProgress.
 */
package com.beltetor.solo.utils.okplugin;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class UiProgressListener implements ProgressResponseBody.ProgressResponseListener {
    private static final int REQUEST_TAG = 1;
    private final MHandler mHandler = new MHandler(Looper.getMainLooper(), this);

    //处理主线程
    private static class MHandler extends Handler {
        /**
         * Held weakly so a queued message does not keep the listener alive; if the listener has
         * been collected, the update is dropped.
         */
        private WeakReference<UiProgressListener> wrUiProgressListener;
        MHandler(Looper looper,UiProgressListener progressListener) {
            super(looper);
            wrUiProgressListener = new WeakReference<>(progressListener);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST_TAG:
                    ProgressModel progressModel = (ProgressModel) msg.obj;
                    if (wrUiProgressListener.get() != null) {
                        wrUiProgressListener.get().onUiProgress(
                                progressModel.getCurrentBytes(),
                                progressModel.getContentLength(),
                                progressModel.isDone(),
                                progressModel.getUrl());
                    }
                    break;
            }

        }
    }

    @Override
    public void onProgress(long currentBytes, long contentLength, boolean isDone, String url) {
        // A new Message for each update; updates from one thread reach the handler in the order
        // they were posted.
        Message message = new Message();
        message.obj = new ProgressModel(currentBytes, contentLength, isDone,url);
        message.what = REQUEST_TAG;
        mHandler.sendMessage(message);
    }
    /**
     * Implementers update views here; it always runs on the main thread.
     */
    public abstract void onUiProgress(long currentBytes, long contentLength, boolean isDone, String url);
}
