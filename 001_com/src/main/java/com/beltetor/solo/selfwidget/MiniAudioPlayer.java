/*
 * Shows a compact audio player bar for one opus: cover, description, play button, seek bar and
 * loading spinner, plus a tap area that opens the opus detail screen. Its state mirrors the shared
 * AudioMediaPlayService singleton, but only while that service is running and its current id
 * equals this opus id. The play button starts, pauses or resumes playback, and asks for
 * confirmation before playing off Wi-Fi. AudioPlayEvent objects passed to handleAudioPlayEvent
 * drive the spinner, the cache bar and the progress display. Handler message 2 is sent or removed
 * to restart or halt progress refreshes.
 */
package com.beltetor.solo.selfwidget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DeviceUtils;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.OpusInfo;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.event.AudioPlayEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.service.AudioMediaPlayService;
import com.beltetor.solo.utils.AtUserUtil;
import com.beltetor.solo.utils.BaseComponentUtils;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.PostConvertUtil;
import com.beltetor.solo.view.base.CustomAlertDialog;

/**
 * data, playBtn, progressBar, handler, progress, totalTime and currentPostion are inherited rather
 * than declared here; this subclass binds its own layout views to them.
 */
public class MiniAudioPlayer extends CommonAudioMediaPlayer {

    /**
     * Spinner shown in place of the play button while the service is preparing; reset hides it
     * again.
     */
    private ProgressBar loading;

    private SimpleDraweeView preview;

    private EmojiconTextView desc;

    private RelativeLayout audioLink;

    /**
     * Lazily built confirmation for starting playback on a mobile network when this opus is not
     * the service's current one.
     */
    private Dialog alertAudioDialog;

    /**
     * Lazily built confirmation used when this opus is the service's current one but the service
     * is idle; it comes from the same factory as alertAudioDialog.
     */
    private Dialog alertVideoDialog;

    private ImageView miniAudioPlayerPopupArrow;
    /**
     * Read only in initLayout to place the popup arrow, so it must be set before that call, which
     * the constructor does.
     */
    private boolean isAuthLogined;

    @Override
    public void reset() {
        // The base reset runs first, then the spinner that only this subclass owns is hidden.
        super.reset();
        loading.setVisibility(View.GONE);
    }

    public MiniAudioPlayer(Context context, OpusInfo data, boolean isAuthLogined) {
        super(context);
        // data and isAuthLogined are assigned before initLayout because layout setup reads both.
        this.data = data;
        this.isAuthLogined = isAuthLogined;
        initLayout(context);
    }

