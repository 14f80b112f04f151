// Stand-in for ExoPlayer 2.6-2.7 (com.google.android.exoplayer2.util.Assertions): state checks.
package com.google.android.exoplayer2.util;

public final class Assertions {

    private Assertions() {
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
