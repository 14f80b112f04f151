package com.beltetor.solo.plugin.partner.audioplayer;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Bound service that plays the JcAudio given to play() with a MediaPlayer and reports the
 * playback to the registered listeners (the view, the notification, status listeners).
 */
public class JcPlayerService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private static final long TICK_MILLIS = 1000L;

    private final IBinder binder = new JcPlayerServiceBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<JcPlayerView.JcPlayerServiceListener> serviceListeners = new ArrayList<>();
    private final List<JcPlayerView.InvalidPathListener> invalidPathListeners = new ArrayList<>();
    private final List<JcPlayerView.StatusListener> statusListeners = new ArrayList<>();
    private JcPlayerView.JcPlayerServiceListener notificationListener;

    private MediaPlayer mediaPlayer;
    private JcAudio currentAudio;
    private boolean isPlaying;
    private boolean isPaused;
    private boolean isPrepared;

    public class JcPlayerServiceBinder extends Binder {
        public JcPlayerService getService() {
            return JcPlayerService.this;
        }
    }

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && isPlaying) {
                long position = mediaPlayer.getCurrentPosition();
                for (JcPlayerView.PlayerStateListener listener : stateListeners()) {
                    listener.onTimeChanged(position);
                }
                for (JcPlayerView.JcPlayerViewStatusListener listener : viewStatusListeners()) {
                    listener.onTimeChangedStatus(state(JcPlayerState.PlayState.PLAY));
                }
                handler.postDelayed(this, TICK_MILLIS);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void registerServiceListener(JcPlayerView.JcPlayerServiceListener listener) {
        if (listener != null && !serviceListeners.contains(listener)) {
            serviceListeners.add(listener);
        }
    }

    public void registerNotificationListener(JcPlayerView.JcPlayerServiceListener listener) {
        notificationListener = listener;
    }

    public void registerInvalidPathListener(JcPlayerView.InvalidPathListener listener) {
        if (listener != null && !invalidPathListeners.contains(listener)) {
            invalidPathListeners.add(listener);
        }
    }

    public void registerStatusListener(JcPlayerView.StatusListener listener) {
        if (listener != null && !statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
    }

    /**
     * Resumes the same audio if it is paused, otherwise starts it from the beginning.
     */
    public void play(JcAudio audio) {
        if (audio == null) {
            return;
        }
        if (mediaPlayer != null && isPaused && currentAudio != null && currentAudio.getId() == audio.getId() && isPrepared) {
            mediaPlayer.start();
            isPlaying = true;
            isPaused = false;
            for (JcPlayerView.PlayerStateListener listener : stateListeners()) {
                listener.onContinueAudio();
            }
            for (JcPlayerView.JcPlayerViewStatusListener listener : viewStatusListeners()) {
                listener.onContinueAudioStatus(state(JcPlayerState.PlayState.PLAY));
            }
            startTicker();
            return;
        }
        currentAudio = audio;
        if (audio.getPath() == null || audio.getPath().length() == 0) {
            onInvalidPath();
            return;
        }
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnErrorListener(this);
            } else {
                mediaPlayer.reset();
            }
            isPrepared = false;
            mediaPlayer.setDataSource(audio.getPath());
            mediaPlayer.prepareAsync();
            for (JcPlayerView.PlayerStateListener listener : stateListeners()) {
                listener.updateTitle(audio.getTitle());
            }
        } catch (Exception e) {
            onInvalidPath();
        }
    }

    public void pause(JcAudio audio) {
        if (mediaPlayer != null && isPlaying) {
            mediaPlayer.pause();
        }
        isPlaying = false;
        isPaused = true;
        handler.removeCallbacks(ticker);
        for (JcPlayerView.PlayerStateListener listener : stateListeners()) {
            listener.onPaused();
        }
        for (JcPlayerView.JcPlayerViewStatusListener listener : viewStatusListeners()) {
            listener.onPausedStatus(state(JcPlayerState.PlayState.PAUSE));
        }
    }

    public void stop() {
        handler.removeCallbacks(ticker);
        if (mediaPlayer != null && isPrepared) {
            mediaPlayer.stop();
        }
        isPlaying = false;
        isPaused = false;
        isPrepared = false;
    }

    public void seekTo(int position) {
        if (mediaPlayer != null && isPrepared) {
            mediaPlayer.seekTo(position);
        }
    }

    public JcAudio getCurrentAudio() {
        return currentAudio;
    }

    public void destroy() {
        stop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        serviceListeners.clear();
        invalidPathListeners.clear();
        statusListeners.clear();
        notificationListener = null;
    }

    @Override
    public void onDestroy() {
        destroy();
        super.onDestroy();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        isPrepared = true;
        mp.start();
        isPlaying = true;
        isPaused = false;
        int duration = mp.getDuration();
        String title = currentAudio != null ? currentAudio.getTitle() : "";
        for (JcPlayerView.PlayerStateListener listener : stateListeners()) {
            listener.onPreparedAudio(title, duration);
            listener.onPlaying();
        }
        for (JcPlayerView.JcPlayerViewStatusListener listener : viewStatusListeners()) {
            listener.onPreparedAudioStatus(state(JcPlayerState.PlayState.PLAY));
            listener.onPlayingStatus(state(JcPlayerState.PlayState.PLAY));
        }
        startTicker();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(ticker);
        isPlaying = false;
        isPaused = false;
        for (JcPlayerView.PlayerStateListener listener : stateListeners()) {
            listener.onCompletedAudio();
        }
        for (JcPlayerView.JcPlayerViewStatusListener listener : viewStatusListeners()) {
            listener.onCompletedAudioStatus(state(JcPlayerState.PlayState.STOP));
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        onInvalidPath();
        return true;
    }

    private void onInvalidPath() {
        handler.removeCallbacks(ticker);
        isPlaying = false;
        isPaused = false;
        isPrepared = false;
        for (JcPlayerView.InvalidPathListener listener : new ArrayList<>(invalidPathListeners)) {
            listener.onPathError(currentAudio);
        }
    }

    private void startTicker() {
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    private JcPlayerState state(JcPlayerState.PlayState playState) {
        long duration = mediaPlayer != null && isPrepared ? mediaPlayer.getDuration() : 0;
        long position = mediaPlayer != null && isPrepared ? mediaPlayer.getCurrentPosition() : 0;
        return new JcPlayerState(currentAudio, duration, position, playState);
    }

    /**
     * Service, notification and status listeners that take the plain callbacks.
     */
    private List<JcPlayerView.PlayerStateListener> stateListeners() {
        List<JcPlayerView.PlayerStateListener> list = new ArrayList<>();
        for (JcPlayerView.JcPlayerServiceListener listener : serviceListeners) {
            list.add(listener);
        }
        if (notificationListener != null && !list.contains(notificationListener)) {
            list.add(notificationListener);
        }
        for (JcPlayerView.StatusListener listener : statusListeners) {
            if (listener instanceof JcPlayerView.PlayerStateListener && !list.contains(listener)) {
                list.add((JcPlayerView.PlayerStateListener) listener);
            }
        }
        return list;
    }

    private List<JcPlayerView.JcPlayerViewStatusListener> viewStatusListeners() {
        List<JcPlayerView.JcPlayerViewStatusListener> list = new ArrayList<>();
        for (JcPlayerView.StatusListener listener : statusListeners) {
            if (listener instanceof JcPlayerView.JcPlayerViewStatusListener) {
                list.add((JcPlayerView.JcPlayerViewStatusListener) listener);
            }
        }
        return list;
    }
}
