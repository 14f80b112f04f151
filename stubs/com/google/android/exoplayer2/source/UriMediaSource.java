// Part of the ExoPlayer 2.6-2.7 stand-in: what every stand-in media source holds, the address and how to fetch it.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.util.HashMap;
import java.util.Map;

public abstract class UriMediaSource implements MediaSource {

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;

    protected UriMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    public Uri getUri() {
        return uri;
    }

    /** Request headers (user agent and default request properties) of the http factory behind this source. */
    public Map<String, String> getRequestHeaders() {
        Map<String, String> headers = new HashMap<>();
        DataSource.Factory factory = dataSourceFactory;
        if (factory instanceof DefaultDataSourceFactory) {
            factory = ((DefaultDataSourceFactory) factory).getBaseDataSourceFactory();
        }
        if (factory instanceof DefaultHttpDataSourceFactory && ((DefaultHttpDataSourceFactory) factory).getUserAgent() != null) {
            headers.put("User-Agent", ((DefaultHttpDataSourceFactory) factory).getUserAgent());
        }
        if (factory instanceof HttpDataSource.Factory) {
            headers.putAll(((HttpDataSource.Factory) factory).getDefaultRequestProperties().getSnapshot());
        }
        return headers;
    }
}
