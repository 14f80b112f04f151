// Stand-in for ExoPlayer 2.6-2.7 (com.google.android.exoplayer2.upstream.DefaultDataSourceFactory): local URIs itself, http(s) through a base factory.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

import java.util.Collections;

public final class DefaultDataSourceFactory implements DataSource.Factory {

    private final Context context;
    private final DataSource.Factory baseDataSourceFactory;

    public DefaultDataSourceFactory(Context context, DefaultBandwidthMeter listener, DataSource.Factory baseDataSourceFactory) {
        this.context = context.getApplicationContext();
        this.baseDataSourceFactory = baseDataSourceFactory;
    }

    public DataSource.Factory getBaseDataSourceFactory() {
        return baseDataSourceFactory;
    }

    @Override
    public DataSource createDataSource() {
        final DataSource remote = baseDataSourceFactory.createDataSource();
        final DataSource local = new StreamDataSource(context, null, Collections.<String, String>emptyMap());
        return new DataSource() {
            private DataSource current;

            @Override
            public long open(DataSpec dataSpec) throws java.io.IOException {
                String scheme = dataSpec.uri.getScheme();
                current = ("http".equals(scheme) || "https".equals(scheme)) ? remote : local;
                return current.open(dataSpec);
            }

            @Override
            public int read(byte[] buffer, int offset, int readLength) throws java.io.IOException {
                return current.read(buffer, offset, readLength);
            }

            @Override
            public android.net.Uri getUri() {
                return current == null ? null : current.getUri();
            }

            @Override
            public void close() throws java.io.IOException {
                if (current != null) {
                    current.close();
                    current = null;
                }
            }
        };
    }
}
