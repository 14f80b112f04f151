// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer.MediaCodecSelector): which decoder to use (the platform default).
package com.google.android.exoplayer;

public interface MediaCodecSelector {

    MediaCodecSelector DEFAULT = new MediaCodecSelector() {
    };
}
