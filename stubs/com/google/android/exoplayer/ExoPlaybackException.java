// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer.ExoPlaybackException): a playback failure.
package com.google.android.exoplayer;

public final class ExoPlaybackException extends Exception {

    public ExoPlaybackException(String message) {
        super(message);
    }

    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
