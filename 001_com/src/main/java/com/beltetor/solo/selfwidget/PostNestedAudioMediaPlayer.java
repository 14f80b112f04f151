/*
 * Shows one audio item inside a post and controls playback through the shared
 * AudioMediaPlayService singleton instead of owning a player. setData converts the post content to
 * an OpusInfo. If the service is already playing or paused on the same opus id, setData syncs the
 * button, time labels and progress with it. After that the host must forward service events to
 * handleAudioPlayEvent, which ignores events for other ids. The play button starts, pauses or
 * resumes playback, asking for confirmation on a non-Wi-Fi network unless the audio is local. The
 * seek bar maps its 0–100 value to seconds of totalTime and pauses and resumes handler message 2
 * while dragging.
 */
package com.beltetor.solo.selfwidget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DeviceUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.OpusInfo;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.event.AudioPlayEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.service.AudioMediaPlayService;
import com.beltetor.solo.utils.BaseComponentUtils;
import com.beltetor.solo.utils.PostConvertUtil;

public class PostNestedAudioMediaPlayer extends CommonAudioMediaPlayer {

    private TextView totalTimeText;
    private TextView passedTimeText;
    private SimpleDraweeView preview;
    /**
     * Local audio skips the mobile-data prompt and may seek beyond the cached (secondary)
     * progress.
     */
    private boolean isFromLocal;
    private ProgressBar loading;
    /**
     * Created on first need and reused for later prompts.
     */
    private Dialog alertAudioDialog;
    private Dialog alertVideoDialog;

    @Override
    public void reset() {
        super.reset();
        passedTimeText.setText("00:00");
        getTotalTime();
        totalTime = 0;
        loading.setVisibility(GONE);
        playBtn.setVisibility(VISIBLE);
    }

    public PostNestedAudioMediaPlayer(Context context) {
        // initLayout must run here because reset and the event handlers use the views it binds.
        super(context);
        initLayout(context);
    }

