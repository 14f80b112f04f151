/*
 * Computes a rectangle's diagonal by Pythagoras. For a 3 by 4 rectangle, sqrt(9+16) gives 5.
 */
package com.beltetor.whiteboardlib.utils;

import android.graphics.RectF;

public class MathUtil {
    //矩形对角线长度
    public static final float rectDiagonal(RectF rectF){
        return rectDiagonal(rectF.width(), rectF.height());
    }

    public static final float rectDiagonal(float rectWidth , float rectHeight){
        return (float) Math.sqrt(Math.pow(rectWidth,2) + Math.pow(rectHeight,2));
    }
}
