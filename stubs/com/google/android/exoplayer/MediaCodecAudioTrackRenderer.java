// Stand-in for ExoPlayer r1.5 (com.google.android.exoplayer.MediaCodecAudioTrackRenderer): the audio renderer (no decoding in the stand-in).
package com.google.android.exoplayer;

import android.os.Handler;

import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.drm.DrmSessionManager;

public class MediaCodecAudioTrackRenderer extends TrackRenderer {

    /** Decoder and audio track events (the stand-in decodes nothing and sends none). */
    public interface EventListener {
    }

    private final int streamType;
    private final Handler eventHandler;
    private final EventListener eventListener;

    public MediaCodecAudioTrackRenderer(SampleSource source, MediaCodecSelector mediaCodecSelector,
                                        DrmSessionManager drmSessionManager, boolean playClearSamplesWithoutKeys,
                                        Handler eventHandler, EventListener eventListener,
                                        AudioCapabilities audioCapabilities, int streamType) {
        super(source);
        this.streamType = streamType;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }
}
