// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer.SampleSource): where renderers read their samples from.
package com.google.android.exoplayer;

public interface SampleSource {
}
