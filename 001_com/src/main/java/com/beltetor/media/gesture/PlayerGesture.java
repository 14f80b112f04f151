/*
 * Turns drags on the video view into seeking, brightness or volume changes, and turns single taps
 * into controller toggling. For each touch the owner must call down, then move, then up. down
 * stores the start point and the starting levels, move locks onto one mode from the first clear
 * direction, and up resets the mode, closes any dialog and ends a seek.
 */
package com.beltetor.media.gesture;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.beltetor.media.R;
import com.beltetor.media.utils.ActivityUtil;
import com.beltetor.media.utils.BrightnessUtil;
import com.beltetor.media.utils.TimeUtil;
import com.beltetor.media.utils.VolumeUtil;
import com.beltetor.media.view.TuoVideoView;

public class PlayerGesture extends GestureDetector.SimpleOnGestureListener {

    /**
     * mAdjustMode keeps the first mode chosen until up() sets it back to IDLE.
     */
    private final int IDLE = -1;
    private final int MODE_PROGRESS = 0;
    private final int MODE_BRIGHTNESS = 1;
    private final int MODE_VOLUME = 2;

    private Context mContext;
    private TuoVideoView tuoPlayerView;

    /**
     * Supplied by the owner; seeks are computed from mPositionTime, and a duration of zero or less
     * disables seeking.
     */
    private long mPositionTime;
    private long mDurationTime;
    private ProgressDialog mProgressDialog;
    private int mDownX;
    private int mDownY;
    /**
     * Starting levels; vertical drags add to these, so the result depends only on the total drag
     * distance.
     */
    private int mDownVolume;
    private int mDownBrightness;
    private AdjustDialog mAdjustDialog;
    private int mAdjustMode = IDLE;
    private OnProgressChangedListener onProgressChangedListener;

    public PlayerGesture(Context context, TuoVideoView tuoPlayerView) {
        this.mContext = context;
        this.tuoPlayerView = tuoPlayerView;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener onProgressChangedListener) {
        this.onProgressChangedListener = onProgressChangedListener;
    }

    public void setPositionTime(long positionTime) {
        this.mPositionTime = positionTime;
    }

    public void setDurationTime(long durationTime) {
        this.mDurationTime = durationTime;
    }

    public boolean isGestureEnable() {
        return isGestureEnable;
    }

    public void setGestureEnable(boolean gestureEnable) {
        isGestureEnable = gestureEnable;
    }

    private boolean isGestureEnable;

    /**
     * Must run before move, which measures distance from the point stored here. If no Activity is
     * found, the previous baselines are kept.
     */
    public void down(int x, int y) {
        if (isGestureEnable) {
            this.mDownX = x;
            this.mDownY = y;
            //获取下当前屏幕亮度和音量
            Activity activity = ActivityUtil.scanForActivity(mContext);
            if (activity != null) {
                mDownBrightness = BrightnessUtil.getWindowBrightness(activity);
                mDownVolume = VolumeUtil.getVolume(activity);
            }
        }
    }

    /**
     * width splits left (brightness) from right (volume). With no mode yet, equal horizontal and
     * vertical distances, such as both zero, adjust nothing.
     */
    public void move(int x, int y, int width) {
        if (isGestureEnable) {
            float moveX = x - mDownX;
            float moveY = y - mDownY;
            //拖动进度或亮度或声音的标记
            if (mAdjustMode == MODE_PROGRESS) {
                scrollHorizontal(moveX);
            } else if (mAdjustMode == MODE_BRIGHTNESS || mAdjustMode == MODE_VOLUME) {
                scrollVertical(x, width, moveY);
            } else {
                //判断是进度 亮度 还是声音
                if (Math.abs(moveX) > Math.abs(moveY)) {
                    //拖动进度
                    scrollHorizontal(moveX);
                } else if (Math.abs(moveX) < Math.abs(moveY)) {
                    scrollVertical(x, width, moveY);
                }
            }
        }
    }

    public void up() {
        if (isGestureEnable) {
            mAdjustMode = IDLE;

            if (mAdjustDialog != null && mAdjustDialog.isShowing()) {
                mAdjustDialog.dismiss();
            }
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            // progressStopChange is sent only if the last horizontal step found a valid duration,
            // since adjustProgressByDistance clears the flag otherwise.
            if (isChangingProgress) {
                isChangingProgress = false;
                if (onProgressChangedListener != null) {
                    onProgressChangedListener.progressStopChange();
                }
            }
        }
    }

    /**
     * 根据滑动距离调整播放进度
     */
    private void adjustProgressByDistance(int distance) {
        Activity activity = ActivityUtil.scanForActivity(mContext);
        if (activity == null || mDurationTime <= 0) {
            // No seek was set, so none is applied on release.
            isChangingProgress = false;
            return;
        }
        // A 1020-pixel drag adds 120000 to the position. Example: position 50000, duration 200000,
        // drag 510 right gives 0.5, p = 110000, t = 55.0. The clamp keeps t between 0 and 100.
        float distancePrecent = distance / 4.0f / 255.0f;
        float p = mPositionTime + 60 * distancePrecent * 2 * 1000;
        if (p < 0) {
            p = 0;
        } else if (p > mDurationTime) {
            p = mDurationTime;
        }
        double t = 100.0f * p / mDurationTime;

        if (onProgressChangedListener != null) {
            onProgressChangedListener.progressChanging(t);
        }

        // The icon follows the drag's sign even when the clamp stops the position moving.
        showProgressDialog(distance > 0 ? R.drawable.ic_forward : R.drawable.ic_rewind, p, (int) Math.ceil(t));
    }


