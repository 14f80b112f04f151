/*
 * Builds the video and audio track renderers that ExoMediaPlayer needs to play a file from local
 * storage. The constructor sets up an allocator, a URI data source and one extractor sample source
 * for the given path. buildRenderers later passes that one sample source to a MediaCodec video
 * renderer and a MediaCodec audio renderer. It then hands both renderers, with a bandwidth meter,
 * back to the player through onRenderers.
 */
package com.beltetor.solo.selfwidget.media.render;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.net.Uri;

import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.beltetor.solo.selfwidget.media.ExoMediaPlayer;

import java.io.File;

public class LocalVideoRendererBuilder implements ExoMediaPlayer.RendererBuilder {
    /**
     * The sample source may buffer 256 segments of 64 KiB each, so up to 65536 × 256 = 16,777,216
     * bytes (16 MiB).
     */
    private static final int BUFFER_SEGMENT_SIZE = 64 * 1024;
    private static final int BUFFER_SEGMENTS = 256;

    private Context context;
    private DefaultAllocator allocator;
    private DefaultUriDataSource dataSource;
    private ExtractorSampleSource sampleSource;

    public LocalVideoRendererBuilder(Context context, String userAgent, String url) {
        this.context = context;
        allocator = new DefaultAllocator(BUFFER_SEGMENT_SIZE);
        dataSource = new DefaultUriDataSource(context, userAgent);
        sampleSource = new ExtractorSampleSource(Uri.fromFile(new File(url)), dataSource, allocator,
                BUFFER_SEGMENTS * BUFFER_SEGMENT_SIZE);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void buildRenderers(ExoMediaPlayer player) {
        // Frames are scaled to fit the surface, joining may take up to 5000 ms, and dropped frames
        // are reported to the player once 50 have built up. Events post on the player's main
        // handler.
        MediaCodecVideoTrackRenderer videoRenderer = new MediaCodecVideoTrackRenderer(context,
                sampleSource, MediaCodecSelector.DEFAULT, MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT,
                5000,
                player.getMainHandler(), player, 50);
        // Audio reads from the same sample source as the video, with no DRM session manager, and
        // plays on the music stream.
        MediaCodecAudioTrackRenderer audioRenderer = new MediaCodecAudioTrackRenderer(sampleSource,
                MediaCodecSelector.DEFAULT, null, true, player.getMainHandler(), player,
                AudioCapabilities.getCapabilities(context), AudioManager.STREAM_MUSIC);
        DefaultBandwidthMeter mBandwidthMeter = new DefaultBandwidthMeter();
        // Video comes first and audio second in the array given to the player.
        TrackRenderer[] renders = new TrackRenderer[]{videoRenderer, audioRenderer};
        player.onRenderers(renders, mBandwidthMeter);
    }
}
