/*
 * Computes the length of a rectangle's diagonal with the Pythagorean formula, from either a RectF
 * or a width and a height.
 */
package com.garrotra.whiteboardlib.utils;

import android.graphics.RectF;

public class MathUtil {

    public static final float rectDiagonal(RectF rectF) {
        return rectDiagonal(rectF.width(), rectF.height());
    }

    public static final float rectDiagonal(float rectWidth, float rectHeight) {
        return (float) Math.sqrt(Math.pow(rectWidth, 2) + Math.pow(rectHeight, 2));
    }
}
