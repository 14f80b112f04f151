/*
 * Moves a TuoVideoView between three window modes: embedded in its original layout, full screen in
 * the activity's content view, and a small window that also sits in the content view. Before the
 * view first leaves normal mode, saveWindowParams records its parent, child index and layout
 * params in a PlayerWindowStorage, and toNormalMode later reinserts the view from that record.
 * mPlayerWindowMode holds the current mode. Each transition method does nothing when already in
 * its target mode and sets the new mode as its last step. The view changes parent only when
 * leaving or returning to normal mode, because full screen and window mode share the content view.
 */
package com.beltetor.media.mode;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.beltetor.media.utils.ActivityUtil;
import com.beltetor.media.utils.PlayerWindowUtil;
import com.beltetor.media.view.TuoVideoView;

public class PlayerModeChangeHelper {
    private PlayerWindowStorage mWindowStorage;
    private Context mContext;
    private TuoVideoView tuoPlayerView;
    /**
     * Starts as normal mode, so the first transition assumes the view is still in its original
     * parent.
     */
    private int mPlayerWindowMode = PlayerWindowMode.MODE_NORMAL;

    public PlayerModeChangeHelper(Context context, TuoVideoView playerView) {
        mContext = context;
        tuoPlayerView = playerView;
        mWindowStorage = new PlayerWindowStorage();
    }

    public void toFullMode() {
        if (mPlayerWindowMode != PlayerWindowMode.MODE_FULL_SCREEN) {
            // Captures the state of the mode being left; coming from window mode this stores the
            // small-window params so a later window switch can reuse them.
            saveWindowParams();
            PlayerWindowUtil.fullScreen(mContext);
            ActivityUtil.scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            tuoPlayerView.setUseController(true);
            tuoPlayerView.getController().changeControllerViewState(true);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tuoPlayerView.setLayoutParams(layoutParams);
            // Only a view coming from normal mode needs to move; from window mode it already sits
            // in the content view and only its params change.
            if (mPlayerWindowMode == PlayerWindowMode.MODE_NORMAL) {
                if (tuoPlayerView.getParent() != null) {
                    mWindowStorage.getNormalModeStorage().getParentView().removeView(tuoPlayerView);
                }
                ViewGroup contentView = (ViewGroup) ActivityUtil.scanForActivity(mContext).findViewById(Window.ID_ANDROID_CONTENT);
                contentView.addView(tuoPlayerView);
            }
            // Makes the view focusable in touch mode so the following requestFocus can succeed
            // while the screen is being touched.
            tuoPlayerView.setFocusableInTouchMode(true);
            tuoPlayerView.requestFocus();
            setWindowMode(PlayerWindowMode.MODE_FULL_SCREEN);
        }
    }

    public void toNormalMode() {
        if (mPlayerWindowMode != PlayerWindowMode.MODE_NORMAL) {
            PlayerWindowUtil.normalScreen(mContext);
            ActivityUtil.scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            tuoPlayerView.setUseController(true);
            tuoPlayerView.getController().changeControllerViewState(false);
            ViewGroup contentView = (ViewGroup) ActivityUtil.scanForActivity(mContext).findViewById(Window.ID_ANDROID_CONTENT);
            contentView.removeView(tuoPlayerView);
            tuoPlayerView.setResizeMode(tuoPlayerView.getFrameMode());//把之前的播放类型回调过来
            // Reinserts the view at the saved index with the saved params, captured the last time
            // the view left normal mode; toNormalMode saves nothing itself.
            PlayerNormalModeStorage mNormalModeStorage = mWindowStorage.getNormalModeStorage();
            mNormalModeStorage.getParentView().addView(tuoPlayerView, mNormalModeStorage.getViewIndex(), mNormalModeStorage.getLayoutParams());
            setWindowMode(PlayerWindowMode.MODE_NORMAL);
        }
    }

    public void toWindowMode(ViewGroup.LayoutParams layoutParams) {
        if (mPlayerWindowMode != PlayerWindowMode.MODE_WINDOW) {
            // Saving only from normal mode keeps the original parent record intact when coming
            // from full screen.
            if (mPlayerWindowMode == PlayerWindowMode.MODE_NORMAL) {
                saveWindowParams();
            }
            tuoPlayerView.setUseController(false);
            ActivityUtil.scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            PlayerWindowUtil.normalScreen(mContext);
            // A null argument reuses the last window params, or on first use a 500 by 500 box
            // aligned to the right.
            if (layoutParams == null) {
                if (mWindowStorage.getWindowModeStorage().getLayoutParams() != null) {
                    layoutParams = mWindowStorage.getWindowModeStorage().getLayoutParams();
                } else {
                    layoutParams = new FrameLayout.LayoutParams(500, 500);
                    ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.RIGHT;
                }
            }
            tuoPlayerView.setLayoutParams(layoutParams);
            // Stored so a later call with null params gets the same box again.
            mWindowStorage.getWindowModeStorage().setLayoutParams(layoutParams);
            if (mPlayerWindowMode == PlayerWindowMode.MODE_NORMAL) {
                mWindowStorage.getNormalModeStorage().getParentView().removeView(tuoPlayerView);
                ViewGroup contentView = (ViewGroup) ActivityUtil.scanForActivity(mContext).findViewById(Window.ID_ANDROID_CONTENT);
                contentView.addView(tuoPlayerView);
            }
            setWindowMode(PlayerWindowMode.MODE_WINDOW);
        }
    }

    /**
     * Records the mode being left, then the data needed to restore it, and only after that calls
     * PlayerWindowUtil.setSystemViewParams.
     */
    private void saveWindowParams() {
        mWindowStorage.setWindowMode(mPlayerWindowMode);
        if (mPlayerWindowMode == PlayerWindowMode.MODE_NORMAL) {
            mWindowStorage.getNormalModeStorage().setParentView((ViewGroup) tuoPlayerView.getParent());
            mWindowStorage.getNormalModeStorage().setLayoutParams(tuoPlayerView.getLayoutParams());
            mWindowStorage.getNormalModeStorage().setViewIndex(((ViewGroup) tuoPlayerView.getParent()).indexOfChild(tuoPlayerView));
        } else if (mPlayerWindowMode == PlayerWindowMode.MODE_WINDOW) {
            mWindowStorage.getWindowModeStorage().setLayoutParams(tuoPlayerView.getLayoutParams());
        }
        PlayerWindowUtil.setSystemViewParams(mContext);
    }

    /**
     * Only updates the mode field without moving the view, so the transition methods will then
     * treat the view as already in that mode.
     */
    public void setWindowMode(int windowMode) {
        this.mPlayerWindowMode = windowMode;
    }

    /**
     * Returns the mode recorded by the last saveWindowParams call, that is, the mode the view was
     * in at that save.
     */
    public int getWindowStorageMode() {
        return mWindowStorage.getWindowMode();
    }

    public int getWindowMode() {
        return mPlayerWindowMode;
    }
}
