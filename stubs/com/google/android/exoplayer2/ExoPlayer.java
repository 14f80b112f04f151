// Stand-in for ExoPlayer 2.6-2.7 (com.google.android.exoplayer2.ExoPlayer): the player interface with a media source.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {

    /** Older name of {@link Player.EventListener}, still used by the app. */
    interface EventListener extends Player.EventListener {
    }

    void prepare(MediaSource mediaSource);
}
