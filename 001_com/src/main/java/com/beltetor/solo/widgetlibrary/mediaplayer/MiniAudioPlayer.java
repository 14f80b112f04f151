package com.beltetor.solo.widgetlibrary.mediaplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标题栏上的小音频播放标志：播放时几根竖条上下跳动，停止时静止
 */
public class MiniAudioPlayer extends View {

    private static final int BAR_COUNT = 3;
    private static final long FRAME_DELAY = 120;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean playing;
    private int frame;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (playing) {
                frame++;
                invalidate();
                postDelayed(this, FRAME_DELAY);
            }
        }
    };

    public MiniAudioPlayer(Context context) {
        this(context, null);
    }

    public MiniAudioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xffff6b4f);
    }

    public void start() {
        if (!playing) {
            playing = true;
            removeCallbacks(tick);
            post(tick);
        }
    }

    public void stop() {
        playing = false;
        removeCallbacks(tick);
        frame = 0;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            removeCallbacks(tick);
            post(tick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float barWidth = w / (BAR_COUNT * 2f - 1);
        for (int i = 0; i < BAR_COUNT; i++) {
            // 停止时三根一样高；播放时按帧数错开高度
            float ratio = playing ? 0.3f + 0.7f * (((frame + i * 2) % 5) / 4f) : 0.5f;
            float left = getPaddingLeft() + i * barWidth * 2;
            float bottom = getPaddingTop() + h;
            canvas.drawRect(left, bottom - h * ratio, left + barWidth, bottom, paint);
        }
    }
}
