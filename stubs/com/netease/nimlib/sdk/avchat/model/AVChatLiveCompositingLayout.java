// Stand-in for the NetEase NIM AVChat engine: calls succeed, nothing is captured, sent or rendered.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatLiveCompositingLayout {
    private final int mode;

    public AVChatLiveCompositingLayout(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
