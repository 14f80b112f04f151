// Stand-in for ExoPlayer 2.6-2.7 (com.google.android.exoplayer2.C): the constants the app reads.
package com.google.android.exoplayer2;

public final class C {

    /** Marks an unknown or unset time value. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    /** Stream types returned by Util.inferContentType. */
    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_OTHER = 3;

    private C() {
    }
}
