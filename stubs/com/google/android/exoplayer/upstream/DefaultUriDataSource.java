// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer.upstream.DefaultUriDataSource): reads file, asset, content and http URIs.
package com.google.android.exoplayer.upstream;

import android.content.Context;

public final class DefaultUriDataSource {

    private final Context context;
    private final TransferListener listener;
    private final String userAgent;

    public DefaultUriDataSource(Context context, String userAgent) {
        this(context, null, userAgent);
    }

    public DefaultUriDataSource(Context context, TransferListener listener, String userAgent) {
        this.context = context;
        this.listener = listener;
        this.userAgent = userAgent;
    }

    /** The User-Agent sent with http requests. */
    public String getUserAgent() {
        return userAgent;
    }
}
