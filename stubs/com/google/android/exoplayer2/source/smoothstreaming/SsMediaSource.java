// Stand-in for ExoPlayer 2.6-2.7 (com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource): a SmoothStreaming stream.
package com.google.android.exoplayer2.source.smoothstreaming;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.UriMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class SsMediaSource extends UriMediaSource {

    public SsMediaSource(Uri manifestUri, DataSource.Factory manifestDataSourceFactory,
                         DefaultSsChunkSource.Factory chunkSourceFactory, Handler eventHandler,
                         MediaSourceEventListener eventListener) {
        super(manifestUri, manifestDataSourceFactory);
    }
}
