package com.beltetor.solo.plugin.partner.audioplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

/**
 * 语音点评播放条：播放/暂停按钮、进度条、时间。播放由 JcPlayerManager 绑定的 JcPlayerService 完成。
 */
public class JcPlayerView extends LinearLayout {

    /**
     * Base of every listener the player's status goes to.
     */
    public interface StatusListener {
    }

    /**
     * Plain playback callbacks (used by the notification and by this view).
     */
    public interface PlayerStateListener extends StatusListener {
        void onPreparedAudio(String audioName, int duration);

        void onCompletedAudio();

        void onPaused();

        void onContinueAudio();

        void onPlaying();

        void onTimeChanged(long currentTime);

        void updateTitle(String title);
    }

    /**
     * Listener of the player service.
     */
    public interface JcPlayerServiceListener extends PlayerStateListener {
    }

    /**
     * Callbacks with a snapshot of the player state.
     */
    public interface JcPlayerViewStatusListener extends StatusListener {
        void onPausedStatus(JcPlayerState jcStatus);

        void onContinueAudioStatus(JcPlayerState jcStatus);

        void onPlayingStatus(JcPlayerState jcStatus);

        void onTimeChangedStatus(JcPlayerState jcStatus);

        void onCompletedAudioStatus(JcPlayerState jcStatus);

        void onPreparedAudioStatus(JcPlayerState jcStatus);
    }

    /**
     * Called when an audio's path can't be played.
     */
    public interface InvalidPathListener {
        void onPathError(JcAudio jcAudio);
    }

    public interface OnInvalidPathListener extends InvalidPathListener {
    }

    private ImageButton btnPlay;
    private SeekBar seekBar;
    private TextView tvTime;
    private JcPlayerManager playerManager;
    private List<JcAudio> playlist;
    /**
     * 总时长（秒），来自服务端，播放准备好后以实际时长为准
     */
    private int durationSeconds;

    public JcPlayerView(Context context) {
        super(context);
        init(context);
    }

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        btnPlay = new ImageButton(context);
        btnPlay.setImageResource(android.R.drawable.ic_media_play);
        btnPlay.setBackgroundColor(Color.TRANSPARENT);
        addView(btnPlay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        tvTime = new TextView(context);
        addView(tvTime, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvTime.setText(format(0));

        btnPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && playerManager != null) {
                    playerManager.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * 设置播放列表并绑定播放服务（不自动播放）
     */
    public void initPlaylist(List<JcAudio> audios) {
        this.playlist = audios;
        playerManager = new JcPlayerManager(getContext(), audios, new ViewListener());
    }

    /**
     * @param seconds 总时长（秒）
     */
    public void setTimeDuration(int seconds) {
        durationSeconds = seconds;
        tvTime.setText(format(seconds * 1000L));
    }

    public void registerInvalidPathListener(OnInvalidPathListener listener) {
        if (playerManager != null) {
            playerManager.setInvalidPathListener(listener);
        }
    }

    public void registerStatusListener(JcPlayerViewStatusListener listener) {
        if (playerManager != null) {
            playerManager.setStatusListener(listener);
        }
    }

    public void pauseAudio() {
        if (playerManager != null && playerManager.isPlaying()) {
            playerManager.pause();
        }
    }

    public void releasePlayer() {
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
    }

    private void togglePlay() {
        if (playerManager == null || playlist == null || playlist.isEmpty()) {
            return;
        }
        if (playerManager.isPlaying()) {
            playerManager.pause();
        } else if (playerManager.isPaused()) {
            playerManager.resume();
        } else {
            try {
                playerManager.play(playlist.get(0));
            } catch (NullPointerException e) {
                // 服务尚未连上：连上后再播放
                playerManager.deferPlay(playlist.get(0));
            }
        }
    }

    private static String format(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Service callbacks drive the button, the progress bar and the time.
     */
    private class ViewListener implements JcPlayerServiceListener {
        @Override
        public void onPreparedAudio(String audioName, int duration) {
            seekBar.setMax(duration);
            durationSeconds = duration / 1000;
        }

        @Override
        public void onCompletedAudio() {
            btnPlay.setImageResource(android.R.drawable.ic_media_play);
            seekBar.setProgress(0);
            tvTime.setText(format(durationSeconds * 1000L));
        }

        @Override
        public void onPaused() {
            btnPlay.setImageResource(android.R.drawable.ic_media_play);
        }

        @Override
        public void onContinueAudio() {
            btnPlay.setImageResource(android.R.drawable.ic_media_pause);
        }

        @Override
        public void onPlaying() {
            btnPlay.setImageResource(android.R.drawable.ic_media_pause);
        }

        @Override
        public void onTimeChanged(long currentTime) {
            seekBar.setProgress((int) currentTime);
            tvTime.setText(format(currentTime));
        }

        @Override
        public void updateTitle(String title) {
        }
    }
}
