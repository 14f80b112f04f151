// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer.hls.HlsPlaylistParser): reads an M3U8 playlist;
// the stand-in keeps only its type and the URIs it lists.
package com.google.android.exoplayer.hls;

import com.google.android.exoplayer.upstream.UriLoadable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class HlsPlaylistParser implements UriLoadable.Parser<HlsPlaylist> {

    @Override
    public HlsPlaylist parse(String connectionUrl, InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        String line = reader.readLine();
        if (line == null || !line.trim().startsWith("#EXTM3U")) {
            throw new IOException("not an M3U8 playlist: " + connectionUrl);
        }
        boolean master = false;
        List<String> uris = new ArrayList<>();
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                master = true;
            } else if (!line.startsWith("#")) {
                uris.add(line);
            }
        }
        return new HlsPlaylist(connectionUrl, master ? HlsPlaylist.TYPE_MASTER : HlsPlaylist.TYPE_MEDIA, uris);
    }
}
