/*
 * Implements a slide switch. A button image wider than its border frame is shifted by a negative
 * left margin, between 0 (status 1) and -moveSize (status 0). The constructor scales both images
 * from the declared width and applies the initial status. Touches on the border drag the button,
 * and on release a ValueAnimator snaps it to one end over 300 ms and reports status changes to the
 * OnChangeListener. prevX, actionDownMargin and the button's layout params object are shared
 * between the touch phases and the animator.
 */
package com.beltetor.solo.selfwidget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.beltetor.solo.host.R;

public class TuoToggle extends FrameLayout implements View.OnTouchListener {

    private ImageView toggleBtn;
    private ImageView toggleBorder;
    private FrameLayout container;

    private float prevX;
    private float relativeMoveX;

    /**
     * 1 means on (margin 0) and 0 means off (margin -moveSize); setStatus treats any value other
     * than 1 as off.
     */
    private int status;
    /**
     * Travel distance of the button in pixels; it stays 0 unless a positive width was read in the
     * constructor.
     */
    private int moveSize;
    private int actionDownMargin;

    private OnChangeListener onChangeListener;

    public OnChangeListener getOnChangeListener() {
        return onChangeListener;
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Moves the button straight to its end with no animation and does not call the listener.
     */
    public void setStatus(int status) {
        this.status = status;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toggleBtn.getLayoutParams();
        params.leftMargin = status == 1 ? 0 : moveSize * -1;
        toggleBtn.setLayoutParams(params);
    }


    public TuoToggle(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The TypedArray indices below follow this array's order: 0 is width, 2 is status, 3 is
        // btnBg and 4 is type; the height at 1 is not read.
        int[] attrsArray = new int[]{
                android.R.attr.layout_width,
                android.R.attr.layout_height,
                R.attr.status,
                R.attr.btnBg,
                R.attr.type
        };
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View widget = layoutInflater.inflate(R.layout.self_toggle, this);

        toggleBtn = (ImageView) widget.findViewById(R.id.self_toggle_btn);
        toggleBorder = (ImageView) widget.findViewById(R.id.self_toggle_border);
        container = (FrameLayout) widget.findViewById(R.id.tuo_toggle_container);
        toggleBorder.setOnTouchListener(this);

        TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);

        int widthPx = ta.getDimensionPixelSize(0, 0);
        if (widthPx > 0) {
            //分别根据宽度设置 toggleBorder、toggleBtn
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPx, widthPx * 52 / 106);
            toggleBorder.setLayoutParams(params);

            params = new FrameLayout.LayoutParams(widthPx * 155 / 106, widthPx * 52 / 106);
            toggleBtn.setLayoutParams(params);

            moveSize = widthPx * 49 / 106;

            //容器宽度与设置的宽度一致
            ViewGroup.LayoutParams lp = container.getLayoutParams();
            lp.width = widthPx;
            container.setLayoutParams(lp);
        }

        // Status defaults to 1 (on) when the attribute is absent.
        int initStatus = ta.getInt(2, 1);
        setStatus(initStatus);

        Drawable btnBg = ta.getDrawable(3);
        if (btnBg != null) {
            toggleBtn.setImageDrawable(btnBg);
        }

        //通用开关样式
        String type = ta.getString(4);
        // This runs after btnBg, so type common replaces any custom button drawable.
        if ("common".equals(type)) {
            toggleBtn.setImageResource(R.drawable.self_toggle_common);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toggleBtn.getLayoutParams();
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // X is measured in toggleBorder's frame, which does not move, so the difference
                // between two events is the finger's travel.
                prevX = event.getX();
                actionDownMargin = params.leftMargin;
                break;
            case MotionEvent.ACTION_MOVE:
                relativeMoveX = event.getX() - prevX;
                prevX = event.getX();
                // Adds only the travel since the last event, then clamps to [-moveSize, 0]: with
                // moveSize 98 and margin -90, a 20 px move left gives -110, which is clamped to
                // -98.
                int newMarginLeft = params.leftMargin + Math.round(relativeMoveX);
                if (newMarginLeft < moveSize * -1) {
                    newMarginLeft = moveSize * -1;
                }
                if (newMarginLeft > 0) {
                    newMarginLeft = 0;
                }
                params.leftMargin = newMarginLeft;
                toggleBtn.setLayoutParams(params);
                break;
            case MotionEvent.ACTION_UP:
                final int currentLeftMargin = params.leftMargin;

                ValueAnimator valueAnimator;

                // At either end, without having travelled the whole moveSize since touch-down,
                // this counts as a tap and flips the state. Margin 0 (on) becomes status 0 and
                // animates to -moveSize.
                if ((currentLeftMargin - actionDownMargin != moveSize) && (actionDownMargin - currentLeftMargin != moveSize) && (Math.abs(currentLeftMargin) == 0 || Math.abs(currentLeftMargin) == moveSize)) {

                    status = Math.abs(currentLeftMargin) == 0 ? 0 : 1;

                    if (status == 1) {
                        //toggle off 滑到 toggle on
                        valueAnimator = ValueAnimator.ofInt(currentLeftMargin, 0);
                    } else {
                        //toggle on 滑到 toggle off
                        valueAnimator = ValueAnimator.ofInt(currentLeftMargin, moveSize * -1);
                    }

                    // In this branch the status always flips, so the listener is called without
                    // comparing against the old value.
                    if (onChangeListener != null) {
                        onChangeListener.onChange(status);
                    }

                } else {
                    // Otherwise the button snaps to the nearer end. With moveSize 98, margin -40
                    // ends on and -60 ends off. onChange is sent only if the status differs.
                    int prevStatus = status;
                    if (Math.abs(currentLeftMargin) < moveSize / 2) {
                        valueAnimator = ValueAnimator.ofInt(currentLeftMargin, 0);
                        status = 1;
                    } else {
                        valueAnimator = ValueAnimator.ofInt(currentLeftMargin, moveSize * -1);
                        status = 0;
                    }
                    if (status != prevStatus && onChangeListener != null) {
                        onChangeListener.onChange(status);
                    }
                }


                // The animator writes into the same params object read at the start of this call,
                // so each frame moves the button on from where the finger left it.
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int newValue = (Integer) animation.getAnimatedValue();
                        params.leftMargin = newValue;
                        toggleBtn.setLayoutParams(params);
                    }
                });
                valueAnimator.setDuration(300);
                valueAnimator.setTarget(toggleBtn);
                valueAnimator.start();
                break;
        }
        // Returning true on ACTION_DOWN makes the border keep receiving the MOVE and UP events of
        // the same gesture.
        return true;
    }

    /**
     * Receives the new status, 1 for on and 0 for off, after a touch has set it.
     */
    public static interface OnChangeListener {
        public void onChange(int status);
    }
}