    private void initLayout(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.post_nested_audio_media_player, this);
        loading = (ProgressBar) view.findViewById(R.id.loading);
        passedTimeText = (TextView) view.findViewById(R.id.passed_time);
        totalTimeText = (TextView) view.findViewById(R.id.total_time);
        progressBar = (SeekBar) view.findViewById(R.id.progress);
        playBtn = (ImageView) view.findViewById(R.id.play_btn);
        // A selected button stands for the not-playing state: setData and the event handler select
        // it when paused and deselect it when playing.
        playBtn.setSelected(true);
        preview = (SimpleDraweeView) view.findViewById(R.id.preview);
        // Passes the view itself as the Handler callback, so messages such as 2 are handled by
        // this player.
        handler = new Handler(this);
        playBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Controls the existing playback only when the service is running and its current
                // id matches this item's opus id; otherwise it starts this item from scratch.
                if (BaseComponentUtils.isServiceStarted(context, BaseComponentUtils.AUDIO_PALYER_SERVICE_CLASS_NAME) && data != null && AudioMediaPlayService.getInstance() != null
                        && data.getOpusId().equals(AudioMediaPlayService.getInstance().getCurrentId())) {
                    // An idle service is started again, behaving like a fresh play request,
                    // including the mobile-data prompt.
                    if (AudioMediaPlayService.getInstance().isIdle()) {
                        if (!DeviceUtils.isWifi() && !isFromLocal) {
                            if (alertAudioDialog == null) {
                                alertAudioDialog = createAudioDialog();
                            }
                            alertAudioDialog.show();
                        } else {
                            playBtn.setSelected(false);
                            // Runs playAudio on a later pass of the view's message queue rather
                            // than inside the click.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    playAudio(context);
                                }
                            });
                        }
                    } else if (AudioMediaPlayService.getInstance().isPlaying()) {
                        AudioMediaPlayService.getInstance().pause();
                    } else if (AudioMediaPlayService.getInstance().isPause()) {
                        // Stops the global video player before audio resumes.
                        GlobleVideoPlayer.getInstance().stopNoCallback();
                        AudioMediaPlayService.getInstance().start();
                    }
                } else {
                    // Unlike the idle branch, this path does not change the button's selected
                    // state before playAudio runs.
                    if (!DeviceUtils.isWifi() && !isFromLocal) {
                        if (alertAudioDialog == null) {
                            alertAudioDialog = createAudioDialog();
                        }
                        alertAudioDialog.show();
                    } else {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                playAudio(context);
                            }
                        });
                    }
                }
            }
        });
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Only updates the passed-time label while dragging; for example totalTime 200
                    // s at progress 30 shows 60 s, and the actual seek waits for release.
                    long newposition = Math.round(((totalTime * progress) / (float) 100.0));
                    passedTime = newposition;
                    passedTimeText.setText(parseNum(passedTime));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Removing message 2 stops progress updates from fighting the user's drag.
                handler.removeMessages(2);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int selectProgress = seekBar.getProgress();
                // Online audio can only seek within the cached part
                if (!isFromLocal && selectProgress > seekBar.getSecondaryProgress()) {
                    selectProgress = seekBar.getSecondaryProgress();
                }
                // Seeks only when the clamped position differs from the stored progress. For
                // example, 200 s at 30 seeks to 60000 ms. Otherwise periodic updates simply
                // resume.
                if (selectProgress != progress) {
                    progress = selectProgress;
                    progressBar.setProgress(progress);
                    long newposition = Math.round(((totalTime * progress) / (float) 100.0) * 1000);
                    AudioMediaPlayService.getInstance().seekTo(((int) newposition));
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });

    }

    public void setData(PostsContentResponse postsContentResponse, Context context) {
        // isFromLocal is read from the post content before conversion, because the OpusInfo
        // overload does not set it.
        isFromLocal = postsContentResponse.getIsFromLocal();
        setData(PostConvertUtil.convertPostInfoContents2OpusInfo(postsContentResponse), context);
    }

    private void setData(OpusInfo data, Context context) {
        this.data = data;
        getTotalTime();
        if (BaseComponentUtils.isServiceStarted(context, BaseComponentUtils.AUDIO_PALYER_SERVICE_CLASS_NAME) && data != null && AudioMediaPlayService.getInstance() != null
                && data.getOpusId().equals(AudioMediaPlayService.getInstance().getCurrentId())) {
            if (AudioMediaPlayService.getInstance().isPlaying()) {
                playBtn.setSelected(false);
                progressBar.setEnabled(true);
                getProgressAndPassedTime();
            } else if (AudioMediaPlayService.getInstance().isPause()) {
                playBtn.setSelected(true);
                getTotalTime();
                // Converts milliseconds to whole seconds rounding up: 1500 ms gives 2, and 2000 ms
                // also gives 2.
                currentPostion = (AudioMediaPlayService.getInstance().getCurrentPosition() + 999) / 1000;
                passedTime = currentPostion;
                // Guards against dividing by zero; for example 2 s of 200 s gives round(1.0) = 1
                // percent.
                if (totalTime != 0) {
                    progress = Math.round(100.0F * currentPostion / totalTime);
                }
                updateProgress();
            }
        }
    }

    @Override
    protected void getTotalTime() {
        super.getTotalTime();
        // Shows "--:--" whenever the duration is zero or negative.
        if (totalTime > 0) {
            totalTimeText.setText(parseNum(totalTime));
        } else {
            totalTimeText.setText("--:--");
        }
    }

    public void showCover() {
        if (data != null) {
            if (data.getCoverPathResId() != null) {
                FrescoUtil.displayImage(preview, data.getCoverPathResId());
            } else if (data.isFromLocalFile()) {
                FrescoUtil.displayImage(preview, data.getCoverPath());
            } else {
                if (StringUtils.isNotEmpty(data.getCoverPath())) {
                    FrescoUtil.displayImage(preview, data.getCoverPath(), "?imageView2/1/w/160/q/100");
                } else {
                    FrescoUtil.displayImage(preview, "res:///" + R.drawable.audio_default, null);
                }
            }
        }
    }

    /**
     * Confirming posts playAudio for this view's context; cancelling only dismisses and leaves the
     * button state unchanged.
     */
    public AlertDialog createAudioDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("正在使用移动网络,播放音频会消耗流量,确认继续?");
        builder.setTitle("温馨提示");
        builder.setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        playAudio(getContext());
                    }
                });
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.create();
    }

    public void handleAudioPlayEvent(AudioPlayEvent audioPlayEvent) {
        // Ignores events when no data is bound or when the event's opus id differs, so several
        // players on one screen react only to their own item.
        if (data != null && audioPlayEvent.getOpusInfo() != null && data.getOpusId().equals(audioPlayEvent.getOpusInfo().getOpusId())) {
            switch (audioPlayEvent.getPlayerAction()) {
                case 2:
                    getProgressAndPassedTime();
                    break;
                case 11:
                    // Hides the play button behind the loading spinner until a later action
                    // restores it.
                    playBtn.setVisibility(INVISIBLE);
                    loading.setVisibility(VISIBLE);
                    break;
                case 9:
                    playBtn.setVisibility(VISIBLE);
                    loading.setVisibility(GONE);
                    // Deselected means playing; the seek bar is enabled and progress is read from
                    // the service.
                    playBtn.setSelected(false);
                    progressBar.setEnabled(true);
                    getProgressAndPassedTime();
                    break;
                case 10:
                    playBtn.setSelected(true);
                    handler.removeMessages(2);
                    break;
                case 3:
                    handler.removeMessages(2);
                    reset();
                    break;
                case 12:
                    handler.removeMessages(2);
                    reset();
                    // Clearing data makes this player ignore later events, and the next click
                    // takes the fresh-start branch.
                    data = null;
                    break;
                case 4:
                    playBtn.setVisibility(VISIBLE);
                    loading.setVisibility(GONE);
                    reset();
                    break;
                case 8:
                    // The cache percentage becomes the secondary progress, which bounds how far
                    // online audio can be seeked.
                    progressBar.setSecondaryProgress(audioPlayEvent.getCacheProgress());
                    break;
            }
        }
    }

    @Override
    protected void updateProgress() {
        // Keeps the passed-time label in step whenever the superclass updates progress.
        super.updateProgress();
        passedTimeText.setText(parseNum(passedTime));
    }
}
