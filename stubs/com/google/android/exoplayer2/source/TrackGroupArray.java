// Stand-in for ExoPlayer 2.6-2.7 (com.google.android.exoplayer2.source.TrackGroupArray): the track groups of a source.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
