// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer.hls.HlsPlaylist): a parsed HLS playlist, master or media.
package com.google.android.exoplayer.hls;

import java.util.Collections;
import java.util.List;

public class HlsPlaylist {

    public static final int TYPE_MASTER = 0;
    public static final int TYPE_MEDIA = 1;

    public final String baseUri;
    public final int type;
    /** Variant playlist URIs (master) or segment URIs (media), as written in the playlist. */
    public final List<String> uris;

    public HlsPlaylist(String baseUri, int type, List<String> uris) {
        this.baseUri = baseUri;
        this.type = type;
        this.uris = Collections.unmodifiableList(uris);
    }
}
