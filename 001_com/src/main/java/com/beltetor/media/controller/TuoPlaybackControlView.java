/*
 * Overlay view that inflates a controller layout, shows position and duration text and a 0–100
 * seek bar for a PlayerProxy, and hides itself after a timeout. show() makes it visible, refreshes
 * the views and schedules the hide; updateProgress then reposts itself every second while the view
 * is visible, attached and the player state allows it. A seek drag stops both timers at touch
 * start, turns each user progress change into a target in milliseconds through movingProgress, and
 * on release seeks there and restarts the timers through stopChangeProgress. Zoom and back clicks
 * are routed by screen orientation to an OnScreenListener, and hideAtMs keeps a pending hide
 * deadline across detach and reattach.
 */
package com.beltetor.media.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Timeline;
import com.beltetor.media.R;
import com.beltetor.media.proxy.PlayerProxy;
import com.beltetor.media.utils.ScreenUtil;
import com.beltetor.media.utils.TimeUtil;

public class TuoPlaybackControlView extends FrameLayout {

    /**
     * A timeout of zero or less, from the attribute or setShowTimeoutMs, turns auto-hide off in
     * hideAfterTimeout.
     */
    public static final int DEFAULT_SHOW_TIMEOUT_MS = 5000;//设置控制器显示时间

    /**
     * Reusable holder that updateNavigation fills from the current timeline instead of allocating
     * one per refresh.
     */
    private final Timeline.Window window;
    private final ComponentListener componentListener;

    private int showTimeoutMs;
    /**
     * Absolute SystemClock.uptimeMillis deadline for the pending hide, or C.TIME_UNSET when none
     * is scheduled; onAttachedToWindow reads it to reschedule.
     */
    private long hideAtMs;//自动隐藏的时间

    private Context mContext;

    private TextView durationView;
    private TextView positionView;
    private SeekBar sbSeek;
    private ImageView ivZoom;
    private ImageView ivBack;
    private LinearLayout llBottom;
    /**
     * Set and cleared by the attach callbacks; updates and hide posting are skipped while it is
     * false.
     */
    private boolean isAttachedToWindow;

    private PlayerProxy player;
    private OnControllerVisibilityListener visibilityListener;

    /*
    * 拖动条滑动之后移动到的位置的position
    * */
    private int seekToPosition;

    private OnScreenListener mScreenListener;

    public void setScreenListener(OnScreenListener screenListener) {
        mScreenListener = screenListener;
    }

