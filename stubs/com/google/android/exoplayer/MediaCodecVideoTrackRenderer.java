// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer.MediaCodecVideoTrackRenderer): the video renderer (no decoding in the stand-in).
package com.google.android.exoplayer;

import android.content.Context;
import android.os.Handler;

public class MediaCodecVideoTrackRenderer extends TrackRenderer {

    /** Decoder events (the stand-in decodes nothing and sends none). */
    public interface EventListener {
    }

    private final int videoScalingMode;
    private final Handler eventHandler;
    private final EventListener eventListener;

    public MediaCodecVideoTrackRenderer(Context context, SampleSource source, MediaCodecSelector mediaCodecSelector,
                                        int videoScalingMode, long allowedJoiningTimeMs, Handler eventHandler,
                                        EventListener eventListener, int maxDroppedFrameCountToNotify) {
        super(source);
        this.videoScalingMode = videoScalingMode;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }
}
