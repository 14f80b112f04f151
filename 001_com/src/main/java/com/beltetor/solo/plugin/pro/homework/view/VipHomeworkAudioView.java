/*
 * Plays one remote audio clip behind a check box and shows its remaining time. bindData builds a
 * TuoAudioView player for a URL and wires its state callbacks back to the box, while toggling the
 * box resumes or pauses the player, so the two directions feed each other through setChecked.
 * While the box is checked, updateProgressAction reposts itself every second to refresh the time
 * text, and attaching to or detaching from the window restarts or stops that loop. Until bindData
 * receives a non-null URL, mAudioPlayer is null and the box has no effect.
 */
package com.beltetor.solo.plugin.pro.homework.view;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.exoplayer2.source.MediaSource;
import com.beltetor.media.PlayerFactory;
import com.beltetor.media.TuoMediaSource;
import com.beltetor.media.state.OnPlayerStateChangedListener;
import com.beltetor.media.utils.MediaSourceBuilder;
import com.beltetor.media.utils.TimeUtil;
import com.beltetor.media.view.TuoAudioView;
import com.beltetor.solo.plugin.pro.R;

public class VipHomeworkAudioView extends RelativeLayout {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rb_play)
    CheckBox rbPlay;

    /**
     * Null until bindData gets a URL; the box listener, updateProgress, pause and
     * onAttachedToWindow all check it before touching the player.
     */
    private TuoAudioView mAudioPlayer;
    private Context mContext;
    Unbinder bind;
    /**
     * Set on the first ready callback so the full duration is written to tvTime once, and later
     * ready callbacks leave the time text alone.
     */
    private boolean hasInitTime;
    /**
     * Self-rescheduling tick posted on this view, so removeCallbacks(updateProgressAction) cancels
     * whichever tick is pending.
     */
    private final Runnable updateProgressAction = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    public VipHomeworkAudioView(Context context) {
        this(context, null);
    }

    public VipHomeworkAudioView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipHomeworkAudioView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.vip_v_homework_audio, this);
        bind = ButterKnife.bind(view);
        rbPlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mAudioPlayer != null) {
                    if (!isChecked) {
                        removeCallbacks(updateProgressAction);
                    } else {
                        // The first refresh comes one second after checking, and updateProgress
                        // keeps the loop going from there.
                        postDelayed(updateProgressAction, 1000);
                    }
                    if (isChecked) {
                        // When the player reports state 5 it is sought back to position 0 before
                        // resuming, so playback restarts from the beginning in that state.
                        if (mAudioPlayer.getPlayer().getState() == 5) {
                            mAudioPlayer.getPlayer().seekTo(0);
                        }
                        mAudioPlayer.resume();
                    } else {
                        mAudioPlayer.pause();
                    }
                }
            }
        });
    }

    public void bindData (String audioUrl, String title) {
        if (audioUrl != null) {
            // Each call builds a fresh player and media source for the given URL.
            mAudioPlayer = new TuoAudioView(getContext());
            mAudioPlayer.setPlayer(PlayerFactory.getExoPlayerProxyInstance(mContext));
            MediaSource audioSource = new MediaSourceBuilder(mContext, mContext.getPackageName(), null)
                    .buildMediaSource(Uri.parse(audioUrl));
            mAudioPlayer.setMediaSource(new TuoMediaSource(audioSource, audioUrl));
            mAudioPlayer.setOnPlayerStateChangedListener(new OnPlayerStateChangedListener() {
                @Override
                public void onPlayerStart() {
                    rbPlay.setChecked(true);
                }

                @Override
                public void onPlayerStop() {
                    rbPlay.setChecked(false);
                    // After a stop the text returns to the full duration instead of the remaining
                    // time.
                    tvTime.setText(TimeUtil.getTimeStr(mAudioPlayer.getPlayer().getDuration()));
                }

                @Override
                public void onPlayerReplay() {

                }

                @Override
                public void onPlayerResume() {
                    rbPlay.setChecked(true);
                }

                @Override
                public void onPlayerLoading() {

                }

                @Override
                public void onPlayerError(String msg) {
                }

                @Override
                public void onPlayerReady() {
                    if (!hasInitTime) {
                        tvTime.setText(TimeUtil.getTimeStr(mAudioPlayer.getPlayer().getDuration()));
                        hasInitTime = true;
                    }
                }

                @Override
                public void onPlayerSeekTo(long processedTime) {

                }

                @Override
                public void onPlayerPause() {
                    rbPlay.setChecked(false);
                }
            });
            // A null title shows as empty text.
            tvTitle.setText(title == null ? "" : title);
            // The box is enabled only once a player exists for it to drive.
            if (rbPlay != null) {
                rbPlay.setEnabled(true);
            }
        }
    }

    public void pause(){
        if(mAudioPlayer!=null){
            mAudioPlayer.pause();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the tick loop that onDetachedFromWindow cancelled, but only if playback was
        // checked on.
        if (mAudioPlayer != null && rbPlay != null && rbPlay.isChecked()) {
            postDelayed(updateProgressAction, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-posting tick so it does not keep running while the view is off-screen.
        removeCallbacks(updateProgressAction);
        super.onDetachedFromWindow();
    }

    /**
     * Shows remaining time as duration minus position, e.g. duration 90000 and position 30000 pass
     * 60000 to TimeUtil.getTimeStr; with no player both stay 0. It then cancels any pending tick
     * and posts exactly one more, so repeated calls never stack several loops.
     */
    public void updateProgress() {
        long position = 0;
        long duration = 0;
        if (mAudioPlayer != null) {
            position = mAudioPlayer.getPlayer().getCurrentPosition();
            duration = mAudioPlayer.getPlayer().getDuration();
        }
        if (tvTime != null) {
            tvTime.setText(TimeUtil.getTimeStr(duration - position));
        }
        removeCallbacks(updateProgressAction);
        long delayMs = 1000;
        postDelayed(updateProgressAction, delayMs);
    }
}
