/*
 * Video view built on FrameLayout that shows one VideoDataSource on a SurfaceView, while the
 * GlobleVideoPlayer singleton does the playback, shared by every such view. It also shows a cover
 * image, a center play button, a buffering spinner, a seek bar and time labels. setData binds a
 * source, and play() hands this view's listener, the data source and the surface to the singleton
 * and prepares it. The singleton's callbacks then update these widgets and are forwarded to an
 * optional VideoOuterListener. Surface callbacks re-attach, background or stop playback when the
 * singleton still holds this source, matched by key id. setParent must run before most UI methods,
 * which read the activity's orientation and window.
 */
package com.beltetor.solo.selfwidget.media;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DeviceUtils;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.LogUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.event.VideoPlayEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.GlobleAudioPlayer;
import com.beltetor.solo.selfwidget.GlobleVideoPlayer;
import com.beltetor.solo.utils.NumberParseUtil;

import de.greenrobot.event.EventBus;

public class TuoVideoMediaPlayer extends FrameLayout implements SurfaceHolder.Callback, View.OnClickListener {

    public SurfaceView surfaceView;
    public SimpleDraweeView preview;
    private TextView passedTimeText;
    private TextView totalTimeText;
    private SeekBar progressBar;
    private ImageView backOnTheTop;
    private ImageView zoomButton;
    private LinearLayout mediaControllerContainer;
    private ImageView playBtn;
    private ImageView centerPlayBtn;
    private ProgressBar bufferProgress;

    /**
     * Built once in initLayout and shown from onClick when a remote video is tapped off Wi-Fi.
     */
    private Dialog dialog;
    /**
     * The single callback object this view registers with the singleton; play, start and
     * surfaceCreated all re-register it so this view receives updates again after another view
     * took over.
     */
    private GlobleVideoPlayer.Listener listener;
    private VideoOuterListener outerListener;
    private FullScreenSwitchListener fullScreenSwitchListener;

    protected VideoDataSource videoDataSource;

    /**
     * Video width divided by height; 0 means unknown and makes changeSurfaceViewRatio do nothing
     * until onVideoSizeChange sets it again.
     */
    private float videoWidthHeightRatio;
    private boolean isSupportBackgroundPlay = false;//是否支持后台播放，默认false
    private boolean isNeedReSizeVideo = true;//是否需要重置video大小
    private boolean needDrawBackground = false;//SurfaceHolder刚刚实例化时，是否需要绘制背景

    private long totalTime = 0;    //单位：毫秒
    private long passedTime = 0;
    /**
     * Seek bar position as a percentage from 0 to 100, last set by playback or by a finished drag.
     */
    private int progress = 0;

    /**
     * Read without null checks by reset, showCover, the controller methods and the zoom handler,
     * so setParent must run first.
     */
    private Activity parent;
    /**
     * Picks the target ratio in changeSurfaceViewRatio: the real screen ratio when true, the fixed
     * 16:9 value otherwise.
     */
    protected boolean isFullScreen;

    public boolean isControllerVisible = false;//控制条是否可见
    private boolean isAllowControllerVisible = true;//是否允许控制条可见
    private boolean isShowCenterPlayButton = true;
    private boolean disableFullScreen;//是否不可全屏

    public void setDisableFullScreen(boolean disableFullScreen) {
        // Also shows or hides the zoom button at once, because initLayout has already run in the
        // constructor.
        this.disableFullScreen = disableFullScreen;
        if (zoomButton != null) {
            zoomButton.setVisibility(disableFullScreen ? GONE : VISIBLE);
        }
    }

    /**
     * Host callbacks. onVideoPause fires on an explicit pause and when buffering begins;
     * onVideoResume fires on start() and when buffering ends; seekTo receives the new position and
     * total in milliseconds after a drag.
     */
    public interface VideoOuterListener {
        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoStop();

        void seekTo(long progress, long totalTime);
    }

    /**
     * The host performs the real screen switch; this view only updates its own buttons and resizes
     * the surface afterwards.
     */
    public interface FullScreenSwitchListener {
        void fullScreen();

        void closeFullScreen();
    }

    public boolean isSupportBackgroundPlay() {
        return isSupportBackgroundPlay;
    }

