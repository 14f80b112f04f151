// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer.DefaultLoadControl): shares an allocator between sample sources.
package com.google.android.exoplayer;

import com.google.android.exoplayer.upstream.DefaultAllocator;

public final class DefaultLoadControl {

    private final DefaultAllocator allocator;

    public DefaultLoadControl(DefaultAllocator allocator) {
        this.allocator = allocator;
    }
}
