package com.beltetor.solo.selfwidget.media;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.util.PlayerControl;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Wraps one ExoPlayer. A RendererBuilder makes the video and audio renderers for a source and
 * hands them back through onRenderers; the player then prepares and starts playing. The surface
 * given by setSurface is pushed to the video renderer. State changes, video size and errors go to
 * every added Listener on the main thread.
 */
public abstract class ExoMediaPlayer implements ExoPlayer.Listener,
        MediaCodecVideoTrackRenderer.EventListener, MediaCodecAudioTrackRenderer.EventListener {

    /**
     * Builds the renderers for one source. buildRenderers may finish later (e.g. after a playlist
     * is fetched); cancel drops a build still in progress.
     */
    public interface RendererBuilder {
        void buildRenderers(ExoMediaPlayer player);

        void cancel();
    }

    public interface Listener {
        void onStateChanged(boolean playWhenReady, int playbackState);

        void onError(Exception e);

        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    }

    /** Renderer slots: video first, then audio, as the builders hand them over. */
    public static final int RENDERER_COUNT = 2;
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_AUDIO = 1;

    private static final int RENDERER_BUILDING_STATE_IDLE = 1;
    private static final int RENDERER_BUILDING_STATE_BUILDING = 2;
    private static final int RENDERER_BUILDING_STATE_BUILT = 3;

    private final ExoPlayer player;
    private final PlayerControl playerControl;
    private final Handler mainHandler;
    private final CopyOnWriteArrayList<Listener> listeners;

    private RendererBuilder rendererBuilder;
    private int rendererBuildingState;
    private int lastReportedPlaybackState;
    private boolean lastReportedPlayWhenReady;

    private Surface surface;
    private TrackRenderer videoRenderer;
    private boolean backgrounded;

    public ExoMediaPlayer() {
        player = ExoPlayer.Factory.newInstance(RENDERER_COUNT);
        player.addListener(this);
        playerControl = new PlayerControl(player);
        mainHandler = new Handler(Looper.getMainLooper());
        listeners = new CopyOnWriteArrayList<>();
        lastReportedPlaybackState = ExoPlayer.STATE_IDLE;
        rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;
    }

    public PlayerControl getPlayerControl() {
        return playerControl;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * The builder for the next prepare. A build still running for the previous source is
     * cancelled.
     */
    public void setRendererBuilder(RendererBuilder rendererBuilder) {
        if (this.rendererBuilder != null && rendererBuildingState == RENDERER_BUILDING_STATE_BUILDING) {
            this.rendererBuilder.cancel();
        }
        this.rendererBuilder = rendererBuilder;
        rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        pushSurface(false);
    }

    /**
     * Detaches the surface and waits until the video renderer has let go of it, so the caller may
     * destroy it right after.
     */
    public void blockingClearSurface() {
        surface = null;
        pushSurface(true);
    }

    /**
     * In the background the video renderer gets no surface and only the sound goes on; back in the
     * foreground the current surface is handed to it again.
     */
    public void setBackgrounded(boolean backgrounded) {
        if (this.backgrounded == backgrounded) {
            return;
        }
        this.backgrounded = backgrounded;
        pushSurface(backgrounded);
    }

    /**
     * Starts building renderers for the source of the current builder; playback starts as soon as
     * the player is ready. A source already playing is stopped first.
     */
    public void prepare() {
        if (rendererBuilder == null) {
            return;
        }
        if (rendererBuildingState == RENDERER_BUILDING_STATE_BUILT) {
            player.stop();
        }
        rendererBuilder.cancel();
        videoRenderer = null;
        rendererBuildingState = RENDERER_BUILDING_STATE_BUILDING;
        player.setPlayWhenReady(true);
        reportPlayerState();
        rendererBuilder.buildRenderers(this);
    }

    /**
     * Called by a RendererBuilder with the renderers in slot order (TYPE_VIDEO, TYPE_AUDIO).
     */
    public void onRenderers(TrackRenderer[] renderers, DefaultBandwidthMeter bandwidthMeter) {
        videoRenderer = renderers[TYPE_VIDEO];
        pushSurface(false);
        player.prepare(renderers);
        rendererBuildingState = RENDERER_BUILDING_STATE_BUILT;
    }

    /**
     * Called by a RendererBuilder that could not build (e.g. its playlist failed to load).
     */
    public void onRenderersError(Exception e) {
        rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;
        for (Listener listener : listeners) {
            listener.onError(e);
        }
        reportPlayerState();
    }

    public boolean isPlaying() {
        return playerControl.isPlaying();
    }

    public void pause() {
        playerControl.pause();
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    /**
     * Stops playback and drops the renderers; the player can be prepared again.
     */
    public void exoStop() {
        if (rendererBuilder != null) {
            rendererBuilder.cancel();
        }
        rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;
        videoRenderer = null;
        player.stop();
    }

    public void release() {
        if (rendererBuilder != null) {
            rendererBuilder.cancel();
        }
        rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;
        surface = null;
        videoRenderer = null;
        player.release();
    }

    /**
     * While renderers are being built the player is still idle; this reports it as preparing.
     */
    private int getPlaybackState() {
        if (rendererBuildingState == RENDERER_BUILDING_STATE_BUILDING) {
            return ExoPlayer.STATE_PREPARING;
        }
        int playerState = player.getPlaybackState();
        if (rendererBuildingState == RENDERER_BUILDING_STATE_BUILT && playerState == ExoPlayer.STATE_IDLE) {
            // Renderers are built but the player has not reported leaving idle yet.
            return ExoPlayer.STATE_PREPARING;
        }
        return playerState;
    }

    private void reportPlayerState() {
        boolean playWhenReady = player.getPlayWhenReady();
        int playbackState = getPlaybackState();
        if (lastReportedPlayWhenReady != playWhenReady || lastReportedPlaybackState != playbackState) {
            for (Listener listener : listeners) {
                listener.onStateChanged(playWhenReady, playbackState);
            }
            lastReportedPlayWhenReady = playWhenReady;
            lastReportedPlaybackState = playbackState;
        }
    }

    private void pushSurface(boolean blockForSurfacePush) {
        if (videoRenderer == null) {
            return;
        }
        Surface target = backgrounded ? null : surface;
        if (blockForSurfacePush) {
            player.blockingSendMessage(videoRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE, target);
        } else {
            player.sendMessage(videoRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE, target);
        }
    }

    // ExoPlayer.Listener

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        reportPlayerState();
    }

    @Override
    public void onPlayWhenReadyCommitted() {
    }

    @Override
    public void onPlayerError(ExoPlaybackException exception) {
        rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;
        for (Listener listener : listeners) {
            listener.onError(exception);
        }
    }

    // MediaCodecVideoTrackRenderer.EventListener

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        for (Listener listener : listeners) {
            listener.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
        }
    }
}
