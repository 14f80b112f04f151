// Stand-in for the ZEGO LiveRoom SDK (old API): calls succeed, nothing is captured, sent or rendered.
package com.zego.zegoliveroom.callback;

public interface IZegoAudioRecordCallback2 {
    void onAudioRecordCallback(byte[] data, int sampleRate, int numOfChannels, int bitDepth, int type);
}
