package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;

/**
 * 倒计时控件：initTime 传入剩余毫秒数，start 后每秒刷新一次，到 0 时停止并回调 OnTimeCompleteListener
 */
public class Anticlockwise extends Chronometer {

    private long mRemainSeconds;
    private String mDescFormat;
    private OnTimeCompleteListener mListener;

    public Anticlockwise(Context context) {
        this(context, null);
    }

    public Anticlockwise(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnChronometerTickListener(new OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                if (mRemainSeconds <= 0) {
                    return;
                }
                mRemainSeconds = Math.max(0, (getBase() - SystemClock.elapsedRealtime() + 999) / 1000);
                updateTimeText();
                if (mRemainSeconds <= 0) {
                    stop();
                    if (mListener != null) {
                        mListener.onTimeComplete();
                    }
                }
            }
        });
    }

    /**
     * @param remainMillis 剩余毫秒数
     */
    public void initTime(long remainMillis) {
        mDescFormat = null;
        mRemainSeconds = Math.max(0, remainMillis / 1000);
        setBase(SystemClock.elapsedRealtime() + mRemainSeconds * 1000);
        updateTimeText();
    }

    /**
     * @param remainMillis 剩余毫秒数
     * @param descResId    时间前的说明文字（可带一个 %s 放时间）
     */
    public void initTime(long remainMillis, int descResId) {
        mDescFormat = getContext().getString(descResId);
        mRemainSeconds = Math.max(0, remainMillis / 1000);
        setBase(SystemClock.elapsedRealtime() + mRemainSeconds * 1000);
        updateTimeText();
    }

    @Override
    public void start() {
        setBase(SystemClock.elapsedRealtime() + mRemainSeconds * 1000);
        super.start();
        updateTimeText();
    }

    public void setOnTimeCompleteListener(OnTimeCompleteListener listener) {
        mListener = listener;
    }

    private void updateTimeText() {
        String time = formatTime(mRemainSeconds);
        if (mDescFormat == null) {
            setText(time);
        } else if (mDescFormat.contains("%s")) {
            setText(String.format(mDescFormat, time));
        } else {
            setText(mDescFormat + time);
        }
    }

    static String formatTime(long seconds) {
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    public interface OnTimeCompleteListener {
        void onTimeComplete();
    }
}
