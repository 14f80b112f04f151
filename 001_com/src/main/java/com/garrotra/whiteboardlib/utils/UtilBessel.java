/*
 * Supplies points for drawing a smooth curve between consecutive touch points: the earlier point
 * is the control point, and each segment ends halfway to the current point.
 */
package com.garrotra.whiteboardlib.utils;

public class UtilBessel {

    // 相邻两点之间产生平滑贝塞尔曲线点，其控制点都为前面的点
    public static final float ctrlX(float preX, float curX) {
        return preX;
    }

    public static final float ctrlY(float preY,float curY) {
        return preY ;
    }

    /**
     * 终点
     */
    public static final float endX(float preX,float curX) {
        // Example: a previous x of 10 and a current x of 20 give an end x of 15.
        return (preX + curX) / 2;
    }

    public static final float endY(float preY,float curY) {
        return (preY + curY) / 2;
    }
}
