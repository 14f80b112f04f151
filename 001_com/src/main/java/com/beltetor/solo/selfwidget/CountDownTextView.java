/*
 * Text view that appends a countdown to its own text. For example, "Resend" becomes "Resend 3",
 * "Resend 2", "Resend 1", then returns to "Resend" and calls the listener. A Timer thread posts
 * the remaining seconds to mHandler every 1000 ms, starting at once, and the handler updates the
 * text on the view's thread. Detaching cancels the timer and remembers the remaining count;
 * reattaching restarts from there.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.beltetor.solo.utils.SpanStringUtils;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownTextView extends TextView {

    private Timer mTimer;
    private int mSeconds;
    private CountEndListener mListener;
    private String mText;
    private boolean mDetachedWhileRunning;
    private final int MSG_WHAT = 0;

    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Restarting cancels the old timer and pending ticks and restores the plain text first. This
     * keeps mText below from being captured with a number already appended.
     */
    public void start(int seconds, CountEndListener listener) {
        if(mTimer != null){
            mTimer.cancel();
            mHandler.removeMessages(MSG_WHAT);
            setText(mText);
        }
        mSeconds = seconds;
        mListener = listener;
        mTimer = new Timer();

        mText = getText().toString();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = MSG_WHAT;
                message.obj = mSeconds;
                mHandler.sendMessage(message);

                // Decremented after posting, so on detach mSeconds already holds the next value to
                // show, and a restart resumes there.
                mSeconds--;
            }
        }, 0, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            mHandler.removeMessages(MSG_WHAT);
            mDetachedWhileRunning = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mDetachedWhileRunning) {
            mDetachedWhileRunning = false;
            // The plain text is restored before start so that start captures it as mText.
            setText(mText);
            start(mSeconds, mListener);
        }
    }


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT:
                    int seconds = (int) msg.obj;
                    // Zero or less ends the count, which also applies when start was called with
                    // 0.
                    if (seconds > 0) {
                        SpanStringUtils spanStringUtils = new SpanStringUtils();
                        CharSequence charSequence = spanStringUtils.append(mText).setForegroundColor(getCurrentTextColor()).append(" " + seconds).setForegroundColor(Color.parseColor("#ff8930")).create();
                        setText(charSequence);
                    } else {
                        setText(mText);
                        if(mTimer != null) {
                            mTimer.cancel();
                            mTimer = null;
                        }
                        if(mListener != null){
                            mListener.onCountEnd();
                        }
                    }
                    break;
            }
        }
    };

    public interface CountEndListener{
        void onCountEnd();
    }
}
