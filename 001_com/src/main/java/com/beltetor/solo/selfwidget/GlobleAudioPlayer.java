/*
 * Keeps one process-wide audio player held in static state. prepare registers MediaPlayer
 * listeners, loads a track's path and starts asynchronous preparation; once prepared the player
 * starts itself, and on completion it returns to idle. Each transition writes currentStatus and
 * lastStatus and reports an action code. The code goes as a message to the Handler given to
 * prepare or, when none is held, as an AudioPlayEvent on the event bus carrying the track and both
 * statuses. A proxy from PlayerFactory is created once and routes its pause and release callbacks
 * to pause() and reset().
 */
package com.beltetor.solo.selfwidget;

import android.media.MediaPlayer;
import android.os.Handler;

import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.media.PlayerFactory;
import com.beltetor.media.proxy.PlayerProxy;
import com.beltetor.media.state.OnStopListener;
import com.beltetor.solo.dto.OpusInfo;
import com.beltetor.solo.event.AudioPlayEvent;

import de.greenrobot.event.EventBus;

/**
 * 播放器播放类
 */
public class GlobleAudioPlayer {

    private static final String TAG = GlobleAudioPlayer.class.getName();
    /**
     * These action codes are sent as Handler message what values or as the event's playerAction.
     * GET_PROGRESS_AND_PASSED_TIME goes out after start and after each seek, and queued copies are
     * removed from the Handler on pause and reset.
     */
    public static final int RESET = 3;
    public static final int PREPARED = 4;
    public static final int SHOW_CONTROLLER = 5;
    public static final int MEDIA_INFO_BUFFERING_START = 6;
    public static final int MEDIA_INFO_BUFFERING_END = 7;
    public static final int UPDATE_CACHE_PROGRESS = 8;
    public static final int START = 9;
    public static final int PAUSE = 10;
    public static final int PREPARING = 11;
    public static final int GET_PROGRESS_AND_PASSED_TIME = 2;

    private static PlayerProxy playerProxy;//代理类
    private static MediaPlayer innerMediaPlayer;//底层player
    private static OpusInfo opusInfo;//播放资源信息
    /**
     * Set by a successful prepare and cleared by reset. While it is null, the notices from start,
     * pause and reset go to the event bus.
     */
    private static Handler handler;

    public static int getDuration() {
        return innerMediaPlayer != null ? innerMediaPlayer.getDuration() : 0;
    }

    public static int getCurrentPosition() {
        return innerMediaPlayer != null ? innerMediaPlayer.getCurrentPosition() : 0;
    }

    public static void seekTo(int newposition) {
        if (innerMediaPlayer != null) {
            innerMediaPlayer.seekTo(newposition);
        }
    }

    /**
     * reset does not clear opusInfo, so after a stop this still returns the last prepared track's
     * id. It returns -1 only before any prepare has succeeded.
     */
    public static long getCurrentId() {
        return opusInfo != null ? opusInfo.getOpusId() : -1;
    }

    public static void stop() {
        if (innerMediaPlayer != null) {
            // reset() stops playback and returns the player to idle so it can be prepared again.
            reset();
        }
    }


    /**
     * With no Handler, every notice for this track goes to the event bus.
     */
    public static boolean prepare(OpusInfo opusInfo) {
        return prepare(opusInfo, null);
    }

