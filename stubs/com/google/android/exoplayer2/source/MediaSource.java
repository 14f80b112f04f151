// Stand-in for ExoPlayer 2.6-2.7 (com.google.android.exoplayer2.source.MediaSource): media a player can prepare.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
