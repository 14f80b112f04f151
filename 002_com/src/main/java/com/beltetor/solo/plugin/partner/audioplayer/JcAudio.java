package com.beltetor.solo.plugin.partner.audioplayer;

import android.net.Uri;

import java.io.Serializable;

/**
 * One playable audio of the player's playlist (a remote URL). Serializable, since the playlist
 * travels to JcPlayerService as an Intent extra.
 */
public class JcAudio implements Serializable {
    private static long nextId = 1;

    private final long id;
    private final String title;
    private final String path;

    private JcAudio(long id, String title, String path) {
        this.id = id;
        this.title = title;
        this.path = path;
    }

    /**
     * The title is the last segment of the URL; each call gets a new id.
     */
    public static synchronized JcAudio createFromURL(String url) {
        String title = "";
        if (url != null) {
            String segment = Uri.parse(url).getLastPathSegment();
            title = segment != null ? segment : url;
        }
        return new JcAudio(nextId++, title, url);
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
