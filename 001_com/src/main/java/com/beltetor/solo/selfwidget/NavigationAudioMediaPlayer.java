/*
 * Mini audio player widget that shows one opus's cover and description and drives the shared
 * AudioMediaPlayService. A tap on the play button pauses, resumes or starts playback, depending on
 * whether the service already holds this opus; off Wi-Fi it asks first through a dialog. Playback
 * feedback arrives through handleAudioPlayEvent. It updates the button, loading spinner, seek bar
 * and optional action-bar MiniAudioPlayer only when the event's opus id matches the current data.
 * The data, progress, totalTime, playBtn, progressBar and handler fields are shared with
 * CommonAudioMediaPlayer, and this class fills them in during layout.
 */
package com.beltetor.solo.selfwidget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DeviceUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.OpusInfo;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.event.AudioPlayEvent;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.service.AudioMediaPlayService;
import com.beltetor.solo.utils.AtUserUtil;
import com.beltetor.solo.utils.BaseComponentUtils;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.PostConvertUtil;
import com.beltetor.solo.widgetlibrary.mediaplayer.MiniAudioPlayer;

import de.greenrobot.event.EventBus;

public class NavigationAudioMediaPlayer extends CommonAudioMediaPlayer {
    private ProgressBar loading;
    private Dialog alertAudioDialog;
    /**
     * Optional external play indicator. It is started when playback begins or resumes, and stopped
     * on pause and reset. Every use is null-checked, so it may stay unset.
     */
    private MiniAudioPlayer audioPlayerActionBarIcon;

    public void setAudioPlayerActionBarIcon(MiniAudioPlayer audioPlayerActionBarIcon) {
        this.audioPlayerActionBarIcon = audioPlayerActionBarIcon;
    }

    @Override
    public void reset() {
        // Besides the parent's reset, this hides the loading spinner that event 11 or construction
        // may have shown, and stops the action-bar indicator.
        super.reset();
        loading.setVisibility(View.GONE);

        if (audioPlayerActionBarIcon != null) {
            audioPlayerActionBarIcon.stop();
        }
    }

    private EmojiconTextView desc;
    private SimpleDraweeView preview;
    private RelativeLayout opusInfoLayout;


    public NavigationAudioMediaPlayer(Context context) {
        super(context);
        initLayout(context);
    }

