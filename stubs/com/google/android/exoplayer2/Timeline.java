// Stand-in for ExoPlayer 2.6-2.7 (com.google.android.exoplayer2.Timeline): the windows of the media being played.
package com.google.android.exoplayer2;

public abstract class Timeline {

    /** One playable window of the timeline. */
    public static final class Window {
        public long durationMs = C.TIME_UNSET;
    }

    public abstract int getWindowCount();

    public abstract Window getWindow(int windowIndex, Window window);

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }
}
