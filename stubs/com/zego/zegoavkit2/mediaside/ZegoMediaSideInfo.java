// Stand-in for the ZEGO LiveRoom SDK (old API): calls succeed, nothing is captured, sent or rendered.
package com.zego.zegoavkit2.mediaside;

import java.nio.ByteBuffer;

/**
 * Media side info rides on the published stream. With no stream really sent, the data is only
 * checked and dropped; sending works only after setMediaSideFlags(true, ...) for that channel.
 */
public class ZegoMediaSideInfo {
    private boolean started;
    private boolean onlyAudioPublish;
    private int channelIndex;

    public void setMediaSideFlags(boolean start, boolean onlyAudioPublish, int channelIndex) {
        this.started = start;
        this.onlyAudioPublish = onlyAudioPublish;
        this.channelIndex = channelIndex;
    }

    public void sendMediaSideInfo(ByteBuffer inData, int dataLen, boolean packet, int channelIndex) {
        if (!started || channelIndex != this.channelIndex || inData == null || dataLen <= 0 || dataLen > inData.capacity()) {
            return;
        }
    }
}
