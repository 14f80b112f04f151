// Stand-in for ExoPlayer 2.6-2.7 (com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource): how SmoothStreaming fragments are fetched.
package com.google.android.exoplayer2.source.smoothstreaming;

import com.google.android.exoplayer2.upstream.DataSource;

public final class DefaultSsChunkSource {

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }
    }

    private DefaultSsChunkSource() {
    }
}
