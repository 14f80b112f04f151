// Stand-in for ExoPlayer 2.6-2.7 (com.google.android.exoplayer2.source.MediaSourceEventListener): load events of adaptive sources (never sent by the stand-in).
package com.google.android.exoplayer2.source;

public interface MediaSourceEventListener {
}
