// Stand-in for ExoPlayer 2.6-2.7 (com.google.android.exoplayer2.trackselection.TrackSelectionArray): the selected tracks per renderer.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
