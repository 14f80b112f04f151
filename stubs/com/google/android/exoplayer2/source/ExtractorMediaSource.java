// Stand-in for ExoPlayer 2.6-2.7 (com.google.android.exoplayer2.source.ExtractorMediaSource): a progressive file (mp4, mp3, ...).
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource extends UriMediaSource {

    /** Load errors of the source (never sent by the stand-in). */
    public interface EventListener {
    }

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, DefaultExtractorsFactory extractorsFactory,
                                Handler eventHandler, EventListener eventListener) {
        super(uri, dataSourceFactory);
    }
}
