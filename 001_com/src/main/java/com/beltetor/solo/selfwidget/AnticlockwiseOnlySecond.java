package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;

/**
 * 只显示秒数的倒计时控件：initTime 传入毫秒数，到 0 时停止并回调
 */
public class AnticlockwiseOnlySecond extends Chronometer {

    private long mRemainSeconds;
    private long mStartSeconds;
    private Anticlockwise.OnTimeCompleteListener mListener;

    public AnticlockwiseOnlySecond(Context context) {
        this(context, null);
    }

    public AnticlockwiseOnlySecond(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnChronometerTickListener(new OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                if (mRemainSeconds <= 0) {
                    return;
                }
                mRemainSeconds = Math.max(0, mStartSeconds
                        - (SystemClock.elapsedRealtime() - getBase()) / 1000);
                setText(String.valueOf(mRemainSeconds));
                if (mRemainSeconds <= 0) {
                    stop();
                    if (mListener != null) {
                        mListener.onTimeComplete();
                    }
                }
            }
        });
    }

    public void initTime(long remainMillis) {
        mRemainSeconds = Math.max(0, remainMillis / 1000);
        mStartSeconds = mRemainSeconds;
        setBase(SystemClock.elapsedRealtime());
        setText(String.valueOf(mRemainSeconds));
    }

    @Override
    public void start() {
        mStartSeconds = mRemainSeconds;
        setBase(SystemClock.elapsedRealtime());
        super.start();
        setText(String.valueOf(mRemainSeconds));
    }

    public void setOnTimeCompleteListener(Anticlockwise.OnTimeCompleteListener listener) {
        mListener = listener;
    }
}
