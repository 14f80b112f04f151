// Stand-in for ExoPlayer 2.6-2.7 (com.google.android.exoplayer2.trackselection.TrackSelector): picks the tracks a player renders.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
