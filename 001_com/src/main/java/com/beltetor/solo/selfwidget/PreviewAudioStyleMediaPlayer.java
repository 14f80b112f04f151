/*
 * Renders an audio player card with a cover image, play button, seek bar and elapsed and total
 * time, while the static GlobleAudioPlayer does the actual playback. The play button prepares the
 * OpusInfo from setData and passes this view's Handler. handleMessage turns the numbered messages
 * arriving on that handler into UI changes: a spinning cover, durations, buffering and play or
 * pause state. Progress is polled with a self-repeating 200 ms message, and seeking converts the
 * bar's percentage into milliseconds. The style chosen at construction picks one of two layouts,
 * both sized from the screen width.
 */
package com.beltetor.solo.selfwidget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DeviceUtils;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.OpusInfo;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.animation.TuoRotateAnimation;

public class PreviewAudioStyleMediaPlayer extends FrameLayout implements Handler.Callback {
    private static final String TAG = PreviewAudioStyleMediaPlayer.class.getName();

    private TextView passedTimeText;
    private TextView totalTimeText;
    private SeekBar progressBar;
    private ImageView playBtn;
    private SimpleDraweeView preview;
    private TuoRotateAnimation rotateAnimation;

    /**
     * Audio passed to GlobleAudioPlayer.prepare; it stays null until setData, so setData must run
     * before play is pressed.
     */
    private OpusInfo data;
    /**
     * When true, playback skips the network check and seeking is not limited to the buffered part.
     */
    private boolean isLocal;
    /**
     * Values for style: DEFAULT selects the standard layout, and any other value selects the
     * square preview layout.
     */
    public static int DEFAULT = 0;
    public static int PREVIEW = 1;


    private int style = 0;

    private Handler handler;


    /**
     * Both times are whole seconds, rounded up from the player's milliseconds.
     */
    private long totalTime = 0l;
    private long passedTime = 0l;
    private int currentPostion = 0;
    /**
     * Current position as a rounded percentage of totalTime; it keeps its old value while
     * totalTime is 0.
     */
    private int progress = 0;
    /**
     * Built once in initLayout and shown when remote audio is started without Wi-Fi.
     */
    private Dialog alertAudioDialog;

    public PreviewAudioStyleMediaPlayer(Context context) {
        super(context);
        initLayout(context);
    }

    public PreviewAudioStyleMediaPlayer(Context context, int style) {
        super(context);
        this.style = style;

        initLayout(context);
    }

