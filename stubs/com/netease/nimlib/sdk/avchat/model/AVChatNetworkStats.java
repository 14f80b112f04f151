// Stand-in for the NetEase NIM AVChat engine: calls succeed, nothing is captured, sent or rendered.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatNetworkStats {
    public int rtt;
    public int audioLostRate;
    public int videoLostRate;
}
