// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer.upstream.DefaultBandwidthMeter): throughput estimate (nothing is measured in the stand-in).
package com.google.android.exoplayer.upstream;

public final class DefaultBandwidthMeter implements TransferListener {

    public DefaultBandwidthMeter() {
    }

    @Override
    public void onTransferStart() {
    }

    @Override
    public void onBytesTransferred(int bytesTransferred) {
    }

    @Override
    public void onTransferEnd() {
    }
}
