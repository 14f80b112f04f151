package com.beltetor.whiteboardlib.utils;

import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * 多指触摸的计算
 */
public class TouchEventUtil {

    public static int fingersOfEvent(MotionEvent event) {
        return event.getPointerCount();
    }

    public static boolean isTwoFingerEvent(MotionEvent event) {
        return event.getPointerCount() == 2;
    }

    /**
     * 前两个手指间的距离
     */
    public static float spacingOfTwoFinger(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return 0;
        }
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 前两个手指的中点
     */
    public static PointF middleOfTwoFinger(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return new PointF(event.getX(), event.getY());
        }
        return new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }
}
