/*
 * Turns a media Uri into an ExoPlayer MediaSource, chosen by the content type that
 * Util.inferContentType derives from the Uri. The data source factories it builds share one
 * bandwidth meter, one user agent derived from the app name, and the Handler given to the
 * constructor.
 */
package com.beltetor.media.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

/**
 * Helper class to generate correct MediaSources types.
 * Will return MediaSource based on Uri.getLastPathSegment() extension.
 */
public class MediaSourceBuilder {
    private String userAgent;
    private Context mContext;
    private Handler mHandler;

    public MediaSourceBuilder(Context context, String appName, Handler handler) {
        this.mContext = context;
        // The user agent is computed once here and reused by every HTTP data source factory this
        // builder creates.
        this.userAgent = Util.getUserAgent(context, appName);
        this.mHandler = handler;
    }

    public MediaSource buildMediaSource(Uri uri) {

        // Example: a path ending in .m3u8 yields TYPE_HLS and an HlsMediaSource; a path with no
        // recognized streaming extension yields TYPE_OTHER and falls through to the extractor
        // source.
        int type = Util.inferContentType(uri);
        MediaSource mediaSource;
        switch (type) {
            case C.TYPE_DASH:
                // Manifest loading gets a factory without the bandwidth meter, while chunk loading
                // gets the meter, so only segment downloads feed the bandwidth estimate.
                mediaSource = new DashMediaSource(uri, buildDataSourceFactory(false),
                        new DefaultDashChunkSource.Factory(buildDataSourceFactory(true)), mHandler, null);
                break;
            case C.TYPE_SS:
                mediaSource = new SsMediaSource(uri, buildDataSourceFactory(false),
                        new DefaultSsChunkSource.Factory(buildDataSourceFactory(true)), mHandler, null);
                break;
            case C.TYPE_HLS:
                mediaSource = new HlsMediaSource(uri, buildDataSourceFactory(true), mHandler, null);
                break;
            case C.TYPE_OTHER:
                // Progressive files go through DefaultExtractorsFactory, which picks a container
                // extractor by sniffing the stream contents.
                mediaSource = new ExtractorMediaSource(uri, buildDataSourceFactory(true),
                        new DefaultExtractorsFactory(), mHandler, null);
                break;
            default: {
                // Reached only if inferContentType returns a value outside the four handled types.
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
        return mediaSource;
    }

    /**
     * There is one meter per builder instance, shared by every factory built with
     * useBandwidthMeter true.
     */
    private final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();

    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        return buildDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
    }

    private DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        // DefaultDataSourceFactory serves local and asset Uris itself and hands http(s) Uris to
        // the HTTP factory; the same meter, or null, goes to both.
        return new DefaultDataSourceFactory(mContext, bandwidthMeter,
                buildHttpDataSourceFactory(bandwidthMeter));
    }

    private HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter);
    }
}
