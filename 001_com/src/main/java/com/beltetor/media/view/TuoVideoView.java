/*
 * A FrameLayout that holds a PlayerProxy's video surface, a cover image, a central play button, an
 * error panel and an optional TuoPlaybackControlView, and routes taps, touches and key presses to
 * the player. The constructor inflates the layout, puts the controller in place of a placeholder,
 * and sets up gesture handling and the mode helper. The host then calls setPlayer and
 * setMediaSource in either order, and checkMediaSource shows the play button, or clicks it when
 * auto play is on, once both exist. A click goes through play(), which may stop for a
 * mobile-network confirmation, and then clickPlay, which prepares on the first click and toggles
 * between resume and pause after that. The player reports back through the OnPlayerEventListener
 * callbacks, which update the button, cover, shutter, error panel and aspect ratio and pass events
 * on to the host's listener.
 */
package com.beltetor.media.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.util.Assertions;
import com.beltetor.media.OnBeforePlayListener;
import com.beltetor.media.R;
import com.beltetor.media.TuoMediaSource;
import com.beltetor.media.broadcast.NetworkStateReceiver;
import com.beltetor.media.controller.OnControllerVisibilityListener;
import com.beltetor.media.controller.OnScreenListener;
import com.beltetor.media.controller.TuoPlaybackControlView;
import com.beltetor.media.gesture.OnProgressChangedListener;
import com.beltetor.media.gesture.PlayerGesture;
import com.beltetor.media.mode.OnPlayerModeChangedListener;
import com.beltetor.media.mode.PlayerModeChangeHelper;
import com.beltetor.media.proxy.PlayerProxy;
import com.beltetor.media.state.OnPlayerEventListener;
import com.beltetor.media.state.OnPlayerStateChangedListener;
import com.beltetor.media.storage.PlayerTimeStorage;
import com.beltetor.media.storage.Tuo4GPlayWhiteList;
import com.beltetor.media.utils.NetUtil;
import com.beltetor.media.utils.XposedUtil;

