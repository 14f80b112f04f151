package com.beltetor.solo.selfwidget.media.render;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaCodec;

import com.google.android.exoplayer.DefaultLoadControl;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.hls.HlsChunkSource;
import com.google.android.exoplayer.hls.HlsPlaylist;
import com.google.android.exoplayer.hls.HlsPlaylistParser;
import com.google.android.exoplayer.hls.HlsSampleSource;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.util.ManifestFetcher;
import com.beltetor.solo.selfwidget.media.ExoMediaPlayer;

import java.io.IOException;

/**
 * Plays an HLS (m3u8) stream. The playlist is fetched first; the renderers are built when it
 * arrives, unless cancel came in between.
 */
public class HlsRendererBuilder implements ExoMediaPlayer.RendererBuilder {
    private static final int BUFFER_SEGMENT_SIZE = 64 * 1024;
    private static final int BUFFER_SEGMENTS = 256;

    private final Context context;
    private final String userAgent;
    private final String url;
    private AsyncRendererBuilder currentAsyncBuilder;

    public HlsRendererBuilder(Context context, String userAgent, String url) {
        this.context = context;
        this.userAgent = userAgent;
        this.url = url;
    }

    @Override
    public void buildRenderers(ExoMediaPlayer player) {
        currentAsyncBuilder = new AsyncRendererBuilder(player);
        currentAsyncBuilder.init();
    }

    @Override
    public void cancel() {
        if (currentAsyncBuilder != null) {
            currentAsyncBuilder.cancel();
            currentAsyncBuilder = null;
        }
    }

    private final class AsyncRendererBuilder implements ManifestFetcher.ManifestCallback<HlsPlaylist> {
        private final ExoMediaPlayer player;
        private final ManifestFetcher<HlsPlaylist> playlistFetcher;
        private boolean canceled;

        AsyncRendererBuilder(ExoMediaPlayer player) {
            this.player = player;
            playlistFetcher = new ManifestFetcher<>(url, new DefaultUriDataSource(context, userAgent), new HlsPlaylistParser());
        }

        void init() {
            playlistFetcher.singleLoad(player.getMainHandler().getLooper(), this);
        }

        void cancel() {
            canceled = true;
        }

        @Override
        public void onSingleManifest(HlsPlaylist playlist) {
            if (canceled) {
                return;
            }
            DefaultAllocator allocator = new DefaultAllocator(BUFFER_SEGMENT_SIZE);
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            DefaultUriDataSource dataSource = new DefaultUriDataSource(context, bandwidthMeter, userAgent);
            HlsChunkSource chunkSource = new HlsChunkSource(dataSource, url, playlist, bandwidthMeter);
            HlsSampleSource sampleSource = new HlsSampleSource(chunkSource, new DefaultLoadControl(allocator),
                    BUFFER_SEGMENTS * BUFFER_SEGMENT_SIZE);
            MediaCodecVideoTrackRenderer videoRenderer = new MediaCodecVideoTrackRenderer(context,
                    sampleSource, MediaCodecSelector.DEFAULT, MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT,
                    5000, player.getMainHandler(), player, 50);
            MediaCodecAudioTrackRenderer audioRenderer = new MediaCodecAudioTrackRenderer(sampleSource,
                    MediaCodecSelector.DEFAULT, null, true, player.getMainHandler(), player,
                    AudioCapabilities.getCapabilities(context), AudioManager.STREAM_MUSIC);
            player.onRenderers(new TrackRenderer[]{videoRenderer, audioRenderer}, bandwidthMeter);
        }

        @Override
        public void onSingleManifestError(IOException e) {
            if (canceled) {
                return;
            }
            // Reported as a failure of the whole source, so the player may retry its backup path.
            player.onRenderersError(e);
        }
    }
}
