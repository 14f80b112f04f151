// Part of the ExoPlayer 2.6-2.7 stand-in: the data source the default factories create (http(s) with headers, else the content resolver).
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

final class StreamDataSource implements HttpDataSource {

    private final Context context;
    private final String userAgent;
    private final Map<String, String> headers;
    private Uri uri;
    private InputStream stream;
    private HttpURLConnection connection;

    StreamDataSource(Context context, String userAgent, Map<String, String> headers) {
        this.context = context;
        this.userAgent = userAgent;
        this.headers = headers;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                close();
                throw new IOException("Response code: " + code);
            }
            stream = connection.getInputStream();
            return connection.getContentLength();
        }
        if (context == null) {
            throw new IOException("No context to open " + uri);
        }
        stream = context.getContentResolver().openInputStream(uri);
        if (stream == null) {
            throw new IOException("Cannot open " + uri);
        }
        return -1;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (readLength == 0) {
            return 0;
        }
        return stream.read(buffer, offset, readLength);
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        try {
            if (stream != null) {
                stream.close();
            }
        } finally {
            stream = null;
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
        }
    }
}