    /**
     * 准备播放资源，准备完成后自动开始播放
     *
     * @param opusInfo 播放资源信息
     * @param handler  接收播放状态消息，为null时通过事件总线通知
     * @return 是否成功开始准备
     */
    public static boolean prepare(OpusInfo opusInfo, Handler handler) {
        // The listeners below capture the handler parameter, not the handler field. Seek, buffering
        // and prepared callbacks therefore keep using this call's handler even after reset() clears
        // the field.
        // Created once; the proxy's pause and release map to pause() and reset() here.
        if (playerProxy == null) {
            playerProxy = PlayerFactory.getExoPlayerProxyInstance(AppHolder.getApplication());
            playerProxy.setOnStopListener(new OnStopListener() {
                @Override
                public void onPause() {
                    GlobleAudioPlayer.pause();
                }

                @Override
                public void onRelease() {
                    GlobleAudioPlayer.reset();
                }
            });
        }
        // One MediaPlayer is reused across tracks, and each prepare call replaces all four
        // listeners, so they reach only the latest call's handler.
        if (innerMediaPlayer == null) {
            innerMediaPlayer = new MediaPlayer();
        }
        innerMediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (handler != null) {
                    handler.sendEmptyMessage(GET_PROGRESS_AND_PASSED_TIME);
                } else {
                    EventBusUtil.post(createAudioPlayEvent(GET_PROGRESS_AND_PASSED_TIME));
                }
            }
        });
        innerMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (handler != null) {
                    handler.obtainMessage(UPDATE_CACHE_PROGRESS, percent).sendToTarget();
                } else {
                    EventBusUtil.post(createAudioPlayCacheProgessEvent(percent));
                }
            }
        });

        innerMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                if (handler != null) {
                    handler.sendEmptyMessage(PREPARED);
                } else {
                    EventBusUtil.post(createAudioPlayEvent(PREPARED));
                }
                // Playback begins as soon as preparation ends, so callers do not need to call
                // start() themselves.
                start();
            }
        });

        innerMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // A finished track resets the player to idle and sends RESET, so isIdle() becomes
                // true and the next prepare skips its own reset.
                reset();
            }
        });
        boolean initSuccess = true;
        try {
            // MediaPlayer accepts a data source only in its idle state, so a non-idle player is
            // reset first. Any exception here makes this return false; the status fields are
            // otherwise set only after prepareAsync.
            if (!isIdle()) {
                reset();
            }
            innerMediaPlayer.setDataSource(opusInfo.getOpusPath());
            innerMediaPlayer.prepareAsync();
            GlobleAudioPlayer.opusInfo = opusInfo;
            GlobleAudioPlayer.handler = handler;
            // When reset ran above, lastStatus ends up PLAYER_IDLE here: calling prepare while
            // playing gives last IDLE and current PREPARING.
            lastStatus = currentStatus;
            currentStatus = PLAYER_STATUS.PLAYER_PREPARING;
            if (handler != null) {
                handler.sendEmptyMessage(PREPARING);
            } else {
                EventBusUtil.post(createAudioPlayEvent(PREPARING));
            }
        } catch (Exception e) {
            initSuccess = false;
            e.printStackTrace();
        }
        return initSuccess;
    }


    /**
     * RESET is sent through the current handler before the handler is cleared, so later notices go
     * to the event bus until the next prepare. Because the notice comes before the status update,
     * the RESET event still carries the previous status as currentStatus. The status becomes idle
     * even if no player was ever created.
     */
    public static void reset() {
        if (innerMediaPlayer != null) {
            innerMediaPlayer.reset();
            if (handler != null) {
                handler.removeMessages(GET_PROGRESS_AND_PASSED_TIME);
                handler.sendEmptyMessage(RESET);
            } else {
                EventBusUtil.post(createAudioPlayEvent(RESET));
            }
        }
        lastStatus = currentStatus;
        currentStatus = PLAYER_STATUS.PLAYER_IDLE;
        handler = null;
        //TODO else触发错误
    }

    public static void start() {
        // Status is set before the START notice so the event carries PLAYER_PLAYING.
        // Status is set even when no player exists.
        lastStatus = currentStatus;
        currentStatus = PLAYER_STATUS.PLAYER_PLAYING;
        if (innerMediaPlayer != null) {
            innerMediaPlayer.start();
            if (handler != null) {
                // A Handler gets a progress request and then START, while the event bus gets only
                // START.
                handler.sendEmptyMessage(GET_PROGRESS_AND_PASSED_TIME);
                handler.sendEmptyMessage(START);
            } else {
                EventBusUtil.post(createAudioPlayEvent(START));
            }
        }
    }

    public static void pause() {
        if (innerMediaPlayer != null) {
            innerMediaPlayer.pause();
            // Queued progress requests are dropped before PAUSE is sent. The status is written
            // after the notice, so the PAUSE event's currentStatus is still the previous one.
            if (handler != null) {
                handler.removeMessages(GET_PROGRESS_AND_PASSED_TIME);
                handler.sendEmptyMessage(PAUSE);
            } else {
                EventBus.getDefault().post(createAudioPlayEvent(PAUSE));
            }
        }
        lastStatus = currentStatus;
        currentStatus = PLAYER_STATUS.PLAYER_PAUSE;
        //TODO else触发错误
    }

    /**
     * Reads the static fields at call time, so an event shows whatever status was set before its
     * notice was sent.
     */
    private static AudioPlayEvent createAudioPlayEvent(int playerAction) {
        AudioPlayEvent audioPlayEvent = new AudioPlayEvent();
        audioPlayEvent.setOpusInfo(opusInfo);
        audioPlayEvent.setCurrentStatus(currentStatus);
        audioPlayEvent.setLastStatus(lastStatus);
        audioPlayEvent.setPlayerAction(playerAction);
        return audioPlayEvent;
    }

    private static AudioPlayEvent createAudioPlayCacheProgessEvent(int cachePercent) {
        AudioPlayEvent audioPlayEvent = createAudioPlayEvent(UPDATE_CACHE_PROGRESS);
        audioPlayEvent.setCacheProgress(cachePercent);
        return audioPlayEvent;
    }


    /**
     * These checks read the tracked status, not the MediaPlayer.
     */
    public static boolean isPlaying() {
        return currentStatus.equals(PLAYER_STATUS.PLAYER_PLAYING);
    }

    public static boolean isPause() {
        return currentStatus.equals(PLAYER_STATUS.PLAYER_PAUSE);
    }

    public static boolean isIdle() {
        return currentStatus.equals(PLAYER_STATUS.PLAYER_IDLE);
    }

    public static boolean isPreparing() {
        return currentStatus.equals(PLAYER_STATUS.PLAYER_PREPARING);
    }

    public enum PLAYER_STATUS {PLAYER_IDLE, PLAYER_PREPARING, PLAYER_PLAYING, PLAYER_PAUSE}

    ;
    /**
     * Holds the status before the most recent transition; every state change copies currentStatus
     * into it first.
     */
    public static PLAYER_STATUS lastStatus = PLAYER_STATUS.PLAYER_IDLE;
    public static PLAYER_STATUS currentStatus = PLAYER_STATUS.PLAYER_IDLE;
}