/**
 * Implements its own screen, visibility, key, click, touch and player-event interfaces, so each
 * callback it registers lands on this one instance.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class TuoVideoView extends FrameLayout implements OnScreenListener, View.OnKeyListener,
        OnControllerVisibilityListener, View.OnClickListener, View.OnTouchListener, OnPlayerEventListener {

    private final String TAG = "TuoPlayerView";

    private OnPlayerModeChangedListener mOnPlayerModeChangedListener;
    private OnPlayerStateChangedListener mPlayerStateChangedListener;
    private OnBeforePlayListener mOnBeforePlayListener;
    /**
     * Null when the inflated layout has no v_content_frame. setPlayer adds the player's video view
     * at index 0 of this frame, which puts the video beneath the frame's other children.
     */
    private final AspectRatioFrameLayout contentFrame;

    /**
     * Made visible when a player is set and hidden again in onRenderedFirstFrame.
     */
    private final View shutterView;
    private final SimpleDraweeView coverView;
    private final TuoPlaybackControlView controller;
    private final ImageView ivPlay;
    private final ImageView ivClose;
    private TuoMediaSource mMediaSource;
    /**
     * Taken from the play button's drawable in onPlayerLoading, and stopped in onPlayerReady and
     * onPlayerError.
     */
    private AnimationDrawable mLoadingDrawable;
    private boolean useController = true;
    /**
     * Forced to 0 in the constructor when the layout has no controller placeholder.
     */
    private int controllerShowTimeoutMs;

    private PlayerModeChangeHelper mPlayerModeChangeHelper;

    private boolean isSupportReplay = true;
    private boolean isAutoPlay;
    private boolean isAutoReplay;
    /**
     * Set to true only after the first prepare in clickPlay, and no shown code sets it back. Later
     * clicks therefore re-prepare only in the state-5 replay path.
     */
    private boolean isPrepared;
    private PlayerProxy player;

    private GestureDetectorCompat mDetector;
    private PlayerGesture mPlayerGesture;
    /**
     * Starts false. setFullMode turns it on, and the window and normal modes turn it off.
     */
    private boolean isGestureEnable = false;

    // allow playback over mobile network
    private boolean isAllowPlayWithMobileNet = false;

    private LinearLayout llError;
    private Button btError;
    private TextView tvErrorMsg;

    private NetworkStateReceiver mNetworkStateReceiver;
    private PlayerAlertDialog mPlayerAlertDialog;

    private Context mContext;
    /**
     * Set by replay() and cleared by the next onPlayerResume, but only when a state listener is
     * present.
     */
    private boolean isReplay = false;

    private XposedWarningDialog xposedWarningDialog;
    /**
     * Set when the warning dialog is shown; while it is true, setAutoPlay ignores its argument.
     */
    private boolean isOpenXposed;

    /**
     * Holds the resize mode read from XML. setResizeMode and setResizeModeRaw do not update it, so
     * getFrameMode keeps returning the XML value.
     */
    private int mFrameMode;

    public TuoVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        // The window flags and the check below apply only when the context is itself an Activity;
        // any other Context skips them all.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // The warning dialog is non-cancelable and is shown only when the check reports true
            // and closeXposed returns false.
            if (XposedUtil.isXposedInstalled((Activity) context)) {
                if (!XposedUtil.closeXposed()) {
                    if (xposedWarningDialog == null) {
                        xposedWarningDialog = new XposedWarningDialog(getContext());
                        xposedWarningDialog.setCancelable(false);
                    }
                    isOpenXposed = true;
                    xposedWarningDialog.show();
                }
            }
            //not screen off
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // forbid screenshot and record
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        setOnKeyListener(this);

        // These defaults apply when attrs is null or the attribute is absent: the stock layout and
        // a 5000 ms timeout.
        int playerLayoutId = R.layout.view_palyer;
        int controllerShowTimeoutMs = 5000;
        // read from xml attributes
        if (attrs != null) {
            // The TypedArray is recycled in the finally block, so it is released even if a read
            // throws.
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PlayerView, 0, 0);
            try {
                playerLayoutId = a.getResourceId(R.styleable.PlayerView_player_layout_id, playerLayoutId);
                // This value is overwritten below by whether a controller placeholder exists, so
                // the XML flag cannot enable a controller the layout lacks.
                useController = a.getBoolean(R.styleable.PlayerView_use_controller, true);

                mFrameMode = a.getInt(R.styleable.PlayerView_resize_mode,
                        AspectRatioFrameLayout.RESIZE_MODE_FIT);
                controllerShowTimeoutMs = a.getInt(R.styleable.PlayerView_show_timeout,
                        controllerShowTimeoutMs);
            } finally {
                a.recycle();
            }
        }

        // add player view
        LayoutInflater.from(context).inflate(playerLayoutId, this);
        // With FOCUS_AFTER_DESCENDANTS, this view takes focus only when no child wants it. The
        // onKey back handling runs only while this view holds focus.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

        // find subview
        contentFrame = findViewById(R.id.v_content_frame);
        if (contentFrame != null) {
            setResizeModeRaw(contentFrame, mFrameMode);
        }

        shutterView = findViewById(R.id.v_shutter);

        // The play, close and error views are used without null checks, so any custom
        // player_layout_id must contain all of them.
        ivPlay = findViewById(R.id.iv_play);
        ivPlay.setSelected(false);
        ivPlay.setOnClickListener(this);

        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);

        llError = findViewById(R.id.ll_error);
        btError = findViewById(R.id.bt_error);
        btError.setOnClickListener(this);
        tvErrorMsg = findViewById(R.id.tv_error_msg);

        coverView = findViewById(R.id.sdv_cover);

        // The controller copies the placeholder's layout params and index, so it takes the same
        // slot and drawing order in the parent.
        View controllerPlaceholder = findViewById(R.id.v_controller_placeholder);
        if (controllerPlaceholder != null) {
            // The controller receives the same AttributeSet that this view was inflated with.
            this.controller = new TuoPlaybackControlView(context, attrs);
            controller.setScreenListener(this);

            // Registers this view as the visibility listener, so onVisibilityChange copies the
            // controller's visibility onto the play button.
            setControllerVisibilityListener(this);
            controller.setLayoutParams(controllerPlaceholder.getLayoutParams());
            ViewGroup parent = (ViewGroup) controllerPlaceholder.getParent();
            int controllerIndex = parent.indexOfChild(controllerPlaceholder);
            parent.removeView(controllerPlaceholder);
            parent.addView(controller, controllerIndex);
        } else {
            this.controller = null;
        }
        // Without a controller, the timeout is 0 and useController is false, so
        // maybeShowController and setUseController(false) become no-ops for the controller.
        this.controllerShowTimeoutMs = controller != null ? controllerShowTimeoutMs : 0;
        this.useController = controller != null;
        hideController();

        // gesture call back
        mDetector = new GestureDetectorCompat(mContext, new PlayerGesture(mContext, this));
        // mPlayerGesture receives the raw down, move and up events from onTouch. Its progress
        // listener wraps the controller, which may be null here.
        mPlayerGesture = new PlayerGesture(mContext, this);
        mPlayerGesture.setOnProgressChangedListener(new OnProgressChangedListener(controller));
        mPlayerGesture.setGestureEnable(isGestureEnable);

        // This view is its own touch listener, so onTouch runs before onTouchEvent. onTouch calls
        // super.onTouchEvent directly, skipping the override below.
        setOnTouchListener(this);

        // mode change
        mPlayerModeChangeHelper = new PlayerModeChangeHelper(mContext, this);
    }

    public TuoVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TuoVideoView(Context context) {
        this(context, null);
    }

    /**
     * register network callback
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The receiver is registered only if mobile playback is disallowed at attach time.
        // Detach unregisters it whenever one is registered, whatever the flag is then.
        if (!isAllowPlayWithMobileNet) {   // 是否4g播放
            mNetworkStateReceiver = new NetworkStateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            getContext().registerReceiver(mNetworkStateReceiver, filter);  // 注册网络状态改变的回调函数
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (mNetworkStateReceiver != null) {
            getContext().unregisterReceiver(mNetworkStateReceiver);   // 解注册
            mNetworkStateReceiver = null;
        }
    }

    public void setOnPlayerModeChangedListener(OnPlayerModeChangedListener onPlayerModeChangedListener) {
        this.mOnPlayerModeChangedListener = onPlayerModeChangedListener;
    }

    public void setOnPlayerStateChangedListener(OnPlayerStateChangedListener onPlayerStateChangedListener) {
        this.mPlayerStateChangedListener = onPlayerStateChangedListener;
    }

    public void setOnBeforePlayListener(OnBeforePlayListener onBeforePlayListener) {
        this.mOnBeforePlayListener = onBeforePlayListener;
    }

    /**
     * Gestures are enabled only in this mode. The mode listener gets 1 here, 2 from setWindowMode
     * and 0 from setNormalMode.
     */
    @Override
    public void setFullMode() {
        ivClose.setVisibility(View.GONE);

        setGestureEnable(true);
        mPlayerModeChangeHelper.toFullMode();

        if (mOnPlayerModeChangedListener != null) {
            mOnPlayerModeChangedListener.playerModeChanged(1);
        }
    }

    @Override
    public void setWindowMode() {
        setWindowMode(null);
    }

    /**
     * params is passed unchanged to the mode helper; the no-argument overload passes null. Only
     * this mode shows the close button, whose click runs stop(true, false).
     */
    public void setWindowMode(ViewGroup.LayoutParams params) {
        ivClose.setVisibility(View.VISIBLE);

        setGestureEnable(false);
        mPlayerModeChangeHelper.toWindowMode(params);

        if (mOnPlayerModeChangedListener != null) {
            mOnPlayerModeChangedListener.playerModeChanged(2);
        }
    }

    @Override
    public void setNormalMode() {
        ivClose.setVisibility(View.GONE);

        setGestureEnable(false);
        mPlayerModeChangeHelper.toNormalMode();

        if (mOnPlayerModeChangedListener != null) {
            mOnPlayerModeChangedListener.playerModeChanged(0);
        }
    }

    @Override
    public int getLastWindowModeState() {
        return mPlayerModeChangeHelper.getWindowStorageMode();
    }

    public int getPlayerWindowMode() {
        return mPlayerModeChangeHelper.getWindowMode();
    }

    /**
     * Get resize mode
     *
     * @return Resize mode
     * @see AspectRatioFrameLayout
     */
    public int getFrameMode() {
        return mFrameMode;
    }

    /**
     * Set resize mode
     *
     * @param resizeMode resize mode
     * @see AspectRatioFrameLayout
     */
    public void setResizeMode(int resizeMode) {
        // Throws IllegalStateException when the layout has no content frame. mFrameMode is not
        // changed.
        Assertions.checkState(contentFrame != null);
        contentFrame.setResizeMode(resizeMode);
    }

    /**
     * raw resize
     *
     * @param aspectRatioFrame frame view
     * @param resizeMode
     */
    public void setResizeModeRaw(AspectRatioFrameLayout aspectRatioFrame, int resizeMode) {
        // Does no null check and leaves mFrameMode unchanged. The constructor uses it once, with
        // the XML mode.
        aspectRatioFrame.setResizeMode(resizeMode);
    }

    /**
     * Does nothing without a controller or player. The timeout is written on every call, even when
     * the controller is not shown. For example, state 3 with isForced false sets 5000 ms and shows
     * nothing, while state 5 sets 0 and shows it.
     */
    public void maybeShowController(boolean isForced) {
        if (useController && player != null) {
            int playerState = player.getState();
            // show without timeout in the -1, 5 and 4 player states
            boolean showIndefinitely = playerState == -1 || playerState == 5 || playerState == 4;
            controller.setShowTimeoutMs(showIndefinitely ? 0 : controllerShowTimeoutMs);
            if (isForced || showIndefinitely) {
                controller.show();
            }
        }
    }

    /**
     * Returns the playback controls.
     */
    public TuoPlaybackControlView getController() {
        return controller;
    }

    /**
     * Returns whether the playback controls can be shown.
     */
    public boolean getUseController() {
        return useController;
    }

    /**
     * Sets whether the playback controls can be shown. If set to false the playback controls are
     * never visible and are disconnected from the player.
     *
     * @param useController True if the playback controls should be shown. False otherwise.
     */
    public void setUseController(boolean useController) {
        // Enabling requires a controller. Disabling hides the controller and detaches it from the
        // player, and repeating the current value returns early.
        Assertions.checkState(!useController || controller != null);
        if (this.useController == useController) {
            return;
        }
        this.useController = useController;
        if (useController) {
            // Passes the current player, which is null if setPlayer has not yet been called.
            controller.setPlayer(player);
        } else if (controller != null) {
            controller.hide();
            controller.setPlayer(null);
        }
    }

    /**
     * Set the show timeout used by the {@link TuoPlaybackControlView}.
     */
    public void setControllerShowTimeoutMs(int controllerShowTimeoutMs) {
        Assertions.checkState(controller != null);
        // Only stored here; it takes effect on the next maybeShowController call.
        this.controllerShowTimeoutMs = controllerShowTimeoutMs;
    }

    /**
     * Set the {@link OnControllerVisibilityListener}
     *
     * @param listener The listener to be notified about visibility changes
     */
    public void setControllerVisibilityListener(OnControllerVisibilityListener listener) {
        Assertions.checkState(controller != null);
        controller.setVisibilityListener(listener);
    }

    /**
     * Sets the {@link TuoMediaSource}
     */
    public void setMediaSource(TuoMediaSource mediaSource) {
        // Unlike changeMediaSource, this runs checkMediaSource, which can show the play button or
        // trigger auto play.
        this.mMediaSource = mediaSource;
        checkMediaSource();
    }

    /**
     * Replaces the source without touching the play button or isPrepared. The next click therefore
     * prepares the new source only on the state-5 replay path, and otherwise resumes or pauses.
     */
    public void changeMediaSource(TuoMediaSource mediaSource) {
        this.mMediaSource = mediaSource;
    }

    /**
     * Get the {@link TuoMediaSource} set
     */
    public Object getMediaSource() {
        return mMediaSource;
    }

    /**
     * Set the player
     *
     * @param player {@link PlayerProxy}
     */
    public void setPlayer(PlayerProxy player) {
        // Reference comparison: passing the same player again skips the wiring but still runs
        // checkMediaSource below.
        if (this.player != player) {
            this.player = player;

            this.player.setPlayerEventListener(this);
            contentFrame.addView(this.player.getVideoView(), 0);

            if (this.useController) {
                controller.setPlayer(player);
            }

            // The shutter covers the frame until the player reports its first rendered frame.
            if (this.shutterView != null) {
                this.shutterView.setVisibility(VISIBLE);
            }
        }

        checkMediaSource();
    }

    /**
     * get the player
     *
     * @return {@link PlayerProxy} or null if none was set
     */
    public PlayerProxy getPlayer() {
        return player;
    }

    /**
     * is play with mobile net
     *
     * @return
     */
    public boolean isAllowPlayWithMobileNet() {
        return isAllowPlayWithMobileNet;
    }

    /**
     * set allow play with mobile net
     *
     * @param isAllowPlayWithMobileNet
     */
    public void setAllowPlayWithMobileNet(boolean isAllowPlayWithMobileNet) {
        // Affects the check in play() right away. Receiver registration is decided only in
        // onAttachedToWindow.
        this.isAllowPlayWithMobileNet = isAllowPlayWithMobileNet;
    }

    /**
     * open the pinch to zoom function
     *
     * @param isSupport
     */
    public void setSupportZoom(boolean isSupport) {
        controller.setSupportZoom(isSupport);
    }

    /**
     * set gesture enable
     *
     * @param gestureEnable true / false
     */
    public void setGestureEnable(boolean gestureEnable) {
        isGestureEnable = gestureEnable;
        if (mPlayerGesture != null) {
            mPlayerGesture.setGestureEnable(isGestureEnable);
        }
    }

    /**
     * set support replay or not
     *
     * @param isSupport replay
     */
    public void setSupportReplay(boolean isSupport) {
        this.isSupportReplay = isSupport;
    }

    /**
     * set is auto play
     *
     * @param isAutoPlay
     */
    public void setAutoPlay(boolean isAutoPlay) {
        // Ignored entirely while the warning dialog flag is set. Turning auto play on when a
        // player and source already exist clicks play at once.
        if (!isOpenXposed) {
            this.isAutoPlay = isAutoPlay;
            checkMediaSource();
        }
    }

    /**
     * set auto replay after play end
     *
     * @param isAutoReplay
     */
    public void setAutoReplay(boolean isAutoReplay) {
        this.isAutoReplay = isAutoReplay;
    }

    /**
     * set cover image
     *
     * @param coverUrl
     */
    public boolean setCover(final Uri coverUrl) {
        // The image request waits for the next global layout, when the cover's size is known, and
        // the listener removes itself so the image loads once. Decoding is capped at 1.5 times the
        // view size: a 400x300 cover gives ResizeOptions of 600x450. Returns true as soon as a
        // non-null uri is queued, before anything loads.
        boolean isSet = false;
        if (coverUrl != null) {
            coverView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    coverView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(coverUrl)
                            .setResizeOptions(new ResizeOptions((int) (coverView.getWidth() * 1.5), (int) (coverView.getHeight() * 1.5)))
                            .build();

                    // Passing the old controller lets the drawee view reuse it instead of building
                    // a fresh one.
                    AbstractDraweeController ctrl = Fresco.newDraweeControllerBuilder()
                            .setOldController(coverView.getController())
                            .setImageRequest(request)
                            .build();

                    coverView.setController(ctrl);
                    coverView.setVisibility(VISIBLE);
                }
            });

            isSet = true;
        }
        return isSet;
    }

    /**
     * release
     */
    public void release() {
        // Releases the proxy but keeps the reference, so later calls still reach the released
        // player.
        if (player != null) {
            player.release();
        }
    }

    /**
     * resume
     */
    public void resume() {
        // The controller is forced visible after resuming, even when there is no player.
        if (player != null) {
            player.play();
        }

        maybeShowController(true);
    }

    /**
     * pause
     */
    public void pause() {
        if (player != null) {
            player.pause();
        }

        maybeShowController(true);
    }

    /**
     * stop
     */
    public void stop() {
        // Default stop: keep the data (reset false) and show the controller.
        stop(false, true);
    }

    /**
     * stop
     *
     * @param reset false or true
     */
    public void stop(boolean reset) {
        stop(reset, true);
    }

    /**
     * stop
     *
     * @param reset          reset data
     * @param showController show the controller after stopping
     */
    public void stop(boolean reset, boolean showController) {
        // With showController false, as when the close button is clicked, the controller is left
        // as it is.
        if (player != null) {
            player.stop(reset);
        }
        if (showController) {
            maybeShowController(true);
        }
    }

    /**
     * get play button
     *
     * @return play button
     */
    public ImageView getPlayButton() {
        return ivPlay;
    }

    private void hideController() {
        if (controller != null) {
            controller.hide();
        }
    }

    /**
     * Acts only once both a player and a source are set; it is called from setMediaSource,
     * setPlayer and setAutoPlay. Auto play uses performClick, so it goes through onClick and
     * play() with the same mobile-network check as a user tap.
     */
    private void checkMediaSource() {
        if (player != null && mMediaSource != null) {
            if (!isAutoPlay) {
                ivPlay.setVisibility(View.VISIBLE);
            } else {
                ivPlay.performClick();
            }
        }
    }

    /**
     * hide the cover view
     */
    private void hideCover() {
        if (coverView != null) {
            // Clears the image as well as hiding the view.
            coverView.setImageResource(android.R.color.transparent);
            coverView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Events take one of three paths. Without a player, only default handling runs. In states
        // -1 and 5, only the end of a gesture is passed to the gesture handler. Otherwise down,
        // move and up feed the gesture handler.
        boolean consumed;
        if (player == null) {
            consumed = super.onTouchEvent(event);
        } else {
            int playerState = player.getState();
            // States -1 and 5 skip seeking gestures, but up and cancel still reach the handler, so
            // a gesture started earlier can end.
            if (playerState == -1 || playerState == 5) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    mPlayerGesture.up();
                }
                consumed = super.onTouchEvent(event);
            } else {
                // getAction is compared unmasked, so secondary-pointer actions match no case and
                // go straight to the detector.
                int x = (int) event.getX();
                int y = (int) event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Position and duration are captured at touch-down, so the whole drag is
                        // measured from that point.
                        mPlayerGesture.setPositionTime(player.getCurrentPosition());
                        mPlayerGesture.setDurationTime(player.getDuration());
                        mPlayerGesture.down(x, y);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mPlayerGesture.up();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Move events return true here, so neither the detector nor the default
                        // handling sees them.
                        mPlayerGesture.move(x, y, getWidth());
                        return true;
                }

                mDetector.onTouchEvent(event);
                consumed = super.onTouchEvent(event);
            }
        }

        return consumed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Claims only ACTION_DOWN while a player exists, so the view keeps receiving the rest of
        // that gesture.
        return player != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    @Override
    public void onClick(View v) {
        if (ivPlay == v) {
            play();
        } else if (btError == v) {
            llError.setVisibility(View.GONE);

            // The retry button prepares the current source again on the existing player.
            player.prepare(mMediaSource);
        } else if (ivClose == v) {
            stop(true, false);
        }
    }

    public void play() {
        // On a mobile network, when mobile play is not allowed, a URL missing from the whitelist
        // opens the confirmation dialog instead of playing. The dialog is built once and reused.
        if (NetUtil.isMobileNet(mContext) && !isAllowPlayWithMobileNet) {
            if (!Tuo4GPlayWhiteList.getInstance().contain(mMediaSource.getUrl())) {
                if (mPlayerAlertDialog == null) {
                    initPlayerAlertDialog();
                }
                mPlayerAlertDialog.show();
                return;
            }
        }

        if (mOnBeforePlayListener != null) {
            mOnBeforePlayListener.before();
        }

        clickPlay();
    }

    /**
     * Sets the flag before seeking and resuming, so the following onPlayerResume also fires
     * onPlayerReplay.
     */
    public void replay() {
        isReplay = true;
        player.seekTo(0);
        resume();
    }

    public void seekTo(long progress) {
        // The position is cast to int, so values beyond Integer.MAX_VALUE do not keep their value.
        player.seekTo((int) progress);
    }

    /**
     * player is not init
     * init and play
     * play with ready status
     * replay
     * pause\resume
     */
    private void clickPlay() {
        hideCover();

        // The flip happens before the branch, and a selected button means the click asks to play.
        // After the first prepare the button is selected; the next click clears it and pauses, and
        // the one after that selects it and resumes. The player callbacks also set selected,
        // keeping it in step.
        ivPlay.setSelected(!ivPlay.isSelected()); // 翻转selected状态

        if (player != null && mMediaSource != null) {
            if (!isPrepared) {
                ivPlay.setVisibility(GONE);
                player.prepare(mMediaSource);
                isPrepared = true;
            } else {
                // After playback ends (state 5), with replay allowed, the source is prepared again
                // instead of toggling pause and resume.
                if ((player.getState() == 5) && isSupportReplay) {
                    ivPlay.setVisibility(GONE);
                    player.prepare(mMediaSource);
                } else {
                    if (ivPlay.isSelected()) {
                        resume();
                    } else {
                        pause();
                    }
                }
            }
        } else {
            // Logs each missing piece separately; nothing else happens.
            if (player == null) {
                Log.e(TAG, "player = null!");
            }
            if (mMediaSource == null) {
                Log.e(TAG, "MediaSource = null!");
            }
        }
    }

    private void initPlayerAlertDialog() {
        // On confirm, all mobile-network play is flagged in the whitelist, the dialog is
        // dismissed, and play is clicked again so the same path runs once more.
        mPlayerAlertDialog = new PlayerAlertDialog.Builder(mContext)
                .setCancelText("取消")
                .setConfirmText("确定")
                .setMsg("使用4G/3G播放视频？")
                .setOnBtnClickListener(new PlayerAlertDialog.OnBtnClickListener() {
                    @Override
                    public void onConfirmClicked() {
                        Tuo4GPlayWhiteList.getInstance().setCanAllPlayWith4G(true);
                        mPlayerAlertDialog.dismiss();
                        ivPlay.performClick();
                    }

                    @Override
                    public void onCancelClicked() {
                        mPlayerAlertDialog.dismiss();
                    }
                })
                .build();
    }

    @Override
    public void onVisibilityChange(int visibility) {
        // The play button appears and disappears together with the controller.
        ivPlay.setVisibility(visibility);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Back in landscape exits full screen through the controller and consumes the key. In any
        // other case false is returned and normal back handling continues.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK
                && getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            controller.exitFullScreen();
            return true;
        }
        return false;
    }

    @Override
    public void onPlayerStart() {
        hideCover();
        // Marks the button as playing, so the next click in clickPlay flips it to paused.
        ivPlay.setSelected(true);

        if (mPlayerStateChangedListener != null) {
            mPlayerStateChangedListener.onPlayerStart();
        }
    }

    @Override
    public void onPlayerStop() {
        // When the proxy asks, the saved position for this URL is reset to 0, so a finished video
        // does not resume mid-way.
        if (player.isToSaveTime()) {
            PlayerTimeStorage.getInstance(getContext()).add(mMediaSource.getUrl(), 0L);
        }

        if (mPlayerStateChangedListener != null) {
            mPlayerStateChangedListener.onPlayerStop();
        }

        // Without replay support, nothing beyond the listener call happens. With it, auto replay
        // clicks play through the same path as a tap, and otherwise the replay icon is shown.
        if (isSupportReplay) {
            hideController();

            if (isAutoReplay) { // 如果设置了自动播放， 相对于播完不显示‘重播’按钮，相当于执行了点击播放的动作  => auto replay
                ivPlay.performClick();
            } else {
                ivPlay.setImageResource(R.drawable.ic_replay);
                ivPlay.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPlayerResume() {
        ivPlay.setSelected(true);

        if (mPlayerStateChangedListener != null) {
            mPlayerStateChangedListener.onPlayerResume();
        }

        // Fires after the resume callback, at most once per replay() call. Without a listener, the
        // flag stays set.
        if (isReplay && mPlayerStateChangedListener != null) {
            isReplay = false;
            mPlayerStateChangedListener.onPlayerReplay();
        }
    }

    @Override
    public void onPlayerPause() {
        maybeShowController(true);
        ivPlay.setSelected(false);

        if (mPlayerStateChangedListener != null) {
            mPlayerStateChangedListener.onPlayerPause();
        }
    }

    @Override
    public void onPlayerLoading() {
        // The loading resource must be an AnimationDrawable, or the cast throws. It replaces the
        // play or replay icon until onPlayerReady restores s_play_button.
        ivPlay.setImageResource(R.drawable.loading);
        mLoadingDrawable = (AnimationDrawable) ivPlay.getDrawable();
        mLoadingDrawable.start();

        if (mPlayerStateChangedListener != null) {
            mPlayerStateChangedListener.onPlayerLoading();
        }
    }

    @Override
    public void onPlayerReady() {
        if (mLoadingDrawable != null) {
            mLoadingDrawable.stop();
        }
        ivPlay.setImageResource(R.drawable.s_play_button);

        if (mPlayerStateChangedListener != null) {
            mPlayerStateChangedListener.onPlayerReady();
        }
    }

    @Override
    public void onPlayerProgressChanged() {
        controller.updateProgress();
    }

    @Override
    public void onPlayerSeekTo(long progress) {
        if (mPlayerStateChangedListener != null) {
            mPlayerStateChangedListener.onPlayerSeekTo(progress);
        }
    }

    @Override
    public void onPlayerError(String errorMsg) {
        if (mLoadingDrawable != null) {
            mLoadingDrawable.stop();
        }

        // The match is exact. For a 404, a fixed message is shown and the retry button is hidden,
        // and the listener receives that replaced message. For any other error, the retry button
        // is shown and tvErrorMsg keeps its previous text.
        if (errorMsg.equals("Response code: 404")) {
            errorMsg = "视频丢失";
            tvErrorMsg.setText(errorMsg);
            btError.setVisibility(View.GONE);
        } else {
            btError.setVisibility(View.VISIBLE);
        }

        llError.setVisibility(View.VISIBLE);

        if (mPlayerStateChangedListener != null) {
            mPlayerStateChangedListener.onPlayerError(errorMsg);
        }
    }

    @Override
    public void OnVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        if (contentFrame != null) {
            // The ratio is width times the pixel ratio divided by height. For 1920x1080 with a
            // pixel ratio of 1.0, it is about 1.78. A height of 0 gives 1, which avoids dividing
            // by zero.
            float aspectRatio = height == 0 ? 1 : (width * pixelWidthHeightRatio) / height;
            contentFrame.setAspectRatio(aspectRatio);
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        if (shutterView != null) {
            // Made invisible rather than gone, so the view keeps its place in the layout.
            shutterView.setVisibility(INVISIBLE);
        }
    }
}
