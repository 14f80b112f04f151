// Stand-in for the NetEase NIM AVChat engine: calls succeed, nothing is captured, sent or rendered.
package com.netease.nimlib.sdk.avchat.model;

/** Remembers which camera is chosen; no camera is opened. */
public class AVChatCameraCapturer {
    private boolean front = true;

    public int switchCamera() {
        front = !front;
        return 0;
    }
}
