package com.beltetor.solo.scanner;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/**
 * 把一帧预览数据交给 setHandler 设置的 Handler，消息的 arg1/arg2 是预览宽高，obj 是数据。
 * 每帧只发送一次，之后需要重新 setHandler。
 */
public class PreViewCallback implements Camera.PreviewCallback {

    private final CaptureFragment fragment;
    private Handler previewHandler;
    private int previewMessage;

    public PreViewCallback(CaptureFragment fragment) {
        this.fragment = fragment;
    }

    public void setHandler(Handler previewHandler, int previewMessage) {
        this.previewHandler = previewHandler;
        this.previewMessage = previewMessage;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = fragment.getCameraSize();
        Handler thePreviewHandler = previewHandler;
        if (size != null && thePreviewHandler != null) {
            Message message = thePreviewHandler.obtainMessage(previewMessage, size.width, size.height, data);
            message.sendToTarget();
            previewHandler = null;
        }
    }
}