    /**
     * 根据滑动距离调整亮度
     */
    private void adjustBrightnessByDistance(int distance) {
        Activity activity = ActivityUtil.scanForActivity(mContext);
        if (activity == null) {
            return;
        }
        // On the 0-255 scale, a 255-pixel upward drag gives 0.25 and adds 63.75, rounded up when
        // applied; the dialog shows brightness / 255.
        float distancePrecent = distance / 4.0f / 255.0f;
        float max = 255.0f;
        float brightness = mDownBrightness + distancePrecent * max;
        BrightnessUtil.setWindowBrightness(activity, (int) Math.ceil(brightness));

        showAdjustDialog("亮度", R.drawable.ic_brightness, brightness / max);
    }

    /**
     * 根据滑动距离调整声音
     */
    private void adjustVolumeByDistance(int distance) {
        // The same rate is scaled by VolumeUtil's maximum: with max 15, start 5 and a 510-pixel
        // upward drag, v = 12.5, which is applied as 13.
        float distancePrecent = distance / 4.0f / 255.0f;
        int max = VolumeUtil.getMaxVolume(mContext);

        float v = mDownVolume + distancePrecent * max;
        VolumeUtil.setVolume(mContext, (int) Math.ceil(v));
        showAdjustDialog("音量", R.drawable.ic_volume, v / max);
    }

    /**
     * 显示音量/亮度弹窗
     *
     * @param round 百分比
     */
    private void showAdjustDialog(String msg, @DrawableRes int resId, float round) {
        // round is a fraction, so 0.25 gives 25; the dialog is created once and reused, and show()
        // runs only when it is hidden.
        int progress = (int) Math.ceil(100 * round);
        if (mAdjustDialog == null) {
            mAdjustDialog = new AdjustDialog(mContext);
        }
        mAdjustDialog.setBrightness(msg, resId, progress);
        if (!mAdjustDialog.isShowing()) {
            mAdjustDialog.show();
        }
    }

    private void showProgressDialog(@DrawableRes int resId, float current, int progress) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
        }
        mProgressDialog.setPic(resId);
        mProgressDialog.setPositionTime(TimeUtil.getTimeStr((long) current));
        mProgressDialog.setDurationTime(TimeUtil.getTimeStr(mDurationTime));
        mProgressDialog.setProgress(progress);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * In a chosen mode only that side runs. With no mode both are tried and x picks at most one,
     * so a drag exactly at the middle stays IDLE.
     */
    private void scrollVertical(int x, int width, float moveY) {
        if (mAdjustMode == MODE_BRIGHTNESS) {
            adjustBrightness(x, width, moveY);
        } else if (mAdjustMode == MODE_VOLUME) {
            adjustVolume(x, width, moveY);
        } else {
            adjustBrightness(x, width, moveY);
            adjustVolume(x, width, moveY);
        }
    }

    private void adjustVolume(int x, int width, float moveY) {
        //右边调整音量
        if (x > width * 0.5f) {
            mAdjustMode = MODE_VOLUME;
            // moveY is negated so that an upward drag, a negative y change, raises the value.
            adjustVolumeByDistance((int) -moveY);
        }
    }

    private void adjustBrightness(int x, int width, float moveY) {//左边调整亮度
        if (x < width * 0.5f) {
            mAdjustMode = MODE_BRIGHTNESS;
            adjustBrightnessByDistance((int) -moveY);
        }
    }

    private boolean isChangingProgress;

    private void scrollHorizontal(float moveX) {//调整进度
        mAdjustMode = MODE_PROGRESS;
        isChangingProgress = true;
        adjustProgressByDistance((int) Math.ceil(moveX));
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // With the controller in use, a tap hides it if it or the play button is visible and
        // otherwise asks to show it. Without it, a tap acts only when getPlayerWindowMode()
        // returns 2.
        if (tuoPlayerView.getUseController()) {
            if ((tuoPlayerView.getController().isVisible()) || tuoPlayerView.getPlayButton()
                                                                            .getVisibility() ==
                                                               View.VISIBLE) {
                tuoPlayerView.getController().hide();
            } else {
                tuoPlayerView.maybeShowController(true);
            }
        } else if (tuoPlayerView.getPlayerWindowMode() == 2) {
            tuoPlayerView.setFullMode();
        }
        return super.onSingleTapUp(e);
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return super.onDoubleTapEvent(e);
    }

    public interface OnProgressChangedListener {
        /**
         * precent is the target position as a percentage of the duration, kept between 0 and 100
         * by the clamp in adjustProgressByDistance.
         */
        void progressChanging(double precent);

        void progressStopChange();
    }
}