    /**
     * Each run calls updateProgress, which removes and reposts this same runnable, giving the
     * one-second refresh loop.
     */
    private final Runnable updateProgressAction = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    /**
     * Posted by hideAfterTimeout and onAttachedToWindow; running it hides the controller through
     * hide().
     */
    private final Runnable hideAction = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };


    /**
     * The show_timeout and controller_layout_id attributes override the defaults, and the
     * TypedArray is recycled in finally even if reading fails. The inflated layout must provide
     * sb_seek, iv_zoom and iv_back, because listeners are set on them directly, and ll_bottom,
     * which changeViewMargin casts and edits.
     */
    public TuoPlaybackControlView(Context context,AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);

        mContext = context;

        int controllerLayoutId = R.layout.view_player_controller;
        showTimeoutMs = DEFAULT_SHOW_TIMEOUT_MS;

        if(attrs!=null){
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PlayerControlView,
                    0,0);
            try{
                showTimeoutMs = a.getInt(R.styleable.PlayerControlView_show_timeout,showTimeoutMs);
                controllerLayoutId = a.getResourceId(R.styleable.PlayerControlView_controller_layout_id,controllerLayoutId);
            }finally {
                a.recycle();
            }
        }

        window = new Timeline.Window();
        componentListener = new ComponentListener();

        LayoutInflater.from(context).inflate(controllerLayoutId, this);

        // Lets child views such as the seek bar take focus before this container does.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

        //初始化,给view赋值
        durationView = findViewById(R.id.exo_duration);
        positionView = findViewById(R.id.exo_position);
        sbSeek = findViewById(R.id.sb_seek);
        sbSeek.setOnSeekBarChangeListener(componentListener);
        ivZoom = findViewById(R.id.iv_zoom);
        ivZoom.setOnClickListener(componentListener);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(componentListener);
        llBottom = findViewById(R.id.ll_bottom);
    }

    public TuoPlaybackControlView(Context context){
        // Chains to the two-argument constructor, which passes defStyleAttr 0.
        this(context,null);
    }

    public TuoPlaybackControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /*
    * 设置是否支持全屏和取消全屏
    * */
    public void setSupportZoom(boolean isSupport){
        // GONE rather than INVISIBLE, so the bottom bar lays out without the zoom slot when zoom
        // is off.
        ivZoom.setVisibility(isSupport ? View.VISIBLE : View.GONE);
    }

    /*
    * 设置状态改变监听器
    * */
    public void setVisibilityListener(OnControllerVisibilityListener listener) {
        visibilityListener = listener;
    }

    /*
    * 控制器是否可见
    * */
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    /*
    * 显示controller和进度条
    * */
    public void show() {

        // The listener call and the refresh happen only on a hidden-to-visible change, but the
        // hide timer is reset on every call, so repeated show calls keep pushing the hide further
        // out.
        if (!isVisible()) {
            setVisibility(VISIBLE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(getVisibility());
            }

            updateAll();//更新里面的所有数据
        }

        hideAfterTimeout();
    }


    /**
     * Hides the controller.
     */
    public void hide() {
        // Removing both callbacks stops the progress loop, and clearing hideAtMs keeps a later
        // reattach from scheduling a hide again.
        if (isVisible()) {
            setVisibility(GONE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(getVisibility());
            }

            //去掉回调
            removeCallbacks(updateProgressAction);
            removeCallbacks(hideAction);
            hideAtMs = C.TIME_UNSET;
        }
    }

    /*
    * 设置播放器控件的UI显示的时间
    * */
    public void setShowTimeoutMs(int showTimeoutMs) {
        // Takes effect at the next hideAfterTimeout call; a hide that is already posted keeps its
        // old delay.
        this.showTimeoutMs = showTimeoutMs;
    }

    /*
    * 设置播放器到控件UI
    * */
    public void setPlayer(PlayerProxy player) {
        // Passing the same instance again skips the refresh.
        if (this.player == player) {
            return;
        }

        this.player = player;
        updateAll();
    }

    /*
    * 用于设置p控制器显示的时间,如果有这个时间那么隔这个时间就会执行runable把所有ui隐藏
    * */
    private void hideAfterTimeout() {

        //先移除之前安排的隐藏回调,再根据showtime去安排后续步骤
        removeCallbacks(hideAction);

        // The deadline is recorded even while detached. Example: uptime 10000 ms with timeout 5000
        // gives hideAtMs 15000; the runnable is posted only if attached, otherwise
        // onAttachedToWindow posts the remaining time.
        if (showTimeoutMs > 0) {
            hideAtMs = SystemClock.uptimeMillis() + showTimeoutMs;
            if (isAttachedToWindow) {
                postDelayed(hideAction, showTimeoutMs);
            }
        } else {
            hideAtMs = C.TIME_UNSET;
        }
    }

    /*
    * 整体更新播放器内部的数据
    * */
    private void updateAll() {
        // Navigation first, then progress; both return early unless the view is visible and
        // attached.
        updateNavigation();
        updateProgress();
    }

    public void updateNavigation() {

        // No work while hidden or detached; show and onAttachedToWindow run it again once both
        // hold.
        if (!(isVisible() && isAttachedToWindow)) {
            return;
        }

        Timeline currentTimeline = player != null ? player.getCurrentTimeline() : null;

        boolean haveNonEmptyTimeline = currentTimeline != null && !currentTimeline.isEmpty();


        // A null or empty timeline leaves window untouched.
        if (haveNonEmptyTimeline) {
            int windowIndex = player.getWindowIndex();
            currentTimeline.getWindow(windowIndex, window);
        }
    }

    /**
     * Updates the progress indicator and the time views.
     */
    public void updateProgress() {
        // Skipped while hidden or detached; this early return also leaves the loop unposted, so it
        // restarts only through show, onAttachedToWindow or setPlayer.
        if (!(isVisible() && isAttachedToWindow)) {
            return;
        }

        // With no player, both text views show zero and the bars are computed from zero values.
        long duration = 0;
        long position = 0;
        long bufferedPosition = 0;

        if (player != null) {
            position = player.getCurrentPosition();
            bufferedPosition = player.getBufferedPosition();
            duration = player.getDuration();
        }

        if (durationView != null) {
            durationView.setText(TimeUtil.getTimeStr(duration));
        }

        if (positionView != null) {
            positionView.setText(TimeUtil.getTimeStr(position));
        }

        if (sbSeek != null) {
            // Bars use percent of duration rounded up. Example: position 30000 of duration 120000
            // gives 25, and 1 ms into a long clip still shows 1.
            sbSeek.setSecondaryProgress((int) Math.ceil(bufferedPosition * 100f / duration));
            sbSeek.setProgress((int) Math.ceil(position * 100f / duration));
        }

        //停止更新进度条
        removeCallbacks(updateProgressAction);

        //重新开始更新进度条
        addProcessUpdateCallback();
    }

    /*
     * 添加更新控制器进度的callback实现
     * */
    private void addProcessUpdateCallback() {

        // Without a player nothing is posted, so the loop ends; player states -1 and 5 also end
        // it, and any other state schedules the next refresh 1000 ms later.
        if (player != null) {
            int state = player.getState();
            if (!(state == -1 || state == 5)) {
                postDelayed(updateProgressAction, 1000);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttachedToWindow = true;

        // Example: hideAtMs 15000 and current uptime 12000 posts the hide after 3000 ms; a
        // deadline already passed hides at once.
        if (hideAtMs != C.TIME_UNSET) {
            long delayMs = hideAtMs - SystemClock.uptimeMillis();
            if (delayMs <= 0) {
                hide();
            } else {
                postDelayed(hideAction, delayMs);
            }
        }

        // Refreshes because updates were skipped while the view was detached.
        updateAll();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttachedToWindow = false;

        // Only the runnables are dropped; hideAtMs is kept so the hide deadline survives a detach
        // and reattach.
        removeCallbacks(updateProgressAction);
        removeCallbacks(hideAction);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Media keys are tried first; any key handled by either path shows the controller and
        // restarts its hide timer.
        boolean handled = dispatchMediaKeyEvent(event) || super.dispatchKeyEvent(event);
        if (handled) {
            show();
        }
        return handled;
    }

    /**
     * Called to process media key events. Any {@link KeyEvent} can be passed but only media key
     * events will be handled.
     *
     * @param event A key event.
     * @return Whether the key event was handled.
     */
    public boolean dispatchMediaKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Handled media keys are consumed on both down and up, but only ACTION_DOWN changes
        // playback, so one press toggles once.
        if (player != null && isHandledMediaKey(keyCode)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        // PLAY_PAUSE pauses while playing and plays otherwise.
                        if (player.isPlaying()) {
                            player.pause();
                        } else {
                            player.play();
                        }
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                        player.play();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        player.pause();
                        break;
                    default:
                        break;
                }
            }
            show();
            return true;
        }
        return false;
    }

    @SuppressLint("InlinedApi")
    private boolean isHandledMediaKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE;
    }

    private void enterFullScreen(){
        if(mScreenListener!=null){
            mScreenListener.setFullMode();
        }
    }

    public void exitFullScreen(){
        if(mScreenListener!=null){
            // A last mode of 0 restores normal display and 2 restores the small window; any other
            // value leaves the mode unchanged.
            if(mScreenListener.getLastWindowModeState()==0){
                mScreenListener.setNormalMode();
            }else if(mScreenListener.getLastWindowModeState()==2){
                mScreenListener.setWindowMode();
            }
        }
    }

    /*
    * 改变控制器上的控件的位置
    * */
    public void changeControllerViewState(boolean isFullScreen){
        // The zoom icon's selected state tracks full screen, and the back button is shown only in
        // full screen.
        ivZoom.setSelected(isFullScreen);
        ivBack.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);

        changeViewMargin(isFullScreen);
    }

    public void changeViewMargin(boolean isFullScreen){
        // In full screen the bottom bar gets a right margin equal to the navigation bar height and
        // the back button a top margin equal to the status bar height, to clear the system bars;
        // normal mode sets those two to 0 and keeps the dimension-based margins. Both views'
        // layout params must be MarginLayoutParams.
        if(isFullScreen){
            ViewGroup.MarginLayoutParams llBottomLp = (MarginLayoutParams) llBottom.getLayoutParams();
            llBottomLp.setMargins(0,0,
                    ScreenUtil.getNavigationBarHeight(mContext),
                    getResources().getDimensionPixelSize(R.dimen.control_bottom_margin_bottom));
            llBottom.requestLayout();

            ViewGroup.MarginLayoutParams ivBackLp = (MarginLayoutParams) ivBack.getLayoutParams();
            ivBackLp.setMargins(getResources().getDimensionPixelSize(R.dimen.control_back_margin_left),
                    ScreenUtil.getStatusBarHeight(mContext),
                    0,
                    0);
            ivBack.requestLayout();
        }else{
            ViewGroup.MarginLayoutParams llBottomLp = (MarginLayoutParams) llBottom.getLayoutParams();
            llBottomLp.setMargins(0,0,
                    0,
                    getResources().getDimensionPixelSize(R.dimen.control_bottom_margin_bottom));
            llBottom.requestLayout();

            ViewGroup.MarginLayoutParams ivBackLp = (MarginLayoutParams) ivBack.getLayoutParams();
            ivBackLp.setMargins(getResources().getDimensionPixelSize(R.dimen.control_back_margin_left),
                    0,
                    0,
                    0);
            ivBack.requestLayout();
        }
    }

    /**
     * Stops the refresh loop so it cannot overwrite the dragged value, and stops the hide timer so
     * the controller stays up while dragging.
     */
    public void movingProgress(double progress){
        removeCallbacks(updateProgressAction);
        removeCallbacks(hideAction);

        //拖动的progress范围是0--100
        seekToPosition = player != null ? (int) ((progress/100 * player.getDuration()) ) : 0;
        if (positionView != null) {
            positionView.setText(TimeUtil.getTimeStr(seekToPosition));
        }

        // Rounds up, so a fractional caller value such as 40.2 moves the bar to 41.
        sbSeek.setProgress((int)Math.ceil(progress));
    }

    /**
     * Seeks to the target left by the last movingProgress call, or by onStartTrackingTouch if the
     * bar never moved, then restarts the hide timer and the refresh loop.
     */
    public void stopChangeProgress(){
        if(player!=null){
            player.seekTo(seekToPosition);//拖动停止之后设置改变后的值

            if (positionView != null) {
                positionView.setText(TimeUtil.getTimeStr(seekToPosition));//设置改变后的值
            }
        }

        hideAfterTimeout();
        addProcessUpdateCallback();
    }

    private final class ComponentListener implements SeekBar.OnSeekBarChangeListener, OnClickListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (positionView != null && fromUser) {
                movingProgress(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Stops both timers and seeds the target with the current position, so a touch
            // released without moving seeks back to where playback already is.
            removeCallbacks(hideAction);
            removeCallbacks(updateProgressAction);
            seekToPosition = player != null ? (int) player.getCurrentPosition() : 0;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            stopChangeProgress();
        }

        // OnClickListener implementation.
        @Override
        public void onClick(View view) {
            // Landscape means exit full screen and portrait means enter it; any other orientation
            // does nothing. Without a player clicks change nothing, but the hide timer still
            // restarts.
            if(player!=null){
                if(ivZoom==view){
                    //全屏变大或者全屏时候变小
                    if(getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                        exitFullScreen();
                    }else if(getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                        enterFullScreen();
                    }
                }else if(ivBack==view){
                    exitFullScreen();
                }

            }

            hideAfterTimeout();
        }
    }
}
