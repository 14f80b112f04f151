// Stand-in for ExoPlayer 2.6-2.7 (com.google.android.exoplayer2.extractor.DefaultExtractorsFactory): container parsers (the platform player parses in the stand-in).
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory {
}