    public void setIsSupportBackgroundPlay(boolean supportBackgroundPlay) {
        isSupportBackgroundPlay = supportBackgroundPlay;
    }

    public TuoVideoMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation happens in both constructors, so every child view exists as soon as the object
        // is built.
        initLayout(context);
    }

    public TuoVideoMediaPlayer(Context context) {
        super(context);
        initLayout(context);
    }

    public void setFullScreenSwitchListener(FullScreenSwitchListener fullScreenSwitchListener) {
        this.fullScreenSwitchListener = fullScreenSwitchListener;
    }

    public void setVideoOuterListener(VideoOuterListener outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Fills the new surface once with the black color resource when requested, before any
        // video frame is drawn.
        if (needDrawBackground) {
            Canvas canvas = holder.lockCanvas();
            Drawable background = getContext().getResources().getDrawable(R.color.black);
            if (background != null) {
                background.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                background.draw(canvas);
            }
            holder.unlockCanvasAndPost(canvas);
        }
        // When the singleton still holds this source, as after returning from the background, it
        // gets the new surface, seeks in place, is marked foreground and gets this view's listener
        // back.
        if (videoDataSource != null && GlobleVideoPlayer.getInstance().isPlayingCurrentSource(videoDataSource.getKeyId())) {
            GlobleVideoPlayer.getInstance().setSurface(holder.getSurface());
            GlobleVideoPlayer.getInstance().seekTo(GlobleVideoPlayer.getInstance().getCurrentPosition());
            GlobleVideoPlayer.getInstance().setBackgrounded(false);
            GlobleVideoPlayer.getInstance().setListener(listener);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtils.e("surfaceChanged", String.format("width:%d,height:%d", width, height));
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // With background play allowed, playback continues and is only flagged as backgrounded;
        // otherwise the active source is stopped, which resets the UI and calls onVideoStop, and
        // an inactive one just shows its cover.
        if (isSupportBackgroundPlay) {
            GlobleVideoPlayer.getInstance().setBackgrounded(true);
        } else if (videoDataSource != null && GlobleVideoPlayer.getInstance().isPlayingCurrentSource(videoDataSource.getKeyId())) {
            stop();
        } else {
            showCover();
        }
        // Blocks until the singleton lets go of the surface that is being destroyed.
        if (videoDataSource != null && GlobleVideoPlayer.getInstance().isPlayingCurrentSource(videoDataSource.getKeyId())) {
            GlobleVideoPlayer.getInstance().blockingClearSurface();
        }
    }

    @Override
    public void onClick(View v) {
        // setData must have run before any tap, because videoDataSource is read here without a
        // null check. While this source is preparing or prepared, a tap toggles the controller.
        if (GlobleVideoPlayer.getInstance().isPlayingCurrentSource(videoDataSource.getKeyId())
                && GlobleVideoPlayer.currentStatus == GlobleVideoPlayer.PLAYER_STATUS.PLAYER_PREPARED) {
            if (isControllerVisible) {
                hideController();
            } else {
                showController();
            }
        } else if (GlobleVideoPlayer.getInstance().isPlayingCurrentSource(videoDataSource.getKeyId())
                && GlobleVideoPlayer.currentStatus == GlobleVideoPlayer.PLAYER_STATUS.PLAYER_PREPARING) {
            if (isControllerVisible) {
                hideController();
            } else {
                showController();
            }
        } else {
            // A tap otherwise starts playback: local files and remote files on Wi-Fi start at
            // once, and remote files on other networks ask first through the dialog.
            if (videoDataSource.isFromLocal()) {
                play();
            } else if (DeviceUtils.isWifi()) {
                play();
            } else {
                dialog.show();
            }
        }
    }

    private OnClickListener zoomButtonOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Also covers taps on the total-time label, which shares this listener, so full screen
            // stays off when the zoom button is hidden.
            if (zoomButton.getVisibility() != View.VISIBLE) {
                return;
            }
            // The direction is chosen from the activity's requested orientation, not from
            // isFullScreen.
            if (parent.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                closeFullScreen();
            } else {
                fullScreen();
            }
        }
    };

    /**
     * The zoom button is unselected in full screen and selected otherwise, matching its initial
     * selected state from initLayout.
     */
    public void fullScreen() {
        isFullScreen = true;
        if (fullScreenSwitchListener != null) {
            fullScreenSwitchListener.fullScreen();
        }
        zoomButton.setSelected(false);
        if (isAllowControllerVisible) {
            backOnTheTop.setVisibility(VISIBLE);
        }
        // One-shot listener that removes itself and resizes after the layout pass that follows the
        // host's switch, so the measured size already reflects the new bounds.
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                removeOnLayoutChangeListener(this);
                changeSurfaceViewRatio(false);
            }
        });
    }

    /**
     * Mirror of fullScreen; the back button is hidden whatever the controller setting, and
     * resizing waits for the next layout.
     */
    public void closeFullScreen() {
        isFullScreen = false;
        if (fullScreenSwitchListener != null) {
            fullScreenSwitchListener.closeFullScreen();
        }
        zoomButton.setSelected(true);
        backOnTheTop.setVisibility(GONE);
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                removeOnLayoutChangeListener(this);
                changeSurfaceViewRatio(false);
            }
        });
    }

    /**
     * 重置播放器
     */
    public void reset() {
        passedTime = 0;
        totalTime = 0;
        progress = 0;
        // A ratio of 0 disables surface resizing until the next onVideoSizeChange.
        videoWidthHeightRatio = 0;
        // Selected means the play button shows the paused state; start() clears it and pause()
        // sets it.
        playBtn.setSelected(true);
        progressBar.setProgress(0);
        passedTimeText.setText("00:00");
        updateTotalTime();
        showCover();
        // Drops the keep-screen-on flag that the listener's onStart added.
        parent.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventBus.getDefault().post(new VideoPlayEvent(3));
    }

    public void setParent(Activity parent) {
        this.parent = parent;
    }

    /**
     * Always stores both positions, but touches widgets only while the controller is visible;
     * showController calls this with the stored values to catch up.
     */
    private void updateProgress(long time, long totalTime) {
        passedTime = time;
        this.totalTime = totalTime;
        if (isControllerVisible) {
            updateTotalTime();
            if (totalTime != 0) {
                // Example: 45000 ms of 180000 ms rounds to 25; a total of 0 keeps the previous
                // percentage.
                progress = Math.round(time * 100f / totalTime);
            }
            if (isControllerVisible) {
                // Seconds are rounded up: 1001 ms shows as 2 s and 0 ms as 0 s.
                passedTimeText.setText(NumberParseUtil.parseTime((passedTime + 999) / 1000, false));
                progressBar.setProgress(progress);
            }
        }
    }

    private void updateTotalTime() {
        // An unknown or zero total shows the placeholder; 61500 ms is rounded up to 62 s before
        // formatting.
        if (totalTime > 0) {
            long timeSecond = (totalTime + 999) / 1000;
            totalTimeText.setText(NumberParseUtil.parseTime(timeSecond, false));
        } else {
            totalTimeText.setText("--:--");
        }
    }

    public void initLayout(Context context) {
        // Runs inside the constructor, so the dialog and every listener exist before any setter
        // can be called.
        dialog = createDialog();
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.self_exo_video_player, this);
        surfaceView = (SurfaceView) view.findViewById(R.id.video_view);
        surfaceView.getHolder().addCallback(this);
        passedTimeText = (TextView) view.findViewById(R.id.passed_time);
        totalTimeText = (TextView) view.findViewById(R.id.total_time);
        progressBar = (SeekBar) view.findViewById(R.id.progress);
        playBtn = (ImageView) view.findViewById(R.id.play_btn);
        mediaControllerContainer = (LinearLayout) view.findViewById(R.id.meidia_controller_container);
        preview = (SimpleDraweeView) view.findViewById(R.id.preview);
        centerPlayBtn = (ImageView) view.findViewById(R.id.center_play_btn);
        bufferProgress = (ProgressBar) view.findViewById(R.id.buffer_progress);

        zoomButton = (ImageView) findViewById(R.id.zoom_btn);
        // Selected marks the not-full-screen state, which fullScreen and closeFullScreen switch.
        zoomButton.setSelected(true);
        zoomButton.setOnClickListener(zoomButtonOnClickListener);
        if (disableFullScreen) {
            zoomButton.setVisibility(GONE);
        }

        totalTimeText.setOnClickListener(zoomButtonOnClickListener);

        backOnTheTop = (ImageView) findViewById(R.id.back_on_top);
        backOnTheTop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFullScreen();
            }
        });

        playBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flip is immediate feedback; start() and pause() then set the final selected
                // state explicitly.
                v.setSelected(!v.isSelected());
                if (GlobleVideoPlayer.getInstance().isPlaying()) {
                    pause();
                } else {
                    start();
                }
            }
        });

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While dragging, only the label follows the thumb: a total of 200000 ms at 30
                // shows 60000 ms, rounded up to 60 s.
                if (fromUser) {
                    passedTime = Math.round(totalTime * progress / 100f);
                    passedTimeText.setText(NumberParseUtil.parseTime((passedTime + 999) / 1000, false));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the singleton's progress callbacks during the drag so they do not move the
                // thumb under the finger.
                GlobleVideoPlayer.getInstance().setEnableProgressUpdate(false);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int selectProgress = seekBar.getProgress();
                // Seeks only when the drop point differs from the last stored percentage, then
                // turns progress updates back on in every case.
                if (selectProgress != progress) {
                    progress = selectProgress;
                    long newposition = Math.round(totalTime * progress / 100f);
                    GlobleVideoPlayer.getInstance().seekTo(newposition);
                    if (outerListener != null) {
                        outerListener.seekTo(newposition, totalTime);
                    }
                }
                GlobleVideoPlayer.getInstance().setEnableProgressUpdate(true);
            }
        });

        listener = new GlobleVideoPlayer.Listener() {
            @Override
            public void onProgressChange(long currentPosition, long totalTime) {
                updateProgress(currentPosition, totalTime);
            }

            @Override
            public void onStart() {
                // First frame is playing: switch to the playing state, hide the spinner, center
                // button and cover, and keep the screen awake.
                playBtn.setSelected(false);
                bufferProgress.setVisibility(GONE);
                centerPlayBtn.setVisibility(GONE);
                preview.setVisibility(GONE);
                parent.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                if (outerListener != null) {
                    outerListener.onVideoStart();
                }
            }

            @Override
            public void onBufferBegin() {
                bufferProgress.setVisibility(VISIBLE);
                if (outerListener != null) {
                    outerListener.onVideoPause();
                }
            }

            @Override
            public void onBufferEnd() {
                centerPlayBtn.setVisibility(GONE);
                bufferProgress.setVisibility(GONE);
                if (outerListener != null) {
                    outerListener.onVideoResume();
                }
            }

            @Override
            public void onError() {
                // Resets the UI without calling onVideoStop, unlike onComplete.
                reset();
            }

            @Override
            public void onVideoSizeChange(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                // Uses only the reported width and height; for 1920x1080 the ratio is about 1.78,
                // just above the 16:9 threshold, so the surface fits the width.
                videoWidthHeightRatio = 1.0f * width / height;
                changeSurfaceViewRatio(false);
            }

            @Override
            public void onComplete() {
                reset();
                if (outerListener != null) {
                    outerListener.onVideoStop();
                }
            }
        };

        // A tap anywhere on the view goes to onClick.
        this.setOnClickListener(this);
    }

    /**
     * Fits the surface inside the view while keeping videoWidthHeightRatio. A video narrower than
     * the target ratio keeps the height and derives the width, and a wider one keeps the width and
     * derives the height. Example outside full screen: height 360 with ratio 1.0 gives a 360x360
     * surface, and width 720 with ratio 2.0 gives 720x360, centered both ways.
     */
    public void changeSurfaceViewRatio(boolean isMiniStyle) {
        if (isNeedReSizeVideo == false) {
            return;
        }

        if (videoWidthHeightRatio != 0) {
            float realScreenRatio;
            if (isFullScreen) {
                realScreenRatio = DisplayUtil.getRealScreenRatio();
            } else {
                //非全屏时按16:9计算
                realScreenRatio = 1.7777778F;
            }
            if (videoWidthHeightRatio < realScreenRatio) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.surfaceView.getLayoutParams();
                // A positive layout height is an exact size; MATCH_PARENT and WRAP_CONTENT are
                // negative, so the measured height is used instead.
                lp.height = this.getLayoutParams().height > 0 ? this.getLayoutParams().height : this.getMeasuredHeight();
                // In full screen without mini style, the base is the real screen height rather
                // than the view's height.
                lp.width = Float.valueOf((isMiniStyle || !isFullScreen ? lp.height : DisplayUtil.getRealScreenHeight()) * videoWidthHeightRatio).intValue();
                lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                this.surfaceView.setLayoutParams(lp);
            } else {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.surfaceView.getLayoutParams();
                lp.width = this.getLayoutParams().width > 0 ? this.getLayoutParams().width : this.getMeasuredWidth();
                // Mirror of the narrow branch: the base width comes from the real screen width in
                // full screen unless isMiniStyle is set.
                lp.height = Float.valueOf((isMiniStyle || !isFullScreen ? lp.width : DisplayUtil.getRealScreenWidth()) / videoWidthHeightRatio).intValue();
                lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                this.surfaceView.setLayoutParams(lp);
            }
        }
    }

    public void setData(VideoDataSource videoDataSource) {
        // Checked before the field is replaced, so a view re-bound to the source already playing
        // keeps the video visible and skips the cover.
        boolean isPlayCurrent = GlobleVideoPlayer.getInstance().isPlayingCurrentSource(videoDataSource.getKeyId());
        this.videoDataSource = videoDataSource;
        // A missing proportion becomes 1; nothing resizes the surface until changeSurfaceViewRatio
        // is called.
        videoWidthHeightRatio = videoDataSource.getProportion() == null ? 1 : videoDataSource.getProportion().floatValue();
        updateTotalTime();
        if (!isPlayCurrent) {
            showCover();
        }
    }

    public void play() {
        // Any global audio playback is reset before the video starts.
        GlobleAudioPlayer.reset();
        if (videoDataSource != null) {
            centerPlayBtn.setVisibility(GONE);
            bufferProgress.setVisibility(VISIBLE);
            EventBus.getDefault().post(new VideoPlayEvent(8));
            // Any running video, possibly from another view, is stopped without callbacks, so that
            // view's listener hears nothing.
            if (GlobleVideoPlayer.getInstance().isPlaying()) {
                GlobleVideoPlayer.getInstance().stopNoCallback();
            }
            // The status is forced to idle, then listener, data source, surface and prepare follow
            // in that order, so every callback of this run reaches this view; the spinner stays
            // until onStart or onBufferEnd.
            GlobleVideoPlayer.currentStatus = GlobleVideoPlayer.PLAYER_STATUS.PLAYER_IDLE;
            GlobleVideoPlayer.getInstance().setListener(listener);
            GlobleVideoPlayer.getInstance().setDataSource(getContext(), videoDataSource);
            GlobleVideoPlayer.getInstance().setSurface(surfaceView.getHolder().getSurface());
            GlobleVideoPlayer.getInstance().prepare();
        }
    }

    public void showCover() {
        if (videoDataSource == null) {
            return;
        }
        if (videoDataSource != null && StringUtils.isNotEmpty(videoDataSource.getCoverPath())) {
            // The tag holds the last cover path, so the placeholder color is set only when the
            // path changes, and repeated calls for the same cover do not blank it.
            if (!(preview.getTag() != null && preview.getTag().toString().equals(videoDataSource.getCoverPath()))) {
                preview.setImageResource(R.color.b1);
                preview.setTag(videoDataSource.getCoverPath());
            }
            // Local covers get a file scheme and no suffix, remote ones keep the suffix string;
            // landscape fits the whole image, portrait crops to fill.
            if (parent.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                FrescoUtil.displayImage(preview, videoDataSource.isFromLocal() ? "file://" + videoDataSource.getCoverPath() : videoDataSource.getCoverPath(), videoDataSource.isFromLocal() ? null : "?imageView2/2/w/640/q/100", ScalingUtils.ScaleType.FIT_CENTER);
            } else {
                FrescoUtil.displayImage(preview, videoDataSource.isFromLocal() ? "file://" + videoDataSource.getCoverPath() : videoDataSource.getCoverPath(), videoDataSource.isFromLocal() ? null : "?imageView2/2/w/640/q/100", ScalingUtils.ScaleType.CENTER_CROP);
            }
        } else {
            preview.setImageResource(R.color.b1);
            preview.setTag(null);
        }
        // Restores the idle look: cover, optional center button, no spinner, no controller.
        preview.setVisibility(VISIBLE);
        if (isShowCenterPlayButton) {
            centerPlayBtn.setVisibility(VISIBLE);
        }
        bufferProgress.setVisibility(GONE);
        hideController();
    }

    public void start() {
        // Re-registers this view's listener before resuming, in case another view replaced it.
        GlobleVideoPlayer.getInstance().setListener(listener);
        GlobleVideoPlayer.getInstance().start();
        playBtn.setSelected(false);
        if (outerListener != null) {
            outerListener.onVideoResume();
        }
    }

    public void pause() {
        GlobleVideoPlayer.getInstance().pause();
        playBtn.setSelected(true);
        if (outerListener != null) {
            outerListener.onVideoPause();
        }
    }

    public void stop() {
        // Without a source it returns before any callback.
        if (videoDataSource == null) {
            return;
        }
        // The singleton is stopped only when it holds this source and is not idle, but the reset
        // and onVideoStop run whichever source is active.
        if (GlobleVideoPlayer.getInstance().isPlayingCurrentSource(videoDataSource.getKeyId())) {
            if (GlobleVideoPlayer.currentStatus != GlobleVideoPlayer.PLAYER_STATUS.PLAYER_IDLE) {
                GlobleVideoPlayer.getInstance().stopNoCallback();
            }
        }
        reset();
        if (outerListener != null) {
            outerListener.onVideoStop();
        }
    }

    public void showController() {
        // Does nothing when the controller is disallowed; otherwise labels are refreshed from the
        // stored values before the bar appears.
        if (!isAllowControllerVisible) {
            return;
        }
        isControllerVisible = true;
        updateProgress(passedTime, totalTime);
        mediaControllerContainer.setVisibility(VISIBLE);
        // The back button follows the controller only in landscape.
        if (parent.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            backOnTheTop.setVisibility(VISIBLE);
        } else {
            if (backOnTheTop.getVisibility() == VISIBLE) {
                backOnTheTop.setVisibility(GONE);
            }
        }
    }

    public void hideController() {
        isControllerVisible = false;
        mediaControllerContainer.setVisibility(GONE);
        // Both branches end with the back button hidden.
        if (parent.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            if (backOnTheTop.getVisibility() == VISIBLE) {
                backOnTheTop.setVisibility(GONE);
            }
        } else {
            backOnTheTop.setVisibility(GONE);
        }
    }

    public AlertDialog createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("正在使用移动网络,播放视频会消耗流量,确认继续?");
        builder.setTitle("温馨提示");
        builder.setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Continue plays and then dismisses; cancel only dismisses, leaving the cover
                // shown.
                play();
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

    public void setIsAllowControllerVisible(boolean isAllowControllerVisible) {
        this.isAllowControllerVisible = isAllowControllerVisible;
        // Disallowing hides the controller and back button at once; allowing again shows nothing
        // until the next showController.
        if (!isAllowControllerVisible) {
            hideController();
            backOnTheTop.setVisibility(GONE);
        }
    }

    public void setNeedDrawBackground(boolean needDrawBackground) {
        // Read only in surfaceCreated, so it must be set before the surface is created to take
        // effect.
        this.needDrawBackground = needDrawBackground;
    }

    public void showCenterPlayButton(boolean isShow){
        // Affects only later showCover calls and does not hide a center button already shown.
        isShowCenterPlayButton=isShow;
    }

    public void hideBufferProgress() {
        bufferProgress.setVisibility(GONE);
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setNeedReSizeVideo(boolean isNeedReSizeVideo) {
        // False makes changeSurfaceViewRatio return at once, leaving the surface layout as
        // inflated.
        this.isNeedReSizeVideo = isNeedReSizeVideo;
    }
}
