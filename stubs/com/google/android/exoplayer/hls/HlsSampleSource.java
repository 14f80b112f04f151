// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer.hls.HlsSampleSource): samples of an HLS stream (no demuxing in the stand-in).
package com.google.android.exoplayer.hls;

import com.google.android.exoplayer.DefaultLoadControl;
import com.google.android.exoplayer.SampleSource;

public final class HlsSampleSource implements SampleSource {

    private final HlsChunkSource chunkSource;
    private final DefaultLoadControl loadControl;
    private final int bufferSizeContribution;

    public HlsSampleSource(HlsChunkSource chunkSource, DefaultLoadControl loadControl, int bufferSizeContribution) {
        this.chunkSource = chunkSource;
        this.loadControl = loadControl;
        this.bufferSizeContribution = bufferSizeContribution;
    }
}