    /**
     * Reads style from the audioPlayerstyle attribute, defaulting to DEFAULT, before initLayout
     * inflates the layout it selects.
     */
    public PreviewAudioStyleMediaPlayer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, new int[]{R.attr.audioPlayerstyle});
        style = typedArray.getInt(0, DEFAULT);
        typedArray.recycle();
        initLayout(context);
    }

    /**
     * Returns the controls to the not-started look. The seek bar stays disabled until message 9
     * re-enables it.
     */
    public void reset() {
        this.passedTime = 0l;
        currentPostion = 0;
        progress = 0;
        playBtn.setSelected(true);
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
        progressBar.setEnabled(false);
        playBtn.setSelected(true);
        passedTimeText.setText("00:00");
        totalTimeText.setText("--:--");
        totalTime = 0l;
    }

    public void changeCover(String path, boolean isLocal) {
        FrescoUtil.displayImage(preview, path);
    }

    public void changeCover(int resId) {
        FrescoUtil.displayImage(preview, resId);
    }

    /**
     * Runs on the handler created in initLayout, which is the handler passed to
     * GlobleAudioPlayer.prepare. Every message is reported as handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // progress tick
            case 2:
                updateProgressAndPassedTime();
                break;

            // playback completed
            case 3:
                // Pending ticks are removed first so a late tick cannot write a position over the
                // reset values.
                handler.removeMessages(2);
                reset();
                preview.clearAnimation();
                break;

            // player prepared
            case 4:
                // The animation is built once and reused: a full turn every 8 seconds, repeating
                // without end (repeat count -1), at constant speed from the linear interpolator.
                if (rotateAnimation == null) {
                    rotateAnimation = new TuoRotateAnimation(0.0F, 359.0F, 1, 0.5F, 1, 0.5F);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    rotateAnimation.setRepeatCount(-1);
                    rotateAnimation.setDuration(8000l);
                }
                preview.clearAnimation();
                preview.startAnimation(rotateAnimation);
                // Total time is read only when message 4 arrives; until then totalTime stays 0 and
                // progress is not recomputed.
                updateTotalTime();
                break;
            // buffered progress
            case 8:
                // The buffered amount arrives as an Integer in msg.obj, on the same scale as
                // progress. onStopTrackingTouch uses it as the seek limit for remote audio.
                progressBar.setSecondaryProgress((Integer) msg.obj);
                break;
            // playing
            case 9:
                playBtn.setSelected(false);
                progressBar.setEnabled(true);
                if (rotateAnimation != null) {
                    rotateAnimation.resume();
                }
                break;
            // paused
            case 10:
                playBtn.setSelected(true);
                if (rotateAnimation != null) {
                    rotateAnimation.pause();
                }
                break;
        }
        return true;
    }

    /**
     * A position of 44,200 ms gives (44200 + 999) / 1000 = 45 s, and with totalTime 180 s progress
     * is round(4500 / 180) = 25. The method re-posts message 2 after 200 ms, so ticks continue
     * until message 2 is removed.
     */
    private void updateProgressAndPassedTime() {
        currentPostion = (GlobleAudioPlayer.getCurrentPosition() + 999) / 1000;
        passedTime = currentPostion;

        if (totalTime != 0l) {
            progress = Math.round(currentPostion * 100.0f / totalTime);
        }

        passedTimeText.setText(parseNum(passedTime));
        progressBar.setProgress(progress);
        handler.sendEmptyMessageDelayed(2, 200);
    }


    private void updateTotalTime() {
        // Rounds up like the position, so 180,001 ms gives 181 s, shown as 03:01.
        totalTime = (GlobleAudioPlayer.getDuration() + 999) / 1000;
        totalTimeText.setText(parseNum(totalTime));
    }

    /**
     * Sizes are scaled from a 640-pixel-wide design. On a 1080-pixel screen the default container
     * is 1080/640 × 594 ≈ 1002 px, the spacer view 77 px, and the cover 342 × 1.6875 ≈ 577 px
     * square.
     */
    private void initLayout(Context context) {
        alertAudioDialog = createAlertAudioDialog();
        View widget;
        int screenWidth = DisplayUtil.getScreenWidth();
        if (style == DEFAULT) {
            widget = ((LayoutInflater) context
                    .getSystemService("layout_inflater")).inflate(
                    R.layout.self_audio_style2_media_player, this);
            int containerHeight = (int) ((screenWidth * 1.0f / 640f) * 594);
            int viewHeight = (int) ((screenWidth * 1.0f / 640f) * 46);
            View coverContainer = widget.findViewById(R.id.cover_container);
            ViewGroup.LayoutParams audioContainerParams = coverContainer.getLayoutParams();
            audioContainerParams.height = containerHeight;
            coverContainer.setLayoutParams(audioContainerParams);

            View view = widget.findViewById(R.id.view);
            ViewGroup.LayoutParams viewParams = view.getLayoutParams();
            viewParams.height = viewHeight;
            view.setLayoutParams(viewParams);
        } else {
            widget = ((LayoutInflater) context.getSystemService("layout_inflater"))
                    .inflate(R.layout.self_audio_style2_preview_media_player,
                            this);
            int containerHeight1 = screenWidth;
            View coverContainer = widget.findViewById(R.id.cover_container);
            ViewGroup.LayoutParams audioContainerParams1 = coverContainer.getLayoutParams();
            audioContainerParams1.height = containerHeight1;
            coverContainer.setLayoutParams(audioContainerParams1);
        }

        this.passedTimeText = ((TextView) widget.findViewById(R.id.passed_time));
        this.totalTimeText = ((TextView) widget.findViewById(R.id.total_time));
        this.progressBar = ((SeekBar) widget.findViewById(R.id.progress));
        this.playBtn = ((ImageView) widget.findViewById(R.id.play_btn));
        playBtn.setSelected(true);
        this.preview = ((SimpleDraweeView) widget.findViewById(R.id.preview));

        ViewGroup.LayoutParams previewLp = preview.getLayoutParams();
        previewLp.width = (int) (342f * (screenWidth * 1.0f / 640f));
        previewLp.height = previewLp.width;
        preview.setLayoutParams(previewLp);
        // The Handler uses the Looper of the thread running the constructor and dispatches to
        // handleMessage.
        this.handler = new Handler(this);
        this.playBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // From idle, local audio plays at once, remote audio plays at once only on Wi-Fi,
                // and otherwise the mobile-data dialog decides. In each playing case the video
                // player is stopped first. From playing a tap pauses, from paused it resumes, and
                // in any other status it does nothing.
                if (GlobleAudioPlayer.currentStatus == GlobleAudioPlayer.PLAYER_STATUS.PLAYER_IDLE) {
                    if (isLocal) {
                        playBtn.setSelected(false);
                        // The stop and prepare run in a posted Runnable, after the button has
                        // already switched to its playing look.
                        post(new Runnable() {

                            @Override
                            public void run() {
                                GlobleVideoPlayer.getInstance().stopNoCallback();
                                GlobleAudioPlayer.prepare(data, handler);
                            }
                        });
                        return;
                    }
                    if (DeviceUtils.isWifi()) {
                        playBtn.setSelected(false);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                GlobleVideoPlayer.getInstance().stopNoCallback();
                                GlobleAudioPlayer.prepare(data, handler);
                            }
                        });
                        return;
                    }
                    alertAudioDialog.show();
                    return;
                }

                if (GlobleAudioPlayer.isPlaying()) {
                    GlobleAudioPlayer.pause();
                    return;
                }
                if (GlobleAudioPlayer.isPause()) {
                    GlobleAudioPlayer.start();
                }
            }

        });
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar,
                                          int seekProgress, boolean fromUser) {
                if (fromUser) {
                    // While dragging, only the elapsed-time label follows the finger: totalTime
                    // 200 s at 30 gives 60 s, shown as 01:00. The player does not move until the
                    // touch ends.
                    long newposition = Math.round(PreviewAudioStyleMediaPlayer.this.totalTime * seekProgress / 100.0f);
                    passedTime = newposition;
                    passedTimeText.setText(parseNum(passedTime));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Ticks are stopped so they do not pull the thumb back during the drag.
                handler.removeMessages(2);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                int secondProgress = seekBar.getSecondaryProgress();
                // remote audio can only seek within the buffered part
                if (progress > secondProgress && !isLocal) {
                    progress = secondProgress;
                }
                // The player seeks only when the position differs from the last known percentage:
                // total 200 s at 30 gives 200 × 30 / 100 × 1000 = 60,000 ms. This branch returns
                // without posting a tick, while an unchanged position restarts ticks right away.
                if (progress != PreviewAudioStyleMediaPlayer.this.progress) {
                    PreviewAudioStyleMediaPlayer.this.progress = progress;
                    progressBar.setProgress(PreviewAudioStyleMediaPlayer.this.progress);
                    long newposition = Math.round(PreviewAudioStyleMediaPlayer.this.totalTime * progress / 100.0f * 1000f);
                    GlobleAudioPlayer.seekTo((int) newposition);
                    return;
                }
                handler.sendEmptyMessage(2);
            }
        });

    }

    /**
     * Does nothing without data. An empty cover path falls back to the default drawable; otherwise
     * the cover is drawn as a circle, with a fixed query suffix added to the path.
     */
    public void showCover() {
        if (data != null) {
            if (StringUtils.isNotEmpty(data.getCoverPath())) {
                RoundingParams roundingParams = RoundingParams.asCircle();
                preview.getHierarchy().setRoundingParams(roundingParams);
                FrescoUtil.displayImage(preview, data.getCoverPath(), "?imageView2/1/w/160/q/100");
            } else {
                preview.setImageResource(R.drawable.audio_default);
            }
        }
    }


    /**
     * Goes through the same click logic, so the mobile-data dialog can appear instead of playback.
     */
    public void start() {
        playBtn.performClick();
    }


    public void setData(OpusInfo data, boolean isLocal) {
        this.data = data;
        this.isLocal = isLocal;
    }

    /**
     * Formats seconds as mm:ss, with totalSecond holding whole minutes. For example, 125 gives 2
     * and 5, so "02:05", and minutes past 99 print in full, so 6000 gives "100:00". Zero or
     * negative input gives "00:00".
     */
    private String parseNum(long time) {
        if (time <= 0L) {
            return "00:00";
        }
        int totalSecond = (int) (time / 60);
        int restSecond = (int) (time - totalSecond * 60);
        StringBuilder strbBuilder = new StringBuilder();
        if (totalSecond < 10) {
            strbBuilder.append("0");
        }
        strbBuilder.append(totalSecond);
        strbBuilder.append(":");
        if (restSecond < 10) {
            strbBuilder.append("0");
        }
        strbBuilder.append(restSecond);

        return strbBuilder.toString();
    }

    /**
     * The confirm button starts playback exactly as the Wi-Fi path does; cancel only dismisses the
     * dialog and leaves the player idle.
     */
    private AlertDialog createAlertAudioDialog() {
        android.app.AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("正在使用移动网络,播放音频会消耗流量,确认继续?");
        builder.setTitle("温馨提示");
        builder.setPositiveButton("继续播放",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        playBtn.setSelected(false);
                        post(new Runnable() {

                            @Override
                            public void run() {
                                GlobleVideoPlayer.getInstance().stopNoCallback();
                                GlobleAudioPlayer.prepare(data, handler);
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
}
