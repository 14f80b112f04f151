// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer.TrackRenderer): a renderer of one track type fed by a sample source.
package com.google.android.exoplayer;

public abstract class TrackRenderer implements ExoPlayer.ExoPlayerComponent {

    protected final SampleSource source;

    protected TrackRenderer(SampleSource source) {
        this.source = source;
    }

    /** Messages a renderer doesn't know are ignored. */
    @Override
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
    }
}
