/*
 * Keeps one process-wide video player that picks a renderer for a video source, maps ExoPlayer
 * state changes onto the static currentStatus and a single static Listener, and polls playback
 * progress. getInstance lazily builds a Handler whose progress message reposts itself every 200
 * ms, and registers a player listener that starts and stops that loop as buffering, ready,
 * preparing and ended states arrive. Callers hand a source to setDataSource and then call prepare.
 * On a playback error that is not a SingleRenderErrorException, the player retries once with the
 * source's backup path, guarded by isRedo. Handler, source, listener, status and retry flag are
 * static and shared by every caller, and release clears them so the next getInstance rebuilds
 * everything.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.util.Util;
import com.beltetor.library.utils.MLog;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.selfwidget.media.ExoMediaPlayer;
import com.beltetor.solo.selfwidget.media.OnResetListener;
import com.beltetor.solo.selfwidget.media.VideoDataSource;
import com.beltetor.solo.selfwidget.media.render.ExtractorRendererBuilder;
import com.beltetor.solo.selfwidget.media.render.HlsRendererBuilder;
import com.beltetor.solo.selfwidget.media.render.LocalVideoRendererBuilder;
import com.beltetor.solo.selfwidget.media.render.SingleRenderErrorException;

public class GlobleVideoPlayer extends ExoMediaPlayer {

    /**
     * Message code for the progress poll; each time it is handled it schedules itself again 200 ms
     * later, so the loop runs until removeMessages cancels it.
     */
    public static final int WHAT_GET_PROGRESS_AND_PASSED_TIME = 2;
    public static final int RESET = 3;
    public static final int PREPARED = 4;
    public static final int START = 8;

    private Context context;

    /**
     * Created inside getInstance with the Handler(Callback) constructor, which binds it to the
     * calling thread's Looper, so the first getInstance call must come from a thread that has one.
     */
    private static Handler handler;

    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile GlobleVideoPlayer mediaPlayer;

    /**
     * Source passed most recently to setDataSource; the error handler reads its backup path,
     * isPlayingCurrentSource and isLocal read it, and stop and release clear it.
     */
    private static VideoDataSource videoDataSource;

    /**
     * Set true just before switching to the backup path, so a second failure stops the player
     * instead of retrying again; the end state, onStop and stopNoCallback reset it.
     */
    public static boolean isRedo = false;

    /**
     * Static, so setListener on any reference replaces the one listener that receives every
     * callback; stop and release set it back to null.
     */
    private static Listener listener;

    /**
     * When false, the progress loop keeps rescheduling itself but skips onProgressChange; onStop
     * and stopNoCallback turn it back on.
     */
    private static boolean enableProgressUpdate = true;

    private OnResetListener resetListener;

    public Context getContext() {
        return context;
    }

    public static void setEnableProgressUpdate(boolean enable) {
        GlobleVideoPlayer.enableProgressUpdate = enable;
    }

    /**
     * Writes the static field, replacing any listener set earlier.
     */
    public void setListener(Listener listener) {
        GlobleVideoPlayer.listener = listener;
    }

    public static GlobleVideoPlayer getInstance() {
        // Double-checked locking: the unsynchronized check keeps later calls cheap, and the second
        // check inside the lock stops two threads from both building a player.
        if (mediaPlayer == null) {
            synchronized (GlobleVideoPlayer.class) {
                if (mediaPlayer == null) {
                    handler = new Handler(new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            if (msg.what == WHAT_GET_PROGRESS_AND_PASSED_TIME) {
                                // The poll reads position and duration from the singleton, so it
                                // must not run after release has nulled mediaPlayer.
                                if (listener != null && enableProgressUpdate) {
                                    listener.onProgressChange(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                                }
                                handler.sendEmptyMessageDelayed(WHAT_GET_PROGRESS_AND_PASSED_TIME, 200);
                            }
                            return true;
                        }
                    });
                    mediaPlayer = new GlobleVideoPlayer();
                    mediaPlayer.addListener(new ExoMediaPlayer.Listener() {
                        @Override
                        public void onStateChanged(boolean playWhenReady, int playbackState) {
                            switch (playbackState) {
                                case ExoPlayer.STATE_IDLE:
                                    break;
                                case ExoPlayer.STATE_BUFFERING:
                                    // Buffering pauses the progress loop until STATE_READY
                                    // restarts it.
                                    handler.removeMessages(WHAT_GET_PROGRESS_AND_PASSED_TIME);
                                    if (listener != null) {
                                        listener.onBufferBegin();
                                    }
                                    break;
                                case ExoPlayer.STATE_READY:
                                    // Ready marks the source prepared, resumes polling right away
                                    // and ends the buffering phase for the listener.
                                    currentStatus = PLAYER_STATUS.PLAYER_PREPARED;
                                    handler.sendEmptyMessage(WHAT_GET_PROGRESS_AND_PASSED_TIME);
                                    if (listener != null) {
                                        listener.onBufferEnd();
                                    }
                                    break;
                                case ExoPlayer.STATE_ENDED:
                                    // Natural end of playback: onStop resets the status and the
                                    // retry flag and fires onComplete, but it keeps the listener
                                    // and source, unlike stop.
                                    mediaPlayer.onStop();
                                    handler.removeMessages(WHAT_GET_PROGRESS_AND_PASSED_TIME);
                                    isRedo = false;
                                    break;
                                case ExoPlayer.STATE_PREPARING:
                                    // Preparing starts polling and reports onStart, so position
                                    // updates begin before the first frame is ready.
                                    currentStatus = PLAYER_STATUS.PLAYER_PREPARING;
                                    handler.sendEmptyMessage(WHAT_GET_PROGRESS_AND_PASSED_TIME);
                                    if (listener != null) {
                                        listener.onStart();
                                    }
                                    break;
                            }
                        }

                        @Override
                        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                            if (listener != null) {
                                listener.onVideoSizeChange(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            // A single-renderer error is only forwarded to onError; the status is
                            // left as it is and no backup retry is attempted.
                            if (e instanceof SingleRenderErrorException) {
                                MLog.d("TAG_PLAYER", "GlobleVideoPlayer->onError SingleRenderErrorException异常类型");
                                if (listener != null) {
                                    listener.onError();
                                }
                            } else {
                                currentStatus = PLAYER_STATUS.PLAYER_IDLE;
                                // Retry happens only once, only for a known source and only when a
                                // backup path exists; isRedo is set first because setDataSource
                                // passes it to getRendererBuilder, which then picks the backup
                                // path.
                                if (!isRedo && videoDataSource != null && StringUtils.isNotEmpty(videoDataSource.getBackupVideoPath())) {
                                    isRedo = true;
                                    //切换到备用路径播放
                                    GlobleVideoPlayer videoPlayer = GlobleVideoPlayer.getInstance();
                                    videoPlayer.setDataSource(videoPlayer.getContext(), videoDataSource);
                                    videoPlayer.prepare();
                                } else {
                                    // Out of retries or no backup: stop notifies onComplete and
                                    // drops the listener and the source.
                                    mediaPlayer.stop();
                                }
                            }
                        }
                    });
                }
            }
        }
        return mediaPlayer;
    }

    /**
     * Local sources always use the main path. Remote sources use the backup path during a retry or
     * when the main path is empty, and the main path otherwise. Example: isRedo false, main "",
     * backup "b.m3u8" gives an HLS builder for "b.m3u8".
     */
    private static RendererBuilder getRendererBuilder(Context context, VideoDataSource videoDataSource, boolean isRedo) {
        String userAgent = Util.getUserAgent(context, "beltetor");
        if (videoDataSource.isFromLocal()) {
            return new LocalVideoRendererBuilder(context, userAgent, videoDataSource.getVideoPath());
        } else {
            if (isRedo && StringUtils.isNotEmpty(videoDataSource.getBackupVideoPath())) {
                return getRenderBuilderByVideoFormater(context, videoDataSource.getBackupVideoPath(), userAgent);
            } else if (StringUtils.isEmpty(videoDataSource.getVideoPath())) {
                return getRenderBuilderByVideoFormater(context, videoDataSource.getBackupVideoPath(), userAgent);
            } else {
                return getRenderBuilderByVideoFormater(context, videoDataSource.getVideoPath(), userAgent);
            }
        }
    }

    @NonNull
    private static RendererBuilder getRenderBuilderByVideoFormater(Context context, String videoPath, String userAgent) {
        // The format is chosen by the substring "m3u8" anywhere in the path, query string
        // included; any other path gets the extractor builder.
        if (!videoPath.contains("m3u8")) {
            return new ExtractorRendererBuilder(context, userAgent, videoPath);
        } else {
            return new HlsRendererBuilder(context, userAgent, videoPath);
        }
    }

    public boolean isPlayingCurrentSource(String keyId) {
        // keyId is dereferenced, so callers must pass a non-null key; with no source loaded the
        // answer is false.
        return videoDataSource != null && keyId.equals(videoDataSource.getKeyId());
    }

    public boolean isLocal() {
        // Reports true when no source is loaded.
        return videoDataSource == null || videoDataSource.isFromLocal();
    }

    @Override
    public boolean isPlaying() {
        // The static status is checked first, so the player is never reported as playing while it
        // is idle, whatever the player control says.
        return currentStatus != PLAYER_STATUS.PLAYER_IDLE && getPlayerControl().isPlaying();
    }

    public static enum PLAYER_STATUS {
        PLAYER_IDLE,//idle 状态
        PLAYER_PREPARING,//正在准备
        PLAYER_PREPARED//ready播放状态
    }

    /**
     * Shared status written by the state listener, setDataSource, onStop, stopNoCallback and the
     * error handler.
     */
    public static PLAYER_STATUS currentStatus = PLAYER_STATUS.PLAYER_IDLE;

    /**
     * Only installs a renderer builder on the singleton and marks it preparing; the caller still
     * has to call prepare, as the error handler does.
     */
    public void setDataSource(Context context, VideoDataSource videoDataSource) {
        this.context = context;
        // The current isRedo decides between the main and backup path, so the flag must be set
        // before this call.
        RendererBuilder rendererBuilder = getRendererBuilder(context, videoDataSource, isRedo);
        GlobleVideoPlayer.getInstance().setRendererBuilder(rendererBuilder);
        this.videoDataSource = videoDataSource;
        currentStatus = PLAYER_STATUS.PLAYER_PREPARING;
    }

    /**
     * Called only from the ended state; it does not stop the underlying player, and it calls
     * onComplete while keeping the listener registered.
     */
    private void onStop() {
        currentStatus = PLAYER_STATUS.PLAYER_IDLE;
        isRedo = false;
        if (mediaPlayer != null) {
            handler.removeMessages(WHAT_GET_PROGRESS_AND_PASSED_TIME);
            enableProgressUpdate = true;
        }
        if (listener != null) {
            listener.onComplete();
        }
    }

    /**
     * Does nothing at all when no listener is set; otherwise it stops the player, fires onComplete
     * once and then drops both listener and source.
     */
    public void stop() {
        if (listener != null) {
            stopNoCallback();
            if (listener != null) {
                listener.onComplete();
                // Cleared after onComplete, so callbacks stop until setListener is called again.
                listener = null;
            }
            videoDataSource = null;

        }

    }

    /**
     * Stops the player and the progress loop without telling the listener, and keeps the listener
     * and source in place.
     */
    public void stopNoCallback() {
        currentStatus = PLAYER_STATUS.PLAYER_IDLE;
        isRedo = false;
        if (mediaPlayer != null) {
            mediaPlayer.exoStop();
            handler.removeMessages(WHAT_GET_PROGRESS_AND_PASSED_TIME);
            enableProgressUpdate = true;
        }
    }

    @Override
    public void release() {
        super.release();
        // Cancels all pending progress messages before nulling the handler and the singleton, so
        // the next getInstance builds a fresh handler and player.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        mediaPlayer = null;
        this.listener = null;
        videoDataSource = null;
    }

    public void start() {
        // Acts on the singleton's player control rather than on this instance.
        mediaPlayer.getPlayerControl().start();
    }

    @Override
    public void pause() {
        mediaPlayer.getPlayerControl().pause();
    }

    public static interface Listener {

        public void onComplete();

        public void onStart();

        public void onError();

        public void onBufferBegin();

        public void onBufferEnd();

        void onProgressChange(long current, long duration);

        void onVideoSizeChange(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    }
}
