// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer.upstream.DefaultAllocator): hands out buffer segments of a fixed size.
package com.google.android.exoplayer.upstream;

public final class DefaultAllocator {

    private final int individualAllocationSize;

    public DefaultAllocator(int individualAllocationSize) {
        this.individualAllocationSize = individualAllocationSize;
    }
}
