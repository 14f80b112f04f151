package com.beltetor.solo.selfwidget.risenumview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 数字从 0 滚动增长到目标值的 TextView；有小数时保留两位
 */
public class RiseNumberTextView extends TextView implements RiseNumberBase {

    private static final long DEFAULT_DURATION = 1000;

    private float number;
    private boolean isInteger = true;
    private long duration = DEFAULT_DURATION;
    private RiseListener mRiseListener;
    private ValueAnimator animator;
    private final DecimalFormat decimalFormat = new DecimalFormat("##0.00");

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public RiseNumberTextView withNumber(float number) {
        this.number = number;
        this.isInteger = number == (long) number;
        // 先直接显示目标值，start() 时再做动画
        setText(format(number));
        return this;
    }

    @Override
    public RiseNumberTextView withNumber(Long number) {
        return withNumber(number == null ? 0f : (float) number);
    }

    @Override
    public RiseNumberTextView setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public void setOnListener(RiseListener onEnd) {
        mRiseListener = onEnd;
    }

    @Override
    public void start() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, number);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                setText(format(value));
                if (animation.getAnimatedFraction() >= 1f) {
                    setText(format(number));
                    if (mRiseListener != null) {
                        mRiseListener.onEndFinish();
                    }
                }
            }
        });
        animator.start();
    }

    private String format(float value) {
        if (isInteger) {
            return String.valueOf((long) value);
        }
        return decimalFormat.format(value);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * 动画结束回调
     */
    public interface RiseListener {
        void onEndFinish();
    }
}
