package com.beltetor.whiteboardlib;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 画板的手势：单击、滚动、快滑、双击交给 OnListener
 */
public class SketchGestureListener {
    private final GestureDetector mDetector;

    public SketchGestureListener(Context context, OnListener listener) {
        mDetector = new GestureDetector(context, listener);
        mDetector.setOnDoubleTapListener(listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return mDetector.onTouchEvent(event);
    }

    public abstract static class OnListener extends GestureDetector.SimpleOnGestureListener {

        public abstract boolean onSingleTap(MotionEvent e);

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return onSingleTap(e);
        }
    }
}
