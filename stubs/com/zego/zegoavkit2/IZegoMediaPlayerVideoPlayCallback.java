// Stand-in for the ZEGO LiveRoom SDK (old API): calls succeed, nothing is captured, sent or rendered.
package com.zego.zegoavkit2;

public interface IZegoMediaPlayerVideoPlayCallback {
    void onPlayVideoData(byte[] data, int len, ZegoVideoDataFormat format);
}
