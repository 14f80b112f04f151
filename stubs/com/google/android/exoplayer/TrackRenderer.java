// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer.TrackRenderer): a renderer of one track type fed by a sample source.
package com.google.android.exoplayer;

public abstract class TrackRenderer {

    protected final SampleSource source;

    protected TrackRenderer(SampleSource source) {
        this.source = source;
    }
}
