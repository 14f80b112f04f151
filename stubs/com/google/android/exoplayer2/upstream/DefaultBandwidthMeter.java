// Stand-in for ExoPlayer 2.6-2.7 (com.google.android.exoplayer2.upstream.DefaultBandwidthMeter): throughput estimate (the stand-in player measures nothing).
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter {

    public DefaultBandwidthMeter() {
    }
}
