package com.beltetor.solo.selfwidget.animation;

import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

/**
 * 可暂停、继续的旋转动画：暂停时停在当前角度，继续时从该角度接着转
 */
public class TuoRotateAnimation extends RotateAnimation {

    private boolean mPaused;
    private long mPauseTime;
    private long mElapsedAtPause;

    public TuoRotateAnimation(float fromDegrees, float toDegrees, int pivotXType, float pivotXValue,
                              int pivotYType, float pivotYValue) {
        super(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
    }

    @Override
    public boolean getTransformation(long currentTime, Transformation outTransformation) {
        if (mPaused && mPauseTime == 0) {
            // 记下暂停时已经走过的时间
            mPauseTime = currentTime;
            mElapsedAtPause = currentTime - getStartTime();
        }
        if (mPaused) {
            // 暂停期间把开始时间往后推，动画进度保持不变
            setStartTime(currentTime - mElapsedAtPause);
        }
        return super.getTransformation(currentTime, outTransformation);
    }

    public void pause() {
        mPauseTime = 0;
        mPaused = true;
    }

    public void resume() {
        mPaused = false;
    }
}