    /**
     * 初始化界面
     *
     * @param context 界面上下文
     */
    private void initLayout(final Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View widget = layoutInflater.inflate(R.layout.self_mini_audio_player, this);
        miniAudioPlayerPopupArrow = (ImageView) widget.findViewById(R.id.miniAudioPlayerPopupArrow);
        // When false, passing 0 clears the ALIGN_PARENT_RIGHT rule, and the arrow is pinned to the
        // left with a 27dp margin instead.
        if (isAuthLogined == false) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) miniAudioPlayerPopupArrow.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            layoutParams.leftMargin = DisplayUtil.dp2px(27);
        }
        loading = (ProgressBar) widget.findViewById(R.id.audioOpusLoading);
        // Assigns the inherited seek bar and play button, so base-class helpers update these
        // views.
        progressBar = (SeekBar) widget.findViewById(R.id.audioProgessBar);

        playBtn = (ImageView) widget.findViewById(R.id.opusPlayBtn);
        // The selected state is the not-playing look: setData and the event handler clear it while
        // playing and set it when paused.
        playBtn.setSelected(true);

        preview = (SimpleDraweeView) widget.findViewById(R.id.opusCover);
        desc = (EmojiconTextView) widget.findViewById(R.id.audioOpusDesc);
        audioLink = (RelativeLayout) widget.findViewById(R.id.audioLink);
        audioLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard is needed because data becomes null after a player-closed event.
                if (data != null) {
                    Intent intent = IntentUtils.redirectToOpusDetail(data.getOpusId(), context);
                    context.startActivity(intent);
                }
            }
        });

        // The handler uses this view as its callback and is created before setData and the
        // listeners, since they send or remove message 2 on it.
        handler = new Handler(this);

        setData(data, context);

        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null) {
                    // A tap counts as pause or resume only when the running service holds this
                    // very opus; otherwise it starts fresh playback of this opus.
                    if (BaseComponentUtils.isServiceStarted(context, BaseComponentUtils.AUDIO_PALYER_SERVICE_CLASS_NAME)
                            && data.getOpusId().equals(AudioMediaPlayService.getInstance().getCurrentId())) {
                        if (AudioMediaPlayService.getInstance().isIdle()) {
                            if (DeviceUtils.isWifi()) {
                                playBtn.setSelected(false);
                                // playAudio is posted to the view's message queue rather than
                                // called inline, so it runs after the click handling has returned.
                                MiniAudioPlayer.this.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        playAudio(context);
                                    }
                                });
                            } else {
                                // Created on the first tap and reused on every later tap.
                                if (alertVideoDialog == null) {
                                    alertVideoDialog = createAlertAudioDialog();
                                }
                                alertVideoDialog.show();
                            }
                        } else if (AudioMediaPlayService.getInstance().isPlaying()) {
                            AudioMediaPlayService.getInstance().pause();
                        } else if (AudioMediaPlayService.getInstance().isPause()) {
                            GlobleVideoPlayer.getInstance().stopNoCallback();
                            AudioMediaPlayService.getInstance().start();
                        }
                    } else {
                        // This branch covers a service that is not running or holds another opus:
                        // playback starts at once on Wi-Fi, otherwise after confirmation.
                        if (DeviceUtils.isWifi()) {
                            MiniAudioPlayer.this.post(new Runnable() {
                                @Override
                                public void run() {
                                    playAudio(context);
                                }
                            });
                        } else {
                            if (alertAudioDialog == null) {
                                alertAudioDialog = createAlertAudioDialog();
                            }
                            alertAudioDialog.show();
                        }
                    }
                }
            }
        });

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (data != null) {
                    // stop progress updates while the user drags
                    handler.removeMessages(2);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (data != null) {
                    // The target is capped at the secondary (cached) progress, so dragging to 80
                    // with 50 cached seeks to 50.
                    int selectProgress = seekBar.getProgress();
                    if (selectProgress > seekBar.getSecondaryProgress()) {
                        selectProgress = seekBar.getSecondaryProgress();
                    }
                    // If the capped value equals the current progress, no seek is made and message
                    // 2 is sent again to restart the refreshes halted at touch start.
                    if (selectProgress != progress) {
                        progress = selectProgress;
                        progressBar.setProgress(progress);

                        // Converts percent to milliseconds: with totalTime 200 and selectProgress
                        // 30, 200 * 30 / 100 = 60, and times 1000 gives 60000.
                        long newposition = Math.round(totalTime * selectProgress / 100f * 1000);
                        AudioMediaPlayService.getInstance().seekTo((int) newposition);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                }
            }
        });

        // When this opus is already the service's current one and still preparing, the spinner
        // replaces the play button straight away.
        if (BaseComponentUtils.isServiceStarted(context, BaseComponentUtils.AUDIO_PALYER_SERVICE_CLASS_NAME) && data != null
                && data.getOpusId().equals(AudioMediaPlayService.getInstance().getCurrentId())) {
            if (AudioMediaPlayService.getInstance().isPreparing()) {
                playBtn.setVisibility(View.INVISIBLE);
                loading.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置作品信息
     *
     * @param data OpusInfo对象
     */
    public void setData(OpusInfo data, Context context) {
        this.data = data;
        showCover();
        // Null data shows the hint text, and the cover keeps its previous image because showCover
        // skips null.
        if (data == null) {
            desc.setText(context.getString(R.string.audioPlayerHint));
        } else {
            // The description has its @user markup removed; an empty result falls back to a fixed
            // placeholder text.
            String descStr = AtUserUtil.removeAtUserString(data.getOpusId(), data.getOpusDesc());
            if (StringUtils.isNotEmpty(descStr)) {
                desc.setText(descStr);
                desc.setVisibility(View.VISIBLE);
            } else {
                desc.setVisibility(View.VISIBLE);
                desc.setText("暂无描述~");
            }
            // Progress is restored only when the running service holds this opus; an idle or
            // preparing service leaves the views unchanged here.
            if (BaseComponentUtils.isServiceStarted(context, BaseComponentUtils.AUDIO_PALYER_SERVICE_CLASS_NAME)
                    && data.getOpusId().equals(AudioMediaPlayService.getInstance().getCurrentId())) {
                if (AudioMediaPlayService.getInstance().isPlaying()) {
                    //正在播放
                    playBtn.setSelected(false);
                    progressBar.setEnabled(true);
                    getProgressAndPassedTime();
                } else if (AudioMediaPlayService.getInstance().isPause()) {
                    //暂停播放
                    playBtn.setSelected(true);
                    getTotalTime();
                    // Converts milliseconds to whole seconds, rounded up: 12001 ms gives (12001 +
                    // 999) / 1000 = 13.
                    currentPostion = (AudioMediaPlayService.getInstance().getCurrentPosition() + 999) / 1000;
                    // Avoids dividing by zero; with totalTime 52, progress = round(100 * 13 / 52)
                    // = 25.
                    if (totalTime != 0) {
                        progress = Math.round(100f * currentPostion / totalTime);
                    }
                    updateProgress();
                }
            }
        }

    }

    public void showCover() {
        if (data != null ) {
            if (StringUtils.isNotEmpty(data.getCoverPath())) {
                // The remote cover path is passed to FrescoUtil together with the query suffix; an
                // empty path uses the bundled default drawable instead.
                FrescoUtil.displayImage(preview, data.getCoverPath(), "?imageView2/2/w/120");
            } else {
                FrescoUtil.displayImage(preview, R.drawable.audio_default);
            }
        }
    }

    /**
     * Converts a post response into an OpusInfo and reuses the main setData path.
     */
    public void setData(PostsContentResponse postsContentResponse, Context context) {
        setData(PostConvertUtil.convertPostInfoContents2OpusInfo(postsContentResponse), context);
    }

    /**
     * 创建使用移动网络播放音频时的对话框
     *
     * @return AlertDialog对象
     */
    public Dialog createAlertAudioDialog() {
        // Confirming dismisses the dialog and then posts playAudio on this view; cancelling only
        // dismisses it.
        CustomAlertDialog dialog = DialogUtil.createAlertDialog(getContext(), "正在使用移动网络,继续会消耗流量,确认继续?", new CustomAlertDialog.OnBtnClickListener() {
            @Override
            public void onConfirmClicked(CustomAlertDialog dialog) {
                dialog.dismiss();
                MiniAudioPlayer.this.post(new Runnable() {
                    @Override
                    public void run() {
                        playAudio(getContext());
                    }
                });
            }

            @Override
            public void onCancelClicked(CustomAlertDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmText("继续播放");
        return dialog;
    }

    public void handleAudioPlayEvent(AudioPlayEvent audioPlayEvent) {
        // Events for any other opus are ignored, as are all events once data is null.
        if (data != null && data.getOpusId().equals(audioPlayEvent.getOpusInfo().getOpusId())) {
            switch (audioPlayEvent.getPlayerAction()) {
                case 11:
                    // preparing
                    playBtn.setVisibility(View.INVISIBLE);
                    loading.setVisibility(VISIBLE);
                    break;
                case 8:
                    // caching
                    progressBar.setSecondaryProgress(audioPlayEvent.getCacheProgress());
                    break;
                case 9:
                    // playing
                    playBtn.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.GONE);
                    playBtn.setSelected(false);
                    progressBar.setEnabled(true);
                    getProgressAndPassedTime();
                    break;
                case 10:
                    // paused
                    playBtn.setSelected(true);
                    // Removing message 2 halts progress refreshes while playback is paused.
                    handler.removeMessages(2);
                    break;
                case 3:
                    // stopped
                    handler.removeMessages(2);
                    reset();
                    break;
                case 4:
                    // completed
                    playBtn.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.GONE);
                    reset();
                    break;
                case 2:
                    // progress update
                    getProgressAndPassedTime();
                    break;
                case 12:
                    // player closed
                    handler.removeMessages(2);
                    reset();
                    // Closing restores the default cover and clears data, so later taps and events
                    // do nothing until setData is called again.
                    preview.setImageResource(R.drawable.mini_audio_player_default_cover);
                    data = null;
                    break;
            }
        }
    }
}