    public NavigationAudioMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }


    /**
     * Binds the views and assigns the parent's progressBar and playBtn fields before anything uses
     * them. setData depends on desc, preview, playBtn and progressBar already being bound, so the
     * inflate and lookup steps must come first.
     */
    private void initLayout(final Context context) {
        View widget = LayoutInflater.from(context).inflate(R.layout.navigation_audio_player, this);
        loading = (ProgressBar) widget.findViewById(R.id.audioOpusLoading);
        progressBar = (SeekBar) widget.findViewById(R.id.audioProgessBar);
        playBtn = (ImageView) widget.findViewById(R.id.opusPlayBtn);
        // In this class, selected means not playing: it is true when idle or paused and false
        // while playing. So the button starts out in the not-playing state.
        playBtn.setSelected(true);
        preview = (SimpleDraweeView) widget.findViewById(R.id.opusCover);
        desc = (EmojiconTextView) widget.findViewById(R.id.audioOpusDesc);
        opusInfoLayout = (RelativeLayout) widget.findViewById(R.id.opusInfo);



        // The handler uses this view as its callback. The seek listener and the event handling
        // later remove and send message 2 on it.
        handler = new Handler(this);
        // Refreshes the views from whatever data the parent already holds. When that is null, only
        // the hint text is shown.
        setData(data, context);
        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NavigationAudioMediaPlayer.this.data != null) {
                    // Pause, resume or replay only apply when the running service's current id
                    // equals this opus. Any other case falls through to a fresh playAudio call
                    // below.
                    if (BaseComponentUtils.isServiceStarted(context, BaseComponentUtils.AUDIO_PALYER_SERVICE_CLASS_NAME) && NavigationAudioMediaPlayer.this.data != null
                            && AudioMediaPlayService.getInstance() != null && NavigationAudioMediaPlayer.this.data.getOpusId().equals(AudioMediaPlayService.getInstance().getCurrentId())) {
                        if (AudioMediaPlayService.getInstance().isIdle()) {
                            if (DeviceUtils.isWifi()) {
                                playBtn.setSelected(false);
                                // playAudio is posted rather than called, so it runs on the UI
                                // thread after this click handler returns.
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        playAudio(context);
                                    }
                                });
                            } else {
                                // The confirmation dialog is built once and reused on later taps.
                                if (alertAudioDialog == null) {
                                    alertAudioDialog = createAlertAudioDialog();
                                }
                                alertAudioDialog.show();
                            }

                        } else if (AudioMediaPlayService.getInstance().isPlaying()) {
                            AudioMediaPlayService.getInstance().pause();
                        } else if (AudioMediaPlayService.getInstance().isPause()) {
                            // Video playback from the global player is stopped, without its
                            // callback, before the paused audio resumes.
                            GlobleVideoPlayer.getInstance().stopNoCallback();
                            AudioMediaPlayService.getInstance().start();
                        }
                    } else {
                        // The service is not running or holds a different opus, so this opus is
                        // started from scratch, with the same Wi-Fi check.
                        if (DeviceUtils.isWifi()) {
                            post(new Runnable() {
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
                if (NavigationAudioMediaPlayer.this.data != null) {
                    // Queued message 2 is dropped while the thumb is dragged. onStopTrackingTouch
                    // sends it again when no seek follows.
                    handler.removeMessages(2);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (NavigationAudioMediaPlayer.this.data != null) {
                    int selectProgress = seekBar.getProgress();
                    // Seeking is limited to the cached part. Dropping the thumb at 80 with
                    // secondary progress 50 seeks to 50.
                    if (selectProgress > seekBar.getSecondaryProgress()) {
                        selectProgress = seekBar.getSecondaryProgress();
                    }
                    if (selectProgress != progress) {
                        progress = selectProgress;
                        progressBar.setProgress(progress);
                        // Percent is turned into milliseconds. With totalTime 200 and
                        // selectProgress 30, this gives 200 * 30 / 100 * 1000 = 60000.
                        long newposition = Math.round(totalTime * selectProgress / 100f * 1000);
                        AudioMediaPlayService.getInstance().seekTo((int) newposition);
                    } else {
                        // The position did not change, so message 2 is resent to resume what
                        // onStartTrackingTouch removed.
                        handler.sendEmptyMessage(2);
                    }
                }
            }
        });
        // If the service is still preparing this same opus when the view is built, the spinner
        // replaces the play button until event 9 or 4 arrives. isInEditMode skips the service
        // lookup in layout previews.
        if (!isInEditMode() && BaseComponentUtils.isServiceStarted(context, BaseComponentUtils.AUDIO_PALYER_SERVICE_CLASS_NAME) && data != null && AudioMediaPlayService.getInstance() != null
                && data.getOpusId().equals(AudioMediaPlayService.getInstance().getCurrentId()) && AudioMediaPlayService.getInstance().isPreparing()) {
            playBtn.setVisibility(View.INVISIBLE);
            loading.setVisibility(View.VISIBLE);
        }
        preview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or zero opus id, or a missing post id, makes the tap do nothing beyond
                // the analytics call.
                if (data != null && data.getOpusId() != null && data.getOpusId() != 0) {
                    AnalyzeUtil.addAnalyzePath("交流_mini音频播放");
                    if (data.getPostId() != null) {
                        Intent intent = IntentUtils.redirectToPostDetail(context, data.getPostId());
                        // NEW_TASK is needed because the view's context may not be an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        EventBus.getDefault().post(new CommonStateEvent(CommonStateEvent.CommonState.NavigationToggleNeedClose));
                    }
                }
            }
        });
        // The empty listener makes the layout clickable, so taps on it are consumed here and go no
        // further.
        opusInfoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Converts a post response into an OpusInfo, then applies it through the OpusInfo overload.
     */
    public void setData(PostsContentResponse postsContentResponse, Context context) {
        OpusInfo opusInfo = PostConvertUtil.convertPostInfoContents2OpusInfo(postsContentResponse);
        setData(opusInfo, context);
    }

    /**
     * Stores the opus, shows its cover and description, and, if the service already holds this
     * opus, syncs the button and progress to its playing or paused state. A null opus only resets
     * the description to the hint; the cover and button are left as they were.
     */
    public void setData(OpusInfo data, Context context) {
        this.data = data;
        showCover();
        if (data == null) {
            desc.setText(context.getString(R.string.audioPlayerHint));
        } else {
            // @-user markup is removed before display. An empty result falls back to a fixed
            // placeholder text.
            String descStr = AtUserUtil.removeAtUserString(data.getOpusId(), data.getOpusDesc());
            if (StringUtils.isNotEmpty(descStr)) {
                desc.setText(descStr);
                desc.setVisibility(VISIBLE);
            } else {
                desc.setVisibility(VISIBLE);
                desc.setText("暂无描述~");
            }
            // 播放服务开启并且数据不为空
            if (BaseComponentUtils.isServiceStarted(context, BaseComponentUtils.AUDIO_PALYER_SERVICE_CLASS_NAME) && data != null && AudioMediaPlayService.getInstance() != null
                    && data.getOpusId().equals(AudioMediaPlayService.getInstance().getCurrentId())) {
                if (AudioMediaPlayService.getInstance().isPlaying()) {
                    playBtn.setSelected(false);
                    progressBar.setEnabled(true);
                    getProgressAndPassedTime();
                } else if (AudioMediaPlayService.getInstance().isPause()) {
                    playBtn.setSelected(true);
                    getTotalTime();
                    // Milliseconds are rounded up to whole seconds, then turned into a percentage.
                    // A position of 61500 gives 62; with totalTime 200, progress becomes round(62
                    // * 100 / 200) = 31.
                    currentPostion = (AudioMediaPlayService.getInstance().getCurrentPosition() + 999) / 1000;
                    // Skips the percentage when the total is unknown, which avoids dividing by
                    // zero.
                    if (totalTime != 0) {
                        progress = Math.round(currentPostion * 100f / totalTime);
                    }
                    updateProgress();
                }
            }
        }
    }

    /**
     * Loads the opus cover, or the default audio image when there is no cover path. With no data,
     * the previous image stays.
     */
    public void showCover() {
        if (data != null) {
            if (StringUtils.isNotEmpty(data.getCoverPath())) {
                FrescoUtil.displayImage(preview, data.getCoverPath(), "?imageView2/2/w/120");
            } else {
                FrescoUtil.displayImage(preview, R.drawable.audio_default);
            }

        }
    }

    /**
     * Mobile-network confirmation dialog. Confirming marks the button as playing and then posts
     * playAudio; cancelling only dismisses it.
     */
    public AlertDialog createAlertVideoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("正在使用移动网络,继续播放吗?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                playBtn.setSelected(false);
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
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.create();
    }

    /**
     * Dialog used by the play button when not on Wi-Fi. Confirming posts playAudio and dismisses;
     * unlike createAlertVideoDialog, it leaves the button's selected state alone.
     */
    public AlertDialog createAlertAudioDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("正在使用移动网络,播放音频会消耗流量,确认继续?");
        builder.setTitle("温馨提示");
        builder.setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
            @Override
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
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.create();
    }


    /**
     * Applies a playback event from the service to this widget. Events for other opus ids, and
     * every event while data is null, are ignored. The event's OpusInfo must be non-null.
     */
    public void handleAudioPlayEvent(AudioPlayEvent audioPlayEvent) {
        if (data != null && data.getOpusId().equals(audioPlayEvent.getOpusInfo().getOpusId())) {
            // Any matching event makes the widget visible again, whatever the action.
            setVisibility(View.VISIBLE);
            switch (audioPlayEvent.getPlayerAction()) {
                case 2:// 开始播放
                    getProgressAndPassedTime();
                    break;
                case 3:// 播放完毕
                    // Pending message 2 is removed before reset, so nothing queued on the handler
                    // runs against the reset views.
                    handler.removeMessages(2);
                    reset();
                    break;
                case 4:// 获取音频数据失败
                    playBtn.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.GONE);
                    reset();
                    break;
                case 8:// 音频缓存进度
                    // The cached progress becomes the seek bar's secondary progress, which is also
                    // the upper bound onStopTrackingTouch allows.
                    progressBar.setSecondaryProgress(audioPlayEvent.getCacheProgress());
                    break;
                case 9:// 播放和恢复,播放图标显示为正在播放图标
                    playBtn.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.GONE);
                    playBtn.setSelected(false);
                    progressBar.setEnabled(true);
                    getProgressAndPassedTime();

                    if (audioPlayerActionBarIcon != null) {
                        audioPlayerActionBarIcon.start();
                    }
                    break;
                case 10:// 点击暂停
                    if (audioPlayerActionBarIcon != null) {
                        audioPlayerActionBarIcon.stop();
                    }
                    playBtn.setSelected(true);
                    handler.removeMessages(2);
                    break;
                case 11:
                    // Action 11 shows the spinner in place of the play button, the same state
                    // construction shows while the service is preparing.
                    playBtn.setVisibility(View.INVISIBLE);
                    loading.setVisibility(View.VISIBLE);
                    break;
                case 12:
                    handler.removeMessages(2);
                    reset();

                    // Action 12 resets the player and restores the default cover.
                    preview.setImageResource(R.drawable.navigation_audio_player_default_opus_cover);

                    // With data cleared, later events fail the id check until setData is called
                    // again.
                    data = null;
                    break;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are always consumed, and ancestors are told not to intercept them, so drags on
        // the seek bar stay with this widget.
        super.onTouchEvent(event);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The request not to intercept is made on every dispatched event, before child views such
        // as the seek bar receive it.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }
}
