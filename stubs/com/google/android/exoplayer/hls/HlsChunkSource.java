// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer.hls.HlsChunkSource): picks the segments of a playlist to load (nothing is loaded in the stand-in).
package com.google.android.exoplayer.hls;

import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;

public class HlsChunkSource {

    private final DefaultUriDataSource dataSource;
    private final String playlistUrl;
    private final HlsPlaylist playlist;
    private final DefaultBandwidthMeter bandwidthMeter;

    public HlsChunkSource(DefaultUriDataSource dataSource, String playlistUrl, HlsPlaylist playlist,
                          DefaultBandwidthMeter bandwidthMeter) {
        this.dataSource = dataSource;
        this.playlistUrl = playlistUrl;
        this.playlist = playlist;
        this.bandwidthMeter = bandwidthMeter;
    }
}
