// Stand-in for ExoPlayer 2.6-2.7 (com.google.android.exoplayer2.SimpleExoPlayer): plays through android.media.MediaPlayer
// and reports its states (idle, buffering, ready, ended), errors, video size and first frame as the ExoPlayer callbacks.
package com.google.android.exoplayer2;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.UriMediaSource;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements ExoPlayer {

    /** Video callbacks. */
    public interface VideoListener {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onRenderedFirstFrame();
    }

    private final Context context;
    private final Handler eventHandler;
    private final CopyOnWriteArraySet<Player.EventListener> listeners = new CopyOnWriteArraySet<>();
    private VideoListener videoListener;
    private TextRenderer.Output textOutput;

    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean localSource;
    private int bufferedPercent;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private long pendingSeekMs = C.TIME_UNSET;
    private long lastPositionMs;

    private TextureView textureView;
    private Surface surface;
    private final TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            setSurface(new Surface(surfaceTexture));
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            setSurface(null);
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }
    };

    protected SimpleExoPlayer(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        Looper looper = Looper.myLooper();
        this.eventHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    /** Subtitles are not decoded by the platform player path; the output is kept but gets no cues. */
    public void setTextOutput(TextRenderer.Output output) {
        textOutput = output;
    }

    /** Renders video into the view's surface; installs the player's own SurfaceTextureListener on it. */
    public void setVideoTextureView(TextureView view) {
        if (textureView != null && textureView != view) {
            textureView.setSurfaceTextureListener(null);
        }
        textureView = view;
        if (view == null) {
            setSurface(null);
            return;
        }
        view.setSurfaceTextureListener(surfaceListener);
        SurfaceTexture texture = view.isAvailable() ? view.getSurfaceTexture() : null;
        setSurface(texture == null ? null : new Surface(texture));
    }

    @Override
    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        releaseMediaPlayer();
        lastPositionMs = 0;
        if (!(mediaSource instanceof UriMediaSource) || ((UriMediaSource) mediaSource).getUri() == null) {
            fail(new IOException("Unsupported media source: " + mediaSource));
            return;
        }
        UriMediaSource source = (UriMediaSource) mediaSource;
        Uri uri = playableUri(source.getUri());
        String scheme = uri.getScheme();
        localSource = !"http".equals(scheme) && !"https".equals(scheme);
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != mediaPlayer) {
                    return;
                }
                prepared = true;
                if (pendingSeekMs != C.TIME_UNSET) {
                    mp.seekTo((int) pendingSeekMs);
                    pendingSeekMs = C.TIME_UNSET;
                }
                if (playWhenReady) {
                    mp.start();
                }
                setState(STATE_READY);
            }
        });
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                if (mp == mediaPlayer && videoListener != null && width > 0 && height > 0) {
                    videoListener.onVideoSizeChanged(width, height, 0, 1f);
                }
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (mp != mediaPlayer) {
                    return false;
                }
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    setState(STATE_BUFFERING);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    setState(STATE_READY);
                } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && videoListener != null) {
                    videoListener.onRenderedFirstFrame();
                }
                return true;
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                bufferedPercent = percent;
            }
        });
        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (mp != mediaPlayer) {
                    return;
                }
                for (final Player.EventListener listener : listeners) {
                    listener.onSeekProcessed();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp == mediaPlayer) {
                    lastPositionMs = mp.getDuration();
                    setState(STATE_ENDED);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == mediaPlayer) {
                    fail(new IOException("MediaPlayer error " + what + ", " + extra));
                }
                return true;
            }
        });
        try {
            Map<String, String> headers = source.getRequestHeaders();
            player.setDataSource(context, uri, headers.isEmpty() ? null : headers);
            if (surface != null) {
                player.setSurface(surface);
            }
            player.prepareAsync();
            setState(STATE_BUFFERING);
        } catch (IOException | RuntimeException e) {
            fail(e);
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (prepared && playbackState == STATE_READY) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        notifyState();
    }

    @Override
    public void seekTo(long positionMs) {
        if (!prepared) {
            pendingSeekMs = positionMs;
            lastPositionMs = positionMs;
            return;
        }
        mediaPlayer.seekTo((int) positionMs);
        if (playbackState == STATE_ENDED) {
            // Seeking back into the media leaves the ended state, as a new playback would.
            if (playWhenReady) {
                mediaPlayer.start();
            }
            setState(STATE_READY);
        }
    }

    @Override
    public void stop() {
        stop(false);
    }

    @Override
    public void stop(boolean reset) {
        long position = getCurrentPosition();
        releaseMediaPlayer();
        lastPositionMs = reset ? 0 : position;
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        releaseMediaPlayer();
        if (textureView != null) {
            textureView.setSurfaceTextureListener(null);
            textureView = null;
        }
        setSurface(null);
        listeners.clear();
        eventHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public long getDuration() {
        if (!prepared) {
            return C.TIME_UNSET;
        }
        int duration = mediaPlayer.getDuration();
        return duration < 0 ? C.TIME_UNSET : duration;
    }

    @Override
    public long getCurrentPosition() {
        if (!prepared) {
            return pendingSeekMs != C.TIME_UNSET ? pendingSeekMs : lastPositionMs;
        }
        if (playbackState == STATE_ENDED) {
            return lastPositionMs;
        }
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getBufferedPosition() {
        long duration = getDuration();
        if (duration == C.TIME_UNSET) {
            return getCurrentPosition();
        }
        return localSource ? duration : Math.max(getCurrentPosition(), duration * bufferedPercent / 100);
    }

    /** MediaPlayer has no rawresource scheme: such URIs become android.resource URIs of this package. */
    private Uri playableUri(Uri uri) {
        if (RawResourceDataSource.RAW_RESOURCE_SCHEME.equals(uri.getScheme())) {
            return Uri.parse("android.resource://" + context.getPackageName() + "/" + uri.getLastPathSegment());
        }
        return uri;
    }

    private void setSurface(Surface newSurface) {
        if (surface != null && surface != newSurface) {
            surface.release();
        }
        surface = newSurface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(newSurface);
        }
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            MediaPlayer old = mediaPlayer;
            mediaPlayer = null;
            old.release();
        }
        prepared = false;
        bufferedPercent = 0;
        pendingSeekMs = C.TIME_UNSET;
    }

    private void fail(Exception cause) {
        releaseMediaPlayer();
        final ExoPlaybackException error = new ExoPlaybackException(cause);
        eventHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Player.EventListener listener : listeners) {
                    listener.onPlayerError(error);
                }
            }
        });
        setState(STATE_IDLE);
    }

    private void setState(int state) {
        if (playbackState == state) {
            return;
        }
        playbackState = state;
        notifyState();
    }

    /** Listeners hear of a change after the call that made it returns, as with the real player. */
    private void notifyState() {
        final boolean ready = playWhenReady;
        final int state = playbackState;
        eventHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Player.EventListener listener : listeners) {
                    listener.onPlayerStateChanged(ready, state);
                }
            }
        });
    }
}
